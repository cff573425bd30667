/*
 * Base type for a video card: it holds cover, play and fullscreen images, title and name texts, a
 * VideoView, and the bindable WorkoutHomeViewModel in mWorkout. The constructor takes the views in
 * the order cover, fullscreen, name, play, title, video, which differs from the field order, so a
 * subclass must pass its mapped slots in parameter order. WorkoutWarmupBinding passes slots 3, 6,
 * 4, 5, 1 and 2.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.workout.home.WorkoutHomeViewModel;

public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView fullscreenIcon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final VideoView videoView;

  @Bindable
  public WorkoutHomeViewModel mWorkout;

  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView coverImage, AppCompatImageView fullscreenIcon, AppCompatTextView nameText,
      AppCompatImageView playIcon, AppCompatTextView titleText, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.titleText = titleText;
    this.fullscreenIcon = fullscreenIcon;
    this.nameText = nameText;
    this.videoView = videoView;
  }
}
