/*
 * Card that hosts an ad on the task result screen. The constructor inflates the layout and hides
 * the remove-ads button. load stamps the elapsed-realtime show time, requests the ad through
 * com.adtiny.core.d and keeps the returned display, while release resets the time and destroys
 * that display.
 */
package taskresult;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.alsato.security.antivirus.R;

import ads.appopen.CallbackAdapter;

import app.anim.ActionClickListener;

import cardmodel.TaskResultAdsData;

import logging.Logger2;

public final class TaskResultAdsCardView extends TaskResultCardView<TaskResultAdsData
  > {
  public static final Logger2 LOG = Logger2.forClass(TaskResultAdsCardView.class);

  public final Context context;
  public com.adtiny.core.d.d_2 adDisplay;
  public long lastShowTime = 0L;
  public ViewGroup adContainer;
  public ViewGroup adPlaceholder;
  public View removeAdsView;

  public TaskResultAdsCardView(Context context, int i) {
    // The int argument is ignored.
    super(context, null);
    this.context = context;
    View view = View.inflate(context, R.layout.view_task_result_ads_card_view, null);
    this.adContainer = view.findViewById(R.id.v_ad_container);
    this.adPlaceholder = view.findViewById(R.id.v_ad_placeholder);
    removeAdsView =  view.findViewById(R.id.remove_ads_view);
    removeAdsView.setOnClickListener(new ActionClickListener(this, 6));
    removeAdsView.setVisibility(View.GONE);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
    addView(view, new ViewGroup.LayoutParams(-1, -2));
  }

  @Override
  public final void release() {
    this.lastShowTime = 0L;
    // Null before the first load, so release can run on a card that never loaded.
    if (adDisplay != null)
      adDisplay.destroy();
  }

  @Override
  public final void load() {
    this.lastShowTime = SystemClock.elapsedRealtime();
    adDisplay = com.adtiny.core.d.b().e(new CallbackAdapter(this, 7));
  }

}
