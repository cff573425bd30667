/*
 * Holds the workout detail screen's six views and its view model for a subclass that supplies the
 * views and implements setViewModel. Unlike the other bindings here, the view fields carry no
 * NonNull annotation. The view model field is protected, so code outside the package and its
 * subclasses reads it only through getViewModel.
 */
package app.ui.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.workout.detail.WorkoutDetailViewModel;

/**
 * Base of the workout detail screen's binding (fragment_workout_detail): the video with its
 * artwork and play button, the calories, the exercise list and the completed view.
 */
public abstract class WorkoutDetailBinding extends ViewDataBinding {

    public final ConstraintLayout workoutDetailCompleted;
    public final AppCompatImageView workoutDetailImage;
    public final AppCompatTextView workoutDetailKcal;
    public final AppCompatImageView workoutDetailPlay;
    public final RecyclerView workoutDetailRecycler;
    public final WebView workoutDetailVideo;

    @Bindable
    protected WorkoutDetailViewModel mViewModel;

    protected WorkoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout workoutDetailCompleted, AppCompatImageView workoutDetailImage,
                                   AppCompatTextView workoutDetailKcal, AppCompatImageView workoutDetailPlay,
                                   RecyclerView workoutDetailRecycler, WebView workoutDetailVideo) {
        // Each view is stored once, and the fields are final, so a binding keeps the same six
        // views for its whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.workoutDetailCompleted = workoutDetailCompleted;
        this.workoutDetailImage = workoutDetailImage;
        this.workoutDetailKcal = workoutDetailKcal;
        this.workoutDetailPlay = workoutDetailPlay;
        this.workoutDetailRecycler = workoutDetailRecycler;
        this.workoutDetailVideo = workoutDetailVideo;
    }

    public abstract void setViewModel(@Nullable WorkoutDetailViewModel viewModel);

    @Nullable
    public WorkoutDetailViewModel getViewModel() {
        return mViewModel;
    }
}
