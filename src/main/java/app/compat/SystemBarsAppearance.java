/*
 * Static helpers that set or clear a single light-bar appearance bit. The mask argument limits
 * each change to that bit, so other appearance flags are left as they are.
 */
package app.compat;

import android.view.WindowInsetsController;

public abstract class SystemBarsAppearance {
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // A value of 0 under this mask clears only the light navigation bar bit.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
