/*
 * Feeds a fixed four-row RecyclerView in which the position is also the view type. Rows 0 and 1
 * are circular progress rows, for the current program and for weight. Rows 2 and 3 are summary
 * rows, for workout count and calories. onCreateViewHolder inflates and labels each row once, and
 * onBindViewHolder reads fresh numbers from ProgramRepo, UserRepo and the view model on every
 * bind. The constructor observes the view model's two LiveData values, so a change re-binds only
 * the matching summary row, and tapping any row passes its position to the view model's
 * emitRefresh.
 */
package app.goal.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.repository.ProgramRepo;
import app.repository.UserRepo;
import app.data.model.Program;

public final class GoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final GoalAdapter.Companion companion = new GoalAdapter.Companion();
    /**
     * Supplies the workout count and calorie LiveData read in bind and receives row taps through
     * emitRefresh.
     */
    public final MeHomeViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;

    public final MeHomeViewModel getViewModel() {
        return this.viewModel;
    }

    public int getItemCount() {
        // Each of the four positions has its own hard-coded content in both switch statements, so
        // this count and those cases must change together.
        return 4;
    }

    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same row, and the titles, icons and colors set at creation stay correct.
        return position;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Integer value;
        ProgressViewHolder progressViewHolder;
        SummaryViewHolder summaryViewHolder;
        switch (this.getItemViewType(position)) {
            case 0:
                // Each case falls back to null when the holder is of the other class, so a
                // mismatched holder is skipped rather than causing a ClassCastException.
                if (holder instanceof ProgressViewHolder) {
                    progressViewHolder = (ProgressViewHolder) holder;
                } else {
                    progressViewHolder = null;
                }

                if (progressViewHolder != null) {
                    ((AppCompatImageView) progressViewHolder.itemView.findViewById(R.id.meGoalIcon)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // With no current program only the default program drawable is shown, and no
                    // progress value is set for this row.
                    if (ProgramRepo.Companion.getCurrentProgram() == null) {
                        progressViewHolder.setIconRes(R.drawable.ic_default_program);
                    } else {
                        Program program = ProgramRepo.Companion.getCurrentProgram();
                        if (program != null) {
                            String icon = program.getIcon();
                            if (icon != null) {
                                progressViewHolder.setImageUrl(icon);
                            }

                            // Completed days over total days, scaled to percent: 6 of 30 days
                            // gives 6 / 30 * 100 = 20.0. Unlike the weight row, this value is not
                            // clamped to 0–100.
                            progressViewHolder.setProgress(((float) ProgramRepo.Companion.getCompleteProgramDay() / (float) ProgramRepo.Companion.getCurrentProgramTotalDays() * 100.0F));
                        }
                    }
                }
                break;
            case 1:
                if (holder instanceof ProgressViewHolder) {
                    progressViewHolder = (ProgressViewHolder) holder;
                } else {
                    progressViewHolder = null;
                }

                if (progressViewHolder != null) {
                    ((AppCompatImageView) progressViewHolder.itemView.findViewById(R.id.meGoalIcon)).setScaleType(ImageView.ScaleType.FIT_CENTER);
                    float weight = UserRepo.Companion.getWeight();
                    float targetWeight = UserRepo.Companion.getTargetWeight();
                    float originalWeight = UserRepo.Companion.getOriginalWeight();
                    // Works for both losing and gaining. Original 90, target 80, current 85 gives
                    // diff 10 and (90 - 85) / 10 * 100 = 50. Original 60, target 70, current 65
                    // gives diff -10 and (60 - 65) / -10 * 100 = 50. A diff under 0.01 either way
                    // counts as no goal and yields 0 without dividing.
                    float diff = originalWeight - targetWeight;
                    // share of the way from the original weight to the target weight, in percent
                    float progress = Math.abs(diff) < 0.01F ? 0.0F : (originalWeight - weight) / diff * 100.0F;

                    progressViewHolder.setProgress(progress);
                    // Clamps after the first set, and each setProgress redraws the bar and text.
                    // Moving away from the target, for example 92 in the example above, gives -20
                    // and shows 0. Passing the target shows 100, and tiny positive values under
                    // 0.001 snap to exactly 0.
                    if (progressViewHolder.getProgress() < 0.001F) {
                        progressViewHolder.setProgress(0.0F);
                    } else if (progressViewHolder.getProgress() > 100.0F) {
                        progressViewHolder.setProgress(100.0F);
                    }
                }
                break;
            case 2:
                if (holder instanceof SummaryViewHolder) {
                    summaryViewHolder = (SummaryViewHolder) holder;
                } else {
                    summaryViewHolder = null;
                }

                if (summaryViewHolder != null) {
                    // The LiveData may not hold a value yet, and a null is shown as 0.
                    Integer workoutCount = this.getViewModel().getWorkoutCount().getValue();
                    if (workoutCount != null) {
                        value = workoutCount;
                    } else {
                        value = 0;
                    }

                    summaryViewHolder.setValue(value.intValue());
                }
                break;
            case 3:
                if (holder instanceof SummaryViewHolder) {
                    summaryViewHolder = (SummaryViewHolder) holder;
                } else {
                    summaryViewHolder = null;
                }

                if (summaryViewHolder != null) {
                    // Same null-to-zero rule as the count row, applied to calories.
                    Integer workoutCalories = this.getViewModel().getWorkoutCalories().getValue();
                    if (workoutCalories != null) {
                        value = workoutCalories;
                    } else {
                        value = 0;
                    }

                    summaryViewHolder.setValue(value.intValue());
                }
        }

        // The listener is replaced on every bind and captures this bind's position, which always
        // matches the row because positions never move in this fixed list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GoalAdapter.this.getViewModel().emitRefresh(position);
            }
        });
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater;
        ViewDataBinding binding;
        SummaryViewHolder summaryViewHolder;
        ProgressViewHolder progressViewHolder;
        // Titles, icons, captions and colors are set here once per row, and bind only updates the
        // numbers.
        switch(viewType) {
            case 0:
                inflater = LayoutInflater.from(parent.getContext());
                binding = DataBindingUtil.inflate(inflater, R.layout.me_goal_progress, parent, false);
                progressViewHolder = new ProgressViewHolder(binding);
                progressViewHolder.setTitleRes(R.string.program);
                // setIconRes ignores 0, so row 0 keeps the layout's icon until bind sets the
                // program image or the default drawable.
                progressViewHolder.setIconRes(0);
                progressViewHolder.setColorRes(R.color.red);
                holder = progressViewHolder;
                break;
            case 1:
                inflater = LayoutInflater.from(parent.getContext());
                binding = DataBindingUtil.inflate(inflater, R.layout.me_goal_progress, parent, false);
                progressViewHolder = new ProgressViewHolder(binding);
                progressViewHolder.setTitleRes(R.string.weight);
                progressViewHolder.setIconRes(R.drawable.ic_progressscale);
                progressViewHolder.setColorRes(R.color.blue);

                holder = progressViewHolder;
                break;
            case 2:
                inflater = LayoutInflater.from(parent.getContext());
                binding = DataBindingUtil.inflate(inflater, R.layout.me_goal_summary, parent, false);
                summaryViewHolder = new SummaryViewHolder(binding);
                summaryViewHolder.setTitleRes(R.string.title_workout_home);
                summaryViewHolder.setIconRes(R.drawable.ic_progressweight);
                summaryViewHolder.setCaptionRes(R.string.completed);

                holder = summaryViewHolder;
                break;
            case 3:
                inflater = LayoutInflater.from(parent.getContext());
                binding = DataBindingUtil.inflate(inflater, R.layout.me_goal_summary, parent, false);
                summaryViewHolder = new SummaryViewHolder(binding);
                summaryViewHolder.setTitleRes(R.string.nutrition_calories);
                summaryViewHolder.setIconRes(R.drawable.ic_progresscalories);
                summaryViewHolder.setCaptionRes(R.string.kcal);

                holder = summaryViewHolder;
                break;
            // Unknown view types get a bare progress row with no labels. getItemCount never
            // produces one.
            default:
                inflater = LayoutInflater.from(parent.getContext());
                binding = DataBindingUtil.inflate(inflater, R.layout.me_goal_progress, parent, false);
                progressViewHolder = new ProgressViewHolder(binding);
                holder = progressViewHolder;
                break;
        }

        return holder;
    }


    public GoalAdapter(MeHomeViewModel viewModel, LifecycleOwner lifeCycleOwner) {
        super();
        this.viewModel = viewModel;
        this.lifecycleOwner = lifeCycleOwner;
        // Observers are tied to the given lifecycle owner and stop with it. Each change calls
        // notifyItemChanged on its own row (calories row 3, count row 2), which re-runs
        // onBindViewHolder for that position.
        viewModel.getWorkoutCalories().observe(lifeCycleOwner, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                GoalAdapter.this.notifyItemChanged(3);
            }
        });
        viewModel.getWorkoutCount().observe(lifeCycleOwner, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                GoalAdapter.this.notifyItemChanged(2);
            }
        });
    }


    public static final class Companion {
        public Companion() {
        }
    }
}
