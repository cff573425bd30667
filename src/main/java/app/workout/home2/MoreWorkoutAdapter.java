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

/**
 * Flat list with 0 paid header, 1 free header, 2 paid category, 3 free category and 4 workout. set
 * holds the ids of expanded categories.
 */
public final class MoreWorkoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public ArrayList<WorkoutHomeItem> items = new ArrayList<>();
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
        // Stable ids come from getItemId and let RecyclerView keep matching rows across full
        // notifyDataSetChanged rebuilds.
        setHasStableIds(true);
    }

    // Adds the workouts of an expanded category to the list.
    public final void addCategoryItems(WorkoutCategory workoutCategory, ArrayList<WorkoutHomeItem> arrayList) {
        // A collapsed category, an unset workout map or a missing map entry adds nothing. Workout
        // indexes restart at 0 for each category.
        if (this.set.contains(workoutCategory.getWorkoutCategoryId())) {
            Map map = (Map) this.viewModel.getWorkoutMap().getValue();
            if (map != null) {
                Iterable<Workout> iterable = (List) map.get(workoutCategory.getWorkoutCategoryId());
                if (iterable != null) {
                    int index = 0;
                    for (Workout workout : iterable) {
                        arrayList.add(new WorkoutHomeItem(4, index, workoutCategory, workout, false, 16, (DefaultConstructorMarker) null));
                        index++;
                    }
                }
            }
        }
    }

    // Paid header, paid categories, free header, free categories; each expanded category is followed by its workouts.
    public final void buildItems() {
        ArrayList<WorkoutHomeItem> arrayList = new ArrayList<>();
        // The paid header is always at position 0, even when there are no paid categories.
        arrayList.add(new WorkoutHomeItem(0, 0, (WorkoutCategory) null, (Workout) null, false, 28, (DefaultConstructorMarker) null));
        Iterable<WorkoutCategory> iterable = (List) this.viewModel.getPaidWorkoutCategoryList().getValue();
        if (iterable != null) {
            int index = 0;
            for (WorkoutCategory next : iterable) {
                WorkoutCategory workoutCategory = next;
                // index counts only categories within this section, so interleaved workout rows do
                // not shift it.
                arrayList.add(new WorkoutHomeItem(2, index, workoutCategory, (Workout) null, false, 24, (DefaultConstructorMarker) null));
                addCategoryItems(workoutCategory, arrayList);
                index++;
            }
        }
        // The free header's index is its own position. For example, with 2 collapsed paid
        // categories, the header plus 2 rows give 3.
        arrayList.add(new WorkoutHomeItem(1, arrayList.size(), (WorkoutCategory) null, (Workout) null, false, 28, (DefaultConstructorMarker) null));
        Iterable<WorkoutCategory> iterable2 = (List) this.viewModel.getFreeWorkoutCategoryList().getValue();
        if (iterable2 != null) {
            int index = 0;
            for (WorkoutCategory next2 : iterable2) {
                WorkoutCategory workoutCategory2 = next2;
                arrayList.add(new WorkoutHomeItem(3, index, workoutCategory2, (Workout) null, false, 24, (DefaultConstructorMarker) null));
                addCategoryItems(workoutCategory2, arrayList);
                index++;
            }
        }
        setItems(arrayList);
    }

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
        // Expanding inserts only the new rows. Collapsing rebuilds the whole list.
        boolean contains = this.set.contains(categoryId);
        boolean expanded = true;
        if (!contains) {
            this.set.add(categoryId);
            // Works on a copy, so items changes only through setItems.
            ArrayList<WorkoutHomeItem> arrayList = new ArrayList<>();
            arrayList.addAll(this.items);
            Iterator<WorkoutHomeItem> it = arrayList.iterator();
            int position = 0;
            while (true) {
                if (!it.hasNext()) {
                    // -1 means no category row carries this id.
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
            // After buildItems, position 0 is always the paid header, so both 0 and -1 mean no
            // category row was found.
            if (position > 0) {
                WorkoutHomeItem workoutHomeItem2 = arrayList.get(position);
                ArrayList<WorkoutHomeItem> arrayList2 = new ArrayList<>();
                WorkoutCategory category3 = workoutHomeItem2.getCategory();
                if (category3 == null) {
                    return expanded;
                }
                // The id is already in set, so addCategoryItems now yields this category's
                // workouts.
                addCategoryItems(category3, arrayList2);
                if (arrayList2.size() > 0) {
                    int insertPosition = position + 1;
                    arrayList.addAll(insertPosition, arrayList2);
                    setItems(arrayList);
                    notifyItemRangeInserted(insertPosition, arrayList2.size());
                    return expanded;
                }
            }
            // Also returns true when no row was found or the category has no workouts. The id
            // stays in set, so the next rebuild shows its workouts.
            return expanded;
        }
        this.set.remove(categoryId);
        // The rebuild drops the workout rows of the category just removed from set.
        buildItems();
        return false;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        if (position >= this.items.size()) {
            return -1;
        }
        WorkoutHomeItem item = this.items.get(position);
        // Workout rows use the workout id's hash and category rows use the category id's hash,
        // widened to long.
        if (item.getWorkout() != null) {
            return (long) item.getWorkout().getWorkoutId().hashCode();
        }
        if (item.getCategory() != null) {
            return (long) item.getCategory().getWorkoutCategoryId().hashCode();
        }
        // Headers get -100 minus their type, so the paid header is -100 and the free header is
        // -101.
        return (-100 - ((long) getItemViewType(position)));
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Types 2 and 3 share CategoryHolder. Headers 0 and 1 have nothing to bind.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 2) {
            CategoryHolder categoryHolder = viewHolder instanceof CategoryHolder ? (CategoryHolder) viewHolder : null;
            if (categoryHolder == null) {
                return;
            }
            WorkoutHomeViewModel moreWorkoutViewModel = this.viewModel;
            WorkoutHomeItem workoutHomeItem = this.items.get(position);
            categoryHolder.bind(moreWorkoutViewModel, workoutHomeItem);
        } else if (itemViewType != 3) {
            if (itemViewType != 4) {
                return;
            }
            WorkoutCategoryViewHolder workoutHolder = viewHolder instanceof WorkoutCategoryViewHolder ? (WorkoutCategoryViewHolder) viewHolder : null;
            if (workoutHolder == null) {
                return;
            }
            WorkoutHomeViewModel moreWorkoutViewModel3 = this.viewModel;
            WorkoutHomeItem workoutHomeItem3 = this.items.get(position);
            workoutHolder.bind(moreWorkoutViewModel3, workoutHomeItem3);
        } else {
            CategoryHolder categoryHolder2 = viewHolder instanceof CategoryHolder ? (CategoryHolder) viewHolder : null;
            if (categoryHolder2 == null) {
                return;
            }
            WorkoutHomeViewModel moreWorkoutViewModel2 = this.viewModel;
            WorkoutHomeItem workoutHomeItem2 = this.items.get(position);
            categoryHolder2.bind(moreWorkoutViewModel2, workoutHomeItem2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // An unknown view type falls back to the paid header layout.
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
