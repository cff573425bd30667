package app.workout.detail

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dradeto.R

import app.data.model.Exercise
import app.data.model.ExerciseNote
import app.data.model.Workout
import app.data.model.WorkoutNote
import app.repository.ExerciseNoteRepo
import app.repository.ExerciseRepo
import app.repository.ProgramRepo
import app.repository.UserRepo
import app.repository.WorkoutNoteRepo
import app.repository.WorkoutRepo
import app.util.DateUtils

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.ConcurrentHashMap

// The repositories' members are on their Java Companions, which Kotlin reaches only as values of their type.
private val workoutRepo: WorkoutRepo.Companion = WorkoutRepo.Companion
private val exerciseRepo: ExerciseRepo.Companion = ExerciseRepo.Companion
private val exerciseNoteRepo: ExerciseNoteRepo.Companion = ExerciseNoteRepo.Companion
private val workoutNoteRepo: WorkoutNoteRepo.Companion = WorkoutNoteRepo.Companion
private val programRepo: ProgramRepo.Companion = ProgramRepo.Companion
private val userRepo: UserRepo.Companion = UserRepo.Companion
private val dateUtils: DateUtils.Companion = DateUtils.Companion

/**
 * A workout, its exercises with today's saved values (on the program's sprint when opened from a
 * program), today's workout note once completed, and the calories. The rows' buttons report the
 * exercise's index on the click subjects.
 */
class WorkoutDetailViewModel : ViewModel() {

    private class WorkoutData(val workout: Workout, val exercises: List<Exercise>,
                              val notes: List<ExerciseNote>, val workoutNote: WorkoutNote?)

    val workout = MutableLiveData<Workout>()
    val exercises = MutableLiveData<List<Exercise>>(emptyList())
    val workoutNote = MutableLiveData<WorkoutNote?>()
    val kcalText = MutableLiveData<String>()
    var kcal = 0
        private set

    val exerciseEditingClicks: PublishSubject<Int> = PublishSubject.create()
    val exerciseDurationClicks: PublishSubject<Int> = PublishSubject.create()
    val exerciseRepetitionsClicks: PublishSubject<Int> = PublishSubject.create()
    val exerciseWeightClicks: PublishSubject<Int> = PublishSubject.create()
    val exerciseEquipmentClicks: PublishSubject<Int> = PublishSubject.create()
    val exerciseNoteClicks: PublishSubject<Int> = PublishSubject.create()
    val totalCaloriesEditingClicks: PublishSubject<Int> = PublishSubject.create()

    // today's notes by exercise id; written on the io thread when a note is saved
    private val exerciseNotes = ConcurrentHashMap<Int, ExerciseNote>()
    private var workoutId = ""
    private var kcalFormat = "%d"

    fun loadWorkoutData(context: Context, workoutId: String, programId: String?, sprintId: String?,
                        disposables: CompositeDisposable) {
        this.workoutId = workoutId
        kcalFormat = context.getString(R.string.workout_detail_kcal)
        disposables.add(Flowable.zip(
                workoutRepo.getWorkoutById(workoutId),
                exerciseRepo.getExercisesByWorkoutId(workoutId),
                exerciseNoteRepo.getExerciseNotes(workoutId, programId, sprintId),
                workoutNoteRepo.getWorkoutNote(workoutId, programId, sprintId).toList().toFlowable(),
                Function4<Workout, List<Exercise>, List<ExerciseNote>, List<WorkoutNote>, WorkoutData> { workout, exercises, notes, workoutNotes ->
                    WorkoutData(workout, exercises, notes, workoutNotes.firstOrNull())
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onWorkoutData(it) }, { Log.e("WorkoutDetailViewModel", "load workout $workoutId", it) }))
    }

    private fun onWorkoutData(data: WorkoutData) {
        exerciseNotes.clear()
        data.notes.forEach { exerciseNotes[it.exerciseId] = it }
        workoutNote.value = data.workoutNote
        val defaultKcal = if (userRepo.gender == UserRepo.Gender.Female) data.workout.defaultFemaleCalories
                          else data.workout.defaultMaleCalories
        updateKcal(data.workoutNote?.burnedCalories ?: defaultKcal)
        workout.value = data.workout
        exercises.value = data.exercises
    }

    fun updateKcal(kcal: Int) {
        this.kcal = kcal
        kcalText.value = String.format(kcalFormat, kcal)
    }

    fun getExercise(index: Int): Exercise? = exercises.value?.getOrNull(index)

    /** Today's saved note of the exercise, null when none was saved. */
    fun getExerciseNote(exerciseId: Int): ExerciseNote? = exerciseNotes[exerciseId]

    fun getOrCreateExerciseNote(exerciseId: Int): ExerciseNote = exerciseNotes.getOrPut(exerciseId) {
        ExerciseNote(workoutId, exerciseId, null, null, 0, 0, 0, 0, "", "", dateUtils.currentDay())
    }

    /** Saves the note; the stored row (with its id) replaces the one held, so the next save updates it. */
    fun saveExerciseNote(note: ExerciseNote): Maybe<ExerciseNote> =
        exerciseNoteRepo.saveExerciseNote(note).firstElement()
            .doOnSuccess { exerciseNotes[it.exerciseId] = it }

    /**
     * Completes the workout today with the calories shown: with the program, its sprint and day when
     * there is one. A workout completed before is saved over its note. Answers on the main thread.
     */
    fun saveWorkoutNote(programId: String?, sprintId: String?): Maybe<WorkoutNote> {
        // as the notes are read back: by program only when both the program and its sprint are known
        val onProgram = !programId.isNullOrEmpty() && !sprintId.isNullOrEmpty()
        val note = WorkoutNote(workoutId, if (onProgram) programId else null, if (onProgram) sprintId else null,
                               if (onProgram) programRepo.currentProgramDay else 0, kcal, dateUtils.currentDay())
        note.noteId = workoutNote.value?.noteId ?: 0
        return workoutNoteRepo.saveWorkoutNote(note).firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { workoutNote.value = it }
    }
}
