/*
 * When the attached animation ends, marks the image viewer's title bar as hidden and clears its
 * fullscreen flag.
 */
package app.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;

public final class AlvaVelHideListener
  extends AnimatorListenerAdapter
{
  public final AlvaVelImageViewActivity activity;
  
  public AlvaVelHideListener(AlvaVelImageViewActivity photoActivity)
  {
    activity = photoActivity;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    AlvaVelImageViewActivity photoActivity = activity;
    // The flags change only at the end of the animation, so during it the activity still reports
    // the earlier state.
    photoActivity.mTitleBarVisible = false;
    photoActivity.mFullscreen = false;
  }
}
