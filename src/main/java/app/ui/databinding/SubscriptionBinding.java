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

/**
 * Views of the subscription screen. Subclasses pass them in this constructor order; four are
 * AppCompatTextView-compatible, so a swapped argument still compiles but attaches clicks to the
 * wrong view.
 */
public abstract class SubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final VideoView videoView;

  @NonNull
  public final AppCompatTextView couponText;

  @NonNull
  public final AppCompatEditText couponInput;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView bottomText;

  @Bindable
  public SubscriptionViewModel mSubscription;

  public SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView videoView, AppCompatTextView couponText, AppCompatEditText couponInput,
      LinearLayout itemsLayout, AppCompatTextView priceText, ConstraintLayout rootLayout,
      AppCompatTextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.couponText = couponText;
    this.couponInput = couponInput;
    this.itemsLayout = itemsLayout;
    this.priceText = priceText;
    this.rootLayout = rootLayout;
    this.bottomText = bottomText;
  }

  public abstract void setSubscription(@Nullable SubscriptionViewModel subscription);
}
