/*
 * Binds a profile header: it shows the user name from the profile's LiveData, loads the avatar
 * image from the profile's item value and routes clicks on three views to the ProfileViewModel.
 * Three dirty bits drive executeBindings: 0x1 when the observed user-name LiveData changes, 0x2
 * when setProfile swaps the profile, and 0x4 on full invalidation. The name text is rewritten on
 * any of the three, the avatar image only on 0x2 or 0x4, and the click listeners only on 0x4.
 * Clicks read mProfile when they happen, so they follow the latest profile without a rebind.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding implements app.ui.listener.PositionClickListener.Callback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final AppCompatImageView mboundView1;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback7;
  @Nullable
  public final android.view.View.OnClickListener mCallback5;
  @Nullable
  public final android.view.View.OnClickListener mCallback6;

  public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, all found through binding tags because sViewsWithIds is null: root at 0, avatar
    // at 1, name text at 2 and plain image view at 3. Each of them has its tag cleared below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
    this.mboundView1.setTag(null);
    this.avatar.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new app.ui.listener.PositionClickListener(this, 2);
    mCallback5 = new app.ui.listener.PositionClickListener(this, 3);
    mCallback6 = new app.ui.listener.PositionClickListener(this, 1);
    // Sets the flags to 0x4 so the first executeBindings attaches all three listeners and, because
    // 0x4 lies inside both the 0x7 and 0x6 masks, also binds the name and the avatar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (3 == variableId) {
      setProfile((app.profile.ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setProfile(@Nullable app.profile.ProfileViewModel Profile) {
    this.mProfile = Profile;
    synchronized(this) {
      // Flag 0x2 makes executeBindings re-read both the name LiveData and the avatar value, but it
      // does not reattach the listeners.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the user-name LiveData registered in executeBindings, the only slot
        // declared; any other id returns false.
        return onLiveDataUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  public final boolean onLiveDataUserName(androidx.lifecycle.MutableLiveData<java.lang.String> LiveDataUserName, int fieldId) {
    switch (fieldId) {
      // Only a change reported with field id 0 sets 0x1. Returning true reports the binding as
      // dirty, so the next pass rewrites just the name text.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.String> liveDataUserName = null;
    java.lang.String liveDataUserNameGetValue = null;
    java.lang.String profileItemValue = null;
    app.profile.ProfileViewModel profile = mProfile;

    if ((dirtyFlags & 0x7L) != 0) {


        if (profile != null) {
            // read profile.getUserName()
            liveDataUserName = profile.getUserName();
        }

        // Registration runs on every pass through this block, so after the profile is replaced the
        // observed LiveData becomes the new profile's user name.
        updateLiveDataRegistration(0, liveDataUserName);


        if (liveDataUserName != null) {
            // read profile.getUserName().getValue()
            liveDataUserNameGetValue = liveDataUserName.getValue();
        }
        // read profile.getItemValue(0): the header is row 0, whose value is the avatar
        if ((dirtyFlags & 0x6L) != 0 && profile != null) {
            profileItemValue = profile.getItemValue(0);
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView1.setOnClickListener(mCallback5);
      this.avatar.setOnClickListener(mCallback6);
      this.nameText.setOnClickListener(mCallback7);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, liveDataUserNameGetValue);
    }
    // Example: a LiveData update leaves only 0x1 set. 0x1 & 0x7 is non-zero, so the name is read
    // again, but 0x1 & 0x6 is zero, so getItemValue is skipped and the avatar keeps its image.
    if ((dirtyFlags & 0x6L) != 0) {
      app.ui.BindingAdapters.setImageUrl(this.avatar, profileItemValue);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
    // profile != null
    boolean profileJavaLangObjectNull = false;
    // profile != null
    boolean profileJavaLangObjectNull1 = false;
    // profile != null
    boolean profileJavaLangObjectNull2 = false;
    // profile
    app.profile.ProfileViewModel profile = mProfile;
    // Each case calls the view model only when a profile is set, so a click with no profile does
    // nothing.
    switch(callbackArg_0) {
      case 1: {
        // profile != null
        profileJavaLangObjectNull = (profile) != (null);
        // profile != null
        if (profileJavaLangObjectNull) {



          profile.onAvatarClick();
        }
        break;
      }
      case 2: {

        // profile != null
        profileJavaLangObjectNull1 = (profile) != (null);
        // profile != null
        if (profileJavaLangObjectNull1) {



          profile.onNicknameClick();
        }
        break;
      }
      case 3: {

        // profile != null
        profileJavaLangObjectNull2 = (profile) != (null);
        // profile != null
        if (profileJavaLangObjectNull2) {



          profile.onNicknameClick();
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): profile.userName
      flag 1 (0x2L): profile
      flag 2 (0x4L): null
    flag mapping end*/
}
