/*
 * Binds a warm-up video card whose root is a CardView, mapping six child views by id and handing
 * them to VideoItemBinding. setWorkout stores the WorkoutHomeViewModel in mWorkout without setting
 * a dirty flag or requesting a rebind. executeBindings only clears mDirtyFlags, so no view content
 * is bound from the model here.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;

public class WorkoutWarmupBinding extends VideoItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // All six child views come from these ids as slots 1 to 6. Only the root, slot 0, is found
    // through its binding tag, so it alone has its tag cleared.
    sViewsWithIds.put(R.id.workoutHomeStretchWarmupTitle, 1);
    sViewsWithIds.put(R.id.workoutHomeStretchWarmupVideoView, 2);
    sViewsWithIds.put(R.id.workoutHomeStretchWarmupCover, 3);
    sViewsWithIds.put(R.id.workoutHomeStretchWarmupName, 4);
    sViewsWithIds.put(R.id.workoutHomeStretchWarmupPlay, 5);
    sViewsWithIds.put(R.id.workoutHomeStretchWarmupFullscreen, 6);
  }
  // views
  @NonNull
  public final androidx.cardview.widget.CardView mboundView0;

  public WorkoutWarmupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public WorkoutWarmupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow VideoItemBinding's parameter order (cover, fullscreen, name, play, title,
    // video), hence the slot order 3, 6, 4, 5, 1, 2.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.VideoView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x2, so hasPendingBindings reports true until the first executeBindings
    // clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is handled; any other id returns false.
    if (3 == variableId) {
      setWorkout((app.workout.home.WorkoutHomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setWorkout(@Nullable app.workout.home.WorkoutHomeViewModel Workout) {
    this.mWorkout = Workout;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): workout
      flag 1 (0x2L): null
    flag mapping end*/
}
