/*
 * Holds a summary row's binding; bind sets the view model and the row position as binding
 * variables, so the layout can use the view model's position-based helpers.
 */
package app.nutrition;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class NutritionItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public NutritionItemViewHolder(final ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(final NutHomeViewModel viewModel, final int position) {
        binding.setVariable(3, viewModel);
        binding.setVariable(2, position);
    }
}
