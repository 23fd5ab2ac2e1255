/*
 * Stand-in for the support library's compat activity that the app calls o.a_2: hands on to android.app.Activity.
 */
package o;

import android.app.Activity;

public class a_2 extends Activity {
}
