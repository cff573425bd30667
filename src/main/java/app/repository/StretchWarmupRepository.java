/*
 * Picks and remembers one stretch and one warm-up workout per day, using a private
 * SharedPreferences file and the app database. getStretchToday and getWarmupToday wrap
 * generateStretchWorkout and generateWarmupWorkout in a lazy Flowable, so the preference and
 * database work runs again on each subscription, on the subscribing thread. Each generate method
 * compares the saved shift date with today by epoch day. It then either draws a random workout for
 * the language and saves its id with a new shift date, or reloads the saved id. The stream emits
 * at most one workout and then completes, and Flowable.create passes exceptions thrown inside it
 * on as onError.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dradeto.App;

import app.data.model.StretchWarmUp;
import app.ui.extensions.DateExtensionsKt;
import app.util.DateUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Manage querying and saving stretches and warm-ups.
 */
/*
 * Today's stretch/warm-up is picked at random from all stretches/warm-ups of the language
 * and kept until the day changes; after that a new one is picked.
 */
public final class StretchWarmupRepository {

    /**
     * Shared instance through which callers reach every method; it holds no state beyond the
     * constant keys.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private static final String TAG = "StretchWarmupRepo";
        /**
         * Every getter and setter opens this same private preferences file, so all saved ids and
         * dates live side by side in it.
         */
        private final String PREF_NAME = "todayStretchWarmup";
        private final String KEY_STRETCH = "stretch";
        private final String KEY_WARMUP = "warmup";

        /**
         * Completion dates are only written by the setters and read by the getters; the daily pick
         * never looks at them.
         */
        private final String KEY_STRETCH_COMPLETE_DATE = "stretchCompleteDate";
        private final String KEY_WARMUP_COMPLETE_DATE = "warmupCompleteDate";
        /**
         * Shift dates hold the millisecond time at which the current id was picked, and the
         * generate methods compare them with today by day rather than by time.
         */
        private final String KEY_STRETCH_SHIFT_DATE = "stretchShiftDate";
        private final String KEY_WARMUP_SHIFT_DATE = "warmupShiftDate";

        public Companion() {
        }

        /**
         * The marker argument is ignored, and construction goes on to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Get a stretch workout to do today, which was saved earlier or is newly picked.
         */
        @NonNull
        public final Flowable<StretchWarmUp> getStretchToday(@NonNull String lang) {
            Log.d(TAG, "getStretchToday lang=" + lang);
            // With at most one item per subscription, the BUFFER strategy only has to hold that
            // single workout until it is requested.
            return Flowable.create(emitter -> generateStretchWorkout(lang, emitter), BackpressureStrategy.BUFFER);
        }

        /**
         * Get a warm-up workout to do today, which was saved earlier or is newly picked.
         */
        @NonNull
        public final Flowable<StretchWarmUp> getWarmupToday(@NonNull String lang) {
            Log.d(TAG, "getWarmupToday lang=" + lang);
            return Flowable.create(emitter -> generateWarmupWorkout(lang, emitter), BackpressureStrategy.BUFFER);
        }

        public final Date getWarmupShiftDate() {
            SharedPreferences pref = App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            long time = pref.getLong(KEY_WARMUP_SHIFT_DATE, 0L);
            // A missing key reads as the default 0, and both 0 and any negative value come back as
            // Date(0), so callers never get null.
            if (time > 0) {
                return new Date(time);
            } else {
                return new Date(0L);
            }
        }

        public final Date getStretchShiftDate() {
            SharedPreferences pref = App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            long time = pref.getLong(KEY_STRETCH_SHIFT_DATE, 0L);
            if (time > 0) {
                return new Date(time);
            } else {
                return new Date(0L);
            }
        }

        public final Date getWarmupCompleteDate() {
            SharedPreferences pref = App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            long time = pref.getLong(KEY_WARMUP_COMPLETE_DATE, 0L);
            if (time > 0) {
                return new Date(time);
            } else {
                return new Date(0L);
            }
        }

        public final Date getStretchCompleteDate() {
            SharedPreferences pref = App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            long time = pref.getLong(KEY_STRETCH_COMPLETE_DATE, 0L);
            if (time > 0) {
                return new Date(time);
            } else {
                return new Date(0L);
            }
        }

        public final String getTodayStretchId() {
            SharedPreferences pref = App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            // Returns null when no stretch id was ever saved; the generate method treats null and
            // an empty string alike as having no pick.
            return pref.getString(KEY_STRETCH, null);
        }

        public final String getTodayWarmupId() {
            SharedPreferences pref = App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return pref.getString(KEY_WARMUP, null);
        }

        public final void saveStretchId(String workoutId) {
            // commit() writes synchronously and its boolean result is ignored; the shift date
            // follows in a second commit, so the id and its pick time are saved as two separate
            // writes.
            App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_STRETCH, workoutId)
                    .commit();
            // Stamping the pick time is what keeps generateStretchWorkout from drawing again until
            // today's day count moves past this one.
            setStretchShiftDate(new Date());
        }

        public final void saveWarmupId(String workoutId) {
            App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_WARMUP, workoutId)
                    .commit();
            setWarmupShiftDate(new Date());
        }

        public final void setStretchShiftDate(Date stretchShiftDate) {
            App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_STRETCH_SHIFT_DATE, stretchShiftDate == null ? 0 : stretchShiftDate.getTime())
                    .commit();
        }

        public final void setWarmupShiftDate(Date warmUpShiftDate) {
            App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_WARMUP_SHIFT_DATE, warmUpShiftDate == null ? 0 : warmUpShiftDate.getTime())
                    .commit();
        }

        public final void setStretchCompleteDate(@NonNull Date stretchCompleteDate) {
            App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_STRETCH_COMPLETE_DATE, stretchCompleteDate.getTime())
                    .commit();
        }

        public final void setWarmupCompleteDate(@NonNull Date warmUpCompleteDate) {
            App.Companion.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_WARMUP_COMPLETE_DATE, warmUpCompleteDate.getTime())
                    .commit();
        }

        /**
         * Chooses between a new draw and the saved pick, then signals the result on the given
         * emitter; it runs once per subscription to getStretchToday.
         */
        private final void generateStretchWorkout(String lang, FlowableEmitter<StretchWarmUp> emitter) {
            StretchWarmUp workout = null;
            long epochDaysOfLastShift = DateExtensionsKt.toEpochDays(getStretchShiftDate());
            long epochDaysOfToday = DateUtils.Companion.currentDay();
            // A new draw happens when no id is saved or the last pick fell on an earlier day:
            // shift day 19500 and today 19501 draws again, and both at 19501 reuses the id. A
            // shift day later than today, as after the clock is set back, also reuses the id.
            if (TextUtils.isEmpty(getTodayStretchId()) || epochDaysOfLastShift < epochDaysOfToday) {
                List<StretchWarmUp> list = App.Companion.getDb().stretchWarmupDao().getByKindAndLang("STRETCH", lang);
                // With no stretches for the language nothing is saved, no item is emitted and only
                // completion is signalled; the stored id and shift date stay as they were, so the
                // next call tries again.
                if (!list.isEmpty()) {
                    // A fresh Random is created on each call, and nextInt(size) gives 0 to size-1,
                    // e.g. 0 to 4 for five stretches, so yesterday's workout can be drawn again.
                    int i = new Random().nextInt(list.size());
                    workout = list.get(i);
                    saveStretchId(workout.getWorkoutId());
                }
            } else {
                String todayStretchId = getTodayStretchId();
                // The empty check above failed, so the id read here is expected to be non-null;
                // checkNotNull throws NullPointerException otherwise.
                Intrinsics.checkNotNull(todayStretchId);
                // If the saved id matches no row and the lookup yields null, the check below skips
                // onNext and the stream only completes.
                workout = App.Companion.getDb().stretchWarmupDao().getByWorkoutId(todayStretchId);
            }

            Log.d(TAG, "todayStetchId=" + getTodayStretchId());
            if (workout != null) {
                emitter.onNext(workout);
            }
            emitter.onComplete();
        }

        /**
         * Follows the same steps as generateStretchWorkout, with the WARMUP kind and the warm-up
         * keys, so the two daily picks change independently of each other.
         */
        private final void generateWarmupWorkout(String lang, FlowableEmitter<StretchWarmUp> emitter) {
            StretchWarmUp workout = null;
            long epochDaysOfLastShift = DateExtensionsKt.toEpochDays(getWarmupShiftDate());
            long epochDaysOfToday = DateUtils.Companion.currentDay();
            if (TextUtils.isEmpty(getTodayWarmupId()) || epochDaysOfLastShift < epochDaysOfToday) {
                List<StretchWarmUp> list = App.Companion.getDb().stretchWarmupDao().getByKindAndLang("WARMUP", lang);
                if (!list.isEmpty()) {
                    int i = new Random().nextInt(list.size());
                    workout = list.get(i);
                    saveWarmupId(workout.getWorkoutId());
                }
            } else {
                String todayWarmupId = getTodayWarmupId();
                Intrinsics.checkNotNull(todayWarmupId);
                workout = App.Companion.getDb().stretchWarmupDao().getByWorkoutId(todayWarmupId);
            }

            Log.d(TAG, "todayWarmupId=" + getTodayWarmupId());
            if (workout != null) {
                emitter.onNext(workout);
            }
            emitter.onComplete();
        }
    }
}
