/*
 * When the attached animation ends, marks the image viewer's title bar as shown and clears its
 * fullscreen flag.
 */
package app.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;

public final class AlvaVelShowListener
  extends AnimatorListenerAdapter
{
  public final AlvaVelImageViewActivity activity;
  
  public AlvaVelShowListener(AlvaVelImageViewActivity photoActivity)
  {
    activity = photoActivity;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    AlvaVelImageViewActivity photoActivity = activity;
    // The flags change only after the animation finishes, so during it the activity still reports
    // the earlier title bar state.
    photoActivity.mTitleBarVisible = true;
    photoActivity.mFullscreen = false;
  }
}
