// Stand-in for the ads SDK's URL ping thread: one GET of the URL with the given user agent and
// headers; the answer is only logged.
package urlping;

import android.content.Context;
import android.util.Log;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class UrlPing extends Thread {
    public final Context context;
    public final String userAgent;
    public final String url;
    public final Map<String, String> headers;

    public UrlPing(Context context, String userAgent, String url, Map<String, String> headers) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestProperty("User-Agent", userAgent);
                if (headers != null) {
                    headers.forEach(connection::setRequestProperty);
                }
                Log.d("Ads", "Pinged " + url + ": " + connection.getResponseCode());
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("Ads", "Ping failed: " + url, e);
        }
    }
}
