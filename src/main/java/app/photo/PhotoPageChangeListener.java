/*
 * Keeps the full-screen photo viewer in step with the page the user has swiped to. It updates the
 * title counter, the current photo and, when enabled, a debug text showing the photo's path. It
 * then refreshes the photo info and marks the title bar item as highlighted when the current photo
 * is the group's best photo.
 */
package app.photo;

import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class PhotoPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  public final AlvaVelImageViewActivity activity;
  
  public PhotoPageChangeListener(AlvaVelImageViewActivity photoActivity)
  {
    activity = photoActivity;
  }
  
  @Override
  public final void onPageScrollStateChanged(int state) {}
  
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public final void onPageSelected(int position)
  {
    AlvaVelImageViewActivity photoActivity = activity;
    TitleBar.Configurator configurator = photoActivity.mTitleBar.getConfigure();
    // The title is 1-based: position 0 of a group with 5 photos shows "1 / 5".
    configurator.setTitleText(position + 1 + " / " + photoActivity.mPhotoGroup.mPhotos.size());
    configurator.apply();
    // The position must be within mPhotos, or get throws.
    photoActivity.mCurrentPhoto = photoActivity.mPhotoGroup.mPhotos.get(position);
    // The debug text is rewritten only while the preference flag is on; otherwise it keeps
    // whatever it showed before.
    SharedPreferences preferences = photoActivity.getSharedPreferences("similar_photo", 0);
    boolean showDebugInfo;
    if (preferences == null) {
      showDebugInfo = false;
    } else {
      showDebugInfo = preferences.getBoolean("show_debug_info", false);
    }
    if (showDebugInfo)
    {
      photoActivity.mDebugInfoTextView.setText(photoActivity.mCurrentPhoto.getDebugInfo() + "\nPath: " + photoActivity.mCurrentPhoto.file.getAbsolutePath());
    }
    photoActivity.updatePhotoInfo();
    // The highlight compares references, so it is true only when the best photo is this very
    // object.
    photoActivity.mPrintItem.highlighted = photoActivity.mPhotoGroup.getBestPhoto() == photoActivity.mCurrentPhoto;
    // Redraws the title bar so the new title and highlight state appear.
    photoActivity.mTitleBar.refresh();
  }
}
