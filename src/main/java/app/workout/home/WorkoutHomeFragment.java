/*
 * Shows the workout tab as a list with one row per WorkoutSection, fed by WorkoutHomeViewModel.
 * onViewCreated submits the sections, ties each LiveData to a redraw of its own row, and
 * subscribes the view model's click subjects to navigation. onStart reloads all rows each time the
 * tab becomes visible. The loads and the click subscriptions share one CompositeDisposable, which
 * onDestroyView clears.
 */
package app.workout.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dradeto.MainActivity;
import com.dradeto.R;

import app.navigation.Navigator;
import app.repository.ProgramRepo;
import app.ui.databinding.FragmentWorkoutHomeBinding;
import app.ui.extensions.FragmentExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The workout tab of the main screen: one row per WorkoutSection. Each row is redrawn when its
 * value in the view model changes, and the rows' taps lead to the program list, More workouts,
 * the workout detail and the stretch/warm-up player.
 */
public final class WorkoutHomeFragment extends Fragment {
    private FragmentWorkoutHomeBinding binding;
    private WorkoutHomeViewModel viewModel;
    private WorkoutHomeAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WorkoutHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_home, container, false);
        // Scoped to the fragment rather than its view, so the loaded values outlive a recreated
        // view.
        viewModel = new ViewModelProvider(this).get(WorkoutHomeViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new WorkoutHomeAdapter(viewModel);
        binding.recyclerView.setAdapter(adapter);
        // Submitted once with all six sections; the enum order is the row order and each ordinal
        // is that row's view type.
        adapter.submitItems(Arrays.asList(WorkoutSection.values()));

        // The observers are tied to the view's lifecycle, so a recreated view does not pile up old
        // observers. Each one only redraws its row, which then reads its value from the view
        // model.
        viewModel.getProgramList().observe(getViewLifecycleOwner(), list -> adapter.refreshItem(WorkoutSection.ProgramList));
        viewModel.getTodayProgramWorkoutList().observe(getViewLifecycleOwner(), list -> adapter.refreshItem(WorkoutSection.ProgramToday));
        viewModel.getWhatsNewList().observe(getViewLifecycleOwner(), list -> adapter.refreshItem(WorkoutSection.WhatsNew));
        viewModel.getDiary().observe(getViewLifecycleOwner(), diary -> adapter.refreshItem(WorkoutSection.Diary));
        viewModel.getWarmup().observe(getViewLifecycleOwner(), item -> adapter.refreshItem(WorkoutSection.Warmup));
        viewModel.getStretch().observe(getViewLifecycleOwner(), item -> adapter.refreshItem(WorkoutSection.Stretch));

        // One tap per second at most, so a double tap opens one screen.
        TimeUnit unit = TimeUnit.SECONDS;
        // Example: taps at 0.0 s, 0.4 s and 1.2 s let through the first and the last; the tap at
        // 0.4 s falls inside the first window and is dropped.
        DisposableKt.addTo(viewModel.getProgramListClicks().throttleFirst(1, unit)
                .subscribe(click -> Navigator.Companion.showMyProgramFragment(getActivity())), disposables);
        DisposableKt.addTo(viewModel.getMoreWorkoutClicks().throttleFirst(1, unit)
                .subscribe(click -> Navigator.Companion.showMoreWorkoutFragment(getActivity())), disposables);
        // A workout from today's program opens with the current program id, read at tap time; a
        // what's new workout opens with none.
        DisposableKt.addTo(viewModel.getTodayWorkoutClicks().throttleFirst(1, unit)
                .subscribe(workout -> openWorkout(workout.getWorkoutId(), ProgramRepo.Companion.getCurrentProgramId())), disposables);
        DisposableKt.addTo(viewModel.getWhatsNewClicks().throttleFirst(1, unit)
                .subscribe(workout -> openWorkout(workout.getWorkoutId(), null)), disposables);
        DisposableKt.addTo(viewModel.getFullscreenClicks().throttleFirst(1, unit)
                .subscribe(item -> Navigator.Companion.startStretchWarmupActivity(getActivity(), item.getWorkoutId())), disposables);
    }

    private void openWorkout(String workoutId, String programId) {
        // Only a MainActivity host can open the detail. In any other host, or once the fragment is
        // detached and getActivity is null, the tap does nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).goToWorkoutDetail(workoutId, programId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.title_workout_home));
        // Reloaded on every return to the tab: a program chosen or a workout done shows at once.
        viewModel.load(disposables);
    }

    @Override
    public void onDestroyView() {
        // Cleared rather than disposed: the same container takes the subscriptions again when the
        // view is created anew.
        disposables.clear();
        super.onDestroyView();
    }
}
