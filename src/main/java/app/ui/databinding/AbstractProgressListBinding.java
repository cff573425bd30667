/*
 * Declares a binding for a progress list layout that exposes its RecyclerView and a bindable
 * ProgressViewModel. ProgressListBinding implements setProgressData by storing the model.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.progress.ProgressViewModel;

public abstract class AbstractProgressListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Set through setProgressData. ProgressListBinding never reads it back into the views.
     */
    @Bindable
    public ProgressViewModel mProgressData;

    public AbstractProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setProgressData(@Nullable ProgressViewModel progressData);
}
