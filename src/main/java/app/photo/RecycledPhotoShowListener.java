/*
 * When the attached animation ends, marks the recycled-photo preview's title bar as shown and
 * clears its fullscreen flag.
 */
package app.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.alvavel.ui.activity.RecycledPhotoPreviewActivity;

public final class RecycledPhotoShowListener
  extends AnimatorListenerAdapter
{
  public final RecycledPhotoPreviewActivity activity;
  
  public RecycledPhotoShowListener(RecycledPhotoPreviewActivity previewActivity)
  {
    activity = previewActivity;
  }
  
  @Override
  public final void onAnimationEnd(Animator animator)
  {
    RecycledPhotoPreviewActivity previewActivity = activity;
    // Both flags are written only after the animation completes, so while it runs the preview
    // still reports its earlier title bar state.
    previewActivity.titleBarVisible = true;
    previewActivity.fullscreen = false;
  }
}
