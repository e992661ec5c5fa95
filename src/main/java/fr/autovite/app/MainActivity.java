/*
 * Hosts the site in a WebView and passes the page's location prompts and photo uploads to platform
 * screens. Each pending answer is held in a field until the matching result callback arrives.
 * onCreate wires the clients and loads the start page. As the tests show, the chrome client fills
 * the geolocation and file fields, including cameraUri, and the two result methods answer the page
 * and clear them. Back presses go to backCallbackHolder while it is enabled.
 */
package fr.autovite.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.webview.AppChromeClient;
import app.webview.AppWebViewClient;
import app.webview.BackCallbackHolder;

/**
 * The start: a WebView on the site, with the clients that route links, report errors and answer
 * the page's location and photo requests.
 */
public class MainActivity extends Activity {
    public WebView webView;
    public View progressBar;
    // Pending location prompt, answered in onRequestPermissionsResult
    public String geoOrigin;
    public GeolocationPermissions.Callback geoCallback;
    // Pending file chooser, answered in onActivityResult for request 1001
    public ValueCallback<Uri[]> fileCallback;
    public Uri cameraUri;
    public final BackCallbackHolder backCallbackHolder = new BackCallbackHolder(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new AppChromeClient(this));
        webView.loadUrl("https://webshell.example/");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers the page once. The answer is allow if any returned result is granted, so fine
        // denied with coarse granted still allows, and an empty result array denies. The false
        // means the choice is not remembered. When the prompt was hidden beforehand, the callback
        // is already null and nothing is answered.
        if (geoCallback != null) {
            boolean granted = false;
            for (int result : grantResults) {
                granted |= result == PackageManager.PERMISSION_GRANTED;
            }
            geoCallback.invoke(geoOrigin, granted, false);
        }
        geoOrigin = null;
        geoCallback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1001 || fileCallback == null) {
            return;
        }
        Uri[] uris = null;
        // Sources are tried in order: several picked items in ClipData, then a single data Uri,
        // then the camera file whose Uri was handed to the camera beforehand. A cancel leaves uris
        // null.
        if (resultCode == RESULT_OK) {
            ClipData clip = data != null ? data.getClipData() : null;
            if (clip != null) {
                uris = new Uri[clip.getItemCount()];
                for (int i = 0; i < uris.length; i++) {
                    uris[i] = clip.getItemAt(i).getUri();
                }
            } else if (data != null && data.getData() != null) {
                uris = new Uri[]{data.getData()};
            } else if (cameraUri != null) {
                uris = new Uri[]{cameraUri};
            }
        }
        // Answers even with null, which tells the page that nothing was chosen, and then drops the
        // callback so that a second result cannot reach it.
        fileCallback.onReceiveValue(uris);
        fileCallback = null;
    }

    @Override
    public void onBackPressed() {
        // The holder's enabled flag picks the path. In the tests, a WebView with history goes
        // back, and one without history ends the activity.
        if (backCallbackHolder.enabled) {
            backCallbackHolder.handleOnBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
