/*
 * Binds the selected-progress ring to the view model. executePendingBindings applies the bound
 * values at once, and the bar colour is then set by hand from selectedProgressColor. This step is
 * skipped only while that value is null, so each bind repaints the ring in the chosen colour.
 */
package app.nutrition;

import android.util.Log;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import com.dradeto.R;

public final class ProgressBarViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ProgressBarViewHolder(final ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


    public final void bind(final NutHomeViewModel viewModel) {
        Log.d("NutritionOverview", "bind " + hashCode());
        binding.setVariable(3, viewModel);
        binding.executePendingBindings();

        Integer color = viewModel.getSelectedProgressColor().getValue();
        if (color != null) {
            CircularProgressBar bar = itemView.findViewById(R.id.progressBar);
            bar.setProgressBarColor(color);
        }
    }
}
