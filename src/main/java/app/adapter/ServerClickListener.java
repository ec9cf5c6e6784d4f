/*
 * Opens a full-screen dialog for a tapped server and starts fetching its playable links. After
 * wiring the close button and loading a native ad for the configured network, it routes on the
 * server title: one keyword sends a POST to the server URL handled by SourcesResponseListener, the
 * other either rewrites the URL and loads it in a WebView watched by RedirectWebViewClient or
 * calls ServerAdapter.loadServers directly. A title with neither keyword still shows the dialog,
 * with no fetch started.
 */
package app.adapter;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.NativeAdLayout;
import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;

import app.ads.NativeBannerAdManager;
import app.ads.ShareUtils;
import app.model.ServerItem;

import java.util.ArrayList;

public class ServerClickListener implements View.OnClickListener {

    public final ServerAdapter adapter;
    public final ServerItem server;

    public ServerClickListener(ServerAdapter serverAdapter, ServerItem serverItem) {
        this.adapter = serverAdapter;
        this.server = serverItem;
    }

    @Override
    public void onClick(View view) {
        Log.d("RESULT ERROR", server.url);
        String title = server.title, url = server.url;
        // A new dialog and view tree are built on every click, so each tap starts fresh requests.
        Dialog dialog = new Dialog(adapter.activity, R.style.FullDialog);
        final View dialogView = adapter.activity.getLayoutInflater().inflate(R.layout.dialog_select_quality, null);
        dialog.setContentView(dialogView);
        dialogView.findViewById(R.id.close_dialog).setOnClickListener(new DismissClickListener(adapter, dialog));
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view_dialog);
        LinearLayout reportLayout = dialogView.findViewById(R.id.ln_report);
        LinearLayout itemsLayout = dialogView.findViewById(R.id.ln_items);
        LinearLayout reportButton = dialogView.findViewById(R.id.ln_report_btn);
        // Any network value other than these two loads no ad.
        if(ShareUtils.defaultNetwork.equals("google")){
            FrameLayout adPlaceholder = dialogView.findViewById(R.id.fl_adplaceholder);
            IntentLauncher.loadNativeAd(adapter.activity,adPlaceholder);
        } else if(ShareUtils.defaultNetwork.equals("facebook")){
            NativeAdLayout nativeBannerContainer = dialogView.findViewById(R.id.native_banner_ad_container);
            NativeBannerAdManager.loadNativeBannerAd(adapter.activity,nativeBannerContainer);
        }
        if((title.toLowerCase().contains("florencia"))){
            LottieAnimationView loadingView = (LottieAnimationView) dialogView.findViewById(R.id.animation_view);
            loadingView.setVisibility(View.VISIBLE);
            // Must happen before the request, because SourcesResponseListener appends to
            // adapter.links.
            adapter.links = new ArrayList<>();
            Volley.newRequestQueue(adapter.activity).add(new StringRequest(Request.Method.POST, url,
                    new SourcesResponseListener(adapter,recyclerView,dialog,loadingView,
                            reportLayout,itemsLayout,url),
                    new HideViewsErrorListener(adapter,loadingView,recyclerView,itemsLayout,reportLayout)));
        } else if(title.toLowerCase().contains("latam")){
            String newUrl = "";
            if(!url.contains("https://damedamehoy.xyz/embed.php")){
                // Everything after the first "h=" becomes the hash, and a URL without "h=" has no
                // split[1] and throws. Example: ".../sc/index.php?h=abc" becomes the fixed API
                // host plus "/sc/index.php?h=abc", and "/ir/player.ph" maps to that same index
                // path.
                String[] split = url.split("h=");
                if(url.contains("/ir/goto_ddh.php")){
                    newUrl = "https://api.cuevana3.io/ir/goto_ddh.php?h="+split[1];
                } else if(url.contains("/sc/index.php")){
                    newUrl = "https://api.cuevana3.io/sc/index.php?h="+split[1];
                } else if(url.contains("/ir/player.ph")){
                    newUrl = "https://api.cuevana3.io/sc/index.php?h="+split[1];
                }
                // If none of the three paths match, newUrl stays empty and the WebView is still
                // asked to load it.
                WebView webView = dialogView.findViewById(R.id.webviewDecode);
                // url is passed as both the source URL and the report URL.
                RedirectWebViewClient webViewClient = new RedirectWebViewClient(adapter,url,dialogView,recyclerView,url,reportLayout,itemsLayout,dialog);
                webView.setWebViewClient(webViewClient);
                webView.loadUrl(newUrl);
                webView.getSettings().setJavaScriptEnabled(true);
            } else {
                // Embed URLs skip the WebView: swapping the embed path for the details path gives
                // the URL whose JSON reply loadServers parses.
                String newUrl2 = url.replace("https://damedamehoy.xyz/embed.php","https://damedamehoy.xyz/details.php");
                adapter.loadServers(dialogView,recyclerView,url,newUrl2,reportLayout,itemsLayout,dialog);
            }
        }
        reportButton.setOnClickListener(new InstagramClickListener(adapter,dialog));
        dialog.show();
    }
}
