/*
 * CompatConfig whose window policy is picked from the running SDK level each time an instance is
 * created.
 */
package app.compat;

import android.os.Build;

import app.util2.ListFactory;
import app.window.ResourceWindowMetrics;
import app.window.WindowPolicy;

public final class SdkAwareConfig implements CompatConfig {

    /**
     * API 34 (UPSIDE_DOWN_CAKE) and above get defaultInstance; any older device gets
     * secondaryInstance.
     */
    public final WindowPolicy policy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ResourceWindowMetrics.defaultInstance : ResourceWindowMetrics.secondaryInstance;

    public SdkAwareConfig() {
        // The resulting set is not kept.
        ListFactory.setOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
