/*
 * Stand-in for the queue factory that the app calls v.m_2: hands on to Volley.newRequestQueue.
 */
package v;

import android.content.Context;

import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.Volley;

import u.n_2;

public class m_2 {
    public static n_2 b(Context context, HttpStack stack) {
        return new n_2(Volley.newRequestQueue(context, stack));
    }
}
