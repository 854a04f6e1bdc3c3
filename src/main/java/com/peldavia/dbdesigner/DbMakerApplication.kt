/*
 * The Application subclass sets up app-wide services and keeps static references to itself and its
 * context. The system calls attachBaseContext first, which installs MultiDex and creates the
 * Volley wrapper. onCreate then runs the config, database, assets, theme, locale, hint and
 * Firebase setup in order. The companion getters let code reach the application and its context
 * without holding a reference.
 */
package com.peldavia.dbdesigner

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.peldavia.dbdesigner.billing.BillingWrapper
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.requests.VolleyWrapper
import com.peldavia.dbdesigner.utils.AssetsResources
import com.peldavia.dbdesigner.views.hint.HintManager

class DbMakerApplication : Application() {

    /**
     * Sets the statics during construction so the getters work before onCreate runs; onCreate then
     * replaces the context with the base context.
     */
    init {
        _context = this
        _application = this
    }

    override fun onCreate() {
        super.onCreate()

        _context = baseContext

        C.init(this)
        Db.onAppStart(this)
        AssetsResources.initAssets(this)
        ThemeManager.init(getContext())
        // If the saved theme cannot be selected, the setting goes back to its default value and
        // the theme is selected again from that.
        if (!ThemeManager.get().selectTheme(SettingsWrap.getSelectedTheme())) {
            SettingsWrap.setSelectedTheme(Settings.Sett.SELECTED_THEME.defValue)
            ThemeManager.get().selectTheme(SettingsWrap.getSelectedTheme())
        }
        LangH.setLocale(this)
        HintManager.init()

        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        strictMode()
    }

    private fun strictMode() {
        U.isDebugable()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)

        volleyWrapper = VolleyWrapper(this)
    }

    private var volleyWrapper: VolleyWrapper? = null

    fun getVolley(): VolleyWrapper? {
        return volleyWrapper
    }

    private var billingWrapper: BillingWrapper? = null
    /**
     * Created lazily on first call; later calls return the same instance and ignore the context
     * they pass.
     */
    fun getBilling(context:Context): BillingWrapper {
        if (billingWrapper == null) {
            billingWrapper = BillingWrapper(context)
        }
        return billingWrapper!!
    }

    companion object {
        private var _context: Context? = null
        private var _application: DbMakerApplication? = null

        // Kotlin callers use both the property and the getter form of each of these.
        @get:JvmName("firebaseAnalytics") lateinit var firebaseAnalytics: FirebaseAnalytics
        fun getFirebaseAnalytics() = firebaseAnalytics
        val context: Context @JvmName("context") get() = getContext()
        val application: DbMakerApplication @JvmName("application") get() = getApplication()

        /**
         * Get Application context
         */
        fun getContext(): Context {
            // Throws a NullPointerException if called before this Application has been
            // constructed.
            return _context!!
        }

        fun getApplication(): DbMakerApplication {
            return _application!!
        }
    }
}
