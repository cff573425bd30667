/*
 * Shows the weekly weight-change step of registration as a list of rows, labels each row with a
 * signed pace, and saves the tapped row to UserRepo. Once the view exists, updateSelection reads
 * the stored weight goal for the sign and the stored weekly goal for the highlight.
 * subscribeItemClicks then listens to the clicks on the fragment-scoped view model. The Next menu
 * item hands control to the RegisterController listener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.R;

import app.repository.UserRepo;
import app.ui.databinding.RegisterWeeklyWeightBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Iterator;

/**
 * Registration step for the weekly weight-change rate. Row i is stored in UserRepo as the
 * WeeklyWeightGoal of ordinal i + 1, the pace its label shows.
 */
public final class RegisterWeeklyWeightFragment extends Fragment {

    public static RegisterWeeklyWeightFragment newInstance() {
        return new RegisterWeeklyWeightFragment();
    }

    public RegisterWeeklyWeightViewModel viewModel;

    public RegisterWeeklyWeightBinding viewDataBinding;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by the host; while it is null, Next is consumed but the flow does not move on.
     */
    public RegisterController listener;

    public final boolean canProceed() {
        return true;
    }

    public final void clearDisposables() {
        disposables.clear();
    }

    public final void setListener(RegisterController listener) {
        this.listener = listener;
    }

    // looked up from the root view on every access
    private LinearLayout getRegisterWeeklyWeightList() {
        // Returns null when there is no view, so the list methods below must run only while the
        // view exists.
        View root = getView();
        return (LinearLayout) (root == null ? null : root.findViewById(R.id.registerWeeklyWeightList));
    }

    public final void updateSelection() {
        UserRepo.WeeklyWeightGoal selected = UserRepo.Companion.getWeeklyWeightGoal();
        // Gain gives "+", and every other WeightGoal gives "-".
        String weightGoal = UserRepo.Companion.getWeightGoal() == UserRepo.WeightGoal.Gain ? "+" : "-";
        // Child index is the enum ordinal minus one (Level0 has no row). The stored goal is
        // highlighted only if the list has a child at that position.
        if (selected.ordinal() > 0 && selected.ordinal() - 1 < getRegisterWeeklyWeightList().getChildCount()) {
            getRegisterWeeklyWeightList().getChildAt(selected.ordinal() - 1).setSelected(true);
        }
        int count = getRegisterWeeklyWeightList().getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childView = getRegisterWeeklyWeightList().getChildAt(i);
                if (childView instanceof TextView) {
                    TextView textView = (TextView) childView;
                    // Row i shows (i + 1) × 0.25 kg. With a Gain goal, row 0 reads "+ 0.25 kg" and
                    // row 3 reads "+ 1.0 kg", because the double prints with at least one decimal.
                    textView.setText(weightGoal + " " + ((i + 1) * 0.25) +" kg");
                }
            }
        }
    }

    public final void subscribeItemClicks() {
        // Selects only the clicked row, then stores its index + 1 through fromOrdinal. The layout's
        // row order must match WeeklyWeightGoal's order from Level1. A new view drops the old
        // view's subscription.
        clearDisposables();
        DisposableKt.addTo(viewModel.getItemClicks().subscribe(view -> {
            for (Iterator<View> iterator = ViewGroupKt.getChildren(getRegisterWeeklyWeightList()).iterator(); iterator.hasNext(); ) {
                View itemView = iterator.next();
                itemView.setSelected(itemView == view);
            }
            // A view that is not a child of the list gives -1 here, so 0 is passed to fromOrdinal.
            int selectedIndex = getRegisterWeeklyWeightList().indexOfChild(view);
            UserRepo.WeeklyWeightGoal weeklyWeightGoal = UserRepo.WeeklyWeightGoal.Companion.fromOrdinal(selectedIndex + 1);
            UserRepo.Companion.setWeeklyWeightGoal(weeklyWeightGoal);
        }), disposables);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RegisterWeeklyWeightBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_weekly_weight, container, false);
        this.viewDataBinding = viewDataBinding;
        // The view model is scoped to the fragment, so the same view model and its itemClicks
        // subject outlive a recreated view.
        viewModel = new ViewModelProvider(this).get(RegisterWeeklyWeightViewModel.class);
        this.viewDataBinding.setViewModel(viewModel);
        // LiveData bound to this view follows the view's lifecycle.
        this.viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return this.viewDataBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_register, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.register_next) {
            // canProceed is always true, so only a missing listener stops the step; the menu item
            // is consumed either way.
            if (canProceed() && listener != null)
                listener.goNext();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both calls find the list through getView(), which already returns this view here.
        updateSelection();
        subscribeItemClicks();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are also cleared on each new view; this ends the last one when the
        // fragment itself is destroyed.
        clearDisposables();
        super.onDestroy();
    }

}
