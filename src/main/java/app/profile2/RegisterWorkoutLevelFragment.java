/*
 * Lets the user pick a workout level from a list of row views and stores the choice in UserRepo.
 * onCreateView binds a RegisterWorkoutLevelViewModel to the layout. onActivityCreated then marks
 * the stored level as selected and subscribes to the view model's level clicks. A click selects
 * only the clicked row and saves the level whose ordinal equals that row's position in the list. A
 * Next menu item, present only when a RegisterController was set before onCreate, calls goNext on
 * that controller.
 */
package app.profile2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.R;

import app.ui.databinding.RegisterWorkoutLevelBinding;
import app.repository.UserRepo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class RegisterWorkoutLevelFragment extends Fragment {
    /**
     * Holds the level-click subscription; clearing it keeps the container usable for the next
     * view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RegisterWorkoutLevelBinding binding;
    public RegisterWorkoutLevelViewModel viewModel;
    /**
     * Must be set before onCreate for the Next menu item to appear.
     */
    public RegisterController registerController;

    public static final Companion companion = new Companion(null);

    // Marks the clicked level as the only selected one and stores it
    public static final void onLevelClicked(RegisterWorkoutLevelFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // With no view, levelList is null and the null check below throws.
        View root = fragment.getView();
        View levelList = root == null ? null : root.findViewById(R.id.registerWorkoutlevelList);
        Intrinsics.checkNotNullExpressionValue(levelList, "registerWorkoutlevelList");
        for (Iterator<View> iterator = ViewGroupKt.getChildren((ViewGroup) levelList).iterator(); iterator.hasNext();) {
            View itemView = iterator.next();
            // Only the child equal to the clicked view ends up selected and every other child is
            // cleared, so at most one row is selected at a time.
            itemView.setSelected(Intrinsics.areEqual(itemView, view));
        }
        // The child index is used as the level ordinal, so the third row maps to the level with
        // ordinal 2; row order in the layout must match the order of WorkoutLevel.
        int selectedIndex = ((LinearLayout) levelList).indexOfChild(view);
        UserRepo.WorkoutLevel workoutLevel = UserRepo.WorkoutLevel.Companion.fromOrdinal(selectedIndex);
        UserRepo.Companion.setWorkoutLevel(workoutLevel);
    }

    public final void clearSubscriptions() {
        this.disposables.clear();
    }

    public final void setRegisterController(RegisterController registerController) {
        this.registerController = registerController;
    }

    /**
     * Throws if called before onCreateView has set viewModel.
     */
    public final void bindLevelClicks() {
        RegisterWorkoutLevelViewModel registerWorkoutLevelViewModel = this.viewModel;
        if (registerWorkoutLevelViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // A new view drops the subscription made for the old one. The click stream replays
        // nothing, so the selection restored from UserRepo stays.
        this.clearSubscriptions();
        Disposable disposable = registerWorkoutLevelViewModel.getItemClicks()
                .subscribe(view -> onLevelClicked(this, view));
        Intrinsics.checkNotNullExpressionValue(disposable, "viewModel.itemClicks.subscribe { view ->\n            registerWorkoutlevelList.children.forEach { itemView ->\n                itemView.isSelected = itemView == view\n            }\n            val selectedIndex = registerWorkoutlevelList.indexOfChild(view)\n            val workoutLevel = UserRepo.WorkoutLevel.get(selectedIndex)\n            UserRepo.setWorkoutLevel(workoutLevel)\n        }");
        // Disposed through clearSubscriptions, on the next view or in onDestroy.
        DisposableKt.addTo(disposable, this.disposables);
    }

    public final void restoreSelection() {
        UserRepo.WorkoutLevel level = UserRepo.Companion.getWorkoutLevel();
        int ordinal = level.ordinal();
        // getView is used without a null check, so this must run while the view exists, as it does
        // from onActivityCreated.
        LinearLayout levelList = this.getView().findViewById(R.id.registerWorkoutlevelList);
        // The bound check skips selection when the stored level has no matching row, for example
        // ordinal 4 in a list of 4 rows.
        if (ordinal < levelList.getChildCount()) {
            levelList.getChildAt(level.ordinal()).setSelected(true);
        }
    }

    /**
     * Always returns true, so the selection never blocks Next.
     */
    public final boolean canGoNext() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Restore runs before subscribing; later clicks change the selection.
        this.restoreSelection();
        this.bindLevelClicks();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The menu is requested only when a controller is already set at this point; setting one
        // later does not add the Next item.
        RegisterController registerController = this.registerController;
        if (registerController != null) {
            this.setHasOptionsMenu(true);
            return;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.menu_register, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RegisterWorkoutLevelBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_register_workout_level, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, R.layout.fragment_register_workout_level, container, false)");
        this.binding = viewDataBinding;
        RegisterWorkoutLevelViewModel viewModel = new ViewModelProvider(this).get(RegisterWorkoutLevelViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(RegisterWorkoutLevelViewModel::class.java)");
        this.viewModel = viewModel;
        RegisterWorkoutLevelBinding registerWorkoutLevelBinding = this.binding;
        if (registerWorkoutLevelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
            throw null;
        }
        RegisterWorkoutLevelViewModel registerWorkoutLevelViewModel = this.viewModel;
        if (registerWorkoutLevelViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        registerWorkoutLevelBinding.setViewModel(registerWorkoutLevelViewModel);
        // Binding observers follow the view lifecycle, so they stop with the view even though the
        // view model lives on.
        registerWorkoutLevelBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        return registerWorkoutLevelBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        this.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The Next item is consumed even when no controller is set, so it never falls through to
        // the superclass handler.
        if (menuItem.getItemId() == R.id.register_next) {
            if (this.canGoNext()) {
                RegisterController registerController = this.registerController;
                if (registerController == null) return true;
                registerController.goNext();
                return true;
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a bare fragment; the caller sets the controller on it before it is created.
         */
        public final RegisterWorkoutLevelFragment newInstance() {
            return new RegisterWorkoutLevelFragment();
        }
    }

}
