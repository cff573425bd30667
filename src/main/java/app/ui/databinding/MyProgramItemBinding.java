/*
 * Binds one program card of a list to a MyProgramViewModel. The position picks the program, its
 * banner artwork and localised name fill the picture and the text, and a tap on the card passes
 * that position to onClickStartProgram. Each setter stores a variable, sets a dirty bit and
 * schedules a rebind, and executeBindings drains the bits and refreshes what they cover. Nothing
 * observable is watched, so the card changes only when a variable is set again or the binding is
 * invalidated.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.model.Program;
import app.ui.BindingAdapters;
import app.ui.listener.PositionClickListener;
import app.myprogram.MyProgramViewModel;

/**
 * A program of the choose-a-program list (my_program_item): banner and name.
 */
public class MyProgramItemBinding extends ViewDataBinding implements PositionClickListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map: the card (root 0), its picture (1) and its name (2) are found by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final AppCompatImageView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;
    /**
     * Dirty bit 0x1; a null value unboxes to 0 both when binding and on a tap.
     */
    @Nullable
    public Integer mPosition;
    /**
     * Dirty bit 0x2; while null the views receive nulls and taps are ignored.
     */
    @Nullable
    public MyProgramViewModel mViewModel;
    /**
     * Built once in the constructor and attached to the card only on a full pass.
     */
    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 position, 0x2 view model, 0x4 full rebind, changed only under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public MyProgramItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 bound views: the card at index 0, the banner at 1 and the name at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MyProgramItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full bit alone satisfies both masks in executeBindings, so overwriting the
            // pending bits drops nothing.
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
        // This layout takes no variable id 1, so setting it returns false.
        if (2 == variableId) {
            setPosition((Integer) variable);
        } else if (3 == variableId) {
            setViewModel((MyProgramViewModel) variable);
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
        // Notifies observers of this binding under id 2, then schedules one pass shared with any
        // other setters called before it runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(@Nullable MyProgramViewModel viewModel) {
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
            // Clearing under the lock means a setter called during the pass schedules another pass
            // rather than being lost.
            mDirtyFlags = 0;
        }
        int position = ViewDataBinding.safeUnbox(mPosition);
        MyProgramViewModel viewModel = mViewModel;
        String artwork = null;
        String name = null;

        // 0x7 is every bit; for example, setViewModel alone leaves 0x2, and 0x2 & 0x7 is non-zero,
        // so the program is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.getProgram(position)
            Program item = viewModel == null ? null : viewModel.getProgram(position);
            if (item != null) {
                artwork = item.getBannerArtwork();
                name = item.getLocName();
            }
            // Called even when no program was found, passing null for both values.
            BindingAdapters.setImageUrl(this.mboundView1, artwork);
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
        // The listener never changes: set on the full pass only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Reads the fields as they are at tap time; a null view model drops the tap.
        MyProgramViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClickStartProgram(ViewDataBinding.safeUnbox(mPosition));
        }
    }
}
