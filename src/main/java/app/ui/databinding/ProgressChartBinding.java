/*
 * Binds a progress chart layout. It maps the root ConstraintLayout and a LineChart, passes the
 * chart to LineChartBinding, and accepts a ProgressViewModel under variable id 3. The model is
 * only stored; executeBindings clears the dirty flags without touching the chart, so no chart data
 * is applied by this binding.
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
import com.github.mikephil.charting.charts.LineChart;

import app.progress.ProgressViewModel;

public class ProgressChartBinding extends LineChartBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        // The chart is slot 1, and slot 0 is the root layout.
        viewsWithIds.put(R.id.progressLineChart, 1);

    }

    public ProgressChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public ProgressChartBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0, (LineChart) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ProgressViewModel viewModel) {
        // Sets no dirty bit and requests no rebind, so storing a model schedules no binding pass.
        this.mViewModel = viewModel;
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            // There are no bindings to apply. Clearing the flags makes hasPendingBindings return
            // false.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only value ever set here, and any nonzero value marks the binding as
            // pending.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 goes to setViewModel, and every other id returns false.
        if (3 == variableId) {
            setViewModel((ProgressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
