/*
 * Wraps a data-binding layout as a RecyclerView row: the binding's root becomes the holder's view,
 * and bind pushes the view model and row position into the binding's variables.
 */
package app.workout.home;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingItemHolder extends RecyclerView.ViewHolder {

    public final ViewDataBinding binding;

    public BindingItemHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(WorkoutHomeViewModel viewModel, int position) {
        // data-binding variable ids for the view model and the position
        binding.setVariable(3, viewModel);
        binding.setVariable(2, position);
    }
}
