/*
 * Holds one whats-new card: the constructor takes the data-binding's root as the row view, and
 * bind sets the view model and card position on that binding.
 */
package app.workout.home;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class WhatsNewItemHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;


    public WhatsNewItemHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(WorkoutHomeViewModel viewModel, int position) {
        // data-binding variable ids for the view model and the position
        binding.setVariable(3, viewModel);
        binding.setVariable(2, position);
    }
}
