/*
 * Keeps the weekly weight page's row container and its view model for a subclass that supplies the
 * view and implements setViewModel. The rows sit inside a LinearLayout rather than a RecyclerView.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile2.RegisterWeeklyWeightViewModel;

/**
 * The weekly weight page's layout: one row per pace, each click sent to the view model.
 */
public abstract class RegisterWeeklyWeightBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout registerWeeklyWeightList;

    /**
     * Null until the subclass's setViewModel stores one. The field is public, and no getter is
     * declared here.
     */
    @Bindable
    public RegisterWeeklyWeightViewModel mViewModel;

    public RegisterWeeklyWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout registerWeeklyWeightList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerWeeklyWeightList = registerWeeklyWeightList;
    }

    public abstract void setViewModel(@Nullable RegisterWeeklyWeightViewModel viewModel);
}
