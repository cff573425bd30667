package app.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.subscription.ShopHomeViewModel;

/**
 * Base of fragment_shop_home's binding (ItemBinding): no view of it is bound, only the card model.
 */
public abstract class BaseItemBinding extends ViewDataBinding {

    @Bindable
    public ShopHomeViewModel mCardModel;

    public BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCardModel(@Nullable ShopHomeViewModel cardModel);
}
