package app.webview;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Whether the app may post notifications, as the NotificationManager tells.
 */
public final class SdkPermissionHelper {
    public final Context context;

    public SdkPermissionHelper(Context context) {
        this.context = context;
    }

    public final boolean isGranted() {
        return this.context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
