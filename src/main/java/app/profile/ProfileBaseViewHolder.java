package app.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder of the profile list, which binds the row at a position.
 */
public abstract class ProfileBaseViewHolder extends RecyclerView.ViewHolder {
    public ProfileBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);
}
