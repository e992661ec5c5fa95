/*
 * Shows the activity's progress bar while pages load and hides it when they finish or fail. A
 * failed main-frame load opens a retry/close dialog. Some links are sent to other apps instead of
 * the WebView. A progress bar that was never set makes each callback throw
 * UninitializedPropertyAccessException.
 */
package app.webview;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import fr.autovite.app.MainActivity;

public final class AppWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public AppWebViewClient(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        // Null means the activity's progressBar was never assigned, so the access is reported as
        // uninitialized.
        View view = this.activity.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        View view = this.activity.progressBar;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        MainActivity mainActivity = this.activity;
        // Errors for subresources such as images or scripts are ignored; only the main document
        // triggers the dialog.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            View view = mainActivity.progressBar;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            view.setVisibility(View.GONE);
            try {
                // Kind 0 reloads the WebView and kind 1 finishes the activity; see
                // DialogButtonListener.
                new AlertDialog.Builder(mainActivity).setTitle("Connexion impossible").setMessage("V\u00e9rifiez votre connexion Internet puis r\u00e9essayez.").setPositiveButton("R\u00e9essayer", new DialogButtonListener(mainActivity, 0)).setNegativeButton("Fermer", new DialogButtonListener(mainActivity, 1)).show();
            } catch (Exception unused) {
                // Used when building or showing the dialog throws.
                Toast.makeText(mainActivity, "Connexion impossible", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        MainActivity mainActivity = this.activity;
        String uri = null;
        if (webResourceRequest != null) {
            Uri uri2 = webResourceRequest.getUrl();
            if (uri2 != null) {
                uri = uri2.toString();
            }
        }
        // With no URL the WebView loads the request itself.
        if (uri == null) {
            return false;
        }
        // App schemes and map links are handed to other apps
        boolean appOrMapLink = StringsKt.startsWith(uri, "tel:", true) || StringsKt.startsWith(uri, "mailto:", true) || StringsKt.startsWith(uri, "sms:", true) || StringsKt.startsWith(uri, "whatsapp:", true) || StringsKt.startsWith(uri, "geo:", true) || StringsKt.startsWith(uri, "intent:", true) || StringsKt.startsWith(uri, "market:", true) || StringsKt.contains(uri, "maps.google.", false) || StringsKt.contains(uri, "goo.gl/maps", false);
        // Web links outside the site also open externally
        if (!appOrMapLink && (!(StringsKt.startsWith(uri, "http://", true) || StringsKt.startsWith(uri, "https://", true)) || StringsKt.contains(uri, "webshell.example", false))) {
            return false;
        }
        try {
            // NEW_TASK lets the target app open as its own task.
            Intent addFlags = new Intent("android.intent.action.VIEW", Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intrinsics.checkNotNullExpressionValue(addFlags, "addFlags(...)");
            mainActivity.startActivity(addFlags);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(mainActivity, "Aucune application disponible pour ce lien", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("WebShellApp", "Lien externe impossible: ".concat(uri), e);
        }
        // True even when the launch failed, so the WebView never navigates to these links itself.
        return true;
    }
}
