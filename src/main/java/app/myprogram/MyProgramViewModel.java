/*
 * Holds the program list for the program screen and turns row clicks into a stream of selected
 * programs. loadPrograms fetches programs for the user's language tag on an IO thread and sets
 * them on the LiveData on the main thread. Its subscription goes into the caller's
 * CompositeDisposable, so the caller controls its lifetime. onClickStartProgram looks up the
 * program at a row index and emits it on the PublishSubject that the fragment subscribes to.
 */
package app.myprogram;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.model.Program;
import app.repository.ProgramRepo;
import app.repository.UserRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public final class MyProgramViewModel extends ViewModel {

    private static final String TAG = "MyProgramViewModel";

    public static final MyProgramViewModelCompanion Companion = new MyProgramViewModelCompanion();

    public static final class MyProgramViewModelCompanion {
    }


    /**
     * Starts as an empty list, so readers see zero programs until the first load completes.
     */
    private MutableLiveData<List<Program>> programList = new MutableLiveData<List<Program>>(new ArrayList<Program>());

    public Program getProgram(int i) {
        // Expects i to be a valid index of the current list.
        return programList.getValue().get(i);
    }

    public MutableLiveData<List<Program>> getProgramList() {
        return programList;
    }

    /**
     * A PublishSubject delivers only to current subscribers, so clicks made while nothing is
     * subscribed are not replayed.
     */
    private PublishSubject<Program> selectProgramClicks = PublishSubject.create();

    public PublishSubject<Program> getSelectProgramClicks() {
        return selectProgramClicks;
    }


    public void loadPrograms(CompositeDisposable compositeDisposable) {
        Disposable disposable;
        disposable = ProgramRepo.Companion.getProgramList(UserRepo.Companion.getLanguageTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Each successful load replaces the whole list, and errors are only logged, so
                    // the previous list stays in place.
                    programList.setValue(list);
                }, (Throwable t) -> Log.e(TAG, "get program list", t));
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    public void onClickStartProgram(int i) {
        Log.d(TAG, "onClickStartProgram " + i);
        List<Program> programs = programList.getValue();
        // Example: with 3 programs, i = 3 fails the size check and nothing is emitted, while i = 2
        // emits the last program.
        if (programs != null && programs.size() > i) {
            Program program = programs.get(i);
            PublishSubject<Program> subject = getSelectProgramClicks();
            subject.onNext(program);
        }
    }
}
