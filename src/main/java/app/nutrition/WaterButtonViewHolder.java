/*
 * Binds the target-weight section to the view model and wires its button so that a tap calls
 * selectTargetWeight, which emits on targetWeightSubject. Each bind sets a new click listener,
 * replacing the one from an earlier bind.
 */
package app.nutrition;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

public final class WaterButtonViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public WaterButtonViewHolder(final ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(final NutHomeViewModel viewModel) {
        binding.setVariable(3, viewModel);
        binding.executePendingBindings();

        AppCompatImageView button = itemView.findViewById(R.id.nutritionTargetWeightBtn);
        button.setOnClickListener(view -> {
            viewModel.selectTargetWeight();
        });
    }
}
