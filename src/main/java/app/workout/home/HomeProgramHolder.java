/*
 * Puts a nested horizontal list of program cards inside one row of an outer list. The constructor
 * builds the adapter and a paging snap helper once, and bind hands each new view model to that
 * adapter.
 */
package app.workout.home;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

public final class HomeProgramHolder extends RecyclerView.ViewHolder {
    public final HomeProgramAdapter adapter;
    public final RecyclerView recyclerView;
    public final PagerSnapHelper snapHelper;

    public HomeProgramHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        View itemView = this.itemView;
        this.recyclerView = itemView == null ? null : (RecyclerView) itemView.findViewById(R.id.programRecyclerView);
        this.adapter = new HomeProgramAdapter();
        this.snapHelper = new PagerSnapHelper();
        // Orientation 0 is horizontal and not reversed. The snap helper is attached after the
        // layout manager and adapter, so each fling settles on a single card.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), 0, false));
        this.recyclerView.setAdapter(this.adapter);
        this.snapHelper.attachToRecyclerView(this.recyclerView);
    }

    public final void bind(WorkoutHomeViewModel workoutHomeViewModel) {
        this.adapter.bindViewModel(workoutHomeViewModel);
    }
}
