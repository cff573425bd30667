/*
 * Binds a title, icon, integer value and unit caption into one summary row's views. The adapter
 * sets the labels once when the row is created and calls setValue on every bind.
 */
package app.goal.ui;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public int titleRes;
    public int iconRes;

    public final void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        // Zero resource ids are skipped in every label setter here, leaving the layout's own text
        // or image.
        if (titleRes != 0) {
            ((AppCompatTextView) this.itemView.findViewById(R.id.titleText)).setText(titleRes);
        }

    }

    /**
     * The number is shown as plain decimal digits with no grouping, so 1250 appears as "1250".
     */
    public final void setValue(int value) {
        ((AppCompatTextView) this.itemView.findViewById(R.id.meGoalValue)).setText(String.valueOf(value));
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (iconRes != 0) {
            ((AppCompatImageView) this.itemView.findViewById(R.id.meGoalIcon)).setImageResource(iconRes);
        }
    }
    /**
     * Unlike the title and icon, the caption id is not stored in a field.
     */
    public final void setCaptionRes(int captionRes) {
        if (captionRes != 0) {
            ((AppCompatTextView) this.itemView.findViewById(R.id.meGoalUnit)).setText(captionRes);
        }
    }


    public SummaryViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }
}
