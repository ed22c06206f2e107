/*
 * Touch listener that dispatches on kind to one of three handlers, casting the stored target to
 * the type that handler needs.
 */
package app.photo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.inmobi.media.v_2;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class PhotoTouchListener
  implements View.OnTouchListener
{

  /**
   * kind picks the branch and the required target type: 0 needs a AlvaVelImageViewActivity, 1
   * a v_2, and anything else a GestureDetector.
   */
  public final int kind;
  public final Object activity;
  
  public PhotoTouchListener(Object target, int kind)
  {
    this.kind = kind;
    activity = target;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event){

    switch (kind){

      case 0:

        // A target of the wrong type throws ClassCastException only when a touch arrives, not at
        // construction.
        AlvaVelImageViewActivity siActivity =   (AlvaVelImageViewActivity)this.activity;
               siActivity.toggleFullscreen();
              // Returning true consumes the touch after toggling fullscreen.
              return true;

      case 1:
        // The delegate's return value decides whether the touch is consumed.
        return v_2.a((v_2)this.activity, view, event);
        default:

          return VideoPlayerView.a( (GestureDetector)this.activity,view,event);
    }
  }
}
