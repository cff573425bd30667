/*
 * Persists workout notes and queries them by day, by day range and by program context, converting
 * each Date into epoch days with DateExtensionsKt. Every public Companion method returns a cold
 * Flowable built with Flowable.create, so nothing touches the database until subscription. The
 * private worker then calls the workout-note DAO, emits at most one item and completes.
 * Single-note reads and saves emit nothing when the DAO finds no row, whereas list and aggregate
 * reads always emit their result.
 */
package app.repository;

import android.util.Log;

import com.dradeto.App;
import com.dradeto.model.AggregateCaloriesPojo;

import app.data.model.WorkoutNote;
import app.ui.extensions.DateExtensionsKt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;
import java.util.List;

public final class WorkoutNoteRepo {
    private final static String TAG = "WorkoutNoteRepo";

    /**
     * Stateless shared instance exposing the public operations.
     */
    public static final Companion Companion = new Companion(null);

    public WorkoutNoteRepo() {
    }

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Flowable<WorkoutNote> saveWorkoutNote(@NotNull WorkoutNote note) {
            // Logs when the Flowable is built, not when the insert runs, so a Flowable that is
            // built but never subscribed still logs without saving.
            Log.d(WorkoutNoteRepo.TAG, "save workout note " + note);
            return Flowable.create(
                    emitter -> persistWorkoutNote(note, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        public final Flowable<WorkoutNote> getWorkoutNote(@NotNull String workoutId, @Nullable String programId, @Nullable String sprintId) {
            return Flowable.create(
                    emitter -> fetchWorkoutNote(programId, sprintId, workoutId, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        /**
         * Each bound is reduced to the day number that toEpochDays returns before querying, and
         * the program and sprint filters are both required here.
         */
        public final Flowable<List<WorkoutNote>> getWorkoutsForProgram(@NotNull String programId, @NotNull String sprintId, @NotNull Date start, @NotNull Date end) {
            return Flowable.create(
                    emitter -> fetchWorkoutsInRangeForProgram(start, end, programId, sprintId, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        public final Flowable<List<WorkoutNote>> getWorkoutsInRange(@NotNull Date start, @NotNull Date end) {
            return Flowable.create(
                    emitter -> fetchWorkoutsInRange(start, end, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        /**
         * Bit 1 of mask marks date as omitted, so the default becomes the current time.
         */
        public static /* synthetic */ Flowable getBurnedCalories$default(Companion companion, Date date, int mask, Object marker) {
            if ((mask & 1) != 0) {
                date = new Date();
            }
            return companion.getBurnedCalories(date);
        }

        @NotNull
        public final Flowable<AggregateCaloriesPojo> getBurnedCalories(@NotNull Date date) {
            return Flowable.create(
                    emitter -> fetchBurnedCalories(date, emitter),
                    BackpressureStrategy.BUFFER
            );
        }
    }

    /**
     * Passes both bounds as day numbers to findNotesByEpochRange; whether the ends themselves are
     * included is decided by that query.
     */
    private static void fetchWorkoutsInRange(Date start, Date end, FlowableEmitter emitter) {
        Log.d(TAG, "get workout in range " + start + " and " + end);
        List<WorkoutNote> list = App.Companion.getDb()
                .workoutNoteDao()
                .findNotesByEpochRange(DateExtensionsKt.toEpochDays(start), DateExtensionsKt.toEpochDays(end));
        emitter.onNext(list);
        emitter.onComplete();
    }

    private static void fetchWorkoutsInRangeForProgram(Date start, Date end,
                                                       String programId, String sprintId,
                                                       FlowableEmitter emitter) {
        Log.d(TAG, "get workout in range " + start + " and " + end
                + ", programId=" + programId+ ", sprintId=" + sprintId);
        List<WorkoutNote> list = App.Companion.getDb()
                .workoutNoteDao()
                .findNotesByProgramSprintAndEpochRange(programId, sprintId,
                        DateExtensionsKt.toEpochDays(start), DateExtensionsKt.toEpochDays(end));
        emitter.onNext(list);
        emitter.onComplete();
    }

    private static void fetchWorkoutNote(String programId,
                                         String sprintId,
                                         String workoutId,
                                         FlowableEmitter emitter) {
        // The day is always today, taken from the current time at subscription. If programId or
        // sprintId is missing or empty, for example sprintId null, the unscheduled lookup is used
        // instead of the program-and-sprint one.
        long epochInDays = DateExtensionsKt.toEpochDays(new Date());
        WorkoutNote workoutNote;
        if ((programId == null || programId.isEmpty()) || (sprintId == null || sprintId.isEmpty())) {
            workoutNote = App.Companion.getDb().workoutNoteDao()
                    .findUnscheduledNoteByWorkoutAndDate(workoutId, epochInDays);
        } else {
            workoutNote = App.Companion.getDb().workoutNoteDao()
                    .findNoteByWorkoutProgramAndDate(workoutId, programId, sprintId, epochInDays);
        }

        // A missing note yields an empty Flowable that just completes, since RxJava 2 does not
        // accept null items.
        if (workoutNote != null) {
            emitter.onNext(workoutNote);
        }
        emitter.onComplete();
    }

    /**
     * Reads the row back by the id that insertNote returned, so subscribers receive the note as
     * stored, or nothing if the read finds no row.
     */
    private static void persistWorkoutNote(WorkoutNote note, FlowableEmitter emitter) {
        long id = App.Companion.getDb().workoutNoteDao().insertNote(note);
        WorkoutNote savedNote = App.Companion.getDb().workoutNoteDao().findNoteById(id);
        if(savedNote != null) {
            emitter.onNext(savedNote);
        }
        emitter.onComplete();
    }

    private static void fetchBurnedCalories(Date date, FlowableEmitter emitter) {
        long epochInDays = DateExtensionsKt.toEpochDays(date);
        Log.d(TAG, "get burned calories by date " + date + ", epochInDays=" + epochInDays);
        // Unlike fetchWorkoutNote, this emits the aggregate without a null check, so a null result
        // would surface as an onError NullPointerException.
        AggregateCaloriesPojo pojo = App.Companion.getDb().workoutNoteDao().getDailyCalorieAggregate(epochInDays);
        emitter.onNext(pojo);
        emitter.onComplete();
    }
}
