package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradeto.App;

import app.data.model.Program;
import app.data.model.ProgramCalendar;
import app.data.model.WorkoutNote;
import app.util.DateUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * The program the user follows. Its id, the sprint (one run through the program) and the day the
 * sprint began are kept in the "user" preferences; day 1 of the program calendar is that day.
 */
public final class ProgramRepo {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private final String PREF_NAME = "user";
        private final String KEY_PROGRAM_ID = "currentProgramId";
        private final String KEY_SPRINT_ID = "currentProgramSprintId";
        private final String KEY_START_DAY = "programStartEpochInDays";

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private SharedPreferences getPreferences() {
            return App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }

        /**
         * The screens ask from the main thread, which Room refuses: the query runs on the io
         * thread and the caller waits for its row (null when there is none).
         */
        private <T> T query(Callable<T> callable) {
            return Maybe.fromCallable(callable).subscribeOn(Schedulers.io()).blockingGet();
        }

        private void fetchProgramList(String lang, FlowableEmitter<List<Program>> emitter) {
            emitter.onNext(App.Companion.getDb().programDao().getProgramsByLang(lang));
            emitter.onComplete();
        }

        @NonNull
        public final Flowable<List<Program>> getProgramList(@NonNull String lang) {
            Intrinsics.checkNotNullParameter(lang, "lang");
            return Flowable.create(emitter -> fetchProgramList(lang, emitter), BackpressureStrategy.BUFFER);
        }

        /**
         * Starts a new sprint of the program on today.
         */
        public final void saveCurrentProgram(@NonNull String programId) {
            Intrinsics.checkNotNullParameter(programId, "programId");
            getPreferences().edit()
                    .putString(KEY_PROGRAM_ID, programId)
                    .putString(KEY_SPRINT_ID, UUID.randomUUID().toString())
                    .putLong(KEY_START_DAY, DateUtils.Companion.currentDay())
                    .commit();
        }

        @Nullable
        public final String getCurrentProgramId() {
            return getPreferences().getString(KEY_PROGRAM_ID, null);
        }

        @Nullable
        public final String getCurrentProgramSprintID() {
            return getPreferences().getString(KEY_SPRINT_ID, null);
        }

        public final long getProgramStartEpochInDays() {
            return getPreferences().getLong(KEY_START_DAY, DateUtils.Companion.currentDay());
        }

        /**
         * Day 1 is the day the sprint began.
         */
        public final int getCurrentProgramDay() {
            return (int) (DateUtils.Companion.currentDay() - getProgramStartEpochInDays()) + 1;
        }

        @Nullable
        public final Program getCurrentProgram() {
            String programId = getCurrentProgramId();
            if (programId == null) {
                return null;
            }
            return query(() -> App.Companion.getDb().programDao().getByProgramId(programId));
        }

        /**
         * The last day of the program's calendar, 0 when it has none.
         */
        public final int getCurrentProgramTotalDays() {
            String programId = getCurrentProgramId();
            if (programId == null) {
                return 0;
            }
            ProgramCalendar last = query(() -> App.Companion.getDb().programCalendarDao().getLatestByProgramId(programId));
            return last == null ? 0 : last.getDay();
        }

        /**
         * The days of this sprint, up to today, on which a workout of the program was completed.
         */
        public final int getCompleteProgramDay() {
            String programId = getCurrentProgramId();
            String sprintId = getCurrentProgramSprintID();
            if (programId == null || sprintId == null) {
                return 0;
            }
            long start = getProgramStartEpochInDays();
            List<WorkoutNote> notes = query(() -> App.Companion.getDb().workoutNoteDao()
                    .findNotesByProgramSprintAndEpochRange(programId, sprintId, start, DateUtils.Companion.currentDay()));
            Set<Long> days = new HashSet<>();
            for (WorkoutNote note : notes) {
                days.add(note.getCompletedDate());
            }
            return days.size();
        }
    }
}
