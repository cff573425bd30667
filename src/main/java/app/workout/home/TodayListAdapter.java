/*
 * Feeds today's workouts from the view model into a horizontal card list that has one view type.
 * bindViewModel reads the view model's current workout list, and setItems redraws.
 * onBindViewHolder gives each card the shared view model and its position rather than a Workout
 * object, so the card's layout reaches the data through the view model.
 */
package app.workout.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.data.model.Workout;

import java.util.ArrayList;
import java.util.List;

public final class TodayListAdapter extends RecyclerView.Adapter<TodayItemHolder> {
    public WorkoutHomeViewModel viewModel;
    public List<Workout> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(TodayItemHolder todayItemHolder, int position) {
        // Until bindViewModel has run, no card is bound.
        WorkoutHomeViewModel workoutHomeViewModel = this.viewModel;
        if (workoutHomeViewModel != null) {
            todayItemHolder.bind(workoutHomeViewModel, position);
        }
    }

    @Override
    public TodayItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.workout_home_program_today_list_item, viewGroup, false);
        return new TodayItemHolder(binding);
    }

    /**
     * A null view model, LiveData or value yields an empty list, so the list shows nothing instead
     * of failing.
     */
    public final void bindViewModel(WorkoutHomeViewModel workoutHomeViewModel) {
        this.viewModel = workoutHomeViewModel;
        List<Workout> list = null;
        if (workoutHomeViewModel != null) {
            LiveData<List<Workout>> workoutList = workoutHomeViewModel.getTodayProgramWorkoutList();
            if (workoutList != null) {
                list = (List) workoutList.getValue();
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        setItems(list);
    }

    public final void setItems(List<Workout> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is no trailing cell here, unlike the program list.
        return this.items.size();
    }
}
