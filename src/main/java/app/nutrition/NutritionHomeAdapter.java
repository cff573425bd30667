package app.nutrition;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import java.util.List;

/**
 * Rows of the nutrition tab: the ring of the selected metric on top, then the day's six rows in the
 * order of the view model's summary list (five meals and water), then the target weight.
 */
public final class NutritionHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_OVERVIEW = 0;
    private static final int TYPE_MEAL = 1;
    private static final int TYPE_WATER = 2;
    private static final int TYPE_TARGET_WEIGHT = 3;

    private final NutHomeViewModel viewModel;
    /**
     * Given to every row's binding, so rows follow the view model's live values (the ring, the
     * glasses of water) while the view lives.
     */
    private final LifecycleOwner lifecycleOwner;

    public NutritionHomeAdapter(NutHomeViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getItemCount() {
        // Until the first load the summary list is empty and only the ring and target weight show.
        List<DietSummary> list = viewModel.getDietSummaryList().getValue();
        return (list == null ? 0 : list.size()) + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_OVERVIEW;
        }
        if (position == getItemCount() - 1) {
            return TYPE_TARGET_WEIGHT;
        }
        return viewModel.getDietSummary(position - 1).getDietType() == DietType.Water ? TYPE_WATER : TYPE_MEAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_OVERVIEW:
                layout = R.layout.nutrition_overview;
                break;
            case TYPE_WATER:
                layout = R.layout.nutrition_diet_water;
                break;
            case TYPE_TARGET_WEIGHT:
                layout = R.layout.nutrition_target_weight;
                break;
            default:
                layout = R.layout.nutrition_diet_meal;
                break;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        binding.setLifecycleOwner(lifecycleOwner);
        if (viewType == TYPE_OVERVIEW) {
            return new ProgressBarViewHolder(binding);
        }
        if (viewType == TYPE_TARGET_WEIGHT) {
            return new WaterButtonViewHolder(binding);
        }
        return new NutritionItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressBarViewHolder) {
            ((ProgressBarViewHolder) holder).bind(viewModel);
        } else if (holder instanceof WaterButtonViewHolder) {
            ((WaterButtonViewHolder) holder).bind(viewModel);
        } else {
            // The row's position in the view model's summary list.
            NutritionItemViewHolder itemViewHolder = (NutritionItemViewHolder) holder;
            itemViewHolder.bind(viewModel, position - 1);
            itemViewHolder.binding.executePendingBindings();
        }
    }
}
