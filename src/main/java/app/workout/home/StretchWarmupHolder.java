/*
 * Binds one warm-up or stretch row and plays its video either inline or full screen. bind first
 * resets any playback, then fills the title, name and cover from the view model's warmup or
 * stretch value, chosen by the row's view type. A play tap fetches a signed URL off the main
 * thread and, when it arrives, swaps the cover and play icon for the VideoView and starts it. A
 * fullscreen tap hands the item to the view model. stop undoes that swap and cancels fetches still
 * pending through the holder's own disposables.
 */
package app.workout.home;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dradeto.R;

import app.aws.AwsSignedUrlFetcher;
import app.data.model.StretchWarmUp;
import app.ui.BindingAdapters;
import app.ui.databinding.VideoItemBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The day's warm-up or stretch (the row's view type tells which): its cover and name, played
 * inline in the row's VideoView or full screen in the player.
 */
public final class StretchWarmupHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "StretchWarmupHolder";
    public final VideoItemBinding binding;
    /**
     * Fetches still pending for this holder; stop clears them so that a URL arriving after a
     * rebind cannot start the previous row's video in a recycled row.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public StretchWarmupHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        // The cast requires the adapter to have inflated a VideoItemBinding for this view type;
        // any other binding throws ClassCastException here.
        this.binding = (VideoItemBinding) binding;
    }

    public final void bind(WorkoutHomeViewModel viewModel) {
        // A recycled holder may still be playing or fetching the video of the row it showed
        // before.
        stop();
        // data-binding variable id of the view model
        binding.setVariable(3, viewModel);
        // The view type is the section's ordinal, so Warmup reads the warm-up and any other type
        // reads the stretch.
        boolean warmup = WorkoutSection.Companion.fromOrdinal(getItemViewType()) == WorkoutSection.Warmup;
        // The value is null until the load answers; the name and cover are then cleared and play
        // returns at once. Both listeners capture this value until the next bind.
        StretchWarmUp item = (warmup ? viewModel.getWarmup() : viewModel.getStretch()).getValue();
        binding.titleText.setText(warmup ? R.string.workout_home_warmup : R.string.workout_home_stretch);
        binding.nameText.setText(item == null ? null : item.getLocName());
        BindingAdapters.setImageUrl(binding.coverImage, item == null ? null : item.getArtwork());
        binding.playIcon.setOnClickListener(v -> play(item));
        binding.fullscreenIcon.setOnClickListener(v -> viewModel.onClickFullscreen(item));
    }

    private void play(StretchWarmUp item) {
        if (item == null) {
            return;
        }
        disposables.add(AwsSignedUrlFetcher.getSignedUrl(item.getVideoId(), item.getLang())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    binding.coverImage.setVisibility(View.GONE);
                    binding.playIcon.setVisibility(View.GONE);
                    binding.videoView.setVisibility(View.VISIBLE);
                    binding.videoView.setVideoURI(Uri.parse(url));
                    binding.videoView.start();
                }, t -> Log.e(TAG, "signed url of " + item.getVideoId(), t)));
    }

    /**
     * Stops the inline video and shows the cover again.
     */
    public final void stop() {
        // clear, unlike dispose, keeps the container usable, so later play taps can still add
        // fetches.
        disposables.clear();
        binding.videoView.stopPlayback();
        binding.videoView.setVisibility(View.GONE);
        binding.coverImage.setVisibility(View.VISIBLE);
        binding.playIcon.setVisibility(View.VISIBLE);
    }
}
