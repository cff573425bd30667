package app.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.R;

import app.ui.databinding.FragmentProgressBinding;
import app.ui.extensions.FragmentExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One progress screen (weight, burned calories, today's workouts or the program), opened by
 * Navigator.showProgressFragment. The view model fills the texts, the ring, the list and the week's
 * chart; this fragment hands the list and the chart their data.
 */
public final class ProgressFragment extends Fragment {
    private static final String KEY_PROGRESS_TYPE = "progressType";

    private ProgressViewModel viewModel;
    private FragmentProgressBinding viewDataBinding;
    private final ProgressRecordAdapter adapter = new ProgressRecordAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ProgressFragment() {
        super();
    }

    public ProgressFragment(ProgressType progressType) {
        super();
        // Kept in the arguments, so a fragment made again by its manager shows the same kind.
        Bundle args = new Bundle();
        args.putSerializable(KEY_PROGRESS_TYPE, progressType);
        setArguments(args);
    }

    public final ProgressType getProgressType() {
        return (ProgressType) requireArguments().getSerializable(KEY_PROGRESS_TYPE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress, container, false);
        viewModel = new ViewModelProvider(this).get(ProgressViewModel.class);
        viewDataBinding.setViewModel(viewModel);
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDataBinding.progressList.recyclerView.setAdapter(adapter);
        viewModel.getListData().observe(getViewLifecycleOwner(), adapter::setRecords);
        viewModel.getChartData().observe(getViewLifecycleOwner(), data -> viewDataBinding.progressChart.chart.setData(data));
        // The view model finds the ring in this fragment's view, so it starts once the view is made.
        viewModel.initialize(this, disposables, getProgressType());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The kind's name: the me tab's card titles, and the burned-calories chart's label for Calories.
        int title;
        switch (getProgressType()) {
            case Weight: title = R.string.weight; break;
            case Calories: title = R.string.progress_calories; break;
            case Workout: title = R.string.title_workout_home; break;
            default: title = R.string.program;
        }
        FragmentExtensionsKt.setActionBarTitle(this, getString(title));
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
