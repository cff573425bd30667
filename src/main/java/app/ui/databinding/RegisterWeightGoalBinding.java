/*
 * Keeps the weight goal page's row container and its view model for a subclass that supplies the
 * view and implements setViewModel. The rows sit inside a LinearLayout rather than a RecyclerView.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile2.RegisterWeightGoalViewModel;

/**
 * The weight goal page's layout: one row per goal, each click sent to the view model.
 */
public abstract class RegisterWeightGoalBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout registerWeightGoalList;

    /**
     * Null until the subclass's setViewModel stores one. The field is public, and no getter is
     * declared here.
     */
    @Bindable
    public RegisterWeightGoalViewModel mViewModel;

    public RegisterWeightGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout registerWeightGoalList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerWeightGoalList = registerWeightGoalList;
    }

    public abstract void setViewModel(@Nullable RegisterWeightGoalViewModel viewModel);
}
