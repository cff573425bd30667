/*
 * Reads weight notes within a day range and inserts new ones through the database's weight note
 * DAO, each wrapped in a lazy Flowable so the DAO call runs when and where it is subscribed.
 * getWeightNotes emits one list and then completes, and addWeightNote emits no item and only
 * completes once the insert returns.
 */
package app.repository;

import androidx.annotation.NonNull;

import com.dradeto.App;

import app.data.dao.WeightNoteDao;
import app.data.model.WeightNote;
import app.ui.extensions.DateExtensionsKt;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.List;

/**
 * Manage saving and querying weight notes.
 */

public final class WeightNoteRepository {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Runs inside Flowable.create, so an exception from the DAO reaches the subscriber as
         * onError instead of being thrown to the caller.
         */
        private void fetchWeightNotes(@NotNull Date beginDate, @NotNull Date endDate, FlowableEmitter<List<WeightNote>> emitter) {
            WeightNoteDao weightNoteDao = App.Companion.getDb().weightNoteDao();
            // Both bounds become epoch days, so the time of day is ignored. getBetweenDates decides
            // whether the bounds are inclusive.
            long b = DateExtensionsKt.toEpochDays(beginDate);
            long e = DateExtensionsKt.toEpochDays(endDate);
            emitter.onNext(weightNoteDao.getBetweenDates(b, e));
            emitter.onComplete();
        }

        private void insertWeightNote(@NotNull WeightNote note, FlowableEmitter<Unit> emitter) {
            WeightNoteDao weightNoteDao = App.Companion.getDb().weightNoteDao();
            weightNoteDao.insert(note);
            // Completion without any onNext is the only success signal, so a subscriber to the
            // Flowable<Unit> sees no items.
            emitter.onComplete();
        }

        public final Flowable<List<WeightNote>> getWeightNotes(@NonNull Date beginDate, @NonNull Date endDate) {
            // These checks run when getWeightNotes is called, before any subscription, so a null
            // date fails at once instead of through the stream.
            Intrinsics.checkNotNullParameter(beginDate, "beginDate");
            Intrinsics.checkNotNullParameter(endDate, "endDate");
            return Flowable.create(emitter -> fetchWeightNotes(beginDate, endDate, emitter), BackpressureStrategy.BUFFER);
        }

        public final @NonNull Flowable<Unit> addWeightNote(float value) {
            // The note is built once, here, so subscribing twice to the returned Flowable inserts
            // the same object twice.
            WeightNote weight_note = new WeightNote(0L, value, 1, null);
            return Flowable.create(emitter -> insertWeightNote(weight_note, emitter), BackpressureStrategy.BUFFER);
        }
    }
}
