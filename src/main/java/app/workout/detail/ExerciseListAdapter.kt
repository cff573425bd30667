package app.workout.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.dradeto.R

import app.ui.databinding.ExerciseItemBinding

/**
 * The workout's description, the exercises' title, then one row per exercise. Positions given to
 * and by the view model are exercise indexes; the two header rows come before them.
 */
class ExerciseListAdapter(private val viewModel: WorkoutDetailViewModel) :
    RecyclerView.Adapter<ExerciseListAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_DESCRIPTION = 0
        const val TYPE_SECTION_TITLE = 1
        const val TYPE_EXERCISE = 2
        const val HEADER_COUNT = 2
        // data-binding variable ids
        const val BR_POSITION = 2
        const val BR_VIEW_MODEL = 3
    }

    // the exercise whose value buttons are shown, -1 for none
    private var editingIndex = -1

    /** Shows the exercise's value buttons, or hides them when they are shown. */
    fun exerciseEditingClicks(index: Int) {
        val previous = editingIndex
        editingIndex = if (previous == index) -1 else index
        if (previous >= 0) refreshItemChanged(previous)
        if (editingIndex >= 0) refreshItemChanged(editingIndex)
    }

    fun refreshItemChanged(index: Int) {
        notifyItemChanged(index + HEADER_COUNT)
    }

    override fun getItemCount(): Int =
        if (viewModel.workout.value == null) 0 else HEADER_COUNT + (viewModel.exercises.value?.size ?: 0)

    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> TYPE_DESCRIPTION
        1 -> TYPE_SECTION_TITLE
        else -> TYPE_EXERCISE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val layout = when (viewType) {
            TYPE_DESCRIPTION -> R.layout.workout_detail_description_item
            TYPE_SECTION_TITLE -> R.layout.exercise_section_title
            else -> R.layout.exercise_item
        }
        return BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val binding = holder.binding
        binding.setVariable(BR_VIEW_MODEL, viewModel)
        if (binding is ExerciseItemBinding) {
            val index = position - HEADER_COUNT
            binding.setVariable(BR_POSITION, index)
            binding.exerciseItemButtons.visibility = if (index == editingIndex) View.VISIBLE else View.GONE
        }
        binding.executePendingBindings()
    }
}
