/*
 * Keeps the current locale and a list of weakly held listeners that are told when it changes. A
 * caller changes the locale through LangH, then calls notifyLocaleChanges; this reloads the locale
 * and calls every listener that is still alive. The weak references let listeners be
 * garbage-collected without unregistering.
 */
package com.peldavia.dbdesigner

import com.peldavia.dbdesigner.helpers.LangH
import java.lang.ref.WeakReference
import java.util.Locale

class Lang {

    private var curLocale: Locale
    private var observers: MutableList<WeakReference<OnLocaleChange>>

    init {
        observers = mutableListOf()
        curLocale = LangH.getLocale()
    }

    @Synchronized fun addObserver(observer: OnLocaleChange) {
        observers.add(WeakReference<OnLocaleChange>(observer))
    }

    /**
     * Works on a snapshot, so listeners can add observers while being notified. Only live
     * listeners are kept. Observers added during the loop (those past the snapshot's size) are
     * kept without being notified.
     */
    @Synchronized fun notifyLocaleChanges() {
        curLocale = LangH.getLocale()
        val delete: MutableList<WeakReference<OnLocaleChange>> = mutableListOf()
        val current = observers.toList()
        current.forEach {
            val o = it.get()
            if (o != null) {
                delete.add(it)
                o.onLocaleChange(curLocale)
            }
        }

        delete.addAll(observers.drop(current.size))
        observers.clear()
        observers = delete
    }

    val locale: Locale
        get() = curLocale

    interface OnLocaleChange {
        fun onLocaleChange(newLocale: Locale)
    }

    companion object {
        private var lang: Lang? = null
        /**
         * Lazily creates the shared instance, which is not synchronized.
         */
        fun get(): Lang {
            if (lang == null) {
                lang = Lang()
            }
            return lang!!
        }
    }
}
