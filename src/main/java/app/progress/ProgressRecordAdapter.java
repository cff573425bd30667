/*
 * A RecyclerView adapter for progress records. setRecords replaces the whole list and redraws.
 * onCreateViewHolder inflates one row and wraps its binding in a RecordHolder. onBindViewHolder
 * fills that row from the record at the given position. The records field is shared by
 * getItemCount and onBindViewHolder, so both read the same list.
 */
package app.progress;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.ui.databinding.ProgressValueBinding;
import app.ui.extensions.DateExtensionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress screen's list: one progress_record row per record, its date and its text.
 */
public final class ProgressRecordAdapter extends RecyclerView.Adapter<ProgressRecordAdapter.RecordHolder> {
    private List<ProgressRecord> records = new ArrayList<>();

    public final void setRecords(List<ProgressRecord> records) {
        // A null list becomes an empty one, so getItemCount and binding never see null. The list
        // passed in is kept as is, not copied, so changing it later without calling setRecords
        // again leaves the rows stale.
        this.records = records == null ? new ArrayList<>() : records;
        // No diff is computed, so every row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        ProgressValueBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.progress_record, parent, false);
        return new RecordHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        ProgressRecord record = records.get(position);
        // The binding's primary line is the date, its secondary line the value.
        holder.binding.primaryText.setText(DateExtensionsKt.formatMedium(record.getRecordDate()));
        holder.binding.secondaryText.setText(record.getDisplayText());
    }

    public static final class RecordHolder extends RecyclerView.ViewHolder {
        /**
         * Held so onBindViewHolder reaches the row's text views without looking them up again.
         */
        public final ProgressValueBinding binding;

        public RecordHolder(ProgressValueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
