// Stand-in for the androidx helper, not served here, that asks an activity for runtime
// permissions; the answer comes back to the activity's onRequestPermissionsResult.
package androidx.emoji2.text;

import android.app.Activity;

public final class d_2 {
    private static final int REQUEST_CODE = 1002;

    public static void R(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
