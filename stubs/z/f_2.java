/*
 * Stand-in for the services' API client that the app calls z.f_2, with its builder (a_2), connection callbacks
 * (b_2) and failure listener (c_2). The device service is always there, so connecting (d) succeeds at once.
 */
package z;

import android.content.Context;
import android.os.Bundle;

public class f_2 {
    public interface b_2 {
        void e(Bundle connectionHint);

        void a(int cause);
    }

    public interface c_2 {
        void j(y.a_2 result);
    }

    public final Context context;
    private final b_2 callbacks;

    f_2(Context context, b_2 callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public void d() {
        callbacks.e(null);
    }

    public static class a_2 {
        private final Context context;
        private b_2 callbacks;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 b(b_2 callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public a_2 c(c_2 listener) {
            return this;
        }

        public a_2 a(z.a_2 api) {
            return this;
        }

        public f_2 d() {
            return new f_2(context, callbacks);
        }
    }
}
