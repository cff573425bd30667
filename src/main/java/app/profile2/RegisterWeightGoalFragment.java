/*
 * Shows the weight-goal step of registration as a list of rows and saves the tapped row to
 * UserRepo as a WeightGoal. After the activity is created, subscribeItemClicks listens to the
 * clicks on the fragment-scoped view model, and updateSelection highlights the stored goal. Row
 * index and enum ordinal are the same number, with no offset. The weekly-weight step reads the
 * goal saved here to choose its + or - sign.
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

import androidx.annotation.NonNull;
import androidx.core.view.ViewGroupKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.R;

import app.repository.UserRepo;
import app.ui.databinding.RegisterWeightGoalBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Iterator;

public final class RegisterWeightGoalFragment extends Fragment {

    public static RegisterWeightGoalFragment newInstance() {
        return new RegisterWeightGoalFragment();
    }

    public RegisterWeightGoalViewModel viewModel;

    public RegisterWeightGoalBinding viewDataBinding;

    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by the host; while it is null, Next is consumed without moving on.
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
    private LinearLayout getRegisterWeightGoalList() {
        // Returns null when there is no view, so callers must run only while the view exists.
        View root = getView();
        return (LinearLayout) (root == null ? null : root.findViewById(R.id.registerWeightGoalList));
    }

    public final void updateSelection() {
        UserRepo.WeightGoal selected = UserRepo.Companion.getWeightGoal();
        // Ordinal 1, for example, highlights the second row; a goal whose ordinal is past the last
        // row highlights nothing.
        if(selected.ordinal() < getRegisterWeightGoalList().getChildCount()) {
            getRegisterWeightGoalList().getChildAt(selected.ordinal()).setSelected(true);
        }
    }

    public final void subscribeItemClicks() {
        // Selects only the clicked row. Its index goes through fromOrdinal, so row order must
        // match WeightGoal's ordinal order. A new view drops the old view's subscription.
        clearDisposables();
        DisposableKt.addTo(viewModel.getItemClicks().subscribe(view -> {
            for (Iterator<View> iterator = ViewGroupKt.getChildren(getRegisterWeightGoalList()).iterator(); iterator.hasNext(); ) {
                View itemView = iterator.next();
                itemView.setSelected(itemView == view);
            }
            // A view that is not a child of the list gives -1, which is passed to fromOrdinal
            // unchanged.
            int selectedIndex = getRegisterWeightGoalList().indexOfChild(view);
            UserRepo.WeightGoal weightGoal = UserRepo.WeightGoal.Companion.fromOrdinal(selectedIndex);
            UserRepo.Companion.setWeightGoal(weightGoal);
        }), disposables);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RegisterWeightGoalBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_weight_goal, container, false);
        this.viewDataBinding = viewDataBinding;
        // The view model is scoped to the fragment, so it and its itemClicks subject outlive a
        // recreated view.
        viewModel = new ViewModelProvider(this).get(RegisterWeightGoalViewModel.class);
        this.viewDataBinding.setViewModel(viewModel);
        this.viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return this.viewDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists by now, so both calls can find the list through getView().
        subscribeItemClicks();
        updateSelection();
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
            // canProceed is always true; the menu item is consumed even when no listener is set.
            if (canProceed() && listener != null)
                listener.goNext();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Ends the subscription that is still held when the fragment itself is destroyed.
        clearDisposables();
        super.onDestroy();
    }

}
