/*
 * Holds the click subject that RegisterWeeklyWeightFragment subscribes to; each view sent into it
 * is handled as a tapped row.
 */
package app.profile2;

import android.view.View;

import androidx.lifecycle.ViewModel;

import io.reactivex.subjects.PublishSubject;

public final class RegisterWeeklyWeightViewModel extends ViewModel {
    public PublishSubject<View> itemClicks = PublishSubject.create();
    public final PublishSubject<View> getItemClicks() {
        return itemClicks;
    }
}
