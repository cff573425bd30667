/*
 * Hosts a WebView that is configured when its view is created and loads the page from
 * R.string.life_url each time the fragment starts. onViewCreated sets the settings and client
 * before onStart calls loadUrl, so even the first load runs with JavaScript, DOM storage and the
 * client's callbacks.
 */
package app.life.web;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradeto.R;

import app.ui.extensions.BaseFragment;
import app.ui.extensions.FragmentExtensionsKt;

/**
 * Shows the page named by R.string.life_url in the layout's WebView. goBack lets back presses
 * step through the page's history first.
 */
public final class LifeFragment extends BaseFragment {
    public LifeFragment() {
        super(R.layout.fragment_life);
    }

    /**
     * Kept as one instance in a field and installed in onViewCreated, so its callbacks fire for
     * every page loaded in this WebView.
     */
    public final WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The loading dialog shown in onStart is dismissed each time a page finishes loading.
            FragmentExtensionsKt.hideLoading(LifeFragment.this);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any certificate error the load is cancelled, so the page is not shown, and an
            // alert reports the numeric primary error code, for example "SSL Error: 3".
            if (handler != null) {
                handler.cancel();
            }

            if (error != null) {
                // 4 is the default-argument mask: the third dialog argument takes its default value
                FragmentExtensionsKt.showAlertDialog$default(LifeFragment.this, "SSL Error", "SSL Error: " + error.getPrimaryError(), null, 4, null);
            }
        }
    };


    @Override
    public boolean goBack() {
        // Returns false when the page has no history, leaving the back press to the caller.
        if (((WebView) getView().findViewById(R.id.webView)).canGoBack()) {
            ((WebView) getView().findViewById(R.id.webView)).goBack();

            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView's resources once the fragment's view is being torn down.
        super.onDestroyView();

        ((WebView) getView().findViewById(R.id.webView)).destroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Because onStart runs on each return to the foreground, the page reloads every time and
        // the loading dialog reappears until onPageFinished hides it.
        FragmentExtensionsKt.showLoading(this);

        ((WebView) getView().findViewById(R.id.webView)).loadUrl(getString(R.string.life_url));

        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.life_info));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebSettings settings = ((WebView) getView().findViewById(R.id.webView)).getSettings();
        // JavaScript and DOM storage are both enabled so the page can run scripts and keep local
        // storage inside this WebView.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        ((WebView) getView().findViewById(R.id.webView)).setWebViewClient(webClient);
    }
}
