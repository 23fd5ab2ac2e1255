/*
 * Stand-in for the HTTP stack that the app calls v.j_2: Volley's HurlStack, whose connections are opened through f.
 */
package v;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class j_2 extends HurlStack {
    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return f(url);
    }

    protected HttpURLConnection f(URL url) throws IOException {
        return super.createConnection(url);
    }
}
