/*
 * Decides at launch whether a fresh junk scan is needed. If both the stored junk-clean time from
 * PreferenceHolders and the "last_clean_cache_time" preference fall inside a configurable
 * interval, and "always optimize" is off, it goes straight to CleanJunkActivity and closes.
 * Otherwise startPreparing runs, and the presenter later supplies a data model through bindModel,
 * which tries to show an ad before moving on. The model reaches ScanJunkActivity through
 * DataHolder, either at once when the ad fails or from onResume after an ad has been shown.
 */
package com.alsato.security.junkclean.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.anim.ActionClickListener
import base.ScreenCheckController
import util.DataHolder
import com.alsato.security.antivirus.R
import com.alsato.security.common.ui.view.ScanAnimationView
import com.alsato.security.junkclean.ui.presenter.PrepareScanJunkPresenter
import com.welvelix.common.ui.view.TitleBar
import config.ConfigManager
import app.deeplink.JumpIntentRouter
import itemmodel.ItemModel as DataModel
import jvminternal.PreferenceHolders
import mvp.RequiresPresenter
import app.scanview.ItemsView
import app.scanview.ModelView
import logging.Logger2

/**
 * Shows a scan animation and an ad before the junk scan starts. When junk was both scanned and cleaned within
 * the configured interval, the clean result is opened directly instead.
 */
@RequiresPresenter(PrepareScanJunkPresenter::class)
class PrepareScanJunkActivity : ScreenCheckController<ItemsView>(), ModelView {
    lateinit var scanAnimationView: ScanAnimationView
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by the ad callback once the ad appears; onResume reads it to continue to the scan
     * screen when the user comes back.
     */
    var isAdShown = false
    override fun getSubtitle(): String? {
        return null
    }

    override fun onPrepareStart() {}
    override fun getTitleResId(): Int {
        return R.string.title_junk_clean
    }

    override fun getContext(): Context {
        return this
    }

    override fun startScan() {
        scanAnimationView.startAnimating()
        getPresenter().refresh()
    }

    override fun onScanReady() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepare_scan_junk)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        val configure = titleBar.getConfigure()
        configure.e(R.string.title_junk_clean)
        configure.g(ActionClickListener(this, 9))
        configure.a()
        scanAnimationView = findViewById<ScanAnimationView>(R.id.preparing_scan_view)
        scanAnimationView.topImageView.setImageResource(R.drawable.img_vector_junk_scan_01)
        scanAnimationView.bottomImageView.setImageResource(R.drawable.img_vector_junk_scan_02)

        // Junk that was both scanned and cleaned within the configured interval is not scanned again
        val currentTime = System.currentTimeMillis()
        val configManager = ConfigManager.getInstance()
        // Interval in milliseconds, defaulting to 300000 (five minutes) when the config key is
        // absent.
        val scanInterval = configManager.getLong(configManager.getKey("app", "ScanJunkInEntryInterval"), 300000L)
        val activityLaunchTime = PreferenceHolders.lastJunkCleanTime(this)
        // Milliseconds since the stored time; for example, a time stored two minutes ago gives
        // 120000, which is below the default 300000.
        val lastScanTime = currentTime - activityLaunchTime
        val isInCleanInterval = if (lastScanTime < scanInterval) {
            val junkCleanPreferences = getSharedPreferences("junk_clean", Context.MODE_PRIVATE)
            // A missing preference reads as 0, so the difference equals the current epoch time,
            // far above any interval, and the check fails so a scan runs.
            val lastCleanTime = currentTime - (junkCleanPreferences?.getLong("last_clean_cache_time", 0L) ?: 0L)
            lastCleanTime < scanInterval
        } else {
            false
        }

        if (isInCleanInterval) {
            // "Always optimize" mode always runs the scan
            val preferences = getSharedPreferences("main", Context.MODE_PRIVATE)
            val isAlwaysOptimize = preferences != null && preferences.getBoolean("always_optimize_enabled", false)
            if (!isAlwaysOptimize) {
                // Last scan/clean finished recently, open the result activity
                CleanJunkActivity.startWithoutClean(this)
                finish()
                return
            }
        }
        startPreparing()
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, so nothing posted to this
        // handler runs after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs when the user returns after the ad; isFinishing prevents a second launch while the
        // activity is already closing.
        if (isAdShown && !isFinishing) {
            openScanJunk(getPresenter().getDataModel())
        }
    }

    override fun bindModel(model: DataModel) {
        JumpIntentRouter.prepareIntent(getIntent())

        // The callback decides when to move on: a failure opens the scan screen at once, a shown
        // ad only sets the flag so onResume continues later, and closing the ad does nothing by
        // itself.
        com.adtiny.core.d.b().h(this, "I_PreScanJunk", object : com.adtiny.core.d.l_2 {
            // Called when the ad fails to show
            override fun a() {
                LOG.debug("==> onAdFailedToShow", null)
                openScanJunk(model)
            }

            override fun onAdClosed() {}

            override fun onAdShowed() {
                isAdShown = true
            }
        })
    }

    private fun openScanJunk(model: DataModel) {
        val intent = Intent(this, ScanJunkActivity::class.java)
        // The model is stored under this key before startActivity, so it is already in place when
        // the next screen launches; finish then drops this screen from the back stack.
        DataHolder.getInstance().put(model, "junkclean://junkfinder")
        startActivity(intent)
        finish()
    }

    companion object {
        val LOG = Logger2("PrepareScanJunkActivity")
    }
}
