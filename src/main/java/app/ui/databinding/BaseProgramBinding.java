/*
 * Holds the program list's RecyclerView and a MyProgramViewModel. A subclass passes the list in
 * through the constructor and implements setViewModel.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.myprogram.MyProgramViewModel;

/**
 * Base of the choose-a-program screen's binding: its list and the view model.
 */
public abstract class BaseProgramBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView myProgramRecyclerView;

    /**
     * Public, so code can assign it directly; doing so bypasses setViewModel and whatever rebind
     * that setter asks for.
     */
    @Bindable
    public MyProgramViewModel mViewModel;

    public BaseProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView myProgramRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myProgramRecyclerView = myProgramRecyclerView;
    }

    /**
     * The subclass decides how a new model reaches the layout.
     */
    public abstract void setViewModel(@Nullable MyProgramViewModel viewModel);
}
