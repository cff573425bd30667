/*
 * Drives the workout home screen's outer list, where each row is one WorkoutSection. submitItems
 * replaces the whole section list, getItemViewType maps a section to its enum ordinal, and
 * onCreateViewHolder turns that ordinal back into a section to choose a layout and holder.
 * onBindViewHolder then hands the shared view model to that holder. refreshItem redraws a single
 * section found in the list. Warmup and Stretch share one layout and holder, whose stop is called
 * when its view is detached from the window.
 */
package app.workout.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once in the constructor and given to every holder on bind.
     */
    public final WorkoutHomeViewModel viewModel;

    /**
     * Sections in display order; a row's position is its index here.
     */
    public List<? extends WorkoutSection> items;

    public static final class Companion { }

    public static final Companion Companion = new Companion();


    public WorkoutHomeAdapter(WorkoutHomeViewModel vm) {
        viewModel = vm;
        items = new ArrayList<WorkoutSection>();
    }

    public final void refreshItem(WorkoutSection item) {
        // Enum equality makes this the first position holding that section; if the section is
        // absent, indexOf gives -1 and nothing is redrawn.
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    public final void submitItems(List<? extends WorkoutSection> newItems) {
        // Stores the caller's list itself, not a copy, and then redraws every row because no diff
        // is computed.
        items = newItems;
        Log.d("WorkoutHomeAdapter", "set items " + newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    // The view type is the section's ordinal
    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses the binding from the section at this position, while the instanceof checks below
        // confirm the holder matches it.
        WorkoutSection section = this.items.get(position);

        switch (section) {
            case ProgramList:
                HomeProgramHolder programListHolder =
                    holder instanceof HomeProgramHolder ? (HomeProgramHolder) holder : null;
                // A holder of another type is left unbound instead of being cast and failing.
                if (programListHolder == null) break;
                programListHolder.bind(this.viewModel);
                break;
            case ProgramToday:
                TodayListHolder todayHolder = holder instanceof TodayListHolder ? (TodayListHolder) holder : null;
                if (todayHolder == null) break;
                todayHolder.bind(this.viewModel);
                break;
            case WhatsNew:
                WhatsNewPagerHolder whatsNewHolder =
                    holder instanceof WhatsNewPagerHolder ? (WhatsNewPagerHolder) holder : null;
                if (whatsNewHolder == null) break;
                whatsNewHolder.bind(this.viewModel);
                break;
            case Diary:
                BindingViewHolder diaryHolder = holder instanceof BindingViewHolder ? (BindingViewHolder) holder : null;
                if (diaryHolder == null) break;
                diaryHolder.bindViewModel(this.viewModel);
                break;
            // Both sections bind identically; the holder receives only the view model, not which
            // of the two sections it shows.
            case Warmup:
            case Stretch:
                StretchWarmupHolder stretchWarmupHolder =
                    holder instanceof StretchWarmupHolder ? (StretchWarmupHolder) holder : null;
                if (stretchWarmupHolder == null) break;
                stretchWarmupHolder.bind(this.viewModel);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Reverses getItemViewType: if WhatsNew sits at position 0, its ordinal comes back here
        // and maps to WhatsNew again, which selects the whats-new layout.
        WorkoutSection viewTypeEnum = WorkoutSection.Companion.fromOrdinal(viewType);
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewTypeEnum) {
            case ProgramList:
                ViewDataBinding programListBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.workout_home_program_list,
                    parent,
                    false
                );
                holder = new HomeProgramHolder(programListBinding);
                break;
            case ProgramToday:
                ViewDataBinding todayBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.workout_home_program_today,
                    parent,
                    false
                );
                holder = new TodayListHolder(todayBinding);
                break;
            case WhatsNew:
                ViewDataBinding whatsNewBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.workout_home_whatsnew_list,
                    parent,
                    false
                );
                holder = new WhatsNewPagerHolder(whatsNewBinding);
                break;
            case Diary:
                ViewDataBinding diaryBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.workout_home_diary,
                    parent,
                    false
                );
                holder = new BindingViewHolder(diaryBinding);
                break;
            case Warmup:
            case Stretch:
                ViewDataBinding stretchWarmupBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.workout_home_stretch_warmup_item,
                    parent,
                    false
                );
                holder = new StretchWarmupHolder(stretchWarmupBinding);
                break;
            // Any other value falls back to the program list layout and holder.
            default:
                ViewDataBinding binder = DataBindingUtil.inflate(
                    inflater,
                    R.layout.workout_home_program_list,
                    parent,
                    false
                );
                holder = new HomeProgramHolder(binder);
                break;
        }

        return holder;

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The holder's own view type is the section ordinal, so the section is recovered without
        // reading items, which may have been replaced since binding.
        WorkoutSection viewTypeEnum = WorkoutSection.Companion.fromOrdinal(holder.getItemViewType());

        switch (viewTypeEnum) {
            case Warmup:
            case Stretch:
                StretchWarmupHolder vh =
                    holder instanceof StretchWarmupHolder ? (StretchWarmupHolder) holder : null;
                if (vh == null) break;
                // Only Warmup and Stretch holders get stop on detach; the other holders receive no
                // detach handling here.
                vh.stop();
        }
    }
}
