/*
 * Holds a static section header view that the adapter never binds.
 */
package app.workout.home2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public HeaderHolder(View view) {
        super(view);
    }
}
