/*
 * Home screen with a slider, a featured row and rows of the latest movies and series, each filled
 * by its own HTTP request whose response and error listeners are separate classes constructed with
 * this activity. First creation and each swipe-to-refresh run loadContent, which hides the scroll
 * view behind a loading animation and shows it again after a fixed three-second timer, whatever
 * the requests return. The menu and search buttons each build a new full-screen dialog on every
 * tap and wire its views to listener classes. Pressing back shows a rate dialog instead of
 * leaving, as long as a rating preferences file is absent.
 */
package com.selrano.peliculashdgratis.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.opensooq.pluto.PlutoIndicator;
import com.opensooq.pluto.PlutoView;
import com.selrano.peliculashdgratis.R;

import app.adapter.SearchAdapter;
import app.ads.NativeBannerAdManager;
import app.ads.ShareUtils;
import app.model.Link;
import app.model.MovieItem;
import app.ui.listener.DownloadsMenuClickListener;
import app.ui.listener.FavoritesMenuClickListener;
import app.ui.listener.FeaturedErrorListener;
import app.ui.listener.FeaturedResponseListener;
import app.ui.listener.GenresMenuClickListener;
import app.ui.listener.InstagramClickListener;
import app.ui.listener.MenuCloseClickListener;
import app.ui.listener.MoviesMenuClickListener;
import app.ui.listener.ReportClickListener;
import app.ui.listener.ReviewCompleteListener;
import app.ui.listener.SearchClickListener;
import app.ui.listener.SecondaryDismissClickListener;
import app.ui.listener.SectionErrorListener;
import app.ui.listener.SectionResponseListener;
import app.ui.listener.SeriesErrorListener;
import app.ui.listener.SeriesMenuClickListener;
import app.ui.listener.SeriesResponseListener;
import app.ui.listener.SliderErrorListener;
import app.ui.listener.SliderResponseListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    public ImageView menuButton, searchButton;
    public ScrollView scrollView;
    public SwipeRefreshLayout swipeRefresh;
    public PlutoView sliderView;
    public PlutoIndicator sliderIndicator;
    /**
     * loadContent replaces each of these lists with a new empty one before queuing that section's
     * request. extraPosts is not assigned anywhere in this class.
     */
    public ArrayList<MovieItem> sliderPosts, moviePosts, seriesPosts, featuredPosts, extraPosts;
    public ArrayList<Link> genres;
    public LottieAnimationView loadingAnimation;
    public RecyclerView featuredRecycler, moviesRecycler, seriesRecycler;
    public SearchAdapter adapter;
    public LinearLayout sliderContainer, featuredContainer, moviesContainer, seriesContainer;
    public View rootView;
    public ReviewManager reviewManager;
    /**
     * A compile-time constant equal to 0.
     */
    public static final int defaultValue = 0;

    @Override
    public void onBackPressed() {
        // The shared-preferences path is built by hand from the package name. For this package it
        // is /data/data/com.selrano.peliculashdgratis/shared_prefs/RatePref.xml, and only whether
        // the file exists is checked, not what it contains.
        File file = new File("/data/data/" + this.getPackageName() +"/shared_prefs/RatePref.xml");
        boolean rateFileExists = file.exists();
        if(rateFileExists != true){
            try {
                // While the file is absent, back never leaves the activity, and only the dialog's
                // exit button finishes it. If building or showing the dialog throws, the exception
                // is dropped and the activity stays open.
                buildRateDialog(this).show();
            } catch (Exception e) {

            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the dialog without showing it, and the caller shows it. The layout is inflated with
     * no parent, so the root layout parameters from its XML are not applied.
     */
    public AlertDialog buildRateDialog(final Activity activity){
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view_rate=inflater.inflate(R.layout.in_app_rate,null);

        // A new review manager is built each time the dialog is built. The rate button reads it
        // from this field when clicked.
        reviewManager = ReviewManagerFactory.create(activity);
        builder.setView(view_rate);
        final AlertDialog rateDialog = builder.create();
        TextView textViewExit = view_rate.findViewById(R.id.txt_title_rate);
        Button exitButton = view_rate.findViewById(R.id.btn_exit_rate);
        Button rateButton = view_rate.findViewById(R.id.btn_rate_rate);
        ImageView buttonClose = view_rate.findViewById(R.id.close_rate_rate);

        // nextInt(3) + 1 gives 1, 2 or 3 with equal chance, so the default branch is never reached
        // and each title appears about one time in three.
        Integer number = new Random().nextInt(3) + 1;

        switch (number) {
            case 1:
                textViewExit.setText(R.string.rate_dialog_title1);
                break;
            // Only the labels change here. exitButton still finishes the activity, and rateButton
            // still starts the review request.
            case 2:
                textViewExit.setText(R.string.rate_dialog_title2);
                exitButton.setText(R.string.rate_dialog_not_really);
                rateButton.setText(R.string.exit_yes);
                break;
            case 3:
                textViewExit.setText(R.string.rate_dialog_title3);
                break;
            default:
                textViewExit.setText(R.string.rate_dialog_title1);
                break;
        }

        //Event buttons
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes directly instead of going through onBackPressed, so the file check and
                // the dialog do not run again.
                MainActivity.this.finish();
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request the in-app review flow and handle its completion
                reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(MainActivity.this));
                // The dialog closes as soon as the review request is queued. The completion
                // listener runs later, after the dialog is gone.
                rateDialog.dismiss();
            }
        });


        return rateDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rootView = getWindow().getDecorView().getRootView();
        scrollView = findViewById(R.id.sc_0);
        swipeRefresh = findViewById(R.id.swipe_container);
        loadingAnimation = findViewById(R.id.animation_view);
        sliderContainer = findViewById(R.id.ln_slider);
        sliderView = findViewById(R.id.sliderHome);
        sliderIndicator = findViewById(R.id.custom_indicator);
        featuredContainer = findViewById(R.id.ln_destacado);
        featuredRecycler = findViewById(R.id.recycler_view_destacado);
        moviesContainer = findViewById(R.id.ln_movies);
        moviesRecycler = findViewById(R.id.recycler_view_movies);
        seriesContainer = findViewById(R.id.ln_series);
        seriesRecycler = findViewById(R.id.recycler_view_series);
        menuButton = findViewById(R.id.img_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog. The five section entries get listeners that
                // receive both this activity and the dialog, while the report and Instagram rows
                // get only the activity.
                Dialog dialog = new Dialog(MainActivity.this, R.style.FullScreeDialog);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_menu, null);
                dialog.setContentView(dialogView);

                ImageView closeMenuButton = dialogView.findViewById(R.id.close_dialog);
                closeMenuButton.setOnClickListener(new MenuCloseClickListener(MainActivity.this, dialog));

                TextView txtPeliculas = dialogView.findViewById(R.id.txt_peliculas);
                TextView txtSeries = dialogView.findViewById(R.id.txt_series);
                TextView txtGeneros = dialogView.findViewById(R.id.txt_generos);
                TextView txtDescargas = dialogView.findViewById(R.id.txt_descargas);
                TextView txtFavoritos = dialogView.findViewById(R.id.txt_favoritos);
                TextView txtMiPerfil = dialogView.findViewById(R.id.txt_mi_perfil);

                txtPeliculas.setOnClickListener(new MoviesMenuClickListener(MainActivity.this, dialog));
                txtSeries.setOnClickListener(new SeriesMenuClickListener(MainActivity.this, dialog));
                txtFavoritos.setOnClickListener(new FavoritesMenuClickListener(MainActivity.this, dialog));
                txtGeneros.setOnClickListener(new GenresMenuClickListener(MainActivity.this, dialog));
                txtDescargas.setOnClickListener(new DownloadsMenuClickListener(MainActivity.this, dialog));

                LinearLayout reportContainer = dialogView.findViewById(R.id.ln_report);
                LinearLayout instagramContainer = dialogView.findViewById(R.id.ln_instagram);

                reportContainer.setOnClickListener(new ReportClickListener(MainActivity.this));
                instagramContainer.setOnClickListener(new InstagramClickListener(MainActivity.this));

                dialog.show();
            }
        });

        searchButton = findViewById(R.id.img_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new Dialog(MainActivity.this, R.style.FullScreeDialog);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_buscador, null);
                dialog.setContentView(dialogView);

                // Blurred capture of the current screen as the dialog background
                ImageView blurBg = dialogView.findViewById(R.id.img_blured_background);
                // Captures the current root view and shows it through a blur with radius 45 and
                // sampling 2. DiskCacheStrategy.DATA caches only the source data, not the blurred
                // result.
                Glide.with(MainActivity.this).load(ShareUtils.captureView(rootView, MainActivity.this)).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new BlurTransformation(45, 2))).into(blurBg);

                ImageView closeButton = dialogView.findViewById(R.id.close_dialog);
                closeButton.setOnClickListener(new SecondaryDismissClickListener(MainActivity.this, dialog));

                EditText searchField = dialogView.findViewById(R.id.editTextSearch);

                // This local layout shadows the searchButton field inside this handler, so the
                // field is not changed here.
                LinearLayout searchButton = dialogView.findViewById(R.id.btn_search);
                // SearchClickListener receives this activity twice, once as the context and once
                // as the activity, along with the dialog view, the text field and the dialog.
                searchButton.setOnClickListener(new SearchClickListener(MainActivity.this, dialogView,  MainActivity.this, searchField, dialog));


                dialog.show();

            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once, because loadContent shows its own
                // loading animation in its place.
                swipeRefresh.setRefreshing(false);
                loadContent();
            }
        });

        loadContent();

    }

    public final void loadContent() {
        scrollView.setVisibility(View.GONE);
        loadingAnimation.setVisibility(View.VISIBLE);

        // The ad network is picked by the ShareUtils.defaultNetwork string. Any value other than
        // "google" or "facebook" loads no ad, and the chosen ad is requested again on every
        // refresh.
        if (ShareUtils.defaultNetwork.equals("google")) {
            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            app.util.IntentLauncher.loadNativeAd(this, frameLayout);
        } else if (ShareUtils.defaultNetwork.equals("facebook")) {
            NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
            NativeBannerAdManager.loadNativeBannerAd(this, nativeBannerAdContainer);
        }

        // Each of the four sections makes its container visible and sends its request on a new
        // queue of its own. The requests are independent, so their listeners can run in any order,
        // on the main thread where Volley delivers them.
        this.sliderPosts = new ArrayList<>();
        sliderContainer.setVisibility(View.VISIBLE);
        RequestQueue sliderQueue = Volley.newRequestQueue(this);
        StringRequest sliderRequest = new StringRequest(Request.Method.GET, "https://content.example/wp-json/wp/v2/lasts?cat=76044&posts_per_page=15", new SliderResponseListener(this), new SliderErrorListener(this));
        sliderQueue.add(sliderRequest);

        this.featuredPosts = new ArrayList<>();
        featuredContainer.setVisibility(View.VISIBLE);
        RequestQueue featuredQueue = Volley.newRequestQueue(this);
        StringRequest featuredRequest = new StringRequest(Request.Method.GET, "https://content.example/wp-json/wp/v2/lasts?cat=117857&posts_per_page=15", new FeaturedResponseListener(this), new FeaturedErrorListener(this));
        featuredQueue.add(featuredRequest);

        this.moviePosts = new ArrayList<>();
        moviesContainer.setVisibility(View.VISIBLE);
        RequestQueue movieQueue = Volley.newRequestQueue(this);
        StringRequest movieRequest = new StringRequest(Request.Method.GET, "https://content.example/wp-json/wp/v2/lasts?pt=movie&posts_per_page=15", new SectionResponseListener(this), new SectionErrorListener(this));
        movieQueue.add(movieRequest);

        this.seriesPosts = new ArrayList<>();
        seriesContainer.setVisibility(View.VISIBLE);
        RequestQueue seriesQueue = Volley.newRequestQueue(this);
        StringRequest seriesRequest = new StringRequest(Request.Method.GET, "https://content.example/wp-json/wp/v2/lasts?pt=serie&posts_per_page=15", new SeriesResponseListener(this), new SeriesErrorListener(this));
        seriesQueue.add(seriesRequest);

        // The content is revealed after three seconds even if requests are still pending or have
        // failed. Each refresh starts another timer, and onTick does nothing.
        new CountDownTimer(3000L, 1000L) {
            @Override
            public void onFinish() {
                loadingAnimation.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {}
        }.start();
    }
}
