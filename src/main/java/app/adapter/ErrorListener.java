/*
 * Error listener for report requests; a failed request is dropped without any visible effect.
 */
package app.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    public ErrorListener(ServerAdapter adapter) {

    }
}
