/*
 * WebView client for a rewritten source URL that, for goto_ddh sources, turns a navigated URL
 * carrying a '#' into a details request handed to ServerAdapter.loadServers along with the dialog
 * views it keeps; other navigations are loaded into the WebView again.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public
class RedirectWebViewClient extends WebViewClient {
    public final String sourceUrl;
    public final View view;
    public final RecyclerView recyclerView;
    public final String url;
    public final LinearLayout reportLayout;
    public final LinearLayout itemsLayout;
    public final Dialog dialog;
    public final ServerAdapter adapter;

    public RedirectWebViewClient(ServerAdapter serverAdapter, String sourceUrl, View view, RecyclerView recyclerView, String url, LinearLayout reportLayout
            , LinearLayout itemsLayout, Dialog dialog) {
        this.adapter = serverAdapter;
        this.sourceUrl = sourceUrl;
        this.view = view;
        this.recyclerView = recyclerView;
        this.url = url;
        this.reportLayout = reportLayout;
        this.itemsLayout = itemsLayout;
        this.dialog = dialog;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // For goto_ddh sources the intercepted URL that carries a '#' is the final one: the text
        // after '#' becomes the v parameter. A URL without '#' keeps loading like any other.
        if(sourceUrl.contains("/ir/goto_ddh.php") && url.contains("#")) {
            // Example: a URL ending in "#abc" gives split[1] "abc" and a v parameter of abc; with
            // nothing after the '#', split returns one piece and split[1] throws.
            String[] split = url.split("#");
            url = "https://damedamehoy.xyz/details.php?v="+split[1];
            adapter.loadServers(this.view,recyclerView,this.url,url,reportLayout,itemsLayout,dialog);
        } else {
            view.loadUrl(url);
        }
        return false;
    }
}
