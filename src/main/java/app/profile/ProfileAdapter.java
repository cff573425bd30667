/*
 * Renders the profile list entirely from ProfileViewModel. The count and each row's type come from
 * the view model. The type picks the layout and the holder class, and each holder binds itself by
 * position against the same view model.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

/**
 * Shows the view model's rows; the row type picks the layout: 0 the avatar header, 1 a row, 2 a
 * section header, 3 a switch.
 */
public final class ProfileAdapter extends RecyclerView.Adapter<ProfileBaseViewHolder> {
    public final ProfileViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;

    public ProfileAdapter(ProfileViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getItemCount() {
        // Reads the item list on every call, so the count follows whatever the view model holds
        // now.
        return viewModel.getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewModel.getItemType(position);
    }

    @Override
    public ProfileBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case 0:
                layout = R.layout.profile_avatar;
                break;
            case 2:
                layout = R.layout.profile_section_header;
                break;
            case 3:
                layout = R.layout.profile_toggle;
                break;
            // Type 1, and any type other than 0, 2 or 3, uses the property row layout.
            default:
                layout = R.layout.profile_property;
                break;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        // the header's name is a LiveData, which the binding follows only with an owner
        binding.setLifecycleOwner(lifecycleOwner);
        // Section headers and switches share the alternate holder. The avatar header and the rows
        // use the plain holder.
        if (viewType == 2 || viewType == 3) {
            return new ProfileRowHolderAlt(binding, viewModel);
        }
        return new ProfileRowHolder(binding, viewModel);
    }

    @Override
    public void onBindViewHolder(ProfileBaseViewHolder holder, int position) {
        // The holder gets only the position and looks the row up in the view model itself.
        holder.bind(position);
    }
}
