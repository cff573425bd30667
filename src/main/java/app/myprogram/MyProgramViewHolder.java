/*
 * Row holder for the program list that keeps the inflated data binding and, on bind, hands it the
 * view model and row position through generic binding variables.
 */
package app.myprogram;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class MyProgramViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public MyProgramViewHolder(final ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    // Binding variable ids: 3 = view model, 2 = row number
    public void bind(MyProgramViewModel viewModel, int i) {
        binding.setVariable(3, viewModel);
        binding.setVariable(2, i);
    }
}
