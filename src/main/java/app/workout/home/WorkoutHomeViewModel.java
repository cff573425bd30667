/*
 * Holds the workout tab's data as six LiveData values and its taps as five PublishSubjects. load
 * starts one query per row on the io scheduler and delivers each result to its LiveData on the
 * main thread. The fragment observes the LiveData to redraw rows and subscribes to the subjects to
 * navigate. Row layouts read items by position through getters that answer null or 0 outside the
 * loaded data, and the click handlers forward only items that exist. Today's program workouts come
 * from one blocking callable that reads the calendar and then each workout in turn.
 */
package app.workout.home;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dradeto.App;
import com.dradeto.model.AggregateCaloriesPojo;

import app.data.model.ContentBadge;
import app.data.model.Program;
import app.data.model.ProgramCalendar;
import app.data.model.StretchWarmUp;
import app.data.model.Workout;
import app.repository.ProgramRepo;
import app.repository.StretchWarmupRepository;
import app.repository.UserRepo;
import app.repository.WorkoutNoteRepo;
import app.repository.WorkoutRepo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The workout home tab: the programs of the user's language, the workouts of the current
 * program's day, what's new, today's diary and the day's warm-up and stretch. The item layouts
 * read the rows by position and report taps through the click subjects, which the fragment turns
 * into navigation.
 */
public final class WorkoutHomeViewModel extends ViewModel {

    private static final String TAG = "WorkoutHomeViewModel";

    /**
     * The lists start empty rather than null, so the layouts can read them before the first load
     * answers.
     */
    private final MutableLiveData<List<Program>> programList = new MutableLiveData<>(new ArrayList<Program>());
    private final MutableLiveData<List<Workout>> todayProgramWorkoutList = new MutableLiveData<>(new ArrayList<Workout>());
    private final MutableLiveData<List<Workout>> whatsNewList = new MutableLiveData<>(new ArrayList<Workout>());
    /**
     * These three stay null until their query answers; the diary getters below then report 0.
     */
    private final MutableLiveData<AggregateCaloriesPojo> diary = new MutableLiveData<>();
    private final MutableLiveData<StretchWarmUp> warmup = new MutableLiveData<>();
    private final MutableLiveData<StretchWarmUp> stretch = new MutableLiveData<>();

    /**
     * Unit subjects carry no value; only the fact of the tap matters to the fragment.
     */
    private final PublishSubject<Unit> programListClicks = PublishSubject.create();
    private final PublishSubject<Unit> moreWorkoutClicks = PublishSubject.create();
    private final PublishSubject<Workout> todayWorkoutClicks = PublishSubject.create();
    private final PublishSubject<Workout> whatsNewClicks = PublishSubject.create();
    private final PublishSubject<StretchWarmUp> fullscreenClicks = PublishSubject.create();

    public MutableLiveData<List<Program>> getProgramList() {
        return programList;
    }

    public MutableLiveData<List<Workout>> getTodayProgramWorkoutList() {
        return todayProgramWorkoutList;
    }

    public MutableLiveData<List<Workout>> getWhatsNewList() {
        return whatsNewList;
    }

    public MutableLiveData<AggregateCaloriesPojo> getDiary() {
        return diary;
    }

    public MutableLiveData<StretchWarmUp> getWarmup() {
        return warmup;
    }

    public MutableLiveData<StretchWarmUp> getStretch() {
        return stretch;
    }

    public PublishSubject<Unit> getProgramListClicks() {
        return programListClicks;
    }

    public PublishSubject<Unit> getMoreWorkoutClicks() {
        return moreWorkoutClicks;
    }

    public PublishSubject<Workout> getTodayWorkoutClicks() {
        return todayWorkoutClicks;
    }

    public PublishSubject<Workout> getWhatsNewClicks() {
        return whatsNewClicks;
    }

    public PublishSubject<StretchWarmUp> getFullscreenClicks() {
        return fullscreenClicks;
    }

    // region rows by position (null past the end)

    private static <T> T itemAt(MutableLiveData<List<T>> list, int position) {
        // For example, with 3 programs, positions 0 to 2 give items, while 3 or -1 give null. A
        // list that was never set also gives null.
        List<T> items = list.getValue();
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public Program getProgram(int position) {
        return itemAt(programList, position);
    }

    public Workout getTodayWorkout(int position) {
        return itemAt(todayProgramWorkoutList, position);
    }

    public Workout getWhatsNew(int position) {
        return itemAt(whatsNewList, position);
    }

    /**
     * Both diary getters report 0 until the day's totals have loaded.
     */
    public int getBurnedCalories() {
        AggregateCaloriesPojo value = diary.getValue();
        return value == null ? 0 : value.getCalories();
    }

    public int getWorkoutCount() {
        AggregateCaloriesPojo value = diary.getValue();
        return value == null ? 0 : value.getCount();
    }

    // endregion

    // region clicks

    public void onClickProgram(int position) {
        // The position is not used: tapping any program opens the program list, the same as the
        // more cell does.
        programListClicks.onNext(Unit.INSTANCE);
    }

    public void onClickMorePrograms() {
        programListClicks.onNext(Unit.INSTANCE);
    }

    public void onClickTodayWorkout(int position) {
        // Nothing is emitted for an empty position, so a subscriber always receives a non-null
        // Workout.
        Workout workout = getTodayWorkout(position);
        if (workout != null) {
            todayWorkoutClicks.onNext(workout);
        }
    }

    public void onClickWhatsNew(int position) {
        Workout workout = getWhatsNew(position);
        if (workout != null) {
            whatsNewClicks.onNext(workout);
        }
    }

    public void onClickMoreWorkouts() {
        moreWorkoutClicks.onNext(Unit.INSTANCE);
    }

    public void onClickFullscreen(StretchWarmUp item) {
        // A tap made before the warm-up or stretch has loaded passes null here and is ignored.
        if (item != null) {
            fullscreenClicks.onNext(item);
        }
    }

    // endregion

    /**
     * Loads every row from the database; each result replaces its row's value on the main thread.
     */
    public void load(CompositeDisposable disposables) {
        // The language tag is read once per load and shared by every query that filters by
        // language.
        String lang = UserRepo.Companion.getLanguageTag();
        Log.d(TAG, "load lang=" + lang);
        // Each query is subscribed on its own and the rows may update in any order. A failed query
        // only logs and leaves its row's previous value.
        DisposableKt.addTo(ProgramRepo.Companion.getProgramList(lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(programList::setValue, t -> Log.e(TAG, "get program list", t)), disposables);
        // fromCallable runs the blocking calendar walk on the io scheduler, away from the main
        // thread.
        DisposableKt.addTo(Flowable.fromCallable(WorkoutHomeViewModel::findTodayProgramWorkouts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(todayProgramWorkoutList::setValue, t -> Log.e(TAG, "get today's program workouts", t)), disposables);
        DisposableKt.addTo(WorkoutRepo.Companion.getWorkoutsBySection(ContentBadge.WHATSNEW, lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(whatsNewList::setValue, t -> Log.e(TAG, "get what's new", t)), disposables);
        // The current moment is passed to the repository, so the diary shows totals for the day on
        // which the tab loads.
        DisposableKt.addTo(WorkoutNoteRepo.Companion.getBurnedCalories(new Date())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diary::setValue, t -> Log.e(TAG, "get burned calories", t)), disposables);
        DisposableKt.addTo(StretchWarmupRepository.Companion.getWarmupToday(lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(warmup::setValue, t -> Log.e(TAG, "get today's warm-up", t)), disposables);
        DisposableKt.addTo(StretchWarmupRepository.Companion.getStretchToday(lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stretch::setValue, t -> Log.e(TAG, "get today's stretch", t)), disposables);
    }

    /**
     * The workouts that the current program's calendar holds for today, in their order; none
     * without a current program.
     */
    private static List<Workout> findTodayProgramWorkouts() {
        List<Workout> workouts = new ArrayList<>();
        String programId = ProgramRepo.Companion.getCurrentProgramId();
        // With no current program the row is an empty list, not an error.
        if (programId == null) {
            return workouts;
        }
        int day = ProgramRepo.Companion.getCurrentProgramDay();
        // Entries are taken in the order the DAO returns them for this program and day, and each
        // workout is looked up one at a time.
        for (ProgramCalendar entry : App.Companion.getDb().programCalendarDao().getByProgramAndDay(programId, day)) {
            // An error, or a stream that emits nothing, becomes null through blockingFirst(null)
            // and is skipped, so one missing workout does not fail the whole row. Only the first
            // emission is awaited.
            Workout workout = WorkoutRepo.Companion.getWorkoutById(entry.getWorkoutId())
                    .onErrorResumeNext(Flowable.<Workout>empty())
                    .blockingFirst(null);
            if (workout != null) {
                workouts.add(workout);
            }
        }
        return workouts;
    }
}
