/*
 * Binds the subscription screen and wires four of its views to RxJava PublishSubjects taken from
 * the SubscriptionViewModel: the contact text, privacy text, purchase button and terms text.
 * setSubscription sets flag 0x1 and invalidateAll sets 0x2. Either one makes executeBindings read
 * the four subjects and pass them to BindingAdapters.setRxClick, so each view's clicks follow the
 * current model. The coupon input, video and items layout are only exposed as fields and are not
 * bound here.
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

public class SubscriptionItemsBinding extends SubscriptionBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 5 to 7 are found by these view ids and slots 0 to 4 through their binding tags, which
    // is why the constructor clears tags only on the root and the four clickable views.
    sViewsWithIds.put(R.id.subscriptionCoupon, 5);
    sViewsWithIds.put(R.id.subsciptionVideo, 6);
    sViewsWithIds.put(R.id.subscriptionItems, 7);
  }
  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public SubscriptionItemsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public SubscriptionItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.VideoView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.contactText.setTag(null);
    this.privacyText.setTag(null);
    this.purchaseButton.setTag(null);
    this.termsText.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2, so the first pass binds the four click views even before a model is
    // set, using null subjects.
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
    // Only variable id 3 is handled; other ids return false without changing the binding.
    if (3 == variableId) {
      setSubscription((app.subscription.SubscriptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubscription(@Nullable app.subscription.SubscriptionViewModel Subscription) {
    this.mSubscription = Subscription;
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
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under the lock means a setSubscription call made during binding sets
      // 0x1 again and is picked up by the next pass.
      mDirtyFlags = 0;
    }
    io.reactivex.subjects.PublishSubject<android.view.View> subscriptionContactUsClicks = null;
    io.reactivex.subjects.PublishSubject<android.view.View> subscriptionCreateOrderClicks = null;
    io.reactivex.subjects.PublishSubject<android.view.View> subscriptionPrivacyClicks = null;
    io.reactivex.subjects.PublishSubject<android.view.View> subscriptionTermsOfUseClicks = null;
    app.subscription.SubscriptionViewModel subscription = mSubscription;

    // Mask 0x3 covers both flags. For example, after setSubscription the flags are 0x1, and 0x1 &
    // 0x3 = 0x1, so the subjects are read again.
    if ((dirtyFlags & 0x3L) != 0) {




      // With no model, all four subjects stay null and null is passed to setRxClick for each view.
      if (subscription != null) {
        // read subscription.ContactUsClicks
        subscriptionContactUsClicks = subscription.getContactUsClicks();
        // read subscription.CreateOrderClicks
        subscriptionCreateOrderClicks = subscription.getCreateOrderClicks();
        // read subscription.PrivacyClicks
        subscriptionPrivacyClicks = subscription.getPrivacyClicks();
        // read subscription.TermsOfUseClicks
        subscriptionTermsOfUseClicks = subscription.getTermsOfUseClicks();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      app.ui.BindingAdapters.setRxClick(this.contactText, subscriptionContactUsClicks);
      app.ui.BindingAdapters.setRxClick(this.privacyText, subscriptionPrivacyClicks);
      app.ui.BindingAdapters.setRxClick(this.purchaseButton, subscriptionCreateOrderClicks);
      app.ui.BindingAdapters.setRxClick(this.termsText, subscriptionTermsOfUseClicks);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): subscription
      flag 1 (0x2L): null
    flag mapping end*/
}
