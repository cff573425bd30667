/*
 * Offers diet-note storage and lookups keyed by calendar day as cold RxJava Flowables. Each public
 * method in the nested Companion wraps one private static worker, which runs only when the
 * Flowable is subscribed, on the subscribing thread. Every worker turns the Date into a day number
 * with DateUtils, calls the diet-note DAO from App's database, emits at most one value and
 * completes. Exceptions thrown by the DAO reach subscribers through onError, because
 * Flowable.create routes them there.
 */
package app.repository;

import android.util.Log;

import com.dradeto.App;
import com.dradeto.model.AggregateCaloriesPojo;

import app.data.model.DietNote;
import app.util.DateUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.List;

public final class DietNoteRepo {
    private final static String TAG = "DietNoteRepo";

    /**
     * Single stateless instance that callers go through; the outer class keeps only private
     * workers.
     */
    public static final Companion Companion = new Companion(null);

    public DietNoteRepo() {
    }

    public final static class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Flowable<Unit> saveDietNotes(@NotNull List<DietNote> notes, int dietType, @NotNull Date date) {
            return Flowable.create(
                    emitter -> storeDietNotes(date, dietType, notes, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        /**
         * Default-argument entry point: bit 4 of mask marks the third argument, date, as omitted.
         * A mask of 4 replaces date with the current time before delegating, while a mask of 0
         * keeps the caller's date.
         */
        public static /* synthetic */ Flowable saveDietNotes$default(Companion companion, List list, int dietType, Date date, int mask, Object marker) {
            if ((mask & 4) != 0) {
                date = new Date();
            }
            return companion.saveDietNotes(list, dietType, date);
        }

        public final Flowable<List<DietNote>> getDietNotesByType(int dietType, @NotNull Date date) {
            return Flowable.create(
                    emitter -> fetchDietNotesByType(date, dietType, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        /**
         * Same pattern, but here bit 1 marks date, the first argument, as omitted, so a mask of 1
         * uses the current time.
         */
        public static /* synthetic */ Flowable getDietNotesByDate$default(Companion companion, Date date, int mask, Object marker) {
            if ((mask & 1) != 0) {
                date = new Date();
            }
            return companion.getDietNotesByDate(date);
        }

        public final Flowable<List<DietNote>> getDietNotesByDate(@NotNull Date date) {
            return Flowable.create(
                    emitter -> fetchDietNotesByDate(date, emitter),
                    BackpressureStrategy.BUFFER
            );
        }

        public static /* synthetic */ Flowable getConsumedCalories$default(Companion companion, Date date, int mask, Object marker) {
            if ((mask & 1) != 0) {
                date = new Date();
            }
            return companion.getConsumedCalories(date);
        }

        @NotNull
        public final Flowable<AggregateCaloriesPojo> getConsumedCalories(@NotNull Date date) {
            return Flowable.create(
                    emitter -> fetchConsumedCalories(date, emitter),
                    BackpressureStrategy.BUFFER
            );
        }
    }

    /**
     * Replaces the day's notes of one diet type. Deleting first and then inserting means a
     * repeated save leaves only the latest list rather than duplicates, and an empty list just
     * clears that type for the day. Each note is changed in place to carry the day number before
     * the insert. The Flowable completes without ever emitting a Unit item.
     */
    private static void storeDietNotes(Date date, int dietType, List<? extends DietNote> notes, FlowableEmitter emitter) {
        long epochInDays = DateUtils.Companion.daysFromDate(date);
        App.Companion.getDb().dietNoteDao().deleteByTypeAndDate(dietType, epochInDays);
        for (DietNote note : notes) {
            note.setRecordDate(epochInDays);
        }
        App.Companion.getDb().dietNoteDao().insert((List<DietNote>) notes);
        emitter.onComplete();
    }

    private static void fetchDietNotesByType(Date date, int dietType, FlowableEmitter emitter) {
        long epochInDays = DateUtils.Companion.daysFromDate(date);
        List<DietNote> list = App.Companion.getDb().dietNoteDao().getDietNotes(dietType, epochInDays);
        emitter.onNext(list);
        emitter.onComplete();
    }

    private static void fetchDietNotesByDate(Date date, FlowableEmitter emitter) {
        long epochInDays = DateUtils.Companion.daysFromDate(date);
        List<DietNote> list = App.Companion.getDb().dietNoteDao().findByDate(epochInDays);
        emitter.onNext(list);
        emitter.onComplete();
    }

    /**
     * The aggregate goes straight to onNext with no null check; if the DAO returned null, RxJava 2
     * would deliver a NullPointerException through onError instead of an item.
     */
    private static void fetchConsumedCalories(Date date, FlowableEmitter emitter) {
        long epochInDays = DateUtils.Companion.daysFromDate(date);
        Log.d(TAG, "get consumed calories by date " + date + ", epochInDays=" + epochInDays);
        AggregateCaloriesPojo pojo = App.Companion.getDb().dietNoteDao().getCalorieAggregate(epochInDays);
        emitter.onNext(pojo);
        emitter.onComplete();
    }
}
