/*
 * Holds the icon of a goal selector item and two bindable inputs, a selected index and a
 * WorkoutHomeViewModel. GoalSelectorBinding reads both to fill the item and to handle clicks.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.workout.home2.WorkoutHomeViewModel;

public abstract class AbstractGoalSelectorBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Boxed so that it can be null. The subclass unboxes a null value to 0.
     */
    @Bindable
    public Integer mSelectedIndex;
    @Bindable
    public WorkoutHomeViewModel mGoalSelector;

    public AbstractGoalSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

}
