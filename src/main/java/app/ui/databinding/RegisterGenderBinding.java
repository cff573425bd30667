/*
 * Holds the gender page's list, passed in by the subclass constructor. Unlike the other register
 * bindings here, it declares no view model field and no setter.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gender page's layout: its root is the list of profile rows.
 */
public abstract class RegisterGenderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView registerGenderList;

    public RegisterGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 RecyclerView registerGenderList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerGenderList = registerGenderList;
    }
}
