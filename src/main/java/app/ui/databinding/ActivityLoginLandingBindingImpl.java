/*
 * Binds the landing layout to a LoginLandingViewModel. setViewModel raises dirty flag 0x1 and asks
 * for a rebind. executeBindings then takes and clears the flags under the lock, wraps the model in
 * two reusable listener objects and sets them on the two buttons. invalidateAll raises only 0x2,
 * but the 0x3 mask catches either flag, so a full invalidation also reapplies the listeners for
 * the current model.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradeto.R;

import app.login.LoginLandingViewModel;

public class ActivityLoginLandingBindingImpl extends ActivityLoginLandingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 3 is only mapped; the constructor never reads bindings[3].
    sViewsWithIds.put(R.id.landing_title, 3);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  // listeners
  public OnClickListenerImpl mViewModelOnClickSignInAndroidViewViewOnClickListener;
  /**
   * These listener objects are kept across passes, and only the model inside them is swapped by
   * setValue.
   */
  public OnClickListenerImpl1 mViewModelOnClickSignUpAndroidViewViewOnClickListener;

  public ActivityLoginLandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root, 1 and 2 are the buttons bound to the view model's click methods,
    // and 3 is the title found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ActivityLoginLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, so nothing observable is watched, which is why onFieldChange has
    // no cases.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.signInButton.setTag(null);
    this.signUpButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate flag. It is tested together with 0x1 by the 0x3 mask in
        // executeBindings.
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
    // 3 is the viewModel variable's id, the same id passed to notifyPropertyChanged below. Any
    // other id returns false.
    if (3 == variableId) {
      setViewModel((LoginLandingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginLandingViewModel ViewModel) {
    // The model is stored before the flag is raised, so the pass that follows reads the new one.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock means a change made during this pass raises
      // them again and is handled by the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener viewModelOnClickSignInAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener viewModelOnClickSignUpAndroidViewViewOnClickListener = null;
    // The model is read once into a local, so both listeners in this pass use the same model.
    LoginLandingViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



      // Without a view model both listeners stay null and the buttons do nothing.
      if (viewModel != null) {
        // read viewModel::onClickSignIn
        viewModelOnClickSignInAndroidViewViewOnClickListener = (((mViewModelOnClickSignInAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSignInAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickSignInAndroidViewViewOnClickListener).setValue(viewModel));
        // read viewModel::onClickSignUp
        viewModelOnClickSignUpAndroidViewViewOnClickListener = (((mViewModelOnClickSignUpAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSignUpAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSignUpAndroidViewViewOnClickListener).setValue(viewModel));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // These calls run even when the listeners are null. Replacing the model with null therefore
      // detaches the earlier listeners, though the cached objects still hold the old model.
      this.signInButton.setOnClickListener(viewModelOnClickSignInAndroidViewViewOnClickListener);
      this.signUpButton.setOnClickListener(viewModelOnClickSignUpAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private LoginLandingViewModel value;
    public OnClickListenerImpl setValue(LoginLandingViewModel value) {
      this.value = value;
      // Returning null for a null model makes the chain yield no listener rather than one that
      // would fail on click.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // value is non-null here, because a listener is only attached when setValue returned this
      // for a non-null model.
      this.value.onClickSignIn(arg0);
    }
  }
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private LoginLandingViewModel value;
    public OnClickListenerImpl1 setValue(LoginLandingViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickSignUp(arg0);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
