/*
 * Drives the launcher screen under Robolectric: launch posts a config to the backend's __config
 * endpoint, checks that the manifest's launch intent points at SplashScreen and starts it, and
 * waitForMain drains the started-activity queue until MainActivity shows up. The tests cover each
 * monetization network, the splash dialog, broken configs and a denied storage permission. After
 * each test the config is cleared with DELETE, so the next one starts from the default.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.selrano.peliculashdgratis.Activities.MainActivity;
import com.selrano.peliculashdgratis.Activities.SplashScreen;
import com.selrano.peliculashdgratis.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import app.ads.ShareUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetConfig() throws Exception {
        TestSupport.call("DELETE", "https://api.appbackend.example/__config", null);
    }

    private SplashScreen launch(String config) throws Exception {
        // Posted before the activity is built, so the config is in place when setup() runs the
        // splash.
        TestSupport.call("POST", "https://api.appbackend.example/__config", config);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that SplashScreen is the app's launcher entry, so the test starts where a real
        // launch would.
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    /** Collects the screens the app opens until MainActivity is among them. */
    private List<String> waitForMain() {
        // Accumulates across polls, because getNextStartedActivity removes each intent it returns.
        List<String> started = new ArrayList<>();
        TestSupport.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(next.getComponent().getClassName());
            }
            // The full list is returned so callers can check for screens opened on the way, such
            // as ContinueActivity.
            return started.contains(MainActivity.class.getName());
        });
        return started;
    }

    @Test
    public void eachNetworkReachesMainActivity() throws Exception {
        // Granted first; without it the splash stops at the permission request, as
        // deniedPermissionLeavesSplashOpen shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String network : new String[]{"google", "facebook", "none"}) {
            SplashScreen splash = launch("{\"monetization_type\":\"" + network + "\",\"showlogin\":true}");
            List<String> started = waitForMain();
            // The config's monetization_type becomes the shared defaultNetwork.
            assertEquals(network, ShareUtils.defaultNetwork);
            assertTrue(ShareUtils.defaultEnabled);
            // Only facebook passes through ContinueActivity; none also finishes the splash, while
            // google gets no extra check.
            if (network.equals("facebook")) {
                assertTrue(started.contains("com.selrano.peliculashdgratis.Activities.ContinueActivity"));
            } else if (!network.equals("google")) {
                assertTrue(splash.isFinishing());
            }
        }
    }

    @Test
    public void splashDialogShowsConfigImageAndClosingGoesOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch("{\"showSplash\":true,\"splashCanClose\":true}");
        // The config's image may arrive after the dialog shows, hence the second wait.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.img_splash);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        image.performClick();
        // Tapping the image opens the promo link with ACTION_VIEW.
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://content.example/promo", link.getDataString());
        // Closing dismisses the dialog, and the launch goes on to MainActivity.
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        waitForMain();
    }

    @Test
    public void splashWithoutCloseHidesTheButton() throws Exception {
        // No permission is granted here, yet the dialog still appears; only the close button's
        // visibility is checked.
        launch("{\"showSplash\":true,\"splashCanClose\":false}");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(android.view.View.GONE,
                ShadowDialog.getLatestDialog().findViewById(R.id.img_close).getVisibility());
    }

    @Test
    public void failedConfigStillReachesMainActivity() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The config request fails with HTTP 500.
        launch("{\"__status\":500}");
        waitForMain();
        // An error page in place of the config, and a splash switched on without its data.
        launch("{\"__status\":null,\"__raw\":\"<html><body>Bad Gateway</body></html>\"}");
        waitForMain();
        // The splash is switched on but has no splashObj to show.
        launch("{\"__raw\":null,\"showSplash\":true,\"splashObj\":null}");
        waitForMain();
    }

    @Test
    public void deniedPermissionLeavesSplashOpen() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreen splash = launch("{\"monetization_type\":\"none\"}");
        // The permission is requested with request code 1, which the callback below must echo.
        TestSupport.waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Answers the request as a denial.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(splash.isFinishing());
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Implicit intents have no component, hence the null check.
            assertNotEquals(MainActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }
    }
}
