/*
 * Sets grid cell widths for the main photo list by asking the activity's adapter for each
 * position's type.
 */
package app.photo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;

public final class AlvaVelSpanSizeLookup
  extends GridLayoutManager.SpanSizeLookup
{
  public final AlvaVelMainActivity activity;
  public final GridLayoutManager layoutManager;
  
  public AlvaVelSpanSizeLookup(AlvaVelMainActivity mainActivity, GridLayoutManager gridLayoutManager)
  {
    activity = mainActivity;
    layoutManager = gridLayoutManager;
  }
  
  @Override
  public final int getSpanSize(int position)
  {
    // The position variable is reused as a normalized type: 3 and 4 stay as they are, and every
    // other type becomes 0. For example, with a span count of 3, type 4 gets 1 cell and type 1
    // gets all 3.
    int viewType = activity.adapter.getPositionType(position);
    position = viewType;
    boolean singleSpan = false;
    if (viewType != 3) {
      if (viewType == 4) {
        position = viewType;
      } else {
        position = 0;
      }
    }
    if(position!= 0){
      singleSpan = true;
    }

    // Types 3 and 4 take one cell, everything else spans the full row
    if (singleSpan) {
      return 1;
    } else {
      return layoutManager.getSpanCount();
    }
  }
}
