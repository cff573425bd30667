/*
 * Declares a binding for a number picker layout. It exposes a NumberPicker, a text view for the
 * value and a bindable NumberPickerDialogViewModel, which a subclass must accept through
 * setNumberPickerModel.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.NumberPickerDialogViewModel;

public abstract class AbstractNumberPickerBinding extends ViewDataBinding {

    @NonNull
    public final NumberPicker picker;
    @NonNull
    public final AppCompatTextView valueView;

    @Bindable
    public NumberPickerDialogViewModel mNumberPickerModel;

    /**
     * Both views are stored as given. A subclass supplies them from its mapped layout, passing 0
     * for the local field count.
     */
    public AbstractNumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       NumberPicker picker, AppCompatTextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
        this.valueView = valueView;
    }

    public abstract void setNumberPickerModel(@Nullable NumberPickerDialogViewModel numberPickerModel);
}
