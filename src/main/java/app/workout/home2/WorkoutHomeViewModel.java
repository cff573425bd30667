/*
 * Holds the workout home screen's data as LiveData: free categories, paid categories, and a map
 * from category id to that category's workouts. loadWorkoutCategories requests both price tiers
 * for the user's language tag. When a tier's list arrives on the main thread, it starts
 * loadWorkouts for every category in it and then publishes the list. Each loadWorkouts result is
 * merged into a copy of the map. The select methods turn row clicks into emissions on two
 * PublishSubjects, one for categories and one for workouts, and every subscription goes into the
 * caller's CompositeDisposable.
 */
package app.workout.home2;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.model.Workout;
import app.data.model.WorkoutCategory;
import app.data.model.PriceTier;
import app.repository.UserRepo;
import app.repository.WorkoutCategoryRepository;
import app.repository.WorkoutRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkoutHomeViewModel extends ViewModel {

    private static final String TAG = "WorkoutHomeViewModel";

    public static final WorkoutHomeViewModelCompanion Companion = new WorkoutHomeViewModelCompanion();

    public static final class WorkoutHomeViewModelCompanion {
    }


    /**
     * Starts empty, so readers see zero free categories until the first load.
     */
    private MutableLiveData<List<WorkoutCategory>> freeWorkoutCategoryList = new MutableLiveData<>(new ArrayList<WorkoutCategory>());

    /**
     * Expects i to be a valid index of the current free category list.
     */
    public WorkoutCategory getFreeWorkoutCategory(int i) {
        return freeWorkoutCategoryList.getValue().get(i);
    }

    public MutableLiveData<List<WorkoutCategory>> getFreeWorkoutCategoryList() {
        return freeWorkoutCategoryList;
    }

    private MutableLiveData<List<WorkoutCategory>> paidWorkoutCategoryList = new MutableLiveData<>(new ArrayList<WorkoutCategory>());

    /**
     * Expects i to be a valid index of the current paid category list.
     */
    public WorkoutCategory getPaidWorkoutCategory(int i) {
        return paidWorkoutCategoryList.getValue().get(i);
    }

    public MutableLiveData<List<WorkoutCategory>> getPaidWorkoutCategoryList() {
        return paidWorkoutCategoryList;
    }

    /**
     * Keyed by workout category id; a category has an entry only after its own workout request has
     * delivered.
     */
    private MutableLiveData<Map<String, List<Workout>>> workoutMap = new MutableLiveData<>(new HashMap<String, List<Workout>>());

    /**
     * Returns null when the category has no loaded list yet or i is past its end; with 2 workouts
     * in a category, i = 2 gives null.
     */
    public Workout getWorkout(String categoryId, int i) {
        List<Workout> list = workoutMap.getValue() == null ? null :
                workoutMap.getValue().get(categoryId);
        if (list != null && i < list.size()) {
            return list.get(i);
        } else {
            return null;
        }
    }

    public MutableLiveData<Map<String, List<Workout>>> getWorkoutMap() {
        return workoutMap;
    }

    private PublishSubject<WorkoutCategory> workoutCategorySelectSubject = PublishSubject.create();

    public PublishSubject<WorkoutCategory> getWorkoutCategorySelectSubject() {
        return workoutCategorySelectSubject;
    }

    private PublishSubject<Workout> workoutItemSelectSubject = PublishSubject.create();

    public PublishSubject<Workout> getWorkoutItemSelectSubject() {
        return workoutItemSelectSubject;
    }


    /**
     * The free and paid requests are independent, so their lists can arrive in either order.
     */
    public void loadWorkoutCategories(final CompositeDisposable compositeDisposable) {
        Disposable disposable;
        disposable = WorkoutCategoryRepository.Companion.getWorkoutCategories(PriceTier.FREE, UserRepo.Companion.getLanguageTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The per-category workout requests share the caller's CompositeDisposable, so
                    // clearing it also stops workout loads still in flight.
                    list.forEach(workoutCategory -> loadWorkouts(workoutCategory.getWorkoutCategoryId(), compositeDisposable));
                    freeWorkoutCategoryList.setValue(list);
                }, (Throwable t) -> Log.e(TAG, "get free workout category list", t));
        DisposableKt.addTo(disposable, compositeDisposable);

        disposable = WorkoutCategoryRepository.Companion.getWorkoutCategories(PriceTier.PAID, UserRepo.Companion.getLanguageTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    list.forEach(workoutCategory -> loadWorkouts(workoutCategory.getWorkoutCategoryId(), compositeDisposable));
                    paidWorkoutCategoryList.setValue(list);
                }, (Throwable t) -> Log.e(TAG, "get paid workout category list", t));
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    public void loadWorkouts(final String categoryId, CompositeDisposable compositeDisposable) {
        Disposable disposable;
        disposable = WorkoutRepo.Companion.getWorkoutsByCategory(categoryId, UserRepo.Companion.getLanguageTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The current map is copied rather than edited in place, so a map already
                    // handed to observers stays unchanged. Other categories' entries are kept, and
                    // a repeated category id is overwritten by the newest list.
                    Map<String, List<Workout>> map = workoutMap.getValue() == null ? null : MapsKt.toMutableMap(workoutMap.getValue());
                    if (map == null) map = new HashMap<>();
                    map.put(categoryId, list);
                    workoutMap.setValue(map);
                }, (Throwable t) -> Log.e(TAG, "get paid workout category list", t));
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    public void selectFreeCategory(int i) {
        // Expects i to be a valid index of the free list, then emits that category to subscribers
        // of the category subject.
        WorkoutCategory c = getFreeWorkoutCategory(i);
        getWorkoutCategorySelectSubject().onNext(c);
    }

    public void selectPaidCategory(int i) {
        WorkoutCategory c = getPaidWorkoutCategory(i);
        getWorkoutCategorySelectSubject().onNext(c);
    }

    public void selectWorkout(String categoryId, int i) {
        // Unlike the category selectors, an unknown category or an index past the end emits
        // nothing, because getWorkout returns null.
        Workout workout = getWorkout(categoryId, i);
        if (workout != null) {
            getWorkoutItemSelectSubject().onNext(workout);
        }
    }
}
