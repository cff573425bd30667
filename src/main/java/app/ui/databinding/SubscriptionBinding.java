/*
 * Base type for the subscription screen: it keeps seven views handed in by a subclass in final
 * fields, along with the bindable SubscriptionViewModel that setSubscription fills. The
 * constructor takes the views in a fixed order: video, contact text, coupon input, items layout,
 * privacy text, purchase button and terms text. SubscriptionItemsBinding maps them from slots 6,
 * 4, 5, 7, 3, 1 and 2.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.subscription.SubscriptionViewModel;

public abstract class SubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final AppCompatTextView contactText;

  @NonNull
  public final AppCompatEditText couponInput;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final AppCompatTextView privacyText;

  @NonNull
  public final ConstraintLayout purchaseButton;

  @NonNull
  public final AppCompatTextView termsText;

  @Bindable
  public SubscriptionViewModel mSubscription;

  public SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView videoView, AppCompatTextView contactText, AppCompatEditText couponInput,
      LinearLayout itemsLayout, AppCompatTextView privacyText, ConstraintLayout purchaseButton,
      AppCompatTextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.contactText = contactText;
    this.couponInput = couponInput;
    this.itemsLayout = itemsLayout;
    this.privacyText = privacyText;
    this.purchaseButton = purchaseButton;
    this.termsText = termsText;
  }

  /**
   * SubscriptionItemsBinding stores the model, sets flag 0x1 and requests a rebind.
   */
  public abstract void setSubscription(@Nullable SubscriptionViewModel subscription);
}
