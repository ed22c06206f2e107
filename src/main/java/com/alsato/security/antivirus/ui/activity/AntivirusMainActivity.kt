/*
 * Drives the antivirus scan screen. On creation it binds the views and may skip the scan, showing
 * a result at once when threats were cleaned recently; otherwise it asks the presenter to start a
 * scan. The presenter then calls back through the AntivirusView methods stage by stage (process,
 * virus, malware and, for deep scans, file), and each stage starts, updates and stops its own
 * ScanProgressView. showScanResult fills the threat list with the risk group at index 0 and the
 * safe group at index 1, and removeThreat depends on that order. Back presses are confirmed while
 * scanning and ignored while the result animation runs.
 */
package com.alsato.security.antivirus.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import adapter.RiskThreatGroup
import adapter.SafetyThreatGroup
import threatlist.ThreatGroup
import threatlist.ThreatListAdapter

import base.BaseResultActivity

import com.alsato.security.antivirus.R
import com.alsato.security.antivirus.model.RiskThreatData
import com.alsato.security.antivirus.model.SafetyThreatData
import com.alsato.security.antivirus.model.ThreatData
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter
import com.alsato.security.antivirus.ui.view.PreserverAnimationLinearLayoutManager
import com.alsato.security.antivirus.ui.view.ProgressLineView
import com.alsato.security.antivirus.ui.view.ScanView
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.common.ui.view.ThinkRecyclerView
import com.welvelix.common.ui.view.TitleBar

import taskresult.NativeAdPlacement
import model.ScanResult2

import config.ConfigManager

import contract.AntivirusPresenter
import scanui.AntivirusView

import jvminternal.PreferenceHolders

import app.anim.AnimatorUpdateDispatcher
import app.anim.DialogClickDispatcher
import app.anim.PromptConfirmClickListener
import app.anim.ViewClickListener2

import mvp.RequiresPresenter

import scandata.ScanResultData

import logging.Logger2

import app.scan.ScanProgressView

/**
 * Names AntivirusMainPresenter as the presenter for this screen; the activity implements
 * AntivirusView so that presenter can drive its UI.
 */
@RequiresPresenter(AntivirusMainPresenter::class)
class AntivirusMainActivity : BaseResultActivity<AntivirusPresenter>(), AntivirusView {

    // 进度控件
    var processProgress: ScanProgressView? = null
    var virusProgress: ScanProgressView? = null
    var malwareProgress: ScanProgressView? = null
    /**
     * Hidden unless deep_scan is set, but setProgressColor and updateFileProgress still call it,
     * so it must be non-null after onCreate.
     */
    var fileProgress: ScanProgressView? = null

    /**
     * Shows the presenter's current scan detail, then the external storage root path once file
     * scanning starts.
     */
    var detailsText: TextView? = null
    var progressLine: ProgressLineView? = null
    /**
     * Shows the same value that updateScanProgress passes to progressLine, and is recolored by
     * both theme methods.
     */
    @JvmField var progressValueText: TextView? = null
    var percentageText: TextView? = null
    var scanImage: ImageView? = null
    var scanProcedureText: TextView? = null
    var scanShadowImage: ImageView? = null
    var threatStateText: TextView? = null
    var threatsDetailsText: TextView? = null
    var resultHeaderLayout: LinearLayout? = null

    @JvmField var okIcon: ImageView? = null
    var resultMessageText: TextView? = null
    @JvmField var mainLayout: RelativeLayout? = null
    var resultLayout: LinearLayout? = null
    @JvmField var titleBar: TitleBar? = null
    /**
     * Holds the scanning views; showResultView hides it and shows resultLayout in its place.
     */
    @JvmField var flipper: ViewFlipper? = null
    /**
     * Its groups list holds the risk group at index 0 and the safe group at index 1 once
     * showScanResult has run; removeThreat casts by those indexes.
     */
    @JvmField var threatAdapter: ThreatListAdapter? = null
    /**
     * Kept as a field so its visibility can be changed after the title bar is built; it starts
     * hidden.
     */
    @JvmField var settingsItem: TitleBar.TitleButtonInfo? = null

    /**
     * Passed unchanged to showResultPage by enterResultPage.
     */
    val nativeAdPlacement = NativeAdPlacement("N_TR_Antivirus", 0)

    /**
     * Counts 0 to 10 over 2000 ms from startScanAnimation; finishProcessProgress cancels it if it
     * is still running.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * Null until showResultView builds one; enterResultPage passes whatever is stored, so calling
     * it earlier passes null.
     */
    var scanResult: ScanResult2? = null
    /**
     * Read once from the deep_scan extra; controls whether the file stage is visible and whether
     * has_deep_scan is recorded.
     */
    var isDeepScan: Boolean = false
    /**
     * Bound to the main looper, so every delayed task posted here runs on the UI thread.
     */
    @JvmField val uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set by ResultAnimatorListener when the animation starts; while true, onBackPressed ignores
     * the press.
     */
    var isResultAnimating: Boolean = false
    /**
     * Spins scanImage endlessly; each startScanningAnimation call cancels the old one before
     * creating a new one.
     */
    @JvmField var rotateAnimator: ObjectAnimator? = null
    /**
     * True from startScanningAnimation until showScanResult; while true, back shows the exit
     * confirmation instead of leaving.
     */
    var isScanning: Boolean = false

    /**
     * Attached to the adapter in onCreate so list events reach this activity.
     */
    val threatListener = object : ThreatListener(this) {

    }

    /**
     * Returns the fixed interstitial placement id that BaseResultActivity asks for.
     */
    override fun getInterstitialPlacementId(): String? {
        return "I_TR_Antivirus"
    }

    /**
     * The activity serves as its own context for the AntivirusView contract.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * Binds every view before any early return, because showResultView and the stage callbacks use
     * them with !!. Skip example: with ScanVirusInEntryInterval at 600000 ms and the last clean
     * 120000 ms ago, 120000 < 600000 sets reduceScan, and unless always_optimize_enabled is true
     * the result view is shown and no scan starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_antivirus_main)
        // Set status bar color
        window.statusBarColor = ContextCompat.getColor(this, R.color.antivirus_safe_01)
        val intent = intent
        // Defaults to a normal scan when the extra is missing.
        isDeepScan = intent.getBooleanExtra("deep_scan", false)

        titleBar = findViewById(R.id.title_bar)
        val titleBarItems: MutableList<TitleBar.TitleButtonInfo> = ArrayList()
        settingsItem = TitleBar.TitleButtonInfo(
            TitleBar.ButtonIcon(R.drawable.ic_vector_setting),
            TitleBar.ButtonText(R.string.settings),
            com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher(this, 2)
        )
        // Added before build so the title bar knows about the button; it is then hidden and
        // refresh() applies the hidden state.
        titleBarItems.add(settingsItem!!)
        val configure = titleBar!!.configure
        configure.setTitle(R.string.title_antivirus)
        configure.setBackgroundColorRes(R.color.transparent)
        configure.setBackClickListener(ViewClickListener2(this, 1))
        titleBar!!.buttonInfoList = titleBarItems
        configure.build()
        settingsItem!!.visible = false
        titleBar!!.refresh()
        flipper = findViewById(R.id.flipper)
        // Animations used whenever the flipper changes its displayed child.
        flipper!!.inAnimation = AnimationUtils.loadAnimation(this, R.anim.virus_scan_in)
        flipper!!.outAnimation = AnimationUtils.loadAnimation(this, R.anim.virus_scan_out)
        val scanView = findViewById<ScanView>(R.id.v_scan)
        mainLayout = findViewById(R.id.main)
        // Indexes 0 to 3 are taken as the process, virus, malware and file stages, matching how
        // the stage callbacks use these fields.
        processProgress = scanView.getProgressItem(0)
        virusProgress = scanView.getProgressItem(1)
        malwareProgress = scanView.getProgressItem(2)
        fileProgress = scanView.getProgressItem(3)
        fileProgress!!.visibility = if (isDeepScan) View.VISIBLE else View.GONE
        detailsText = findViewById(R.id.tv_details)
        progressLine = findViewById(R.id.v_progress)
        progressValueText = findViewById(R.id.tv_progress_value)
        percentageText = findViewById(R.id.tv_percentage)
        scanImage = findViewById(R.id.iv_scan)
        scanProcedureText = findViewById(R.id.tv_scan_procedure)
        scanShadowImage = findViewById(R.id.iv_scan_shadow)
        threatStateText = findViewById(R.id.tv_threat_state)
        threatsDetailsText = findViewById(R.id.tv_threats_details)
        val threatRecyclerView = findViewById<ThinkRecyclerView>(R.id.rv_threats)
        // The listener is set before the adapter is attached, so list events are handled from the
        // first bind.
        threatAdapter = ThreatListAdapter(this)
        threatAdapter!!.listener = threatListener
        threatRecyclerView.setAdapter(threatAdapter)
        threatRecyclerView.setHasFixedSize(true)
        threatRecyclerView.setLayoutManager(
            PreserverAnimationLinearLayoutManager(
                this
            )
        )
        resultHeaderLayout = findViewById(R.id.ll_result_header)
        resultLayout = findViewById(R.id.ll_result)
        okIcon = findViewById(R.id.iv_ok)
        resultMessageText = findViewById(R.id.tv_result_message)
        val remoteConfig = PreferenceHolders.antivirusPrefs
        // Writes 0 to upgraded_non_scanned_apps_count on every entry, whether or not a scan
        // follows.
        remoteConfig.putInt(
            this,
            0,
            "upgraded_non_scanned_apps_count"
        )

        val currentTimeMillis = System.currentTimeMillis()
        // Defaults to 0 when threats were never cleaned.
        val lastCleanThreatsTime = remoteConfig.getLong(
            0L,
            this,
            "last_clean_threats_time"
        )
        var reduceScan = false
        // The strict comparison skips the interval check when the stored time is not before now,
        // for example after the device clock was set back.
        if (currentTimeMillis > lastCleanThreatsTime) {
            val configManager = ConfigManager.getInstance()
            // With the config default of 0 the difference can never be below the interval, so the
            // scan always runs.
            val scanVirusIntervalKey = configManager.buildKey("app", "ScanVirusInEntryInterval")

            // Skip the scan if threats were cleaned within the configured interval
            if (currentTimeMillis - lastCleanThreatsTime < configManager
                    .getLong(scanVirusIntervalKey, 0L)
            ) {
                reduceScan = true
            }
        }
        if (reduceScan) {
            val main = getSharedPreferences("main", MODE_PRIVATE)
            // A missing or false always_optimize_enabled flag means the skip stands; the return
            // keeps the presenter from starting a scan.
            if (main == null || !main.getBoolean("always_optimize_enabled", false)) {
                showResultView(false)
                return
            }
        }
        // The flag is stored right after the toast, so the one-minute hint appears only on the
        // first visit.
        if (!remoteConfig.getBoolean(
                this,
                "has_entered_antivirus",
                false
            )
        ) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, R.string.toast_first_time_scan_take_one_minute, 1).show()
            remoteConfig.putBoolean(
                this,
                "has_entered_antivirus",
                true
            )
        }
        // From here the presenter drives the UI through the AntivirusView callbacks below.
        getPresenter().startAntivirusScan(isDeepScan)
    }

    /**
     * Request code 0 matches the uninstall launched by requestUninstall; the presenter is told
     * whatever the resultCode, so it must work out for itself whether the app is gone.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            LOG.debug("==> onActivityResult: REQUEST_SINGLE_UNINSTALL")
            getPresenter().onUninstallResult()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Order matters: an active scan asks for confirmation first, a running result animation
     * swallows the press second, and only then does the default back run.
     */
    public override fun onBackPressed() {
        var performed = true
        if (isScanning) {
            // The tag is the same one showScanResult looks up, so a dialog still open when the
            // scan ends gets dismissed.
            ConfirmExitScanDialog().showSafely(this, "ConfirmExitScanDialogFragment")
        } else performed = false
        if (performed) return

        // Can't go back when animating to result view
        if (isResultAnimating) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Passes the stored scanResult, ad placement and okIcon to the base class's result page.
     */
    override fun enterResultPage() {
        showResultPage(
            10,
            scanResult,
            nativeAdPlacement,
            okIcon,
            0
        )
    }

    /**
     * Runs a linear count from 0 to 10 over 2 seconds; each frame is handed to
     * AnimatorUpdateDispatcher.
     */
    override fun startScanAnimation() {
        progressAnimator = ValueAnimator.ofInt(0, 10).apply {
            interpolator = LinearInterpolator()
            duration = 2000
            addUpdateListener(AnimatorUpdateDispatcher(this@AntivirusMainActivity, 0))
            start()
        }
    }

    /**
     * Listeners are removed before cancel so a replaced rotator fires no callbacks; the new one
     * turns 360 degrees every 800 ms forever, and then the process stage starts.
     */
    override fun startScanningAnimation() {
        isScanning = true
        if (rotateAnimator != null) {
            rotateAnimator!!.removeAllListeners()
            rotateAnimator!!.cancel()
            rotateAnimator = null
        }
        rotateAnimator = ObjectAnimator.ofFloat(
            scanImage, View.ROTATION, 0f, 360f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        processProgress!!.startScan()
    }

    override fun setProcessProgress(progress: Int) {
        processProgress!!.setProgressNum(progress)
    }

    override fun finishProcessProgress(progress: Int) {
        // Cancelled only if started, with listeners removed first so the cancel fires no end
        // callbacks; then the final number is shown and the stage stops.
        if (progressAnimator != null && progressAnimator!!.isStarted) {
            progressAnimator!!.removeAllListeners()
            progressAnimator!!.cancel()
        }
        processProgress!!.setProgressNum(progress)
        processProgress!!.stopScan()
    }

    override fun setScanDetails(content: String) {
        detailsText!!.text = content
    }

    override fun updateScanProgress(progress: Int) {
        progressValueText!!.text = progress.toString()
        progressLine!!.setProgress(progress)
    }

    override fun updateFileProgress(progress: Int) {
        fileProgress!!.setProgressNum(progress)
    }

    override fun showVirusScanStart() {
        scanProcedureText!!.setText(R.string.desc_scan_virus)
        virusProgress!!.startScan()
    }

    override fun setVirusProgress(progress: Int) {
        virusProgress!!.setProgressNum(progress)
    }

    override fun finishVirusProgress(progress: Int) {
        virusProgress!!.setProgressNum(progress)
        virusProgress!!.stopScan()
    }

    override fun showMalwareScanStart() {
        scanProcedureText!!.setText(R.string.desc_scan_malware)
        malwareProgress!!.startScan()
    }

    override fun setMalwareProgress(progress: Int) {
        malwareProgress!!.setProgressNum(progress)
    }

    override fun finishMalwareProgress(progress: Int) {
        malwareProgress!!.setProgressNum(progress)
        malwareProgress!!.stopScan()
    }

    /**
     * The details line switches to the absolute path of external storage, so later setScanDetails
     * calls are what replace it.
     */
    override fun showFileScanStart() {
        scanProcedureText!!.setText(R.string.desc_scan_files)
        fileProgress!!.startScan()
        detailsText!!.text = Environment.getExternalStorageDirectory().absolutePath
    }

    override fun setFileProgress(progress: Int) {
        fileProgress!!.setProgressNum(progress)
    }

    /**
     * Unlike applyThreatState, this leaves resultHeaderLayout alone and does not notify the
     * presenter. Any count above 0 picks the danger color, and 0 or less picks the safe color.
     */
    override fun applyResultTheme(threatCount: Int) {
        val colorRes =
            if (threatCount > 0) R.color.antivirus_danger_01 else R.color.antivirus_safe_01
        window.statusBarColor = resources.getColor(colorRes)
        if (threatCount > 0) {
            mainLayout!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_danger_01
                )
            )
            progressValueText!!.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_danger_01
                )
            )
            percentageText!!.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_danger_01
                )
            )
            setProgressColor(ContextCompat.getColor(this, R.color.antivirus_danger_01))
            scanShadowImage!!.setImageResource(R.drawable.img_scan_shadow_red)
        } else {
            mainLayout!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_safe_01
                )
            )
            progressValueText!!.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_safe_01
                )
            )
            percentageText!!.setTextColor(ContextCompat.getColor(this, R.color.antivirus_safe_01))
            setProgressColor(ContextCompat.getColor(this, R.color.antivirus_safe_01))
            scanShadowImage!!.setImageResource(R.drawable.img_scan_shadow_blue)
        }
    }

    /**
     * The threat's id is used as a package name for an ACTION_DELETE request; request code 0
     * brings the answer back to onActivityResult.
     */
    override fun requestUninstall(threatData: RiskThreatData) {
        val packageUri = Uri.parse("package:" + threatData.id)
        startActivityForResult(Intent("android.intent.action.DELETE", packageUri), 0)
    }

    /**
     * Removes the item from the group that matches its type, rebuilds the visible groups, then
     * recolors the screen by the risk count alone. Example: removing the last of one risk item
     * leaves groups[0] with 0 items, so the screen turns safe and the resolved result appears
     * after 1800 ms.
     */
    override fun removeThreat(threatData: ThreatData) {
        val adapter = threatAdapter!!
        if (threatData is RiskThreatData) {
            // The cast requires showScanResult to have placed the RiskThreatGroup at index 0; a
            // ThreatData of neither subtype removes nothing but still refreshes the list.
            val riskGroup = adapter.groups[0] as RiskThreatGroup
            val threatItem = riskGroup.threats.iterator()
            while (threatItem.hasNext()) {
                // Removing through the iterator allows changes during the loop, and every equal
                // entry is removed, not just the first.
                if (threatItem.next() as RiskThreatData == threatData) {
                    threatItem.remove()
                }
            }
        } else if (threatData is SafetyThreatData) {
            val safeGroup = adapter.groups[1] as SafetyThreatGroup
            val threatItem = safeGroup.threats.iterator()
            while (threatItem.hasNext()) {
                if (threatItem.next() == threatData) {
                    threatItem.remove()
                }
            }
        }
        // Rebuilt from scratch so a group that just became empty loses its header.
        adapter.visibleGroups = ArrayList()
        for (i in adapter.groups.indices) {
            if (adapter.groups[i].getCount() != 0) {
                adapter.visibleGroups.add(adapter.groups[i])
            }
        }
        adapter.updateVisibleGroups(adapter.visibleGroups)
        threatAdapter!!.notifyDataSetChanged()
        val groups = threatAdapter!!.groups
        // Only the risk group counts, so safe items left in the list do not keep the danger theme;
        // null or empty groups give 0.
        val threatCount =
            if (groups == null || groups.isEmpty()) 0 else threatAdapter!!.groups[0].getCount()
        applyThreatState(threatCount)
        updateThreatSummary(threatCount)
        if (threatCount == 0) {
            // The delay leaves the safe theme on screen before showResolvedResultTask swaps in the
            // result view.
            uiHandler.postDelayed(ShowResolvedResultTask(this), 1800L)
        }
    }

    /**
     * Tells the presenter the new count first, then applies the same theme as applyResultTheme
     * plus the result header background.
     */
    fun applyThreatState(threatCount: Int) {
        getPresenter().onThreatCountChanged(threatCount)
        val colorRes =
            if (threatCount > 0) R.color.antivirus_danger_01 else R.color.antivirus_safe_01
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes))
        if (threatCount > 0) {
            mainLayout!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_danger_01
                )
            )
            resultHeaderLayout!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_danger_01
                )
            )
            progressValueText!!.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_danger_01
                )
            )
            percentageText!!.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_danger_01
                )
            )
            setProgressColor(ContextCompat.getColor(this, R.color.antivirus_danger_01))
            scanShadowImage!!.setImageResource(R.drawable.img_scan_shadow_red)
        } else {
            mainLayout!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_safe_01
                )
            )
            resultHeaderLayout!!.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_safe_01
                )
            )
            progressValueText!!.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.antivirus_safe_01
                )
            )
            percentageText!!.setTextColor(ContextCompat.getColor(this, R.color.antivirus_safe_01))
            setProgressColor(ContextCompat.getColor(this, R.color.antivirus_safe_01))
            scanShadowImage!!.setImageResource(R.drawable.img_scan_shadow_blue)
        }
    }

    /**
     * One color goes to all four stages, including the file stage while it is hidden.
     */
    fun setProgressColor(@ColorInt color: Int) {
        processProgress!!.setProgressNumColor(color)
        virusProgress!!.setProgressNumColor(color)
        malwareProgress!!.setProgressNumColor(color)
        fileProgress!!.setProgressNumColor(color)
    }

    override fun showScanResult(result: ScanResultData) {
        isScanning = false
        // The scan is over, so a leftover exit confirmation is no longer useful;
        // ThinkDialogFragment closes through dismissSafely, and for any other fragment an
        // exception from dismiss is ignored.
        val fragment =
            supportFragmentManager.findFragmentByTag("ConfirmExitScanDialogFragment") as DialogFragment?
        if (fragment != null) {
            if (fragment is ThinkDialogFragment<*>) {
                @Suppress("UNCHECKED_CAST")
                (fragment as ThinkDialogFragment<AntivirusMainActivity>).dismissSafely(this)
            } else {
                try {
                    fragment.dismiss()
                } catch (e: Exception) {
                }
            }
        }
        // The header uses the result's risk count, which may differ from the size of the merged
        // list built below.
        updateThreatSummary(result.getRiskCount())
        val threatGroups: MutableList<ThreatGroup> = ArrayList(3)
        val allAppThreats: MutableList<RiskThreatData> = ArrayList()
        // All four risk lists go into one group in this order: process, virus, malware, file.
        allAppThreats.addAll(result.processThreats)
        allAppThreats.addAll(result.virusThreats)
        allAppThreats.addAll(result.malwareThreats)
        allAppThreats.addAll(result.fileThreats)
        val riskGroup = RiskThreatGroup()
        riskGroup.title = getString(R.string.text_header_risk)
        riskGroup.iconRes = R.drawable.ic_vector_result_risk
        riskGroup.threats = allAppThreats
        // Added first so it sits at index 0, which removeThreat and the threat count rely on; the
        // safe group follows at index 1.
        threatGroups.add(riskGroup)
        val safeApps = result.safetyThreats
        val safeGroup = SafetyThreatGroup()
        safeGroup.title = getString(R.string.text_header_safe)
        safeGroup.iconRes = R.drawable.ic_vector_result_safe
        safeGroup.threats = safeApps
        threatGroups.add(safeGroup)
        threatAdapter!!.setThreatGroups(threatGroups)
        threatAdapter!!.notifyDataSetChanged()
        // Records in the antivirus preferences that a deep scan has completed.
        if (isDeepScan) {
            val storeUserId = getSharedPreferences("antivirus", MODE_PRIVATE)
            val editor = storeUserId?.edit()
            editor?.apply {
                putBoolean("has_deep_scan", true)
                apply()
            }
        }
        // The follow-up step is posted only if the activity is not already finishing.
        if (!isFinishing) {
            uiHandler.postDelayed(androidx.constraintlayout.helper.widget.DeferredActionRunnable(this, 5), 1000L)
        }
    }

    /**
     * With a positive count, the plural string takes the count both as its quantity and as its
     * format argument and is parsed as HTML; otherwise the details line is hidden.
     */
    fun updateThreatSummary(threatCount: Int) {
        if (threatCount > 0) {
            threatStateText!!.setText(R.string.text_threat_danger)
            threatsDetailsText!!.text = Html.fromHtml(
                resources.getQuantityString(
                    R.plurals.desc_threats_found,
                    threatCount,
                    threatCount
                )
            )
        } else {
            threatStateText!!.setText(R.string.text_threat_safe)
            threatsDetailsText!!.visibility = View.GONE
        }
    }

    /**
     * Replaces the scanning views with the result layout in the primary color. isUpdated true
     * means threats were just resolved: the clean time is recorded and the resolved message shown;
     * false shows the no-threats message.
     */
    fun showResultView(isUpdated: Boolean) {
        mainLayout!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        flipper!!.visibility = View.GONE
        resultLayout!!.visibility = View.VISIBLE
        var threatDesc: String
        if (isUpdated) {
            val currentTimeMillis = System.currentTimeMillis()
            val store = getSharedPreferences("antivirus", MODE_PRIVATE)
            val editor = store?.edit()
            editor?.apply {
                // This key is the one onCreate reads to decide whether the next entry can skip the
                // scan.
                putLong("last_clean_threats_time", currentTimeMillis)
                apply()
            }
            threatDesc = getString(R.string.text_threats_resolved)
        } else {
            threatDesc = getString(R.string.text_no_threats_found)
        }
        resultMessageText!!.text = threatDesc
        // Built here so enterResultPage has a result to pass on, and it carries the same message
        // shown on screen.
        scanResult = ScanResult2(
            0,
            getString(R.string.title_antivirus),
            threatDesc
        )
        // Clears the threat list, since the result layout replaces it.
        threatAdapter!!.setThreatGroups(null)
        threatAdapter!!.notifyDataSetChanged()
        uiHandler.postDelayed(androidx.core.widget.DelayedStepRunnable(this, 5), 500L)
    }

    /**
     * Posted by removeThreat once no risks remain; it holds the activity until it runs.
     */
    private class ShowResolvedResultTask(private val activity: AntivirusMainActivity) : Runnable {
        override fun run() {
            activity.showResultView(true)
        }
    }

    // Blocks back navigation while the result animation plays
    class ResultAnimatorListener(val activity: AntivirusMainActivity) : AnimatorListenerAdapter() {
        /**
         * Posts the follow-up step 1000 ms after the animation ends.
         */
        override fun onAnimationEnd(animation: Animator) {
            activity.uiHandler.postDelayed(androidx.activity.ScreenFlowRunnable(this, 3), 1000L)
        }

        override fun onAnimationStart(animation: Animator) {
            // From now on back presses are ignored.
            activity.isResultAnimating = true
        }
    }

    /**
     * Continue has no listener, so it only closes the dialog; Exit goes through
     * DialogClickDispatcher and is drawn in gray.
     */
    class ConfirmExitScanDialog : ThinkDialogFragment<AntivirusMainActivity>() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = ThinkDialogFragment.Builder(activity)
            builder.setTitle(R.string.confirm)
            builder.setMessage(R.string.dialog_content_confirm_exit_scan_virus)
            builder.setPositiveButton(R.string.th_continue, null)
            builder.setNegativeButton(R.string.exit, DialogClickDispatcher(this, 0))
            val grayColor = ContextCompat.getColor(activity!!, R.color.th_text_gray)
            builder.negativeColorSet = true
            builder.negativeColor = grayColor
            return builder.create()
        }

        companion object {
            const val REQUEST_CODE: Int = 0
        }
    }

    /**
     * Reads the threat from the threat_data argument, so it must be created with arguments; Delete
     * passes that threat to PromptConfirmClickListener and is drawn red, while Cancel only closes
     * the dialog.
     */
    class ConfirmDeleteDialog : ThinkDialogFragment<AntivirusMainActivity>() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val threatData = arguments!!.getParcelable<ThreatData>("threat_data")
            val builder = ThinkDialogFragment.Builder(activity)
            builder.setTitle(R.string.confirm)
            builder.setMessage(R.string.dialog_title_confirm_to_delete)
            builder.setPositiveButton(
                R.string.delete,
                PromptConfirmClickListener(
                    0,
                    this,
                    threatData
                )
            )
            val confirmColor = ContextCompat.getColor(activity!!, R.color.index_color_red_start)
            builder.positiveColorSet = true
            builder.positiveColor = confirmColor
            builder.setNegativeButton(R.string.cancel, null)
            val grayColor = ContextCompat.getColor(activity!!, R.color.th_text_gray)
            builder.negativeColorSet = true
            builder.negativeColor = grayColor
            return builder.create()
        }

        companion object {
            const val REQUEST_CODE: Int = 0
        }
    }

    open class ThreatListener(@JvmField val activity: AntivirusMainActivity) : ThreatListAdapter.Listener()

    companion object {
        /**
         * Shared logger; onActivityResult writes its uninstall debug line here.
         */
        @JvmField val LOG: Logger2 = Logger2("AntivirusMainActivity")
    }
}
