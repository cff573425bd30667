/*
 * Holds the summary page's goal text, weight text, Done button and view model. A subclass passes
 * the views to the constructor and implements setViewModel.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile2.RegisterCompleteViewModel;

/**
 * The summary page's layout: the goal and weight texts and the Done button.
 */
public abstract class RegisterCompleteBinding extends ViewDataBinding {
    @NonNull
    public final TextView registerGoalText;
    @NonNull
    public final TextView registerWeightText;
    @NonNull
    public final Button registerDone;

    /**
     * Stays null until a subclass's setViewModel stores a view model. The field is public, and no
     * getter is declared here.
     */
    @Bindable
    public RegisterCompleteViewModel mViewModel;

    public RegisterCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Button registerDone, TextView registerGoalText, TextView registerWeightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerDone = registerDone;
        this.registerGoalText = registerGoalText;
        this.registerWeightText = registerWeightText;
    }

    public abstract void setViewModel(@Nullable RegisterCompleteViewModel viewModel);
}
