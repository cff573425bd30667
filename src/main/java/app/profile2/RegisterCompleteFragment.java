/*
 * Shows the last registration screen: a daily calorie summary, the date a weight goal should be
 * reached when one is set, and a Done button that advances the flow. onCreateView inflates the
 * layout and binds a RegisterCompleteViewModel to it. onViewCreated then subscribes to the view
 * model's Done clicks and asks it to load the summary. Each Done click calls goNext on the
 * RegisterController set from outside, and does nothing while none is set. The subscription lives
 * in one CompositeDisposable, which is cleared on each new view and on destroy.
 */
package app.profile2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.R;

import app.ui.databinding.RegisterCompleteBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterCompleteFragment extends Fragment {
    /**
     * Set from outside through setRegisterController and may stay null; while it is null, Done
     * clicks are ignored.
     */
    public RegisterController registerController;
    /**
     * Holds the Done-click subscription. It is cleared rather than disposed, so the same container
     * can take a new subscription for a later view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RegisterCompleteBinding binding;
    public RegisterCompleteViewModel viewModel;
    public static final Companion companion = new Companion(null);

    /**
     * Handles each Done click; the clicked view passed in is not read.
     */
    public static final void onDoneClicked(RegisterCompleteFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RegisterController registerController = fragment.getRegisterController();
        if (registerController != null) {
            registerController.goNext();
        }
    }

    public final void clearSubscriptions() {
        this.disposables.clear();
    }

    public final RegisterController getRegisterController() {
        return this.registerController;
    }

    public final void setRegisterController(RegisterController registerController) {
        this.registerController = registerController;
    }

    /**
     * Needs viewModel, so it must run after onCreateView, and calling it earlier throws. It
     * subscribes first and then fills the summary, and it skips the summary when the fragment has
     * no Context.
     */
    public final void bindDoneClicks() {
        RegisterCompleteViewModel registerCompleteViewModel = this.viewModel;
        if (registerCompleteViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A new view drops the subscription made for the old one, so one Done click advances
        // once; the stream replays no earlier click.
        this.clearSubscriptions();
        Disposable disposable = registerCompleteViewModel.getDoneButtonClicks()
                .subscribe(view -> onDoneClicked(this, view));
        Intrinsics.checkNotNullExpressionValue(disposable, "viewModel.doneButtonClicks\n            .subscribe {\n                registerController?.goNext()\n            }");
        DisposableKt.addTo(disposable, this.disposables);

        Context context = getContext();
        if (context != null) {
            registerCompleteViewModel.loadSummary(context);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This final screen adds no options menu of its own.
        this.setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RegisterCompleteBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_register_complete, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layout.fragment_register_complete, container, false)");
        this.binding = viewDataBinding;
        // ViewModelProvider(this) scopes the view model to the fragment, so a recreated view gets
        // the same instance, with the same click stream and summary texts.
        RegisterCompleteViewModel viewModel = new ViewModelProvider(this).get(RegisterCompleteViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(RegisterCompleteViewModel::class.java)");
        this.viewModel = viewModel;

        RegisterCompleteBinding registerCompleteBinding = this.binding;
        if (registerCompleteBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }

        RegisterCompleteViewModel registerCompleteViewModel = this.viewModel;
        if (registerCompleteViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        registerCompleteBinding.setViewModel(registerCompleteViewModel);
        // Bound to the view's lifecycle, so binding observers go with the view.
        registerCompleteBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        return registerCompleteBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The Done subscription is kept until the next view or until the fragment itself is
        // destroyed.
        this.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.bindDoneClicks();
    }

    /**
     * newInstance takes no arguments, so the controller has to be set on the returned fragment
     * afterwards.
     */
    public static final class Companion {
        private Companion() {
        }

        public final RegisterCompleteFragment newInstance() {
            return new RegisterCompleteFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
