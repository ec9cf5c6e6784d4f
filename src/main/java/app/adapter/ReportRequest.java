/*
 * Volley string request that files a report about a non-working link, built by
 * ServerAdapter.sendReport.
 */
package app.adapter;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST request for a broken-link report that sends the post id together with the failing URL.
 */
public class ReportRequest extends StringRequest {

    public final ServerAdapter adapter;
    public final String url;

    public ReportRequest(ServerAdapter serverAdapter, int method, String reportUrl, Response.Listener listener, Response.ErrorListener errorListener, String url) {
        super(method, reportUrl, listener, errorListener);
        this.adapter = serverAdapter;
        this.url = url;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it builds the request body, so postId is read from the adapter at
        // send time; the comment field is a fixed Spanish prefix followed by the failing URL.
        Map<String, String> params = new HashMap<>();
        params.put("movie", adapter.postId);
        params.put("comments", "Esta Url No Funciona: " + url);
        return params;
    }
}
