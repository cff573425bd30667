/*
 * Looks up the exercises of one workout id through the exercise DAO, wrapped in a cold Flowable
 * whose worker queries only on subscription. It emits the whole list as a single item and
 * completes, passing the id through unchanged.
 */
package app.repository;

import com.dradeto.App;

import app.data.model.Exercise;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class ExerciseRepo {
    public static final Companion Companion = new Companion(null);

    public ExerciseRepo() {
    }

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Flowable<List<Exercise>> getExercisesByWorkoutId(@NotNull String workoutId) {
            return Flowable.create(
                    emitter -> fetchExercisesByWorkoutId(workoutId, emitter),
                    BackpressureStrategy.BUFFER
            );
        }
    }

    /**
     * A DAO exception reaches the subscriber via onError instead of being thrown to the caller.
     */
    private static void fetchExercisesByWorkoutId(String workoutId, FlowableEmitter emitter) {
        List<Exercise> list = App.Companion.getDb().exerciseDao().findByWorkoutId(workoutId);
        emitter.onNext(list);
        emitter.onComplete();
    }
}
