/*
 * Shows the view model's program list as a row of program cards followed by one trailing "more"
 * cell. A holder calls bindViewModel, which copies the current LiveData value into items and
 * redraws. getItemCount and getItemViewType then work out the extra cell from the list size.
 * onCreateViewHolder inflates a data-bound card for type 0 and a plain view for type 1, and
 * onBindViewHolder passes the shared view model and the position to whichever holder it receives.
 */
package app.workout.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.data.model.Program;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class HomeProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every bound holder; while it is null, onBindViewHolder binds nothing.
     */
    public WorkoutHomeViewModel viewModel;
    public List<Program> items = new ArrayList<>();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Keeps the caller's list reference and then redraws every cell.
     */
    public final void setItems(List<Program> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Reads the program list once, so later LiveData changes reach this adapter only through
     * another bindViewModel call. A null view model, null LiveData or null value becomes an empty
     * list, which also hides the more cell.
     */
    public final void bindViewModel(WorkoutHomeViewModel workoutHomeViewModel) {
        this.viewModel = workoutHomeViewModel;
        List<Program> list = null;
        if (workoutHomeViewModel != null) {
            LiveData<List<Program>> programList = workoutHomeViewModel.getProgramList();
            if (programList != null) {
                list = (List) programList.getValue();
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        setItems(list);
    }

    // One extra "more" cell follows the programs, but only when there are programs.
    @Override
    public int getItemCount() {
        boolean hasItems = !this.items.isEmpty();
        if (hasItems) {
            return this.items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last program get type 1. With 3 programs, positions 0 to 2 are type 0
        // and position 3 is the more cell.
        return position < this.items.size() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutHomeViewModel workoutHomeViewModel = this.viewModel;
        if (workoutHomeViewModel != null) {
            BindingItemHolder bindingItemHolder = viewHolder instanceof BindingItemHolder ? (BindingItemHolder) viewHolder : null;
            if (bindingItemHolder != null) {
                bindingItemHolder.bind(workoutHomeViewModel, position);
            }
            ProgramMoreViewHolder moreViewHolder = viewHolder instanceof ProgramMoreViewHolder ? (ProgramMoreViewHolder) viewHolder : null;
            if (moreViewHolder != null) {
                moreViewHolder.bind(workoutHomeViewModel, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType != 1) {
            ViewDataBinding binding = DataBindingUtil.inflate(from, R.layout.workout_home_program_list_item, viewGroup, false);
            return new BindingItemHolder(binding);
        }
        View view = from.inflate(R.layout.workout_home_program_more, viewGroup, false);
        return new ProgramMoreViewHolder(view);
    }
}
