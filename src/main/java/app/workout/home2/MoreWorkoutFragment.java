/*
 * Runs the more-workouts screen. onCreateView inflates the layout and gets a WorkoutHomeViewModel
 * scoped to this fragment. onActivityCreated, which the fragment lifecycle calls after it, builds
 * the adapter, observes the two category lists and the workout map, starts loading categories and
 * subscribes to category and workout clicks. Each LiveData change makes the adapter rebuild from
 * the view model, while clicks expand or collapse a category or open a workout. The load and the
 * Rx subscriptions share one CompositeDisposable, which onDestroy clears.
 */
package app.workout.home2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.MainActivity;
import com.dradeto.R;

import app.ads.AdsDialogFragment;
import app.data.model.UserEntity;
import app.data.model.Workout;
import app.data.model.WorkoutCategory;
import app.repository.UserRepo;
import app.ui.databinding.MoreWorkoutBinding;
import app.ui.extensions.FragmentExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MoreWorkoutFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    public MoreWorkoutBinding viewDataBinding;
    public WorkoutHomeViewModel viewModel;
    public MoreWorkoutAdapter adapter;
    /**
     * Holds the click subscriptions and whatever loadWorkoutCategories adds; it is replaced on
     * each onActivityCreated.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Main-thread handler for the delayed scroll after an expand.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The new list itself goes unused; the adapter rereads every value from the view model.
     */
    public static final void onFreeCategoryListChanged(MoreWorkoutFragment fragment, List list) {
        fragment.adapter.setViewModel(fragment.viewModel);
    }

    public static final void onPaidCategoryListChanged(MoreWorkoutFragment fragment, List list) {
        fragment.adapter.setViewModel(fragment.viewModel);
    }

    public static final void onWorkoutCategoryClicked(MoreWorkoutFragment fragment, WorkoutCategory workoutCategory) {
        if (fragment.adapter.toggleExpand(workoutCategory.getWorkoutCategoryId())) {
            // Only an expand schedules the scroll, 100 ms later on the main thread; a collapse
            // just rebuilds.
            fragment.handler.postDelayed(() -> scrollAfterExpand(fragment), 100L);
        }
    }

    /**
     * Scrolls 300 px down to bring the newly inserted workouts into view, unless the view has
     * gone before the delay ran out.
     */
    public static final void scrollAfterExpand(MoreWorkoutFragment fragment) {
        View view = fragment.getView();
        if (view != null) ((RecyclerView) view.findViewById(R.id.moreWorkoutRecyclerView)).smoothScrollBy(0, 300);
    }

    // Paid workouts open the ads dialog unless the current user is VIP.
    public static final void onWorkoutClicked(MoreWorkoutFragment fragment, Workout workout) {
        // A free workout, or a paid one for a VIP user, goes straight to the detail screen. A
        // missing current user counts as not VIP.
        if (workout.isPaid()) {
            UserEntity user = UserRepo.Companion.getCurrentUser();
            if (user == null || !user.isVip()) {
                Log.d("MoreWorkoutFragment", "Paid workout " + workout.getWorkoutId());
                new AdsDialogFragment().show(fragment.getChildFragmentManager(), "ads");
                return;
            }
        }
        // requireActivity throws if the fragment is detached. If the host is not a MainActivity,
        // the click does nothing.
        FragmentActivity activity = fragment.requireActivity();
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            MainActivity.goToWorkoutDetail$default(mainActivity, workout.getWorkoutId(), null, 2, null);
        }
    }

    public final void clearDisposables() {
        this.disposables.clear();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Log.d("MoreWorkoutFragment", "onActivityCreated " + hashCode());
        super.onActivityCreated(bundle);
        // Disposes anything left from an earlier call before starting fresh subscriptions.
        clearDisposables();
        this.disposables = new CompositeDisposable();
        this.adapter = new MoreWorkoutAdapter(this.viewModel);
        RecyclerView recyclerView = getView().findViewById(R.id.moreWorkoutRecyclerView);
        recyclerView.setAdapter(this.adapter);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        this.viewModel.getFreeWorkoutCategoryList().observe(getViewLifecycleOwner(), list -> onFreeCategoryListChanged(this, list));
        this.viewModel.getPaidWorkoutCategoryList().observe(getViewLifecycleOwner(), list -> onPaidCategoryListChanged(this, list));
        this.viewModel.getWorkoutMap().observe(getViewLifecycleOwner(), map -> this.adapter.setViewModel(this.viewModel));
        // Starts after the adapter exists and the observers are registered, because each observer
        // calls adapter.setViewModel when a loaded value arrives.
        this.viewModel.loadWorkoutCategories(this.disposables);
        // throttleFirst keeps the first click in each 300 ms window and drops the rest, so a
        // double tap cannot expand a category and then collapse it.
        Disposable categoryClicks = this.viewModel.getWorkoutCategorySelectSubject().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(workoutCategory -> onWorkoutCategoryClicked(this, workoutCategory));
        DisposableKt.addTo(categoryClicks, this.disposables);
        Disposable workoutClicks = this.viewModel.getWorkoutItemSelectSubject().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(workout -> onWorkoutClicked(this, workout));
        DisposableKt.addTo(workoutClicks, this.disposables);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_more_workout, viewGroup, false);
        // ViewModelProviders.of(this) scopes the view model to this fragment rather than its
        // activity.
        this.viewModel = ViewModelProviders.of(this).get(WorkoutHomeViewModel.class);
        this.viewDataBinding.setViewModel(this.viewModel);
        this.viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return this.viewDataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Disposes the Rx subscriptions when the fragment is destroyed.
        clearDisposables();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentExtensionsKt.setActionBarTitle(this, getString(R.string.more_workouts));
    }
}
