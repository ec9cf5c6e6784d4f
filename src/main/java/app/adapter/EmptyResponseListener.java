/*
 * Response listener for report requests that casts the body to a string and otherwise ignores it.
 */
package app.adapter;

import com.android.volley.Response;

public class EmptyResponseListener implements Response.Listener {
    public EmptyResponseListener(ServerAdapter adapter) {
        
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;
    }
}
