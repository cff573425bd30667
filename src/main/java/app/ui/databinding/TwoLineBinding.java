/*
 * Base binding that exposes a primary and a secondary text view as final fields, each set once by
 * the constructor.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLineBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;

    /**
     * localFieldCount goes straight to ViewDataBinding, and both views are stored exactly as
     * given.
     */
    public TwoLineBinding(Object bindingComponent,
                          View root,
                          int localFieldCount,
                          AppCompatTextView primaryText,
                          AppCompatTextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
