/*
 * Stand-in for the support library's context helper that the app calls d.a_2: hands on to
 * Context.checkSelfPermission.
 */
package d;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
