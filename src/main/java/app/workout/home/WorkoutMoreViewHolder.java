package app.workout.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The trailing "more" cell of a carousel; a tap opens More workouts.
 */
public final class WorkoutMoreViewHolder extends RecyclerView.ViewHolder {

    public WorkoutMoreViewHolder(View view) {
        super(view);
    }

    public final void bind(WorkoutHomeViewModel viewModel, int position) {
        itemView.setOnClickListener(v -> viewModel.onClickMoreWorkouts());
    }
}
