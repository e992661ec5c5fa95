/*
 * Connects a WebView's geolocation and file-upload requests to MainActivity. Geolocation is
 * granted at once when fine location is already held. Otherwise the origin and callback are left
 * on the activity and runtime permissions are requested with code 1002. File upload stores the
 * page's callback and a camera output URI on the activity and starts a chooser with code 1001. The
 * pending values on the activity are how those later results reach the page.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import fr.autovite.app.MainActivity;

import java.io.File;

public final class AppChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public AppChromeClient(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsHidePrompt() {
        MainActivity mainActivity = this.activity;
        // Clears the pending geolocation request so a later permission result has nothing left to
        // answer.
        mainActivity.geoOrigin = null;
        mainActivity.geoCallback = null;
    }

    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Null inputs are ignored without invoking any callback.
        if (origin == null || callback == null) {
            return;
        }
        // Fine location is checked for this process's own pid and uid; when it is granted the page
        // is answered at once.
        MainActivity mainActivity = this.activity;
        // Self permission check for fine location; the notification branch only covers POST_NOTIFICATIONS below API 33
        if (!((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_FINE_LOCATION")
                ? (new SdkPermissionHelper(mainActivity).isGranted() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED)
                : mainActivity.checkPermission("android.permission.ACCESS_FINE_LOCATION", android.os.Process.myPid(), android.os.Process.myUid())) == PackageManager.PERMISSION_GRANTED)) {
            // Stored before the request so the result for code 1002 can answer this origin.
            mainActivity.geoOrigin = origin;
            mainActivity.geoCallback = callback;
            try {
                mainActivity.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1002);
            } catch (Exception e3) {
                Log.e("WebShellApp", "Dialogue permission GPS impossible", e3);
                mainActivity.geoOrigin = null;
                mainActivity.geoCallback = null;
                // When the dialog cannot be shown the page is refused, with retain false so the
                // choice is not remembered.
                callback.invoke(origin, false, false);
            }
        } else {
            // Granted with retain false, so the WebView does not remember the decision for the
            // origin.
            callback.invoke(origin, true, false);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        MainActivity mainActivity = this.activity;
        // Replaces any earlier callback still held by the activity.
        mainActivity.fileCallback = valueCallback;
        // The gallery side asks for openable images and allows several to be picked.
        Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT").setType("image/*");
        galleryIntent.addCategory("android.intent.category.OPENABLE");
        galleryIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            // A temporary avf_*.jpg file in cache/camera is exposed through the FileProvider
            // authority <package>.fileprovider, and the camera app gets write access to it.
            File file = new File(mainActivity.getCacheDir(), "camera");
            file.mkdirs();
            File photoFile = File.createTempFile("avf_", ".jpg", file);
            Uri photoUri = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", photoFile);
            mainActivity.cameraUri = photoUri;
            intent.putExtra("output", photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e3) {
            Log.e("WebShellApp", "Photo camera indisponible", e3);
            // With no URI, the chooser below gets no camera entry.
            mainActivity.cameraUri = null;
        }
        Intent createChooser = Intent.createChooser(galleryIntent, "Choisir une photo");
        Uri uri = mainActivity.cameraUri;
        // INITIAL_INTENTS puts the camera capture beside the gallery choices; an empty array
        // leaves the gallery alone.
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", uri != null ? new Intent[]{intent} : new Intent[0]);
        try {
            // Returning true tells the WebView that the stored callback will be answered later.
            mainActivity.startActivityForResult(createChooser, 1001);
            return true;
        } catch (ActivityNotFoundException unused) {
            // With no app able to handle the chooser, the callback is answered with null so the
            // page's file input is not left waiting.
            ValueCallback valueCallback2 = mainActivity.fileCallback;
            if (valueCallback2 != null) {
                valueCallback2.onReceiveValue(null);
            }
            mainActivity.fileCallback = null;
            Toast.makeText(mainActivity, "Aucune application photo trouv\u00e9e", Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
