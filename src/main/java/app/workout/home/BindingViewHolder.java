package app.workout.home;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row whose layout binds the view model alone (the diary).
 */
public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindViewModel(WorkoutHomeViewModel viewModel) {
        // data-binding variable id of the view model
        binding.setVariable(3, viewModel);
    }
}
