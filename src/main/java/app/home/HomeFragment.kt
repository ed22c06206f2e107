/*
 * Builds and runs the home screen fragment. It binds the scroll area, title bar, feature grid,
 * particle background, pager with its two-dot indicator and side message, then drives them through
 * the fragment lifecycle. onAttach and onDetach register it with EventBus. onCreateView binds and
 * animates the views, and onViewCreated configures the title bar and listeners. onStart restarts
 * animations and uses SharedPreferences timestamps to pick colors, reminders and the side message;
 * onStop stops them. The overridden progress methods update tiles in the feature grid, and work
 * posted to a main-thread handler is cleared in onDestroy.
 */
package app.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.applovin.exoplayer2.b.e0_2
import com.alsato.security.antivirus.R
import com.alsato.security.common.taskresult.view.TaskResultView
import com.alsato.security.main.ui.presenter.HomePresenter
import com.alsato.security.main.ui.view.ArcFrameLayout
import com.alsato.security.main.ui.view.FeaturesGridView
import com.alsato.security.main.ui.view.FullSizeScrollView
import com.alsato.security.main.ui.view.IndicatorView
import com.alsato.security.main.ui.view.SideMessageView
import com.alsato.security.main.ui.view.particlesdrawable.ParticlesView
import com.welvelix.common.ui.view.TitleBar
import ads.appopen.CallbackAdapter
import ads.appopen.DispatchingListener
import ads.appopen.ListenerDispatcher
import app.presenter.AbstractPresenter
import app.ui2.DispatchingClickListener
import premium.PremiumUtils
import app.theme.ThemeColorManager
import events.IndexColorChangedEvent
import zalmenia.ui.ZalmeNiaProgressView
import jvminternal.PreferenceHolders
import logging.CrashReporter
import logging.Logger2
import mvp.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import config.ConfigManager
import taskresult.TaskResultCard
import traffic.NetworkTrafficInfo
import utils.AndroidUtils
import util.DimensionUtils
import format.FileSizeFormatter

/**
 * Its overridden methods write into feature tiles that FeaturesGridView keeps in itemViews, keyed
 * by strings. Each tile's ItemViewHolder is read from the view's tag.
 */
@RequiresPresenter(HomePresenter::class)
class HomeFragment : AbstractPresenter<Any>(), ZalmeNiaProgressView {
    /**
     * The lateinit views below are assigned only in onCreateView, and only when a context is
     * available; lifecycle methods that run later read them without checks.
     */
    lateinit var scrollView: FullSizeScrollView
    lateinit var arcLayout: ArcFrameLayout
    lateinit var mainLayout: RelativeLayout
    lateinit var titleBar: TitleBar
    lateinit var titleLayout: RelativeLayout
    lateinit var featuresGridView: FeaturesGridView
    /**
     * Nullable, so onStop checks it before releasing cards.
     */
    @JvmField
    var taskResultView: TaskResultView? = null
    /**
     * Last background and status bar color chosen: main_blue in onViewCreated, then replaced in
     * onStart by the page-dependent choice.
     */
    @JvmField
    var currentColor: Int = 0
    lateinit var slideUpAnimator: ObjectAnimator
    lateinit var contentViewPager: ViewPager2
    lateinit var indicatorView: IndicatorView
    lateinit var particlesView: ParticlesView
    lateinit var sideMessageView: SideMessageView
    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onDestroy clears
     * everything posted to it.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set in onStart to whether the premium side message was due, even when the scroll position
     * kept it hidden.
     */
    @JvmField
    var sideMessageShown = false

    /**
     * Scrolls the pager programmatically by half the screen width over 500 ms. The animator counts
     * from 0 to width/2, and each update passes only the change since the previous frame to
     * fakeDragBy, so the pager moves by the total exactly once. onoff false flips every step to
     * the opposite direction. Example: on a 1080 px wide screen the drag covers 540 px.
     */
    fun animateFakeDrag(onoff: Boolean) {
        // Returns without dragging when the fragment has no context.
        val context: Context = getContext() ?: return
        val animator: ValueAnimator = ValueAnimator.ofInt(0, AndroidUtils.getScreenSize(context).x / 2)

        animator.setInterpolator(LinearInterpolator())
        animator.duration = 500
        // Both cancel and end close the fake drag so the pager is not left dragging; exceptions
        // there are only logged.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animator: Animator) {
                try {
                    contentViewPager!!.endFakeDrag()
                } catch (e: Exception) {
                    log.error(null as String?, e)
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                try {
                    contentViewPager!!.endFakeDrag()
                } catch (e: Exception) {
                    log.error(null as String?, e)
                }
            }
        })
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // Starts at 0, the animator's first value, so the first delta is measured from the
            // start of the drag.
            private var lastValue: Int = 0

            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                try {
                    val value: Int = valueAnimator.animatedValue as Int
                    val delta = value - lastValue
                    // The drag goes the other way when onoff is false
                    contentViewPager!!.fakeDragBy((if (!onoff) -delta else delta).toFloat())
                    lastValue = value
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(e)
                }
            }
        })
        // beginFakeDrag comes before start so that the first update already has a drag to add to.
        contentViewPager!!.beginFakeDrag()
        animator.start()
    }

    /**
     * Shows whichever speed is larger on the network traffic tile. Upload wins only when strictly
     * greater, so equal speeds show the download value with the icon unflipped. Upload flips the
     * icon vertically through scaleY -1 and uses the up background. Nothing happens if the grid
     * has no tile for the key.
     */
    override fun showAppList(info: NetworkTrafficInfo) {
        var view: View? = featuresGridView.itemViews.get("network_traffic") as View?
        if (view != null) {
            val viewHolder: FeaturesGridView.ItemViewHolder = view.tag as FeaturesGridView.ItemViewHolder
            if (info.uploadSpeed > info.downloadSpeed) {
                viewHolder.statusText.text = FileSizeFormatter.format(0, info.uploadSpeed) + "/s"
                viewHolder.statusIcon.scaleY = -1f
                viewHolder.statusBackground.background = ContextCompat.getDrawable(
                    featuresGridView.context,
                    R.drawable.bg_home_network_traffic_netspeed_up
                )
            } else {
                viewHolder.statusText.text = FileSizeFormatter.format(0, info.downloadSpeed) + "/s"
                viewHolder.statusIcon.scaleY = 1f
                viewHolder.statusBackground.background = ContextCompat.getDrawable(
                    featuresGridView.context,
                    R.drawable.bg_home_network_traffic_netspeed_down
                )
            }
        }
    }

    /**
     * Shows the battery tile's status icon, or hides it with GONE so it takes no space; does
     * nothing when that tile is absent.
     */
    override fun setNotificationEnabled(enabled: Boolean) {
        var view: View? = featuresGridView.itemViews.get("battery_info") as View?
        if (view != null) {
            var viewHolder: FeaturesGridView.ItemViewHolder = view.tag as FeaturesGridView.ItemViewHolder
            viewHolder.statusIcon.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Writes the truncated percent and tints the battery tile background by band: up to 25 red, up
     * to 75 orange, above that green. Example: 25.0 gives red, 25.9 shows "25%" but in orange, and
     * 80 gives green.
     */
    override fun setProgress(percent: Float) {
        var view: View? = featuresGridView.itemViews.get("battery_info") as View?
        if (view != null) {
            var viewHolder: FeaturesGridView.ItemViewHolder = view.tag as FeaturesGridView.ItemViewHolder
            viewHolder.statusText.text = String.format("%d%%", percent.toInt())
            var color = 0
            if (percent <= 25.0f) {
                color = ContextCompat.getColor(featuresGridView.context, R.color.main_red)
            } else if (percent <= 75.0f) {
                color = ContextCompat.getColor(featuresGridView.context, R.color.main_orange)
            } else {
                color = ContextCompat.getColor(featuresGridView.context, R.color.main_green)
            }
            viewHolder.statusBackground.background.setTint(color)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // EventBus throws if a subscriber registers twice, so registration is guarded; a reattach
        // after onDetach registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to the container. All binding below is skipped when there is
        // no context.
        var view: View = layoutInflater.inflate(R.layout.fragment_entry, container, false)
        val context: Context? = getContext()
        if (context != null) {

            // Scroll FrameLayout
            scrollView = view.findViewById<FullSizeScrollView>(R.id.v_scroll)
            arcLayout = view.findViewById<ArcFrameLayout>(R.id.v_arc)

            // TaskResult
            taskResultView = view.findViewById<TaskResultView>(R.id.task_result)

            // TitleBar
            titleLayout = view.findViewById<RelativeLayout>(R.id.rl_title)
            titleBar = view.findViewById<TitleBar>(R.id.title_bar)

            featuresGridView = view.findViewById<FeaturesGridView>(R.id.fgv_features)

            // ParticlesView
            particlesView = view.findViewById<ParticlesView>(R.id.v_particles)
            // -1 is the color int for opaque white, and the minimum and maximum radius are both 1
            // dp, so all particles are the same size.
            particlesView.setParticleColor(-1)
            particlesView.setParticleRadiusRange(
                DimensionUtils.dpToPx(1.0f).toFloat(),
                DimensionUtils.dpToPx(1.0f).toFloat()
            )
            particlesView.setLineThickness(DimensionUtils.dpToPx(0.8f).toFloat())
            // Density scales with the screen size's y value and falls back to 2000. The first two
            // steps are integer math before the division by 1.5. Example: 2400 gives 2400*120/2000
            // = 144, then 144/1.5 = 96; the fallback gives 80.
            val width: Int
            if (getContext() != null) {
                width = AndroidUtils.getScreenSize(getContext()!!).y
            } else {
                width = 2000
            }
            val density = (width * 120 / 2000 / 1.5).toInt()
            log.debug("dots density: $density")
            particlesView.setDensity(density)
            mainLayout = view.findViewById<RelativeLayout>(R.id.main)


            contentViewPager = view.findViewById<ViewPager2>(R.id.vp_content)
            // Keeps two pages on each side of the current one alive; the page callback gets the
            // context as well as this fragment.
            contentViewPager.setOffscreenPageLimit(2)
            contentViewPager.setAdapter(HomePagerAdapter(this))
            contentViewPager.registerOnPageChangeCallback(TabPageChangeCallback(this, context))
            indicatorView = view.findViewById<IndicatorView>(R.id.button_indicator)
            var inflater2 = LayoutInflater.from(indicatorView.getContext())
            var indicatorSize: Int = DimensionUtils.dpToPx(6.0f)
            var indicatorMargin: Int = DimensionUtils.dpToPx(3.0f)
            var layoutParams2: LinearLayout.LayoutParams = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
            // Adds two indicator dots, each 6 dp square. The first gets a 3 dp right margin and
            // the second a 3 dp left margin, so the gap between them is 6 dp and the outer edges
            // have none.
            var i = 0
            while (i < 2) {
                layoutParams2 = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
                if (i == 0) {
                    layoutParams2.rightMargin = indicatorMargin
                } else {
                    layoutParams2.leftMargin = indicatorMargin
                }
                indicatorView.addView(inflater2.inflate(R.layout.view_indicator, null, false) as View, layoutParams2)
                ++i
            }
            sideMessageView = view.findViewById<SideMessageView>(R.id.side_message_view)
            sideMessageView.setCallback(SideMessageListener(this))
            val v_slide_up_indicator = view.findViewById<View>(R.id.iv_slide_up_indicator)
            v_slide_up_indicator.setOnClickListener(
                DispatchingClickListener(
                    this,
                    13
                )
            )
            // Bobs the indicator between +5 dp and -5 dp. Each pass takes one second and REVERSE
            // brings it back, repeating until onStop cancels it; onStart starts it again.
            slideUpAnimator = ObjectAnimator.ofFloat(
                v_slide_up_indicator, View.TRANSLATION_Y,
                *floatArrayOf(DimensionUtils.dpToPx(5.0f).toFloat(), -DimensionUtils.dpToPx(5.0f).toFloat())
            )
            slideUpAnimator.duration = 1000
            slideUpAnimator.repeatCount = ValueAnimator.INFINITE
            slideUpAnimator.repeatMode = ValueAnimator.REVERSE
            slideUpAnimator.start()
        }
        return view
    }


    /**
     * Passing null removes every pending runnable and message, so work posted by onStart or the
     * color event does not run after destruction.
     */
    override fun onDestroy() {
        handler!!.removeCallbacksAndMessages(null as Any?)
        super.onDestroy()
    }

    /**
     * Pairs with the registration in onAttach.
     */
    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    /**
     * Delivered on the main thread. It reads the theme's level color and hands it to a runnable
     * posted on the handler, so that runnable runs in a later pass of the main loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexColorChangedEvent(event: IndexColorChangedEvent) {
        val colorByLevel: Int = ThemeColorManager.getInstance(getContext()).levelColor
        handler!!.post(androidx.core.content.res.ProtectionColorRunnable(this, colorByLevel, 1))
    }

    /**
     * Restarts the animations, repopulates the task result cards and schedules a runnable one
     * second later. It then picks the background color for the visible page, turns on reminders
     * for features not opened lately, and decides whether the premium side message is due.
     */
    override fun onStart() {
        super.onStart()
        particlesView!!.start()
        slideUpAnimator.start()
        taskResultView!!.populateCards(4, null)
        handler!!.postDelayed(androidx.activity.ScreenStepRunnable(this, 11), 1000)
        val activity: Activity? = getActivity()
        if (activity != null) {
            log.debug("refreshColor onStart")
            // Page 0 reads a flag from the "main" preferences. If the flag is set, it takes the
            // theme status color and leaves further work to a posted runnable; otherwise it uses
            // main_red and sets the status bar directly. Other pages use the theme page color.
            if (contentViewPager!!.getCurrentItem() == 0) {
                val preferences: SharedPreferences? =
                    getContext()!!.getSharedPreferences("main", 0)
                if (preferences != null && preferences.getBoolean("has_entered_and_found_threats", false)) {
                    currentColor = ThemeColorManager.getInstance(getContext()).getStatusColor()
                    mainLayout!!.setBackgroundColor(currentColor)
                    handler!!.post(e0_2(5, this, activity))
                } else if (getContext() != null) {
                    currentColor = ContextCompat.getColor(getContext()!!, R.color.main_red)
                    mainLayout!!.setBackgroundColor(currentColor)
                    AndroidUtils.setStatusBarColor(activity.window, currentColor)
                }
            } else {
                currentColor = ThemeColorManager.getInstance(getContext()).getPageColor(getContext())
                mainLayout!!.setBackgroundColor(currentColor)
                AndroidUtils.setStatusBarColor(activity.window, currentColor)
            }
        }
        val context: Context = getContext()!!
        val currentTimeMillis: Long = System.currentTimeMillis()
        val preferences2: SharedPreferences? = context.getSharedPreferences("app_manager", 0)
        val appNotifyEnabled: Long =
            if (preferences2 != null) preferences2.getLong("last_enter_app_manager_time", 0) else 0
        // A reminder shows when more than 24 h (86400000 ms) has passed since the stored time. A
        // missing time reads as 0, so a feature never opened always gets a reminder.
        var app_manager = currentTimeMillis - appNotifyEnabled > 86400000
        featuresGridView.setReminderVisible("app_manager", app_manager)
        // JunkClean
        var appNotifyEnabled2: Long = PreferenceHolders.lastJunkCleanTime(context)
        var junk_clean = currentTimeMillis - appNotifyEnabled2 > 86400000
        featuresGridView.setReminderVisible("junk_clean", junk_clean)
        // ElviFen
        var getLong: SharedPreferences? = context.getSharedPreferences("big_files", 0)
        var lastEnterElviFenTime : Long = 0
        if (getLong != null) {
            lastEnterElviFenTime = getLong.getLong("last_enter_time", 0)
        }
        // Big files uses a 48 h (172800000 ms) threshold instead.
        var big_files = currentTimeMillis - lastEnterElviFenTime > 172800000
        featuresGridView.setReminderVisible("big_files", big_files)
        // SideMessageItem
        var show_side_message = false
        if (!PremiumUtils.isPro(getActivity())) {
            val currentTimeMillis2: Long = System.currentTimeMillis()
            val getLong2: SharedPreferences? = getContext()!!.getSharedPreferences("main", 0)
            var getLong2CloseTime : Long = 0
            if (getLong2 != null) {
                getLong2CloseTime = getLong2.getLong("close_premium_side_message_time", 0)
            }
            show_side_message = true
            if (currentTimeMillis2 >= getLong2CloseTime) {
                val configManager = ConfigManager.getInstance()
                show_side_message = currentTimeMillis2 - getLong2CloseTime > configManager
                    .getLong(configManager.getKey("app", "ShowPremiumSideMessageInterval"), 172800000)
            }
        }
        if (show_side_message) {
            sideMessageShown = true

            // The message is shown only within 100 dp of the top of the scroll, but
            // sideMessageShown is set either way.
            if (scrollView.getScrollY() < DimensionUtils.dpToPx(100.0f)) {
                sideMessageView.show()
            }
        } else {
            sideMessageShown = false
            sideMessageView.setVisibility(View.GONE)
        }
    }

    /**
     * Undoes onStart: cancels the bobbing animation, stops the particles and calls release on
     * every task result card; a null card list is skipped.
     */
    override fun onStop() {
        slideUpAnimator.cancel()
        particlesView!!.stop()
        if (taskResultView != null) {
            @Suppress("UNCHECKED_CAST")
            var cardViews: ArrayList<TaskResultCard>? = taskResultView!!.cardViews as ArrayList<TaskResultCard>?
            if (cardViews != null) {
                for (taskResultCard in cardViews) {
                    taskResultCard.release()
                }
            }
        }
        super.onStop()
    }

    /**
     * The widget item is always added. The premium item is added only when the config flag
     * RemoveAdsEnabled (default true) is on and the user is not pro. Buttons and title settings
     * are all set on the configure object before commit().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var menuItemList: ArrayList<TitleBar.MenuItem> = ArrayList()
        menuItemList.add(
            TitleBar.MenuItem(
                TitleBar.Icon(R.drawable.ic_vector_widget),
                TitleBar.Text(getString(R.string.title_widget)),
                ListenerDispatcher(this, 4)
            )
        )
        if (ConfigManager.getInstance().getBoolean("app", "RemoveAdsEnabled", true)) {
            if (!PremiumUtils.isPro(getContext())) {
                menuItemList!!.add(
                    TitleBar.MenuItem(
                        TitleBar.Icon(R.drawable.ic_vector_premium),
                        TitleBar.Text(getString(R.string.upgrade_to_premium)),
                        CallbackAdapter(this, 10)
                    )
                )
            }
        }
        var titleBarConfigure = titleBar.getConfigure()
        titleBarConfigure.setRightButtons(menuItemList)
        titleBarConfigure.setTitleBackgroundColor(
            R.color.transparent
        )
        titleBarConfigure.setLeftButton(
            TitleBar.LeftButton(
                TitleBar.Icon(R.drawable.ic_vector_menu),
                com.facebook.login.ScreenClickDispatcher(this, 18)
            )
        )
        titleBarConfigure.setTitleMode(2)
        titleBarConfigure.commit()
        // Starts the status bar as main_blue; onStart later replaces this color.
        if (!(getContext() == null || getActivity() == null)) {
            currentColor = ContextCompat.getColor(getContext()!!, R.color.main_blue)
            AndroidUtils.setStatusBarColor(getActivity()!!.window, currentColor)
        }
        // Scroll changes and grid events go to listener objects that hold a reference to this
        // fragment.
        scrollView.setOnScrollChangeListener(DispatchingListener(this, 13))
        featuresGridView.setFeaturesGridViewListener(FeaturesGridListener(this))
    }

    /**
     * Shared logger, used by the drag handlers and the debug messages.
     */
    companion object {
        @JvmField
        val log = Logger2.create(HomeFragment::class.java)
    }
}
