/*
 * Runs the shop screen: a looping background video, a product list, a purchase button and three
 * links that open web pages. onCreateView binds a SubscriptionViewModel to the layout.
 * onActivityCreated asks the view model to fetch products, observes its product list and selected
 * product, and subscribes to its click streams. A purchase click opens a payment picker, and the
 * chosen method, together with the coupon text, goes to the view model's createOrder. Every Rx
 * subscription here goes into the disposables container, which is replaced on each
 * onActivityCreated and cleared on destroy.
 */
package app.subscription;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.MainActivity;
import com.dradeto.R;
import com.dradeto.model.Product;

import app.navigation.Navigator;
import app.ui.databinding.SubscriptionBinding;
import app.ui.extensions.FragmentExtensionsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SubscriptionFragment extends Fragment {
    public SubscriptionViewModel subscriptionViewModel;
    public SubscriptionBinding binding;

    /**
     * Not final, because onActivityCreated swaps in a new container after clearing the old one.
     * The view model also receives this container when fetching and ordering.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public static final Companion companion = new Companion(null);

    /**
     * Error handler for the privacy-link stream. It only logs, and an Rx subscription ends after
     * an error, so later privacy clicks do nothing.
     */
    public static final void logPrivacyClickError(Throwable e) {
        Log.e("SubscriptionFragment", "purchase clicks error", e);
    }

    /**
     * Opens the terms page in the host activity, taking the title and address from string
     * resources; the clicked view is not read.
     */
    public static final void openTermsOfUse(SubscriptionFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Navigator.Companion coordinator = Navigator.Companion;
        FragmentActivity activity = fragment.requireActivity();
        String title = fragment.getString(R.string.terms_of_use);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.terms_of_use)");
        String url = fragment.getString(R.string.terms_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.terms_url)");
        coordinator.openWebPage(activity, title, url);
    }

    public static final void logTermsClickError(Throwable e) {
        Log.e("SubscriptionFragment", "purchase clicks error", e);
    }

    /**
     * Works like openTermsOfUse but uses the contact title and address.
     */
    public static final void openContactUs(SubscriptionFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Navigator.Companion coordinator = Navigator.Companion;
        FragmentActivity activity = fragment.requireActivity();
        String title = fragment.getString(R.string.contact_us);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.contact_us)");
        String url = fragment.getString(R.string.contact_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.contact_url)");
        coordinator.openWebPage(activity, title, url);
    }

    // Stores the chosen payment method and starts the purchase with the entered text
    public static final boolean onPaymentMenuItemClicked(SubscriptionFragment fragment, MenuItem item) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SubscriptionViewModel viewModel = fragment.subscriptionViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The menu item id is passed as the payment method, so the ids in menu_payment_picker are
        // the values the view model receives.
        viewModel.setPaymentMethod(item.getItemId());
        // The coupon text is read from the field at the moment of choice. The shared disposables
        // go along with it, so the order work sits in the same container the fragment clears.
        viewModel.createOrder(fragment, String.valueOf(((AppCompatEditText) fragment.getView().findViewById(R.id.subscriptionCoupon)).getText()),
                fragment.disposables);
        // Returning true tells the popup that the item was handled.
        return true;
    }

    /**
     * Runs when the video is prepared, so playback restarts by itself at its end.
     */
    public static final void loopVideo(MediaPlayer player) {
        player.setLooping(true);
    }

    /**
     * Runs on each change of the product list and renders from the view model into the
     * subscriptionItems container; the list argument itself is not read.
     */
    public static final void populateSubscriptionItems(SubscriptionFragment fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SubscriptionViewModel viewModel = fragment.subscriptionViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        View view = fragment.getView();
        View items = view == null ? null : view.findViewById(R.id.subscriptionItems);
        Intrinsics.checkNotNullExpressionValue(items, "subscriptionItems");
        viewModel.renderProducts((ViewGroup) items);
    }

    public static final void logContactClickError(Throwable e) {
        Log.e("SubscriptionFragment", "purchase clicks error", e);
    }

    /**
     * The purchase button is enabled exactly when a product is selected; a null selection disables
     * it.
     */
    public static final void updateContinueButton(SubscriptionFragment fragment, Product product) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getView().findViewById(R.id.subscriptionPurchase).setEnabled(product != null);
    }

    public static final void onPurchaseClicked(SubscriptionFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showPaymentDialog();
    }

    public static final void logPurchaseClickError(Throwable e) {
        Log.e("SubscriptionFragment", "purchase clicks error", e);
    }

    public static final void openPrivacyPolicy(SubscriptionFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Navigator.Companion coordinator = Navigator.Companion;
        FragmentActivity activity = fragment.requireActivity();
        String title = fragment.getString(R.string.terms_of_privacy);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.terms_of_privacy)");
        String url = fragment.getString(R.string.privacy_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.privacy_url)");
        coordinator.openWebPage(activity, title, url);
    }

    @SuppressLint("RestrictedApi")
    public final void showPaymentDialog() {
        View view = this.getView();
        // The anchor is the purchase button, or null when the fragment has no view.
        PopupMenu popup = new PopupMenu(this.requireContext(), view == null ? null : view.findViewById(R.id.subscriptionPurchase));
        MenuInflater menuInflater = popup.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "popup.menuInflater");
        menuInflater.inflate(R.menu.menu_payment_picker, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> onPaymentMenuItemClicked(this, item));
        // Shown through MenuPopupHelper so that the item icons are displayed
        MenuPopupHelper helper = new MenuPopupHelper(this.requireContext(), (MenuBuilder) popup.getMenu(),
                view != null ? view.findViewById(R.id.subscriptionPurchase) : null);
        // The helper shows the same menu object the popup built, so the listener set above handles
        // its item clicks.
        helper.setForceShowIcon(true);
        helper.show();
    }

    public final void clearSubscriptions() {
        this.disposables.clear();
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        // The hash code tells fragment instances apart in the log.
        Log.d("SubscriptionFragment", "onActivityCreated " + this.hashCode());
        super.onActivityCreated(bundle);
        // Disposes the handlers made for a previous view before new ones are added, so a recreated
        // view does not run two sets of handlers.
        this.clearSubscriptions();
        this.disposables = new CompositeDisposable();
        SubscriptionViewModel subscriptionViewModel = this.subscriptionViewModel;
        if (subscriptionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Fetching starts before the observers below attach. LiveData hands its latest value to an
        // observer once it is active, so a list that arrives first is still rendered.
        subscriptionViewModel.fetchProductList(this, this.disposables);

        AppCompatTextView termsLink = this.getView().findViewById(R.id.subscriptionTerms);
        // OR-ing the underline flag keeps the existing paint flags.
        termsLink.setPaintFlags(termsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        AppCompatTextView privacyLink = this.getView().findViewById(R.id.subscriptionPrivacy);
        privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        AppCompatTextView contactLink = this.getView().findViewById(R.id.subscriptionContact);
        contactLink.setPaintFlags(contactLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ((VideoView)this.getView().findViewById(R.id.subsciptionVideo))
                .setOnPreparedListener(
                        p0 -> loopVideo(p0));

        String vidStr = "android.resource://" + this.requireContext().getPackageName() + "/raw/2131755008";
        VideoView videoView = this.getView().findViewById(R.id.subsciptionVideo);
        videoView.setVideoURI(Uri.parse(vidStr));
        videoView.start();
        // Observers use the view lifecycle owner, so they are dropped with the view and added
        // again on the next onActivityCreated.
        subscriptionViewModel.getItems().observe(this.getViewLifecycleOwner(), (p0) ->{
            populateSubscriptionItems(this, p0);
        });
        subscriptionViewModel.getSelectedProduct().observe(this.getViewLifecycleOwner(), (p0) ->{
            updateContinueButton(this, p0);
        });

        // Each click handler runs on the main thread because it shows a popup or opens a page.
        Disposable disposable = subscriptionViewModel.getCreateOrderClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((p0) ->{
                    onPurchaseClicked(this,p0);
                }, (p0) ->{
                    logPurchaseClickError(p0);
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "viewModel.purchaseClicks\n            .observeOn(AndroidSchedulers.mainThread())\n            .subscribe( {\n                showPaymentDialog()\n            }, { e ->\n                Log.e(TAG, \"purchase clicks error\", e)\n            })");
        DisposableKt.addTo(disposable, this.disposables);

        disposable = subscriptionViewModel.getPrivacyClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p0 -> {
                        openPrivacyPolicy(this, p0);
                }, (p0) ->{
                    logPrivacyClickError(p0);
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "viewModel.privacyClicks\n            .observeOn(AndroidSchedulers.mainThread())\n            .subscribe( {\n                Coordinator.showWeb(requireActivity(), getString(R.string.terms_of_privacy), getString(R.string.privacy_url))\n            }, { e ->\n                Log.e(TAG, \"purchase clicks error\", e)\n            })");
        DisposableKt.addTo(disposable, this.disposables);

        disposable = subscriptionViewModel.getTermsOfUseClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p0 -> {
                    openTermsOfUse(this, p0);
                }, (p0) ->{
                    logTermsClickError(p0);
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "viewModel.termsOfUseClicks\n            .observeOn(AndroidSchedulers.mainThread())\n            .subscribe( {\n                Coordinator.showWeb(requireActivity(), getString(R.string.terms_of_use), getString(R.string.terms_url))\n            }, { e ->\n                Log.e(TAG, \"purchase clicks error\", e)\n            })");
        DisposableKt.addTo(disposable, this.disposables);

        disposable = subscriptionViewModel.getContactUsClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p0 -> {
                        openContactUs(this, p0);
                }, (p0) ->{
                    logContactClickError(p0);
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "viewModel.contactOfUsClicks\n            .observeOn(AndroidSchedulers.mainThread())\n            .subscribe( {\n                Coordinator.showWeb(requireActivity(), getString(R.string.contact_us), getString(R.string.contact_url))\n            }, { e ->\n                Log.e(TAG, \"purchase clicks error\", e)\n            })");
        DisposableKt.addTo(disposable, this.disposables);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        SubscriptionBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_subscription, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layout.fragment_subscription, container, false)");

        this.binding = viewDataBinding;
        // Scoped to the fragment, so the same view model and its product list survive a new view.
        SubscriptionViewModel viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);

        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(SubscriptionViewModel::class.java)");
        this.subscriptionViewModel = viewModel;

        SubscriptionBinding subscriptionBinding = this.binding;
        if (subscriptionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        SubscriptionViewModel subscriptionViewModel = this.subscriptionViewModel;
        if (subscriptionViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        subscriptionBinding.setSubscription(subscriptionViewModel);
        subscriptionBinding.setLifecycleOwner(this.getViewLifecycleOwner());

        return subscriptionBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Disposes the current container's subscriptions; the container stays usable afterwards.
        this.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("SubscriptionFragment", "onResume");
        FragmentActivity fragmentActivity = this.requireActivity();
        MainActivity mainActivity = null;
        // Only a MainActivity host is told about the resume; any other host is skipped.
        if (fragmentActivity instanceof MainActivity) {
            mainActivity = (MainActivity) fragmentActivity;
        }

        if (mainActivity != null) {
            mainActivity.onSubscriptionResumed();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The title is set on every start, so it returns whenever the shop screen comes back into
        // view.
        FragmentExtensionsKt.setActionBarTitle(this, this.getString(R.string.title_shop));
    }

    /**
     * An empty holder that, unlike the registration fragments' companions, offers no newInstance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
