/*
 * Fills one exercise row from a WorkoutDetailViewModel and a list position. Each pass looks up the
 * exercise at that position and its saved note, then writes the name, the mm:ss duration, the
 * formatted values and the note text. On a full pass it also gives the six buttons their
 * listeners. Each listener is a PositionClickListener that calls onItemClick with its own source
 * id, and onItemClick pushes the current position onto one of the view model's click subjects.
 * Setting position or viewModel marks a dirty bit and asks for a rebind, and the texts are
 * recomputed only then or after invalidateAll.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dradeto.R;

import app.data.model.Exercise;
import app.data.model.ExerciseNote;
import app.ui.listener.PositionClickListener;
import app.workout.detail.WorkoutDetailViewModel;

/**
 * One exercise row (exercise_item): name (1), duration (2), the edit button (3), today's saved
 * values (4) and note (5), and the value buttons (6 to 10) in the row of buttons the adapter shows
 * while editing (11, by id). position is the exercise's index; each button reports it on its
 * subject of the view model.
 */
public class ExerciseItemBinding extends ViewDataBinding implements PositionClickListener.Callback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The buttons' row has an id and no binding expression, so it is found by id into slot 11
        // and keeps its tag.
        sViewsWithIds.put(R.id.exercise_item_buttons, 11);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final AppCompatTextView exerciseItemName;
    @NonNull
    public final AppCompatTextView exerciseItemDuration;
    @NonNull
    public final AppCompatButton exerciseItemEdit;
    @NonNull
    public final AppCompatTextView exerciseItemValues;
    @NonNull
    public final AppCompatTextView exerciseItemNote;
    @NonNull
    public final AppCompatButton exerciseItemDurationButton;
    @NonNull
    public final AppCompatButton exerciseItemTimesButton;
    @NonNull
    public final AppCompatButton exerciseItemWeightButton;
    @NonNull
    public final AppCompatButton exerciseItemEquipmentButton;
    @NonNull
    public final AppCompatButton exerciseItemNoteButton;
    @NonNull
    public final LinearLayout exerciseItemButtons;
    /**
     * Boxed so that it can be null. Every read goes through safeUnbox, so an unset position counts
     * as 0.
     */
    @Nullable
    public Integer mPosition;
    @Nullable
    public WorkoutDetailViewModel mViewModel;
    /**
     * Each listener is made once in the constructor with an id from 1 to 6, matching the cases in
     * onItemClick.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback6;

    public ExerciseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: root 0, tagged views 1 to 10, and the buttons' row 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ExerciseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.exerciseItemName = (AppCompatTextView) bindings[1];
        this.exerciseItemName.setTag(null);
        this.exerciseItemDuration = (AppCompatTextView) bindings[2];
        this.exerciseItemDuration.setTag(null);
        this.exerciseItemEdit = (AppCompatButton) bindings[3];
        this.exerciseItemEdit.setTag(null);
        this.exerciseItemValues = (AppCompatTextView) bindings[4];
        this.exerciseItemValues.setTag(null);
        this.exerciseItemNote = (AppCompatTextView) bindings[5];
        this.exerciseItemNote.setTag(null);
        this.exerciseItemDurationButton = (AppCompatButton) bindings[6];
        this.exerciseItemDurationButton.setTag(null);
        this.exerciseItemTimesButton = (AppCompatButton) bindings[7];
        this.exerciseItemTimesButton.setTag(null);
        this.exerciseItemWeightButton = (AppCompatButton) bindings[8];
        this.exerciseItemWeightButton.setTag(null);
        this.exerciseItemEquipmentButton = (AppCompatButton) bindings[9];
        this.exerciseItemEquipmentButton.setTag(null);
        this.exerciseItemNoteButton = (AppCompatButton) bindings[10];
        this.exerciseItemNoteButton.setTag(null);
        // Unlike the other views, its tag is not cleared, because it is found by id rather than by
        // tag.
        this.exerciseItemButtons = (LinearLayout) bindings[11];
        setRootTag(root);
        // The listeners are final fields, so they are built here, before the first pass can attach
        // them.
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback6 = new PositionClickListener(this, 6);
        // Java runs the field initializers, including mDirtyFlags at the end of the class, before
        // this constructor body. This call therefore replaces their all-ones value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-pass bit. It also passes the 0x7 test, so the first pass sets both
            // the texts and the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is position and id 3 is the view model. Any other id is refused by returning false.
        if (2 == variableId) {
            setPosition((Integer) variable);
        } else if (3 == variableId) {
            setViewModel((WorkoutDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(@Nullable WorkoutDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null position unboxes to 0, so the row then shows the exercise at index 0.
        int position = ViewDataBinding.safeUnbox(mPosition);
        WorkoutDetailViewModel viewModel = mViewModel;
        String name = null;
        String duration = null;
        String values = null;
        String noteText = null;

        // Any of the three bits recomputes every text. For example, after setPosition alone the
        // flags are 0x1: the texts are redone, but the listeners, which need 0x4, are left as they
        // are.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.getExercise(position) and today's note of it
            Exercise exercise = viewModel == null ? null : viewModel.getExercise(position);
            if (exercise != null) {
                // The note is looked up by the exercise's id, not by the row position.
                ExerciseNote note = viewModel.getExerciseNote(exercise.getExerciseId());
                // A saved duration above zero wins over the exercise's default seconds. A note
                // with duration 0, or no note at all, falls back to those default seconds.
                int seconds = note != null && note.getDuration() > 0 ? note.getDuration() : exercise.getSeconds();
                name = exercise.getLocName();
                // Splits the seconds into minutes and seconds, two digits each: 95 gives 01:35 and
                // 600 gives 10:00.
                duration = String.format("%02d:%02d", seconds / 60, seconds % 60);
                if (note != null) {
                    // Times, weight and equipment fill the string resource's format. Without a
                    // note, values and noteText stay null.
                    values = this.exerciseItemValues.getResources().getString(R.string.exercise_values,
                            note.getTimes(), note.getWeight(), note.getEquipments());
                    noteText = note.getNote();
                }
            }
            // These are written even when no exercise is found, so a reused row has its old texts
            // replaced by null ones.
            TextViewBindingAdapter.setText(this.exerciseItemName, name);
            TextViewBindingAdapter.setText(this.exerciseItemDuration, duration);
            TextViewBindingAdapter.setText(this.exerciseItemValues, values);
            TextViewBindingAdapter.setText(this.exerciseItemNote, noteText);
        }
        // The listeners never change: set on the full pass only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.exerciseItemEdit.setOnClickListener(mCallback1);
            this.exerciseItemDurationButton.setOnClickListener(mCallback2);
            this.exerciseItemTimesButton.setOnClickListener(mCallback3);
            this.exerciseItemWeightButton.setOnClickListener(mCallback4);
            this.exerciseItemEquipmentButton.setOnClickListener(mCallback5);
            this.exerciseItemNoteButton.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Read on each click, so the callback acts on the view model and position set most
        // recently, not those present when the listener was made.
        WorkoutDetailViewModel viewModel = mViewModel;
        if (viewModel == null) {
            // With no view model set, the click is dropped.
            return;
        }
        int position = ViewDataBinding.safeUnbox(mPosition);
        // Source ids 1 to 6 are the ones given to the listeners in the constructor, and each picks
        // the subject for its own button. Any other id does nothing.
        switch (sourceId) {
            case 1:
                viewModel.getExerciseEditingClicks().onNext(position);
                break;
            case 2:
                viewModel.getExerciseDurationClicks().onNext(position);
                break;
            case 3:
                viewModel.getExerciseRepetitionsClicks().onNext(position);
                break;
            case 4:
                viewModel.getExerciseWeightClicks().onNext(position);
                break;
            case 5:
                viewModel.getExerciseEquipmentClicks().onNext(position);
                break;
            case 6:
                viewModel.getExerciseNoteClicks().onNext(position);
                break;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
