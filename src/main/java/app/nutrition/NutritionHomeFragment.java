package app.nutrition;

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

import app.navigation.Navigator;
import app.repository.UserRepo;
import app.ui.NumberPickerDialog;
import app.ui.databinding.FragmentNutritionHomeBinding;
import app.ui.extensions.FragmentExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

/**
 * The nutrition tab: one day's meals, water and totals. A meal opens the diet screen for that meal
 * and day; the target weight button opens a number picker for the target weight.
 */
public final class NutritionHomeFragment extends Fragment {
    private NutHomeViewModel viewModel;
    private FragmentNutritionHomeBinding viewDataBinding;
    private NutritionHomeAdapter adapter;
    private CompositeDisposable disposables = new CompositeDisposable();

    public NutritionHomeFragment() {
        super();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_nutrition_home, container, false);
        // Scoped to the activity, so the diet screen can reload the day once it has saved a meal.
        viewModel = new ViewModelProvider(requireActivity()).get(NutHomeViewModel.class);
        viewDataBinding.setViewModel(viewModel);
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disposables.clear();
        disposables = new CompositeDisposable();

        adapter = new NutritionHomeAdapter(viewModel, getViewLifecycleOwner());
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Each load replaces the summary list and, with it, the totals and the ring's values.
        viewModel.getDietSummaryList().observe(getViewLifecycleOwner(), list -> adapter.notifyDataSetChanged());
        viewModel.initialize(requireContext(), disposables);

        DisposableKt.addTo(viewModel.getDietSummarySubject().subscribe(summary ->
                Navigator.Companion.showDietFragment(getActivity(), summary.getDietType(), viewModel.getCurrentDate())), disposables);
        // The ring's colour is set by its holder on bind, so a new metric rebinds the ring.
        DisposableKt.addTo(viewModel.getProgressTypeSubject().subscribe(type -> adapter.notifyItemChanged(0)), disposables);
        DisposableKt.addTo(viewModel.getTargetWeightSubject().subscribe(notUsed -> showTargetWeightDialog()), disposables);
    }

    private void showTargetWeightDialog() {
        // 30 to 150 kg in steps of 0.5, as the profile screens pick it.
        NumberPickerDialog dialog = NumberPickerDialog.Companion.newInstance(getString(R.string.nutrition_target_weight_picker),
                30, 150, UserRepo.Companion.getTargetWeight(), 0.5F, null);
        dialog.show(getChildFragmentManager(), null);
        DisposableKt.addTo(dialog.getPickedValue().subscribe(value -> {
            UserRepo.Companion.setTargetWeight(value);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }), disposables);
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.tab_nutrition));
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
