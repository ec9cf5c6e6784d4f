// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.f;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;

/** Component switches of the review library. */
public class a {
    /** Puts a component in the given enabled state; one not declared here is left alone. */
    public static void E(PackageManager packageManager, ComponentName component, int state) {
        try {
            if (packageManager.getComponentEnabledSetting(component) != state) {
                packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
            }
        } catch (IllegalArgumentException notDeclared) {
            Log.w("PlayCore", "Component not declared: " + component.getClassName());
        }
    }
}
