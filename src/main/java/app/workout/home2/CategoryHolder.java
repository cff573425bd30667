/*
 * Binds a paid or free category row by setting two binding variables by id: the view model and the
 * position stored in the WorkoutHomeItem, not the adapter position.
 */
package app.workout.home2;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public CategoryHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }

    public final void bind(WorkoutHomeViewModel moreWorkoutViewModel, WorkoutHomeItem workoutHomeItem) {
        this.binding.setVariable(3, moreWorkoutViewModel);
        this.binding.setVariable(2, workoutHomeItem.getPosition());
    }
}
