package app.profile2;

import android.view.View;

import androidx.lifecycle.ViewModel;

import f.a.i0.b_2;

/**
 * Holds the click stream for the weekly weight rows, kept as ViewModel state.
 */
public final class RegisterWeeklyWeightViewModel extends ViewModel {
    public b_2<View> itemClicks = b_2.H();
    public final b_2<View> getItemClicks() {
        return itemClicks;
    }
}
