package app.workout.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The trailing "more" cell of a carousel; a tap opens the program list.
 */
public final class ProgramMoreViewHolder extends RecyclerView.ViewHolder {

    public ProgramMoreViewHolder(View view) {
        super(view);
    }

    public final void bind(WorkoutHomeViewModel viewModel, int position) {
        itemView.setOnClickListener(v -> viewModel.onClickMorePrograms());
    }
}
