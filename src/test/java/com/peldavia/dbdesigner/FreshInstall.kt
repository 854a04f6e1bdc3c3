package com.peldavia.dbdesigner

import com.peldavia.dbdesigner.utils.SharedSettings
import org.greenrobot.eventbus.EventBus

/**
 * Robolectric gives each test a new app, but static caches outlive it: the Settings and
 * SharedSettings caches, the Lang with its locale and the default EventBus with the activities still
 * registered on it.
 * Dropping them makes a test start as a fresh install does.
 */
object FreshInstall {
    @JvmStatic
    fun reset() {
        (Settings::class.java.getDeclaredField("cachedSettings").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        SharedSettings::class.java.getDeclaredField("settings").apply { isAccessible = true }.set(null, null)
        Lang::class.java.getDeclaredField("lang").apply { isAccessible = true }.set(null, null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
