package com.peldavia.dbdesigner.activities

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager.gColor
import com.peldavia.dbdesigner.databinding.VersionAndMediaBinding
import com.peldavia.dbdesigner.dialogs.BuyingThanksDialog
import com.peldavia.dbdesigner.dialogs.RateDialog
import com.peldavia.dbdesigner.dialogs.ReleaseNotesDialog
import com.peldavia.dbdesigner.enums.RateChoiceType
import com.peldavia.dbdesigner.enums.ThemeKeys.*
import com.peldavia.dbdesigner.events.ChangeLocale
import com.peldavia.dbdesigner.events.ChangeTheme
import com.peldavia.dbdesigner.events.CloseDesignerFragmentEvent
import com.peldavia.dbdesigner.events.responses.LastVersionEvent
import com.peldavia.dbdesigner.events.responses.ReceiveReleaseNoteEvent
import com.peldavia.dbdesigner.fragments.AboutFragment
import com.peldavia.dbdesigner.fragments.BaseFragment
import com.peldavia.dbdesigner.fragments.FeedbackFragment
import com.peldavia.dbdesigner.fragments.StructuresFragment
import com.peldavia.dbdesigner.fragments.backups.BackupFragment
import com.peldavia.dbdesigner.fragments.questions.QuestionsFragment
import com.peldavia.dbdesigner.fragments.settings.SettingsFragment
import com.peldavia.dbdesigner.fragments.support.SupportFragment
import com.peldavia.dbdesigner.helpers.SessionH
import com.peldavia.dbdesigner.helpers.StructureH
import com.peldavia.dbdesigner.helpers.ToastH
import com.peldavia.dbdesigner.requests.DeviceRegisterRequest
import com.peldavia.dbdesigner.requests.GetAppLatestVersionRequest
import com.peldavia.dbdesigner.requests.GetReleaseNoteRequest
import com.peldavia.dbdesigner.utils.FragmentU
import com.peldavia.dbdesigner.utils.OpenMarketU
import com.peldavia.dbdesigner.utils.SharedSettings
import com.peldavia.dbdesigner.viewmodels.MainActivityVM
import com.peldavia.dbdesigner.views.DriverMenuItem
import com.peldavia.dbdesigner.views.TextViewE
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The launcher: a toolbar, the current screen, and a drawer whose header shows the app name, the
 * number of structures and the support items bought, and whose rows switch the screen. The
 * selected row and screen are kept in MainActivityVM, so they survive recreation. A fresh start
 * opens the intro until it has been seen, and the release notes once for each new version.
 */
class MainActivity : BaseActivity() {

    /**
     * The drawer's rows and the screens they open, in drawer order; the first is the start screen.
     */
    private val screens = linkedMapOf<Int, KClass<out BaseFragment>>(
        R.id.dmiStructures to StructuresFragment::class,
        R.id.dmiBackups to BackupFragment::class,
        R.id.dmiSettings to SettingsFragment::class,
        R.id.dmiQuestions to QuestionsFragment::class,
        R.id.dmiFeedback to FeedbackFragment::class,
        R.id.dmiSupport to SupportFragment::class,
        R.id.dmiAbout to AboutFragment::class)

    /**
     * The header icon of each support item, by its billing key.
     */
    private val boughtIcons = mapOf("coffee" to R.id.ivBillingCoffee, "croissant" to R.id.ivBillingCroissant,
        "burger" to R.id.ivBillingBurger, "burger_menu" to R.id.ivBillingBurgerMenu)

    private lateinit var vm: MainActivityVM
    private lateinit var drawer: DrawerLayout
    private lateinit var toolbar: Toolbar
    private lateinit var toggle: ActionBarDrawerToggle
    private var lastBackTime = 0L
    private lateinit var version: VersionAndMediaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawer = findViewById(R.id.drawer_layout)
        toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        // The count is read again as the drawer starts to move, so it is current when it shows.
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) = updateCountStructures()
        })
        toggle.syncState()
        screens.keys.forEach { id -> findViewById<View>(id).setOnClickListener { select(id) } }

        vm = ViewModelProvider(this).get(MainActivityVM::class.java)
        vm.init(this)
        vm.productsLd.observe(this) { products ->
            products.forEach { p -> boughtIcons[p.key]?.let { findViewById<View>(it).visibility = if (p.alreadyBought) View.VISIBLE else View.GONE } }
        }
        vm.billingThanksMessage.observe(this) {
            if (it) {
                BuyingThanksDialog.newInstance().show(supportFragmentManager)
                vm.billingThanksMessage.value = false
            }
        }
        vm.billingInit(this)
        version = VersionAndMediaBinding.bind(findViewById(R.id.lloVersionOutOfList))
        version.tvCurrentVersion.text = getString(R.string.drawer_current_version, vm.currentVersionName)
        if (savedInstanceState == null) {
            if (SettingsWrap.needShowIntro()) startActivity(Intent(this, IntroActivity::class.java))
            else if (isRateDue()) RateDialog().show(supportFragmentManager)
            if (!SharedSettings.get().isDeviceRegistered) DeviceRegisterRequest().request()
            GetAppLatestVersionRequest().request()
            GetReleaseNoteRequest().request()
        }

        select(vm.selectedMenuItem.value ?: R.id.dmiStructures)
        updateCountStructures()
        applyTheme()
        EventBus.getDefault().register(this)
        // Set by a restore just before the process was ended.
        if (SharedSettings.get().needShowBackupRestored) {
            SharedSettings.get().needShowBackupRestored = false
            ToastH.showToast(this, R.string.backup_was_restored, R.drawable.ic_check)
        }

        // Added before the screens' own callbacks, so it gets the back presses they pass on.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val now = System.currentTimeMillis()
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START)
                } else if (SettingsWrap.isNeedDoubleTapForExit() && now - lastBackTime > 2000) {
                    lastBackTime = now
                    ToastH.showToast(this@MainActivity, R.string.press_back_again_to_exit, R.drawable.ic_arrow_left)
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Marks the row and shows its screen, unless that screen is already shown (as after
     * recreation, when the fragment manager has restored it).
     */
    private fun select(id: Int) {
        screens.keys.forEach { findViewById<DriverMenuItem>(it).isSelected = it == id }
        vm.selectedMenuItem.value = id
        val tag = FragmentU.getNameTag(screens[id]!!)
        if (vm.currentFragment.value != tag) {
            vm.currentFragment.value = tag
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_container, screens[id]!!.java.newInstance(), tag).commit()
        }
        drawer.closeDrawer(GravityCompat.START)
    }

    private fun updateCountStructures() {
        findViewById<TextViewE>(R.id.tvCountStructures).text = StructureH.getCountAll().toString()
    }

    private fun applyTheme() {
        window.statusBarColor = gColor(APPLICATION_STATUS_BAR_BACKGROUND)
        window.navigationBarColor = gColor(APPLICATION_NAVIGATION_BAR_COLOR)
        toolbar.setBackgroundColor(gColor(TOOLBAR_BACKGROUND))
        toolbar.setTitleTextColor(gColor(TOOLBAR_TEXT))
        toggle.drawerArrowDrawable.color = gColor(TOOLBAR_ICONS)
        findViewById<View>(R.id.frame_container).setBackgroundColor(gColor(APPLICATION_BACKGROUND))
        findViewById<View>(R.id.svDrawer).setBackgroundColor(gColor(APPLICATION_BACKGROUND))
        findViewById<View>(R.id.vDriverDivider).setBackgroundColor(gColor(DRIVER_DIVIDER))
        findViewById<View>(R.id.container).background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(gColor(DRIVER_TOP_BG_TOP), gColor(DRIVER_TOP_BG_CENTER), gColor(DRIVER_TOP_BG_BOTTOM)))
        findViewById<TextViewE>(R.id.tveAppName).setTextColor(gColor(DRIVER_APP_NAME))
        findViewById<TextViewE>(R.id.tvEmail).setTextColor(gColor(DRIVER_EMAIL))
        findViewById<TextViewE>(R.id.tvCountStructures).setTextColor(gColor(DRIVER_COUNT_STRUCTURES))
        findViewById<ImageView>(R.id.ivDb).setColorFilter(gColor(DRIVER_COUNT_STRUCTURES_ICON))
        screens.keys.forEach {
            findViewById<DriverMenuItem>(it).apply {
                selectedColor = gColor(DRIVER_TEXT_SELECTED)
                unSelectedColor = gColor(DRIVER_TEXT_UNSELECTED)
                isSelected = id == vm.selectedMenuItem.value
            }
        }
    }

    /**
     * Sticky: the designer posts it when it closes, and its structure may have been added, renamed
     * or removed meanwhile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDesignerClosed(event: CloseDesignerFragmentEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        updateCountStructures()
        (supportFragmentManager.findFragmentByTag(FragmentU.getNameTag(StructuresFragment::class)) as StructuresFragment?)?.loadData()
    }

    /**
     * The screens set their titles and texts as they are made, so the current one is made again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeLocale(event: ChangeLocale) {
        Lang.get().notifyLocaleChanges()
        vm.currentFragment.value = null
        select(vm.selectedMenuItem.value!!)
    }

    /**
     * Sticky: the latest version the server announced; a newer one is shown in the drawer's footer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLastVersion(event: LastVersionEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        vm.receivedNewVersion()
        if (vm.needShowNewVersion) {
            version.tvNewVersion.text = getString(R.string.drawer_new_version, vm.newVersionName)
            version.tvNewVersion.visibility = View.VISIBLE
            version.tvNewVersion.setOnClickListener { OpenMarketU.openGooglePlay(this) }
        }
    }

    /**
     * Sticky: the server answered the release-notes request; they are shown once per version, and
     * not over the intro of a first start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReleaseNotes(event: ReceiveReleaseNoteEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (SharedSettings.get().releaseNotesShowedVersion != vm.currentVersionName) {
            SharedSettings.get().releaseNotesShowedVersion = vm.currentVersionName
            if (!SettingsWrap.needShowIntro()) ReleaseNotesDialog.newInstance().show(supportFragmentManager)
        }
    }

    /**
     * The rate dialog is offered three days after the install, or after the user's "later", once
     * the designer has been used in three sessions.
     */
    private fun isRateDue(): Boolean {
        val now = System.currentTimeMillis()
        if (SettingsWrap.getAppInstallTime() == 0L) SettingsWrap.setAppInstallTime(now)
        val since = when (SettingsWrap.getLastRateChoice()) {
            RateChoiceType.NOT_SELECTED -> SettingsWrap.getAppInstallTime()
            RateChoiceType.RATE_APP_REMIND_LATER, RateChoiceType.DO_NOT_LIKE_ASK_LATER -> SettingsWrap.getRateSelectedLaterTime()
            else -> return false
        }
        return now - since > 3 * 24 * 60 * 60 * 1000L && SessionH.getCountDesignerSessions() >= 3
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeTheme(event: ChangeTheme) {
        applyTheme()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
