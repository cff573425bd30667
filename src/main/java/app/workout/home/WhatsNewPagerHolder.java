/*
 * Hosts the whats-new section of the home list as a nested horizontal RecyclerView found in the
 * inflated layout. The holder builds its own WhatsNewAdapter, and a PagerSnapHelper snaps
 * scrolling one card at a time.
 */
package app.workout.home;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

public final class WhatsNewPagerHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final PagerSnapHelper snapHelper;
    public final WhatsNewAdapter adapter;

    public WhatsNewPagerHolder(ViewDataBinding binding) {
        super(binding.getRoot());

        recyclerView = this.itemView == null
            ? null
            : (RecyclerView) this.itemView.findViewById(R.id.whatsnewListRecyclerView);

        adapter = new WhatsNewAdapter();
        snapHelper = new PagerSnapHelper();

        // The layout manager must be horizontal for the pager-style snapping attached below to
        // move sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(recyclerView);

    }

    public final void bind(WorkoutHomeViewModel viewModel) {
        // The inner adapter reads the view model's current list at this moment, so each outer
        // rebind refreshes the cards.
        adapter.bindViewModel(viewModel);
    }


}
