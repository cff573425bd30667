/*
 * Builds the flat list behind the more-workouts screen: a paid header, paid category rows, a free
 * header and free category rows, with each expanded category's workouts placed right under it.
 * buildItems rebuilds the whole list from the view model's category lists and workout map, and it
 * checks the set of expanded ids through addCategoryItems. toggleExpand flips one id in that set
 * and then either inserts that category's workouts or rebuilds. Stable ids from getItemId keep
 * rows matched across redraws.
 */
package app.workout.home2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.data.model.Workout;
import app.data.model.WorkoutCategory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MoreWorkoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Flat row list; index i here is adapter position i.
     */
    public ArrayList<WorkoutHomeItem> items = new ArrayList<>();
    /**
     * Ids of the categories that are currently expanded. The set outlives rebuilds, so expanded
     * categories stay open when the view model's data changes.
     */
    public HashSet<String> set = new HashSet<>();
    public WorkoutHomeViewModel viewModel;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MoreWorkoutAdapter(WorkoutHomeViewModel moreWorkoutViewModel) {
        this.viewModel = moreWorkoutViewModel;
        // Pairs with getItemId, which derives ids from workout and category ids.
        setHasStableIds(true);
    }

    // Adds the workouts of an expanded category to the list.
    public final void addCategoryItems(WorkoutCategory workoutCategory, ArrayList<WorkoutHomeItem> arrayList) {
        // Does nothing unless the category id is in set, so callers can pass every category. A
        // null map or a missing map entry also appends nothing. Each workout row records its index
        // within the category, starting at 0.
        if (this.set.contains(workoutCategory.getWorkoutCategoryId())) {
            Map<String, List<Workout>> map = this.viewModel.getWorkoutMap().getValue();
            if (map != null) {
                List<Workout> workouts = map.get(workoutCategory.getWorkoutCategoryId());
                if (workouts != null) {
                    int index = 0;
                    for (Workout workout : workouts) {
                        arrayList.add(new WorkoutHomeItem(4, index, workoutCategory, workout, false, 16, null));
                        index++;
                    }
                }
            }
        }
    }

    // Paid header, paid categories, free header, free categories; each expanded category is followed by its workouts.
    public final void buildItems() {
        ArrayList<WorkoutHomeItem> arrayList = new ArrayList<>();
        arrayList.add(new WorkoutHomeItem(0, 0, null, null, false, 28, null));
        // A null category list leaves that section with only its header.
        List<WorkoutCategory> paidCategories = this.viewModel.getPaidWorkoutCategoryList().getValue();
        if (paidCategories != null) {
            int index = 0;
            for (WorkoutCategory workoutCategory : paidCategories) {
                arrayList.add(new WorkoutHomeItem(2, index, workoutCategory, null, false, 24, null));
                addCategoryItems(workoutCategory, arrayList);
                index++;
            }
        }
        // The free header's position value is the list size at this point. With one paid category
        // expanded to 3 workouts, that is 1 + 1 + 3 = 5.
        arrayList.add(new WorkoutHomeItem(1, arrayList.size(), null, null, false, 28, null));
        List<WorkoutCategory> freeCategories = this.viewModel.getFreeWorkoutCategoryList().getValue();
        if (freeCategories != null) {
            int index = 0;
            for (WorkoutCategory workoutCategory : freeCategories) {
                arrayList.add(new WorkoutHomeItem(3, index, workoutCategory, null, false, 24, null));
                addCategoryItems(workoutCategory, arrayList);
                index++;
            }
        }
        setItems(arrayList);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public final void setItems(ArrayList<WorkoutHomeItem> arrayList) {
        this.items = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds from the view model's current values. The caller invokes it whenever a category
     * list or the workout map changes.
     */
    public final void setViewModel(WorkoutHomeViewModel moreWorkoutViewModel) {
        this.viewModel = moreWorkoutViewModel;
        buildItems();
    }

    // Returns true when the category was expanded, false when it was collapsed.
    public final boolean toggleExpand(String categoryId) {
        // Expanding copies the rows, finds the first category row (type 2 or 3) whose id matches,
        // and inserts that category's workouts right after it. Collapsing removes the id and
        // rebuilds the whole list. Every expand path returns true, even when no row matched or the
        // category has no workouts.
        boolean contains = this.set.contains(categoryId);
        boolean expanded = true;
        if (!contains) {
            this.set.add(categoryId);
            ArrayList<WorkoutHomeItem> arrayList = new ArrayList<>();
            arrayList.addAll(this.items);
            Iterator<WorkoutHomeItem> it = arrayList.iterator();
            int position = 0;
            while (true) {
                if (!it.hasNext()) {
                    // -1 marks that no category row matched.
                    position = -1;
                    break;
                }
                WorkoutHomeItem workoutHomeItem = it.next();
                boolean matches;
                if (workoutHomeItem.getViewType() == 3 || workoutHomeItem.getViewType() == 2) {
                    WorkoutCategory category = workoutHomeItem.getCategory();
                    String id = category == null ? null : category.getWorkoutCategoryId();
                    matches = id != null && id.contentEquals(categoryId);
                } else {
                    matches = false;
                }
                if (matches) {
                    break;
                }
                position++;
            }
            // Position 0 always holds the paid header, so a real match is greater than 0; a result
            // of -1 falls through with nothing inserted.
            if (position > 0) {
                ArrayList<WorkoutHomeItem> workoutItems = new ArrayList<>();
                WorkoutCategory category = arrayList.get(position).getCategory();
                if (category == null) {
                    return expanded;
                }
                // The id was already added to set above, so addCategoryItems now yields the
                // workouts. With rows [paid header, A, B, free header] and 2 workouts for B, B
                // sits at 2, the workouts go in at 3 and 4, and the free header moves to 5.
                addCategoryItems(category, workoutItems);
                if (workoutItems.size() > 0) {
                    int insertPosition = position + 1;
                    arrayList.addAll(insertPosition, workoutItems);
                    setItems(arrayList);
                    // Reports the inserted range, which starts just below the category row.
                    notifyItemRangeInserted(insertPosition, workoutItems.size());
                    return expanded;
                }
            }
            return expanded;
        }
        this.set.remove(categoryId);
        // The rebuild drops the category's workout rows because its id is no longer in set.
        buildItems();
        return false;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // A position past the end returns -1 without reading the list.
        if (position >= this.items.size()) {
            return -1;
        }
        WorkoutHomeItem item = this.items.get(position);
        if (item.getWorkout() != null) {
            // Workout rows use the hash of their workout id and category rows the hash of their
            // category id, each an int widened to long.
            return (long) item.getWorkout().getWorkoutId().hashCode();
        }
        if (item.getCategory() != null) {
            return (long) item.getCategory().getWorkoutCategoryId().hashCode();
        }
        // Header rows get -100 minus their view type: -100 for the paid header and -101 for the
        // free header.
        return (-100 - ((long) getItemViewType(position)));
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        // Types 2 and 3 are paid and free category rows and type 4 is a workout row. The two
        // header types bind nothing, and a holder of an unexpected class stays unbound.
        if (itemViewType == 2) {
            CategoryHolder categoryHolder = viewHolder instanceof CategoryHolder ? (CategoryHolder) viewHolder : null;
            if (categoryHolder == null) {
                return;
            }
            categoryHolder.bind(this.viewModel, this.items.get(position));
        } else if (itemViewType != 3) {
            if (itemViewType != 4) {
                return;
            }
            WorkoutCategoryViewHolder workoutHolder = viewHolder instanceof WorkoutCategoryViewHolder ? (WorkoutCategoryViewHolder) viewHolder : null;
            if (workoutHolder == null) {
                return;
            }
            workoutHolder.bind(this.viewModel, this.items.get(position));
        } else {
            CategoryHolder categoryHolder = viewHolder instanceof CategoryHolder ? (CategoryHolder) viewHolder : null;
            if (categoryHolder == null) {
                return;
            }
            categoryHolder.bind(this.viewModel, this.items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType != 0) {
            if (viewType == 1) {
                View freeHeader = from.inflate(R.layout.more_workout_free_header, viewGroup, false);
                return new HeaderHolder(freeHeader);
            } else if (viewType != 2) {
                if (viewType == 3) {
                    ViewDataBinding freeCategoryBinding = DataBindingUtil.inflate(from, R.layout.more_workout_category_free_item, viewGroup, false);
                    return new CategoryHolder(freeCategoryBinding);
                } else if (viewType != 4) {
                    View defaultHeader = from.inflate(R.layout.more_workout_paid_header, viewGroup, false);
                    return new HeaderHolder(defaultHeader);
                } else {
                    ViewDataBinding workoutBinding = DataBindingUtil.inflate(from, R.layout.more_workout_item, viewGroup, false);
                    return new WorkoutCategoryViewHolder(workoutBinding);
                }
            } else {
                ViewDataBinding paidCategoryBinding = DataBindingUtil.inflate(from, R.layout.more_workout_category_paid_item, viewGroup, false);
                return new CategoryHolder(paidCategoryBinding);
            }
        } else {
            View paidHeader = from.inflate(R.layout.more_workout_paid_header, viewGroup, false);
            return new HeaderHolder(paidHeader);
        }
    }
}
