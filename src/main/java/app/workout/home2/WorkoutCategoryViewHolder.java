/*
 * Row holder for a workout category on the workout home list. It binds the view model, the
 * category's id and the item's position into the row's data binding. An item without a category
 * binds a null id.
 */
package app.workout.home2;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class WorkoutCategoryViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public WorkoutCategoryViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    // Binding variable ids: 3 = view model, 1 = workout category id, 2 = row number
    public void bind(WorkoutHomeViewModel viewModel, WorkoutHomeItem item) {
        binding.setVariable(3, viewModel);
        binding.setVariable(1, item.getCategory() == null ? null : item.getCategory().getWorkoutCategoryId());
        binding.setVariable(2, item.getPosition());
    }
}
