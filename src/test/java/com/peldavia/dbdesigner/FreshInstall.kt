package com.peldavia.dbdesigner

import android.content.res.Resources
import com.peldavia.dbdesigner.utils.SharedSettings
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * Robolectric gives each test a new app, but static caches outlive it: the Settings and
 * SharedSettings caches, the Lang with its locale, the default EventBus with the activities still
 * registered on it, and the language that a test chose, in the default locale and the app resources.
 * Dropping them makes a test start as a fresh install does.
 */
object FreshInstall {
    @JvmStatic
    fun reset() {
        (Settings::class.java.getDeclaredField("cachedSettings").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        SharedSettings::class.java.getDeclaredField("settings").apply { isAccessible = true }.set(null, null)
        Lang::class.java.getDeclaredField("lang").apply { isAccessible = true }.set(null, null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        val systemLocale = Resources.getSystem().configuration.locales[0]
        Locale.setDefault(systemLocale)
        RuntimeEnvironment.getApplication().resources.apply {
            updateConfiguration(configuration.apply { setLocale(systemLocale) }, displayMetrics)
        }
    }
}
