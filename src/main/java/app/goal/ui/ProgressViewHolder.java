/*
 * Wraps one inflated progress row and writes each setter's value straight into its views: title
 * text, icon drawable or URL image, bar and percent text, and an accent color shared by bar and
 * text. Each setter also stores its value in a public field, and getProgress reads the stored
 * progress back so the adapter can clamp it after setting.
 */
package app.goal.ui;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import com.dradeto.R;

@SuppressLint("SetTextI18n")
public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public int titleRes;
    public int iconRes;
    public String imageUrl;
    public int colorRes;
    public float progress;

    public ProgressViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    public final float getProgress() {
        return progress;
    }

    public final void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        // A zero resource id means no title, so the layout's own text stays.
        if (titleRes != 0) {
            ((AppCompatTextView) itemView.findViewById(R.id.titleText)).setText(titleRes);
        }

    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Null or empty URLs are ignored and leave the current icon. Otherwise Glide loads the
        // image into the icon view asynchronously.
        if (imageUrl != null && imageUrl.length() != 0) {
            Glide.with(this.itemView).load(imageUrl).into((AppCompatImageView) this.itemView.findViewById(R.id.meGoalIcon));
        }

    }

    public final void setProgress(float progress) {
        this.progress = progress;
        ((CircularProgressBar) itemView.findViewById(R.id.progressBar)).setProgress(this.progress);
        TextView view = itemView.findViewById(R.id.progressText);
        // Shows one decimal with a percent sign, formatted in the default locale; for example
        // 42.36 appears as "42.4%".
        view.setText(String.format("%.1f%%", this.progress));
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (iconRes != 0) {
            ((AppCompatImageView) itemView.findViewById(R.id.meGoalIcon)).setImageResource(iconRes);
        }

    }

    public final void setColorRes(int colorRes) {
        this.colorRes = colorRes;
        // A zero id means no color. Otherwise the one resolved color tints both the bar and the
        // percent text so they match.
        if (colorRes != 0) {
            ((CircularProgressBar) this.itemView.findViewById(R.id.progressBar)).setProgressBarColor(ContextCompat.getColor(this.itemView.getContext(), colorRes));
            AppCompatTextView progressText = this.itemView.findViewById(R.id.progressText);
            progressText.setTextColor(ContextCompat.getColor(this.itemView.getContext(), colorRes));
        }

    }
}
