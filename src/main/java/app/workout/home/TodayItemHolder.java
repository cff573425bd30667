/*
 * Holds one data-bound card of today's workout list and binds it by setting two binding variables
 * by id: one to the view model and one to the adapter position.
 */
package app.workout.home;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class TodayItemHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public TodayItemHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }

    public final void bind(WorkoutHomeViewModel workoutHomeViewModel, int position) {
        this.binding.setVariable(3, workoutHomeViewModel);
        this.binding.setVariable(2, Integer.valueOf(position));
    }
}
