/*
 * Feeds a horizontal list of Workout cards followed by one closing "more" card. bindViewModel
 * stores the view model and copies the current value of its whats-new LiveData into items once.
 * onCreateViewHolder picks a layout by view type, and onBindViewHolder passes the stored view
 * model and position to whichever holder it gets. New content arrives only through another
 * bindViewModel or submitItems call, and either one redraws every row.
 */
package app.workout.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.data.model.Workout;

import java.util.ArrayList;
import java.util.List;

public final class WhatsNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; each position below items.size() shows the workout at that index.
     */
    public List<Workout> items = new ArrayList<>();
    public WorkoutHomeViewModel viewModel;

    public static final class Companion { }

    public static final Companion Companion = new Companion();


    public final void bindViewModel(WorkoutHomeViewModel vm) {
        this.viewModel = vm;

        // A missing view model, LiveData or value all fall back to an empty list, so getItemCount
        // returns 0 and not even the more card shows.
        LiveData<List<Workout>> whatsNewList = vm == null ? null : vm.getWhatsNewList();
        List<Workout> vmItems = whatsNewList == null ? null : whatsNewList.getValue();
        if (vmItems == null) {
            vmItems = new ArrayList<>();
        }
        submitItems(vmItems);
    }

    public final void submitItems(List<Workout> value) {
        items = value;
        notifyDataSetChanged();
    }

    // One extra trailing "more" item when there is any content
    @Override
    public int getItemCount() {
        // Example: 3 workouts give a count of 4, and position 3 is the more card.
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra last position reaches type 1, which onCreateViewHolder inflates as the
        // more card.
        return position < items.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WorkoutHomeViewModel vm = viewModel;
        // Rows bound before any view model is set stay unfilled.
        if (vm == null) return;

        if (holder instanceof WhatsNewItemHolder) {
            WhatsNewItemHolder vh = (WhatsNewItemHolder) holder;
            vh.bind(vm, position);
        }
        if (holder instanceof WorkoutMoreViewHolder) {
            WorkoutMoreViewHolder vh = (WorkoutMoreViewHolder) holder;
            vh.bind(vm, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // The more card is inflated as a plain view, while workout cards use a data-binding layout
        // so their holder can set variables.
        if (viewType == 1) {
            View view = layoutInflater
                .inflate(
                    R.layout.workout_home_workout_more,
                    parent, false);
            holder = new WorkoutMoreViewHolder(view);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.workout_home_whatsnew_list_item,
                parent,
                false
            );
            holder = new WhatsNewItemHolder(binding);
        }

        return holder;

    }
}
