package app.webview;

import android.webkit.WebView;

import androidx.activity.t_2;
import androidx.fragment.app.C_2;

import fr.autovite.app.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackCallbackHolder {
    /**
     * CopyOnWriteArrayList lets callbacks be added or removed while the list is iterated.
     */
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public t_2 callback;
    public Object owner;
    public int type;

    public BackCallbackHolder(boolean z) {
        this.enabled = z;
        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * Activity owners start enabled with type 0; C_2 hosts start disabled with type 1.
     */
    public BackCallbackHolder(MainActivity mainActivity) {
        this(true);
        this.type = 0;
        this.owner = mainActivity;
    }

    public BackCallbackHolder(C_2 host) {
        this(false);
        this.type = 1;
        this.owner = host;
    }

    /**
     * An activity owner goes back in its WebView's history, or finishes when there is none; a C_2
     * host has nothing to go back through in this app.
     */
    public final void handleOnBackPressed() {
        if (this.type != 0) {
            return;
        }
        MainActivity mainActivity = (MainActivity) this.owner;
        WebView webView = mainActivity.webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            mainActivity.finish();
        }
    }
}
