/*
 * Sets grid cell widths in the photo recycle bin: items of view type 2 fill the whole row, and
 * every other item takes a single cell.
 */
package app.photo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alsato.security.alvavel.ui.activity.PhotoRecycleBinActivity;

import recyclerbase.GroupedAdapter;

public final class PhotoSpanSizeLookup
  extends GridLayoutManager.SpanSizeLookup
{
  public final PhotoRecycleBinActivity activity;
  public final GridLayoutManager layoutManager;
  
  public PhotoSpanSizeLookup(PhotoRecycleBinActivity photoRecycleBinActivity, GridLayoutManager gridLayoutManager)
  {
    activity = photoRecycleBinActivity;
    layoutManager = gridLayoutManager;
  }
  
  @Override
  public final int getSpanSize(int position)
  {
    GroupedAdapter adapter = activity.adapter;
      boolean fullSpan = false;
      try {
         // With a span count of 4, a type-2 header returns 4 and a photo returns 1. If the adapter
         // throws, the item keeps the single-cell default.
         fullSpan = adapter.getItemViewType(position) == 2;
      } catch (Exception e) {
         // Treat the item as a regular single-span cell
      }

      if(fullSpan) {
      return layoutManager.getSpanCount();
    } else {
      return 1;
    }
  }
}
