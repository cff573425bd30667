package app.ui.listener;

import android.view.View;

/**
 * Click listener that reports the clicked view together with the position it was created with.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Callback callback;
    /**
     * Fixed at construction and never updated, so a view that moves needs a new listener to report
     * its new position.
     */
    public final int position;

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface Callback {
        void onItemClick(int position, View v);
    }

}
