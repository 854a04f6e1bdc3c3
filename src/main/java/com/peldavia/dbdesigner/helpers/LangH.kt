/*
 * Resolves the app language from the SELECTED_LANGUAGE setting, where 0 means follow the system
 * language, and applies it to Android resource configurations. needSet gates both setLanguage and
 * setLocale, so with setting 0 neither one changes anything. setLanguage updates the application
 * context's resources; setLocale updates the given context and also the JVM default Locale.
 */
package com.peldavia.dbdesigner.helpers

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.annotation.StringRes
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.Settings
import com.peldavia.dbdesigner.enums.Language
import com.peldavia.dbdesigner.utils.ResourceUtil
import java.util.Locale

object LangH {

    fun needSet(): Boolean{
        return Settings.get(Settings.Sett.SELECTED_LANGUAGE).toInt() != 0
    }

    fun get(): Language{
        val language = Settings.get(Settings.Sett.SELECTED_LANGUAGE).toInt()
        // If the id is non-zero but matches no Language, the !! throws NullPointerException.
        return if(language == 0)
            getSystemLanguage()
        else Language.getById(language)!!
    }

    fun getLocale(): Locale {
        return Locale(get().shortName)
    }

    fun getSystemLanguage(): Language{
        // Reads the device-wide configuration from Resources.getSystem() rather than the app's, so
        // a locale applied by setLanguage does not change this result.
        return Language.getByShortName(Resources.getSystem().configuration.locale.language)
    }

    fun setLanguage() {
        if (LangH.needSet()) {
            val res = DbMakerApplication.context.resources
            val dm = res.displayMetrics
            val conf = res.configuration
            conf.setLocale(getLocale())
            res.updateConfiguration(conf, dm)
        }
    }

    fun setLocale(context: Context) {
        if(LangH.needSet()) {
            Log.d("LangH", "setLocale " + getLocale().displayName)
            val resources = context.resources
            val configuration = resources.configuration
            val displayMetrics = resources.displayMetrics
            Locale.setDefault(getLocale())
            configuration.locale = getLocale()
            resources.updateConfiguration(configuration, displayMetrics)
        }
    }

    fun getLocaledString(@StringRes resId: Int): String {
        // Takes its locale from Lang.get() rather than from getLocale, and loads the string
        // through ResourceUtil for that locale.
        return ResourceUtil.getLocalizedResources(DbMakerApplication.context, Lang.get().locale).getString(resId)
    }


}
