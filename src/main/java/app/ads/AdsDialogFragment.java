package app.ads;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.dradeto.R;

import app.navigation.Navigator;
import app.repository.UserRepo;
import app.ui.extensions.FragmentExtensionsKt;
import app.util.LocaleManager;

public final class AdsDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ads, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        // Resources are switched to the stored language code each time the view is created.
        LocaleManager.Companion.updateResources(context, UserRepo.Companion.getLanguageCode());
        view.findViewById(R.id.close_ads).setOnClickListener(clicked -> dismiss());
        WebView adsView = view.findViewById(R.id.ads_wv);
        adsView.getSettings().setJavaScriptEnabled(true);
        adsView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Cancelling stops the load instead of continuing past the certificate error.
                    handler.cancel();
                }
                if (error != null) {
                    FragmentExtensionsKt.showAlertDialog$default(AdsDialogFragment.this, "SSL Error",
                            "SSL Error: " + error.getPrimaryError(), null, 4, null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("AdsDialogFragment",
                        "shouldOverrideUrlLoading " + (request == null ? null : request.getUrl()));
                // String.valueOf turns a missing URL into "null", so a null request never matches;
                // the comparison is exact and case-sensitive.
                if (String.valueOf(request != null ? request.getUrl() : null).contentEquals("bodybt://purchase")) {
                    dismiss();
                    Navigator.Companion.refreshMainScreen(requireActivity());
                }
                // Returning false lets the WebView load every URL itself, including the purchase
                // URL after the dialog is dismissed.
                return false;
            }
        });
        adsView.loadUrl(getString(R.string.ads_url));
    }

    public static final class Companion {
    }
}
