/*
 * Robolectric tests of MainActivity with its real WebView clients, taken from the WebView's shadow
 * after setup. request() fakes requests. promptLocation records each geolocation answer in answers
 * as "origin allow retain", and answerPermissions plays the part of the system's permission
 * screen. The tests cover the start page and spinner, link routing and its toast, the error
 * dialog, location prompts, file chooser results and back navigation.
 */
package fr.autovite.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.AppChromeClient;
import app.webview.AppWebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private AppWebViewClient client;
    private AppChromeClient chrome;
    /**
     * Every value a callback under test hands back, in order. Indices in the assertions count
     * answers across one test.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webView);
        client = (AppWebViewClient) shadowOf(webView).getWebViewClient();
        chrome = (AppChromeClient) shadowOf(webView).getWebChromeClient();
    }

    /**
     * A fixed GET request with a gesture and no redirect. Only the URL and the main-frame flag
     * vary between tests.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private void promptLocation() {
        // The lambda takes the place of GeolocationPermissions.Callback, and each invoke adds one
        // entry to answers.
        chrome.onGeolocationPermissionsShowPrompt("https://webshell.example/",
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
    }

    @Test
    public void opensTheSiteAndShowsProgressWhileLoading() {
        assertEquals("https://webshell.example/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(((RoboWebSettings) webView.getSettings()).getGeolocationEnabled());
        // Page callbacks are called by hand: the spinner is shown when a page starts and gone when
        // it finishes.
        client.onPageStarted(webView, "https://webshell.example/", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        client.onPageFinished(webView, "https://webshell.example/");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void routesLinks() {
        ShadowActivity shadow = shadowOf(activity);
        // Pages of the site and about:blank stay in the WebView (false) and start no activity.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://webshell.example/page", true)));
        assertFalse(client.shouldOverrideUrlLoading(webView, request("about:blank", true)));
        assertNull(shadow.getNextStartedActivity());
        // Each of these leaves the WebView: an uppercase TEL scheme, a maps link and another host.
        // Each is sent as ACTION_VIEW with the URL unchanged.
        for (String url : new String[]{"TEL:0102030405", "https://maps.google.fr/?q=x", "https://other.example/"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, request(url, true)));
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
    }

    @Test
    public void linkWithNoAppShowsToast() {
        // checkActivities(true) makes startActivity fail when nothing resolves the intent, which
        // is the case the toast covers, and the link is still reported as handled.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("whatsapp://send?text=x", true)));
        assertEquals("Aucune application disponible pour ce lien", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainFrameErrorShowsDialogThatRetriesOrCloses() {
        // A subresource error (main frame false) shows no dialog and leaves the spinner visible.
        client.onReceivedError(webView, request("https://webshell.example/a.png", false), null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        // A main-frame error, even with a null error object, hides the spinner and shows the
        // dialog.
        client.onReceivedError(webView, request("https://webshell.example/", true), null);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connexion impossible", shadowOf(dialog).getTitle().toString());
        // The looper is idled so that anything the click posted runs before the check: retry
        // reloads once and keeps the activity open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationIsAllowedAtOnceWhenHeld() {
        // With the fine permission already held, the page is answered at once with allow true and
        // retain false, and no callback is kept.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        promptLocation();
        assertEquals(List.of("https://webshell.example/ true false"), answers);
        assertNull(activity.geoCallback);
    }

    /** Answers the runtime request the way the platform's permission screen does. */
    private void answerPermissions(int fine, int coarse) {
        // Robolectric surfaces the activity's permission request as a started-for-result intent
        // whose extras carry the names asked for.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // Fine and coarse are asked in this order, which fixes the order of the results passed
        // below.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, names);
        // Feeding the result back through receiveResult makes the platform call
        // onRequestPermissionsResult with these grants.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{fine, coarse}));
    }

    @Test
    public void locationWaitsForTheUsersAnswer() {
        promptLocation();
        assertTrue(answers.isEmpty());
        // Coarse alone is enough: one granted result makes the answer true, and both pending
        // fields are cleared.
        answerPermissions(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("https://webshell.example/ true false"), answers);
        assertNull(activity.geoOrigin);
        assertNull(activity.geoCallback);

        promptLocation();
        answerPermissions(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("https://webshell.example/ false false", answers.get(1));

        promptLocation();
        // Hiding the prompt drops the callback, so the later grant reaches no one and answers
        // stays at two.
        chrome.onGeolocationPermissionsHidePrompt();
        assertNull(activity.geoCallback);
        answerPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(2, answers.size());
    }

    @Test
    public void photoUploadAnswersFromTheChooserResult() {
        // Returns true even with null params, so the app takes charge of answering the callback.
        assertTrue(chrome.onShowFileChooser(webView, value -> answers.add(value), null));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser goes out as request 1001, the only request code onActivityResult answers.
        assertEquals(1001, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        // The first initial intent is the camera capture. Its output extra is the FileProvider Uri
        // that the activity also keeps in cameraUri.
        Intent camera = (Intent) started.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = camera.getParcelableExtra("output");
        assertEquals(activity.cameraUri, photo);
        assertEquals("fr.autovite.app.fileprovider", photo.getAuthority());
        // Read below the cache dir, the Uri's path names a numbered .jpg in a camera folder.
        assertTrue(new File(activity.getCacheDir(), photo.getPath()).getPath().matches(".*/cache/camera/avf_\\d+\\.jpg"));

        // RESULT_OK with no data picks the camera file, the last source onActivityResult tries.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photo}, (Uri[]) answers.get(0));
        assertNull(activity.fileCallback);

        chrome.onShowFileChooser(webView, value -> answers.add(value), null);
        Intent picked = new Intent();
        Uri first = Uri.parse("content://media/1");
        Uri second = Uri.parse("content://media/2");
        // Two ClipData items come back as two Uris in their order, ahead of any camera file.
        picked.setClipData(ClipData.newRawUri(null, first));
        picked.getClipData().addItem(new ClipData.Item(second));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertArrayEquals(new Uri[]{first, second}, (Uri[]) answers.get(1));

        chrome.onShowFileChooser(webView, value -> answers.add(value), null);
        // A cancel answers null, and the callback is still answered once and then cleared.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(2));
        assertNull(activity.fileCallback);
    }

    @Test
    public void photoUploadWithNoChooserAnswersNull() {
        // With nothing able to run the chooser, the callback is answered null at once and exactly
        // one time, and a toast explains it. The method still returns true.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(chrome.onShowFileChooser(webView, value -> answers.add(value), null));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertEquals("Aucune application photo trouv\u00e9e", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackInHistoryElseCloses() {
        // canGoBack is set on the shadow, so back goes back once and does not finish the activity.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
