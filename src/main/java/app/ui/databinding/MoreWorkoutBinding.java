/*
 * Abstract base for the More workouts binding. A subclass passes its RecyclerView to the
 * constructor, which keeps it and forwards the local field count to ViewDataBinding. The subclass
 * must implement setViewModel for the WorkoutHomeViewModel held in mViewModel.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.home2.WorkoutHomeViewModel;

/**
 * Base of the More workouts screen's binding: its list and the view model.
 */
public abstract class MoreWorkoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView moreWorkoutRecyclerView;

    @Bindable
    public WorkoutHomeViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its observable slots from it.
     */
    public MoreWorkoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView moreWorkoutRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreWorkoutRecyclerView = moreWorkoutRecyclerView;
    }

    public abstract void setViewModel(@Nullable WorkoutHomeViewModel viewModel);
}
