/*
 * Serves workout catalog lookups by id, by content section and by category, each as a cold
 * Flowable that queries the workout DAO only when subscribed. The id lookup signals an error when
 * nothing matches. The section and category lookups emit whatever list the DAO returns and then
 * complete. The lang argument is passed through unchanged.
 */
package app.repository;

import android.content.res.Resources;

import com.dradeto.App;

import app.data.model.ContentBadge;
import app.data.model.Workout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Locale;

public final class WorkoutRepo {

    public static final Companion Companion = new Companion(null);

    public WorkoutRepo() {
    }

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Flowable<Workout> getWorkoutById(@NotNull String workoutId) {
            return Flowable.create(
                    emitter -> fetchWorkoutById(workoutId, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        public final Flowable<List<Workout>> getWorkoutsBySection(@NotNull ContentBadge section, @NotNull String lang) {
            return Flowable.create(
                    emitter -> fetchWorkoutsBySection(section, lang, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        public final Flowable<List<Workout>> getWorkoutsByCategory(@NotNull String categoryId, @NotNull String lang) {
            return Flowable.create(
                    emitter -> fetchWorkoutsByCategory(categoryId, lang, emitter),
                    BackpressureStrategy.BUFFER
            );
        }
    }

    /**
     * Uppercases the id with Locale.US so the key does not depend on the device locale, whose case
     * rules can differ, as with Turkish dotted and dotless i. For example, "abc1" becomes "ABC1".
     */
    private static void fetchWorkoutById(@NotNull String workoutId,
                                         FlowableEmitter emitter) {
        Workout workout = App.Companion.getDb().workoutDao()
                .findWorkoutById(workoutId.toUpperCase(Locale.US));
        if(workout != null) {
            emitter.onNext(workout);
            emitter.onComplete();
        } else {
            // A missing workout ends the stream with Resources.NotFoundException carrying the id
            // as the caller passed it, before uppercasing. No onComplete follows, because onError
            // is terminal.
            emitter.onError(
                    new Resources.NotFoundException("workoutId = " + workoutId)
            );
        }
    }

    private static void fetchWorkoutsBySection(@NotNull ContentBadge section,
                                               @NotNull String lang,
                                               FlowableEmitter emitter) {
        // The section key is the enum constant's declared name from name(), so renaming a
        // ContentBadge constant changes which rows match.
        List<Workout> list = App.Companion.getDb().workoutDao()
                .findWorkoutsBySectionAndLang(section.name(), lang);
        emitter.onNext(list);
        emitter.onComplete();
    }

    private static void fetchWorkoutsByCategory(@NotNull String categoryId,
                                                @NotNull String lang,
                                                FlowableEmitter emitter) {
        List<Workout> list = App.Companion.getDb().workoutDao()
                .findWorkoutsByCategoryAndLang(categoryId, lang);
        emitter.onNext(list);
        emitter.onComplete();
    }
}
