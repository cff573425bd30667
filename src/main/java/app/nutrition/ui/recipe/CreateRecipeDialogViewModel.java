package app.nutrition.ui.recipe;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import io.reactivex.subjects.PublishSubject;

/**
 * Holds the OK and Cancel click streams of the create-recipe dialog. CreateRecipeFormBinding binds
 * them to the dialog's buttons and CreateRecipeDialog subscribes to both.
 */
public final class CreateRecipeDialogViewModel extends ViewModel {
    @NonNull
    private final PublishSubject<View> okButtonClicks = PublishSubject.create();

    @NonNull
    private final PublishSubject<View> cancelButtonClicks = PublishSubject.create();

    @NonNull
    public final PublishSubject<View> getOkButtonClicks() {
        return okButtonClicks;
    }

    @NonNull
    public final PublishSubject<View> getCancelButtonClicks() {
        return cancelButtonClicks;
    }
}
