package app.profile2;

import android.view.View;

import androidx.lifecycle.ViewModel;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterWorkoutLevelViewModel extends ViewModel {
    /**
     * Views clicked in the level list. As a BehaviorSubject, it hands the latest click to every
     * new subscriber.
     */
    public BehaviorSubject<View> levelClicks;

    public RegisterWorkoutLevelViewModel() {
        BehaviorSubject<View> behaviorSubject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "create()");
        this.levelClicks = behaviorSubject;
    }

    public final BehaviorSubject<View> getItemClicks() {
        return this.levelClicks;
    }
}
