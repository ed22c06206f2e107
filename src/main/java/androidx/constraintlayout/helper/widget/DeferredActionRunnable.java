/*
 * Runs one of many unrelated deferred actions: the constructor pairs a target object with an
 * integer case, and run() casts the target to the type that case expects and does that case's
 * work. Most cases are a single delegating call or a small UI update on an activity, view or
 * listener. Case 18 is longer: it fills several fields of its target, picks a log source name,
 * builds an info object and then hands queued events to an executor. Case 23 positions three views
 * (track, thumb and a text popup) inside a container view.
 */
package androidx.constraintlayout.helper.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.math.MathUtils;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import scanui.AntivirusView;

import app.iap.BillingManager;

import com.adtiny.core.AdHelper;
import com.chartboost.sdk.impl.na_2;
import com.chartboost.sdk.impl.u7_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.main.ui.activity.BackToFrontLandingActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.google.protobuf.s_2;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import app.telsara.listener.MainAnimationListener;

import app.anim.AnimatorUpdateDispatcher;
import app.anim.BackgroundTask;

import drawview.DelayedDrawView;

import events.NotificationCleanFinishedEvent;

import fl.c_2;

import gp.j_2;

import app.home.HomeFragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import mainui.LandingInterstitialAdCallback;

import common.Logger;

import net.pubnative.lite.sdk.views.HyBidAdView;
import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

import pending.PendingActionOwner;

import model.ScanResult2;

import threatlist.ThreatGroup;
import threatlist.ThreatListAdapter;

import tk.g0_2;

import util.DimensionUtils;

import app.security.scan.VirusScanManager;

import vg.z_2;

/**
 * Runs one of several deferred actions, chosen by {@link #caseId}, on {@link #target}.
 */
public final class DeferredActionRunnable implements Runnable {
   /**
    * Selects the branch in run(). Values 0 to 25 have their own case, and every other value,
    * negative ones included, reaches the default branch.
    */
   public final int caseId;
   /**
    * Object the chosen branch casts and acts on. Its runtime type must match what the branch for
    * caseId casts to, or run() throws ClassCastException.
    */
   public final Object target;

   /**
    * Stores both values unchecked, so a mismatched pair only fails later, when run() executes.
    */
   public DeferredActionRunnable(Object target, int caseId) {
      this.target = target;
      this.caseId = caseId;
   }

   @Override
   public final void run() {
      // Declared outside the switch but used only by case 23. It stays 0 unless the popup's
      // horizontal gravity is 1 (half the measured height) or 5 (the full measured height).
      int popupAnchorY = 0;
      // Every case ends in return, so no case falls through into the next.
      switch (this.caseId) {
         case 0:
            // Cases 0 to 3 only pass the target to a static method of its own class.
            Carousel.a((Carousel)this.target);
            return;
         case 1:
            ((ContentLoadingProgressBar)this.target).hide();
            return;
         case 2:
            na_2.a((na_2)this.target);
            return;
         case 3:
            u7_2.a((u7_2)this.target);
            return;
         case 4: {
            VirusScanManager scanManager = (VirusScanManager)this.target;
            // With no listener registered, the whole clipboard step is skipped.
            VirusScanManager.ScanListener listener = scanManager.listener;
            if (listener != null) {
               // Assumes the listener is the presenter's ClipboardScanCallback. The presenter's
               // view may be null, so each view call is guarded.
               AntivirusView view = (AntivirusView)((AntivirusMainPresenter.ClipboardScanCallback)listener).presenter.view;
               if (view != null) {
                  view.onScanStepFinished();
               }

               // Reads the listener and view again instead of reusing the earlier value, with a
               // separate null check.
               AntivirusView resultView = (AntivirusView)((AntivirusMainPresenter.ClipboardScanCallback)scanManager.listener).presenter.view;
               if (resultView != null) {
                  resultView.onClipboardScanned();
                  resultView.showScanDescription(resultView.getContext().getString(R.string.desc_clipboard_privacy));
               }
            }

            return;
         }
         case 5: {
            AntivirusMainActivity activity = (AntivirusMainActivity)this.target;
            Animator animator = activity.rotateAnimator;
            SharedPreferences.Editor editor = null;
            if (animator != null) {
               // Listeners are removed before cancel(), so cancelling does not deliver cancel or
               // end callbacks to them.
               animator.removeAllListeners();
               activity.rotateAnimator.cancel();
               activity.rotateAnimator = null;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.progressValueText.getLayoutParams();
            // Rule 13 is RelativeLayout's CENTER_IN_PARENT. Dropping it lets the 170 dp start
            // margin decide where the progress text sits.
            layoutParams.removeRule(13);
            layoutParams.setMarginStart(DimensionUtils.dpToPx(170.0F));
            activity.progressValueText.setLayoutParams(layoutParams);
            activity.mainLayout.setBackgroundResource(R.color.transparent);
            activity.flipper.showNext();
            activity.settingsItem.visible = true;
            activity.titleBar.refresh();
            ThreatListAdapter adapter = activity.threatAdapter;
            List<ThreatGroup> groups = adapter.groups;
            int threatCount;
            // Only the first group's count is used. A null or empty group list counts as 0
            // threats.
            if (groups == null || groups.isEmpty()) {
               threatCount = 0;
            } else {
               threatCount = adapter.groups.get(0).getThreatCount();
            }

            activity.applyThreatState(threatCount);
            activity.updateThreatSummary(threatCount);
            // Only a clean result (0 threats) stores the current time in the "antivirus"
            // preferences and posts a BackgroundTask to run 1800 ms later.
            if (threatCount == 0) {
               long currentTimeMillis = System.currentTimeMillis();
               SharedPreferences sharedPreferences = activity.getSharedPreferences("antivirus", 0);
               if (sharedPreferences != null) {
                  editor = sharedPreferences.edit();
               }

               if (editor != null) {
                  editor.putLong("last_clean_threats_time", currentTimeMillis);
                  // apply() queues the write without blocking this UI callback.
                  editor.apply();
               }

               activity.uiHandler.postDelayed(new BackgroundTask(0, activity, false), 1800L);
            }

            return;
         }
         case 6: {
            ScanElviFenActivity activity = (ScanElviFenActivity)this.target;
            Logger log = ScanElviFenActivity.LOG;
            activity.setViewState(2);
            return;
         }
         case 7: {
            DelayedDrawView view = (DelayedDrawView)this.target;
            // Sets the flag first, then invalidates, so the redraw that invalidate() requests
            // happens with drawing enabled.
            view.drawEnabled = true;
            view.invalidate();
            return;
         }
         case 8: {
            BackToFrontLandingActivity activity = (BackToFrontLandingActivity)this.target;
            Logger log = BackToFrontLandingActivity.LOG;
            activity.afterShowAppOpenAd();
            return;
         }
         case 9: {
            LandingActivity activity = (LandingActivity)this.target;
            Logger log = LandingActivity.LOG;
            // Skips the interstitial when the activity is already finishing. "I_AppOpen" is the
            // placement name given to AdHelper.
            if (!activity.isFinishing()) {
               AdHelper.getInstance().showInterstitialAd(activity, "I_AppOpen", new LandingInterstitialAdCallback(activity));
            }

            return;
         }
         case 10: {
            HomeFragment fragment = (HomeFragment)this.target;
            fragment.animateFakeDrag(false);
            return;
         }
         case 11:
            ((PendingActionOwner)this.target).runPendingAction();
            return;
         case 12:
            ((NetworkTrafficMainActivity)this.target).appList.smoothScrollToPosition(0);
            return;
         case 13: {
            TelsaRaMainActivity activity = (TelsaRaMainActivity)this.target;
            Logger log = TelsaRaMainActivity.log;
            // All success UI is applied only if the activity is not finishing. Visibility 4 hides
            // the list but keeps its layout space, and 0 shows the success views.
            if (!activity.isFinishing()) {
               dt.b.b().f(new NotificationCleanFinishedEvent());
               activity.recyclerView.setVisibility(4);
               activity.okImage.setVisibility(0);
               activity.successText.setVisibility(0);
               activity.successText.setText(activity.getString(R.string.desc_clean_junk_notification_success,
                       Integer.valueOf(activity.previousItemCount)));
               activity.successLayout.setVisibility(0);
               String title = activity.getString(R.string.title_notification_clean);
               // The same formatted message is built a second time so it can be stored with the
               // title in trackInfo.
               String message = activity.getString(R.string.desc_clean_junk_notification_success,
                       Integer.valueOf(activity.previousItemCount));
               activity.trackInfo = new ScanResult2(0, title, message);
               // Animates 0 to 1 over 1000 ms with ease-in-out. Each frame goes to
               // AnimatorUpdateDispatcher with case 3, and MainAnimationListener receives the
               // lifecycle callbacks.
               ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
               valueAnimator.addUpdateListener(new AnimatorUpdateDispatcher(activity, 3));
               valueAnimator.setDuration(1000L);
               valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
               valueAnimator.addListener(new MainAnimationListener(activity));
               valueAnimator.start();
            }

            return;
         }
         case 14:
            ((ScreenshotMainActivity)this.target).loadingView.setVisibility(0);
            return;
         case 15: {
            // Acts on the outer instance held by the target and calls its a() only when its g
            // field is set.
            ug.b owner = ((ug.b.c_2)this.target).outer;
            if (owner.g != null) {
               owner.a();
            }

            return;
         }
         case 16: {
            z_2 mediaPeriod = (z_2)this.target;
            Map<String, String> headers = z_2.O;
            mediaPeriod.l();
            return;
         }
         case 17: {
            // Logs a warning naming the action of the intent in a, then sets a null result on b.
            g0_2.a_2 request = (g0_2.a_2)this.target;
            StringBuilder message = new StringBuilder();
            message.append("Service took too long to process intent: ");
            message.append(request.a.getAction());
            message.append(" Releasing WakeLock.");
            Log.w("FirebaseMessaging", message.toString());
            request.b.trySetResult(null);
            return;
         }
         case 18: {
            fl.d manager = (fl.d)this.target;
            ij.e_2 app = manager.f;
            // Calls a() on f before reading its a field. The same call comes before the later read
            // of f.c.
            app.a();
            // Stores the context in l and its package name in q. The rate object built next is
            // passed together with this context into n.
            manager.q = (manager.l = app.a).getPackageName();
            manager.m = xk.a_2.e();
            Context context = manager.l;
            TimeUnit unit = TimeUnit.MINUTES;
            gl.g_2 rate = new gl.g_2(unit, 100L, 1L);
            manager.n = new c_2(context, rate);
            manager.o = wk.a_2.a();
            Object defaultLogSource = fl.a_2.d;
            nk.b<gf.g_2> transportProvider = manager.i;
            xk.a_2 config = manager.m;
            xk.f_2 currentFlag = xk.f_2.a;
            xk.f_2 logSourceFlag;
            // Creates the shared xk.f_2 instance lazily under the class lock, so concurrent runs
            // get the same one.
            synchronized (xk.f_2.class) {
               if (xk.f_2.a == null) {
                  xk.f_2.a = new xk.f_2();
               }
               logSourceFlag = xk.f_2.a;
            }

            String logSource;
            // Picks the log source name. When vk.a_2.a is set it is "FIREPERF". Otherwise the
            // remote value "fpr_log_source" (default -1) is looked up in xk.f_2.b, and a non-null
            // name found there is also saved under "com.google.firebase.perf.LogSourceName". In
            // every other case the stored value from d(logSourceFlag) is used, or "FIREPERF" if
            // none is present. Example: remote -1 and no key -1 in the map gives the stored name,
            // or "FIREPERF".
            if (vk.a_2.a) {
               logSource = "FIREPERF";
            } else {
               long longValue = config.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
               Map<Long, String> logSources = xk.f_2.b;
               gl.e_2<String> storedValue;
               if (logSources.containsKey(longValue)) {
                  logSource = logSources.get(longValue);
                  if (logSource != null) {
                     config.c.e("com.google.firebase.perf.LogSourceName", logSource);
                  } else {
                     storedValue = config.d(logSourceFlag);
                     logSource = storedValue.b() ? storedValue.a() : "FIREPERF";
                  }
               } else {
                  storedValue = config.d(logSourceFlag);
                  logSource = storedValue.b() ? storedValue.a() : "FIREPERF";
               }
            }

            // j is built from the transport provider and the name chosen above.
            manager.j = new fl.a_2(transportProvider, logSource);
            wk.a_2 appStateMonitor = manager.o;
            fl.d instance = fl.d.u;
            // Registers the static instance u through a WeakReference, so this registration alone
            // does not keep it reachable.
            appStateMonitor.d(new WeakReference<>(instance));
            hl.c_2.a_2 infoBuilder = hl.c_2.L();
            // Each write below calls k() on the same builder first and then writes through its d
            // field. New fields should keep that pairing.
            manager.p = infoBuilder;
            ij.e_2 firebaseApp = manager.f;
            firebaseApp.a();
            String appId = firebaseApp.c.b;
            infoBuilder.k();
            hl.c_2.A(infoBuilder.d, appId);
            s_2.a_2 androidInfoBuilder = hl.a_2.G();
            String packageName = manager.q;
            androidInfoBuilder.k();
            hl.a_2.A((hl.a_2)androidInfoBuilder.d, packageName);
            androidInfoBuilder.k();
            hl.a_2.B((hl.a_2)androidInfoBuilder.d);
            Context appContext = manager.l;
            String versionName;
            try {
               // versionName ends up as "" if the package info has no version or the package is
               // not found, so C() never receives null.
               versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
               if (versionName == null) {
                  versionName = "";
               }
            } catch (PackageManager.NameNotFoundException e) {
               versionName = "";
            }

            androidInfoBuilder.k();
            hl.a_2.C((hl.a_2)androidInfoBuilder.d, versionName);
            infoBuilder.k();
            // The finished inner object from i() is attached to p only after package name, B() and
            // version are set.
            hl.c_2.E(infoBuilder.d, (hl.a_2)androidInfoBuilder.i());
            // e is set only after every field above is filled. The queue drain comes after it.
            manager.e.set(true);

            // Drain the events queued before initialization finished.
            while (true) {
               ConcurrentLinkedQueue<fl.b> pending = manager.d_3;
               // The loop exits once the queue is empty. poll() returns null if another thread
               // took the last event after isEmpty(), hence the null check.
               if (pending.isEmpty()) {
                  return;
               }

               fl.b event = pending.poll();
               if (event != null) {
                  // Each event goes to executor k, wrapped in a ValuePairRunnable (case 14)
                  // together with the manager, in the order it was queued.
                  manager.k.execute(new androidx.profileinstaller.ValuePairRunnable(14, manager, event));
               }
            }
         }
         case 19:
            // Cases 19 to 22 and 25 hand the target to a static method of its own class.
            OMVideoViewabilityTracker.a((View)this.target);
            return;
         case 20:
            OMWebViewViewabilityTracker.a((OMWebViewViewabilityTracker)this.target);
            return;
         case 21:
            VideoPlayerView.h((VideoPlayerView)this.target);
            return;
         case 22:
            VastVideoAdPlayerView.d((VastVideoAdPlayerView)this.target);
            return;
         case 23: {
            gp.d scroller = (gp.d)this.target;
            // h() runs before m is read, so the visibility below reflects the state h() leaves. 0
            // shows a view, and 4 hides it but keeps its space.
            scroller.h();
            View trackView = scroller.j;
            trackView.setVisibility(scroller.m ? 0 : 4);
            View thumbView = scroller.k;
            thumbView.setVisibility(scroller.m ? 0 : 4);
            boolean showing = scroller.m;
            AppCompatTextView popupView = scroller.l;
            if (!showing) {
               popupView.setVisibility(4);
            } else {
               View containerView = scroller.c;
               // The container's direction is copied to all three views. 1 is
               // LAYOUT_DIRECTION_RTL.
               int layoutDirection = containerView.getLayoutDirection();
               trackView.setLayoutDirection(layoutDirection);
               thumbView.setLayoutDirection(layoutDirection);
               popupView.setLayoutDirection(layoutDirection);
               boolean isRtl = layoutDirection == 1;

               int width = containerView.getWidth();
               int height = containerView.getHeight();
               Rect padding = scroller.a();
               int trackWidth = scroller.g;
               int trackLeft;
               // In RTL the track sits at the left padding, otherwise against the right padding.
               // Example: width 1080, right padding 16 and track width 8 give trackLeft 1056.
               if (isRtl) {
                  trackLeft = padding.left;
               } else {
                  trackLeft = width - padding.right - trackWidth;
               }

               int trackTop = padding.top;
               // Using max() keeps the bottom from going above the top when the container is
               // shorter than its vertical padding.
               scroller.d(trackView, trackLeft, trackTop, trackLeft + trackWidth, Math.max(height - padding.bottom, trackTop));
               int thumbWidth = scroller.h;
               int thumbLeft = isRtl ? padding.left : width - padding.right - thumbWidth;
               // The thumb is placed n pixels below the top padding and is i pixels tall.
               int thumbTop = padding.top + scroller.n;
               int thumbHeight = scroller.i;
               scroller.d(thumbView, thumbLeft, thumbTop, thumbLeft + thumbWidth, thumbTop + thumbHeight);
               // The text source is helper.b if set, otherwise the RecyclerView's adapter when it
               // implements gp.f_2.
               j_2 helper = (j_2)scroller.d;
               RecyclerView recyclerView = helper.a;
               gp.f_2 textProvider = helper.b;
               if (textProvider == null) {
                  RecyclerView.Adapter adapter = recyclerView.getAdapter();
                  if (adapter instanceof gp.f_2) {
                     textProvider = (gp.f_2)adapter;
                  }
               }

               CharSequence popupText;
               if (textProvider != null) {
                  int position;
                  // Position is -1 with no children or no layout manager, and then there is no
                  // popup text. The position only decides whether a() is called.
                  if (recyclerView.getChildCount() != 0) {
                     View childAt = recyclerView.getChildAt(0);
                     RecyclerView.LayoutManager layoutManager = helper.a();
                     if (layoutManager != null) {
                        position = layoutManager.getPosition(childAt);
                     } else {
                        position = -1;
                     }
                  } else {
                     position = -1;
                  }

                  if (position != -1) {
                     popupText = textProvider.a();
                  } else {
                     popupText = null;
                  }
               } else {
                  popupText = null;
               }

               // Null or empty text hides the popup, and no layout is done for it.
               boolean hasPopupText = !TextUtils.isEmpty(popupText);
               popupView.setVisibility(hasPopupText ? 0 : 4);
               if (hasPopupText) {
                  FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)popupView.getLayoutParams();
                  // The popup is re-measured only when its text changed, otherwise the last
                  // measured size is reused. 1073741824 is MeasureSpec.EXACTLY, and the child spec
                  // takes padding, thumb width and margins out of the container size.
                  if (!Objects.equals(popupView.getText(), popupText)) {
                     popupView.setText(popupText);
                     popupView.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                             padding.left + padding.right + thumbWidth + layoutParams.leftMargin + layoutParams.rightMargin,
                             layoutParams.width),
                             ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(height, 1073741824),
                             padding.top + padding.bottom + layoutParams.topMargin + layoutParams.bottomMargin,
                             layoutParams.height));
                  }

                  int measuredWidth = popupView.getMeasuredWidth();
                  int measuredHeight = popupView.getMeasuredHeight();
                  int popupLeft;
                  // The popup sits beside the thumb: right of it in RTL, left of it otherwise.
                  // Example LTR: 1080 - 16 - 8 (thumb) - 8 (margin) - 200 (width) = 848.
                  if (isRtl) {
                     popupLeft = padding.left + thumbWidth + layoutParams.leftMargin;
                  } else {
                     popupLeft = width - padding.right - thumbWidth - layoutParams.rightMargin - measuredWidth;
                  }

                  int gravity = layoutParams.gravity;
                  int horizontalGravity = gravity & 7;
                  if (horizontalGravity != 1) {
                     if (horizontalGravity == 5) {
                        popupAnchorY = measuredHeight;
                     }
                  } else {
                     popupAnchorY = measuredHeight / 2;
                  }

                  // 16 is CENTER_VERTICAL, which anchors at the middle of the thumb's padded area.
                  // 80 is BOTTOM, which anchors at thumb height minus bottom padding. Any other
                  // value anchors at the thumb's top padding.
                  int verticalGravity = gravity & 0x70;
                  int thumbAnchorY;
                  if (verticalGravity != 16) {
                     thumbAnchorY = verticalGravity != 80 ? thumbView.getPaddingTop() : thumbHeight - thumbView.getPaddingBottom();
                  } else {
                     int paddingTop = thumbView.getPaddingTop();
                     thumbAnchorY = paddingTop + (thumbHeight - paddingTop - thumbView.getPaddingBottom()) / 2;
                  }

                  // Keeps the popup inside the container's padding and margins. Example: thumbTop
                  // 40 + anchor 20 - popupAnchorY 30 = 30, clamped up to 48 if top padding plus
                  // margin is 48.
                  int popupTop = MathUtils.clamp(thumbTop + thumbAnchorY - popupAnchorY, padding.top + layoutParams.topMargin,
                          height - padding.bottom - layoutParams.bottomMargin - measuredHeight);
                  scroller.d(popupView, popupLeft, popupTop, popupLeft + measuredWidth, popupTop + measuredHeight);
               }
            }

            return;
         }
         case 24: {
            BillingManager.PriceQueryListener listener = (BillingManager.PriceQueryListener)this.target;
            Logger log = BillingManager.LOG;
            // Reports the failure to the listener with the Misc error.
            listener.onQueryFailed(BillingManager.BillingError.Misc);
            return;
         }
         case 25:
            HyBidAdView.a((HyBidAdView)this.target);
            return;
         // Any caseId not matched above treats the target as a BridgeEventHandler and calls
         // onAdStopped().
         default:
            ((BridgeEventHandler)this.target).onAdStopped();
      }
   }
}
