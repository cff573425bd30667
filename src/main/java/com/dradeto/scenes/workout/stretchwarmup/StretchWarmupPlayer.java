/*
 * Plays a single stretch or warm-up video in full screen. It looks up the StretchWarmUp row by id
 * on an IO thread and passes it to play. play keeps the row and fetches a signed URL for its video
 * id and language before starting the VideoView. The completion listener set in onCreate reads
 * that kept row, so nothing is recorded until a row has loaded.
 */
package com.dradeto.scenes.workout.stretchwarmup;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dradeto.App;
import com.dradeto.R;

import app.aws.AwsSignedUrlFetcher;
import app.data.model.StretchWarmUp;
import app.repository.StretchWarmupRepository;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * Plays one stretch or warm-up (extra "workout_id") full screen. Played to the end, it records
 * today as the completion date of its kind and closes.
 */
public final class StretchWarmupPlayer extends AppCompatActivity {
    public static final String EXTRA_WORKOUT_ID = "workout_id";
    private static final String TAG = "StretchWarmupPlayer";

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until the lookup delivers a row. It is read by onPlayedToEnd to choose which completion
     * date to set.
     */
    private StretchWarmUp workout;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stretch_warmup_player);
        videoView = findViewById(R.id.stretchWarmupPlayerVideoView);
        videoView.setMediaController(new MediaController(this));
        // Registered before any URI is set, so whichever video play starts later will report its
        // end here.
        videoView.setOnCompletionListener(player -> onPlayedToEnd());

        String workoutId = getIntent().getStringExtra(EXTRA_WORKOUT_ID);
        // In RxJava 2, a Maybe built with fromCallable completes empty when the DAO returns null.
        // In that case play is never called and the screen stays without video.
        disposables.add(Maybe.fromCallable(() -> App.Companion.getDb().stretchWarmupDao().getByWorkoutId(workoutId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::play, t -> Log.e(TAG, "load " + workoutId, t)));
    }

    private void play(StretchWarmUp item) {
        workout = item;
        disposables.add(AwsSignedUrlFetcher.getSignedUrl(item.getVideoId(), item.getLang())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    // The URI is set and playback started only after the signed URL arrives on the
                    // main thread.
                    videoView.setVideoURI(Uri.parse(url));
                    videoView.start();
                }, t -> Log.e(TAG, "signed url of " + item.getVideoId(), t)));
    }

    private void onPlayedToEnd() {
        // Stops the recording before any row has been held.
        if (workout == null) {
            return;
        }
        // Any kind other than exactly "STRETCH", null included, sets the warm-up date.
        if ("STRETCH".equals(workout.getKind())) {
            StretchWarmupRepository.Companion.setStretchCompleteDate(new Date());
        } else {
            StretchWarmupRepository.Companion.setWarmupCompleteDate(new Date());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops both the pending lookup and the URL fetch before the view is released.
        disposables.clear();
        videoView.stopPlayback();
        super.onDestroy();
    }
}
