/*
 * Shows the intro slides from IntroH in an InfoFragment, locked to portrait, with a button that
 * cycles the app language. If there are no slides it finishes at once. Otherwise it adds the
 * fragment, which calls finish when the slides are done, and records the first slide's id as
 * shown. A back press also turns off the need-to-show-intro setting.
 */
package com.peldavia.dbdesigner.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.Settings
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.ActivityIntroBinding
import com.peldavia.dbdesigner.entities.Intro
import com.peldavia.dbdesigner.enums.Language
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.fragments.InfoFragment
import com.peldavia.dbdesigner.helpers.IntroH
import com.peldavia.dbdesigner.helpers.LangH

class IntroActivity : BaseActivity() {

    companion object {
        val COUNT_SLIDES = 6
    }

    var introItems: MutableList<Intro> = mutableListOf()
    lateinit var binding: ActivityIntroBinding
    private var curLang = Language.ENGLISH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme_NoActionBar)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro)
        // An empty list ends the activity before the orientation, views or fragment are set up.
        introItems = IntroH.getIntroItems()
        if (introItems.size == 0) {
            finish()
            return
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        settingsView()

        val infoFragment = InfoFragment()
        infoFragment.introItems = introItems
        infoFragment.onFinish = object : InfoFragment.FineshedSlides {
            override fun onFinish() {
                finish()
            }
        }
        supportFragmentManager.beginTransaction().add(R.id.flContent, infoFragment).commit()

        applyTheme()
        // Only the first item's id is recorded as shown.
        SettingsWrap.addShowedIntroItems(introItems[0].id)
    }

    private fun settingsView() {
        curLang = LangH.get()

        binding.tvChangeLanguage.text = curLang.shortName.uppercase()
        binding.tvChangeLanguage.setOnClickListener {
            // Cycles through the languages by id; the last id wraps back to 1.
            val idx = when (curLang.id + 1 <= Language.values().size) {
                // With three languages, id 2 moves to 3, and id 3 gives 4, which exceeds the size,
                // so it wraps to 1. Ids must therefore run from 1 to the enum's size.
                true -> curLang.id + 1
                false -> 1
            }
            curLang = Language.getById(idx)

            binding.tvChangeLanguage.text = curLang.shortName.uppercase()
            // The choice is saved first, so the locale is applied from the new setting before the
            // observers are notified.
            Settings.set(Settings.Sett.SELECTED_LANGUAGE, curLang.id.toString())
            LangH.setLocale(DbMakerApplication.getContext())
            Lang.get().notifyLocaleChanges()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun applyTheme() {
        binding.apply {
            tvChangeLanguage.setTextColor(ThemeManager.gColor(ThemeKeys.INTRO_CHANGE_LANGUAGE))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after super, so it is recorded even though the activity is already finishing.
        SettingsWrap.setNeedShowIntro(false)
    }
}
