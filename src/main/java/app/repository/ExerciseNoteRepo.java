/*
 * Saves and reads exercise notes through the exercise-note DAO, wrapping each operation in a cold
 * Flowable whose private worker runs on subscription. Reads always target the current day from
 * DateUtils. A save reads the stored row back, so subscribers get what the database holds rather
 * than the object they passed in.
 */
package app.repository;

import com.dradeto.App;

import app.data.model.ExerciseNote;
import app.util.DateUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ExerciseNoteRepo {
    public static final Companion Companion = new Companion(null);

    public ExerciseNoteRepo() {
    }

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Flowable<ExerciseNote> saveExerciseNote(@NotNull ExerciseNote note) {
            return Flowable.create(
                    emitter -> insertExerciseNote(note, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        public final Flowable<List<ExerciseNote>> getExerciseNotes(@NotNull String workoutId, @Nullable String programId, @Nullable String sprint) {
            return Flowable.create(
                    emitter -> fetchExerciseNotes(programId, sprint, workoutId, emitter),
                    BackpressureStrategy.BUFFER
            );
        }
    }

    /**
     * Picks the query by program context. If either programId or sprint is null or empty, for
     * example programId "p1" with sprint "", the program-less lookup is used. Only when both are
     * non-empty are they passed to the program-and-sprint query.
     */
    private static void fetchExerciseNotes(String programId, String sprint, String workoutId, FlowableEmitter emitter) {
        long epochInDays = DateUtils.Companion.currentDay();
        List<ExerciseNote> list = (programId == null || programId.isEmpty()) || (sprint == null || sprint.isEmpty())
                ? App.Companion.getDb().exerciseNoteDao().findByWorkoutAndDateWithoutProgram(workoutId, epochInDays)
                : App.Companion.getDb().exerciseNoteDao().findByWorkoutProgramSprintAndDate(workoutId, programId, sprint, epochInDays);

        emitter.onNext(list);
        emitter.onComplete();
    }

    /**
     * Emits the row re-read by the id that insertNote returned, so the subscriber sees zero or one
     * item before completion.
     */
    private static void insertExerciseNote(ExerciseNote note, FlowableEmitter emitter) {
        long id = App.Companion.getDb().exerciseNoteDao().insertNote(note);
        ExerciseNote savedNote = App.Companion.getDb().exerciseNoteDao().findById(id);
        if(savedNote != null) {
            emitter.onNext(savedNote);
        }
        emitter.onComplete();
    }
}
