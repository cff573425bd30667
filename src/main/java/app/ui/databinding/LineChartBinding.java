/*
 * Base binding for a layout that holds one LineChart view and a bindable ProgressViewModel, with
 * setViewModel left for a concrete subclass.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.progress.ProgressViewModel;
import com.github.mikephil.charting.charts.LineChart;

public abstract class LineChartBinding extends ViewDataBinding {

    @NonNull
    public final LineChart chart;

    @Bindable
    public ProgressViewModel mViewModel;

    public LineChartBinding(Object bindingComponent,
                            View root,
                            int localFieldCount,
                            LineChart chart) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
    }

    /**
     * Implementations must accept null.
     */
    public abstract void setViewModel(@Nullable ProgressViewModel viewModel);
}
