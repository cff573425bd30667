/*
 * Loads the workout categories for one price tier section and one language from the database and
 * delivers them as a Flowable with a single item. The query runs on each subscription, keyed by
 * the enum constant's name() and the language string, and the stream completes right after the
 * list.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.dradeto.App;

import app.data.model.PriceTier;
import app.data.model.WorkoutCategory;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Manage querying workout categories.
 */

public final class WorkoutCategoryRepository {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private void fetchWorkoutCategories(PriceTier section, String lang, FlowableEmitter<List<WorkoutCategory>> emitter) {
            // name() gives the constant's declared name, so renaming a PriceTier constant changes
            // which rows match.
            emitter.onNext(App.Companion.getDb().workoutCategoryDao().getBySectionAndLang(section.name(), lang));
            emitter.onComplete();
        }
        public final Flowable<List<WorkoutCategory>> getWorkoutCategories(@NonNull PriceTier section, @NonNull String lang) {
            Intrinsics.checkNotNullParameter(section, "section");
            Intrinsics.checkNotNullParameter(lang, "lang");
            return Flowable.create(emitter -> fetchWorkoutCategories(section, lang, emitter), BackpressureStrategy.BUFFER);
        }
    }
}
