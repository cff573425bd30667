package app.profile2;

import android.view.View;

import androidx.lifecycle.ViewModel;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterWorkoutLevelViewModel extends ViewModel {
    /**
     * Views clicked in the level list. A PublishSubject, so a new view is not handed a click on an
     * old one, and no clicked view is kept.
     */
    public PublishSubject<View> levelClicks;

    public RegisterWorkoutLevelViewModel() {
        PublishSubject<View> publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "create()");
        this.levelClicks = publishSubject;
    }

    public final PublishSubject<View> getItemClicks() {
        return this.levelClicks;
    }
}
