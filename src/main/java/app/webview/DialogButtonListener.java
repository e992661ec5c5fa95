/*
 * Click listener shared by both buttons of the connection error dialog. The kind chosen at
 * construction decides whether a click reloads the WebView or finishes the activity.
 */
package app.webview;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.webkit.WebView;

import fr.autovite.app.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    // 0 reloads the page, any other value closes the activity
    public final int kind;
    public final MainActivity activity;

    public DialogButtonListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // Throws if the activity is null.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                WebView webView = mainActivity.webView;
                // A null webView means it was never assigned, and is reported as an uninitialized
                // property.
                if (webView != null) {
                    webView.reload();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Any kind other than 0 takes this branch.
                mainActivity.finish();
                return;
            }
        }
    }
}
