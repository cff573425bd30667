/*
 * Adapter that shows one row per program in the view model's current list. Each row is inflated
 * from a data-binding layout and bound to the whole view model plus its position, not to a Program
 * object. The adapter's own list is used only to count rows, and setViewModel refreshes that list
 * from the view model's LiveData.
 */
package app.myprogram;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.data.model.Program;

import java.util.ArrayList;
import java.util.List;

public final class MyProgramAdapter extends RecyclerView.Adapter<MyProgramViewHolder> {

    @NonNull
    @Override
    public MyProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.my_program_item, parent, false);
        return new MyProgramViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyProgramViewHolder holder, int position) {
        // Without a view model the row is left unbound, although the count can still be non-zero
        // if setPrograms was called directly.
        if (viewModel != null) {
            holder.bind(viewModel, position);
        }
    }

    private List<Program> programs = new ArrayList<>();

    public void setPrograms(List<Program> programs) {
        // The reference is stored as given, and notifyDataSetChanged redraws every row, whatever
        // changed.
        this.programs = programs;
        notifyDataSetChanged();
    }

    private MyProgramViewModel viewModel;

    public void setViewModel(MyProgramViewModel viewModel) {
        this.viewModel = viewModel;
        // A null view model and a null LiveData value both fall back to an empty list, so the row
        // count drops to zero.
        List<Program> list = viewModel == null ? null : viewModel.getProgramList().getValue();
        setPrograms(list == null ? new ArrayList<>() : list);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

}
