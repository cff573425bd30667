/*
 * View holder for a profile list row: it keeps a data binding and the shared ProfileViewModel, and
 * on each bind pushes both into the layout's binding variables so the layout can read the row's
 * data by position.
 */
package app.profile;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRowHolder extends ProfileBaseViewHolder {
    public final ViewDataBinding binding;
    public final ProfileViewModel viewModel;

    public ProfileRowHolder(ViewDataBinding binding, ProfileViewModel viewModel) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        this.binding = binding;
        this.viewModel = viewModel;
    }

    @Override
    public void bind(int position) {
        // data-binding variable ids: 3 takes the view model, 2 the row position
        this.binding.setVariable(3, this.viewModel);
        this.binding.setVariable(2, position);
        // Applies the new variables at once, so a recycled row shows this position's values in the
        // same pass instead of waiting for the next scheduled binding.
        this.binding.executePendingBindings();
    }
}
