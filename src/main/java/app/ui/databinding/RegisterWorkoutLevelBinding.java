/*
 * Keeps the workout level page's row container and its view model for a subclass that supplies the
 * view and implements setViewModel. The rows sit inside a LinearLayout rather than a RecyclerView.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile2.RegisterWorkoutLevelViewModel;

/**
 * The workout level page's layout: one row per level, each click sent to the view model.
 */
public abstract class RegisterWorkoutLevelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout registerWorkoutlevelList;

    /**
     * Null until the subclass's setViewModel stores one. The field is public, and no getter is
     * declared here.
     */
    @Bindable
    public RegisterWorkoutLevelViewModel mViewModel;

    public RegisterWorkoutLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout registerWorkoutlevelList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerWorkoutlevelList = registerWorkoutlevelList;
    }

    public abstract void setViewModel(@Nullable RegisterWorkoutLevelViewModel viewModel);
}
