/*
 * Connects the number-picker dialog layout to a NumberPickerDialogViewModel. The constructor takes
 * the five views from the inflated tree, passes the picker and the title up to the base class, and
 * keeps the root and the two buttons. Each rebind hands the model's ok and cancel click subjects
 * to the two buttons. Setting the model or invalidating marks a dirty bit, and executeBindings
 * takes and clears those bits under the lock before it redoes the button wiring.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;

import app.ui.BindingAdapters;
import app.ui.NumberPickerDialogViewModel;
import io.reactivex.subjects.PublishSubject;

/**
 * Binds dialog_number_picker: indices 0 to 2 (root, cancelButton, okButton) are found by tag and
 * 3 to 4 (numberPicker, titleText) by the id map. The two buttons feed the view model's click
 * streams.
 */
public class DialogNumberPickerBinding extends AbstractNumberPickerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps the picker's and the title's view ids to binding slots 3 and 4, since the tagged views
     * take slots 0 to 2.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Bit 0x1 marks a new model and bit 0x2 a full rebind. The constructor's invalidateAll call
     * replaces this starting all-ones value with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button okButton;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.numberPicker, 3);
        viewsWithIds.put(R.id.titleText, 4);
    }

    public DialogNumberPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all: the three tagged views plus the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public DialogNumberPickerBinding(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 0,
                (NumberPicker) bindings[3],
                (AppCompatTextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the binding tags frees the views' tags once they are found. The root gets the
        // binding itself through setRootTag.
        this.rootLayout.setTag(null);
        this.cancelButton = (Button) bindings[1];
        this.cancelButton.setTag(null);
        this.okButton = (Button) bindings[2];
        this.okButton.setTag(null);

        setRootTag(root);
        // Schedules the first pass, so the buttons are wired even before any model is set.
        invalidateAll();
    }

    @Override
    public void setNumberPickerModel(@Nullable NumberPickerDialogViewModel numberPickerModel) {
        this.mNumberPickerModel = numberPickerModel;
        synchronized (this) {
            // The lock is needed because executeBindings reads and clears the same flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags together means a change made during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NumberPickerDialogViewModel numberPickerModel = mNumberPickerModel;

        PublishSubject<View> numberPickerModelOkButtonClicks = null;
        PublishSubject<View> numberPickerModelCancelButtonClicks = null;

        // Either bit, 0x1 or 0x2, starts this step. With no model, both subjects stay null and are
        // handed to the buttons as null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (numberPickerModel != null) {
                numberPickerModelOkButtonClicks = numberPickerModel.getOkButtonClicks();
                numberPickerModelCancelButtonClicks = numberPickerModel.getCancelButtonClicks();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setRxClick(this.okButton, numberPickerModelOkButtonClicks);
            BindingAdapters.setRxClick(this.cancelButton, numberPickerModelCancelButtonClicks);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Property id 3 is "viewModel", the layout's variable.
        if (3 == variableId) {
            setNumberPickerModel((NumberPickerDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
