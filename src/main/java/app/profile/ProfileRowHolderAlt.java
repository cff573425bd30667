/*
 * Profile list row holder that binds the shared ProfileViewModel and the row position into its
 * layout through data binding. The layout looks up the row's title, value and toggle by that
 * position.
 */
package app.profile;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileRowHolderAlt extends ProfileBaseViewHolder {
    public final ViewDataBinding binding;
    public final ProfileViewModel viewModel;

    public ProfileRowHolderAlt(ViewDataBinding binding, ProfileViewModel viewModel) {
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
        // Forces the pending variable changes through immediately, so a reused holder never shows
        // the values of the row it held before.
        this.binding.executePendingBindings();
    }
}
