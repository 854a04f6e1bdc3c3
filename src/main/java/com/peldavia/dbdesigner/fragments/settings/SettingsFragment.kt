/*
 * Shows the settings screen as four tabs (general, interface, map, theme) in a ViewPager linked to
 * a tab layout, and keeps its title, tab labels and colours in step with the app's language and
 * theme. onCreate registers the fragment as a locale observer and onResume registers it as a theme
 * observer. onViewCreated builds the adapter and applies the theme. The locale and theme callbacks
 * read the adapter and binding, so they rely on the view having been created first.
 */
package com.peldavia.dbdesigner.fragments.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.databinding.FragmentSettingsBinding
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.fragments.BaseFragment
import com.peldavia.dbdesigner.helpers.LangH
import java.util.Locale

class SettingsFragment : BaseFragment(), Lang.OnLocaleChange, ThemeManager.OnThemeChanged {

    /**
     * Set in onCreateView; onViewCreated and applyTheme read it, so neither may run before
     * inflation.
     */
    private lateinit var binding: FragmentSettingsBinding

    /**
     * Holds the four tab pages; assigned only in setupViewPager.
     */
    lateinit var adapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        // Logs an analytics event named after the runtime class, with an empty bundle, each time
        // the fragment is created.
        DbMakerApplication.firebaseAnalytics.logEvent(this.javaClass.simpleName, bundle)
        Lang.get().addObserver(this)
    }

    override fun onResume() {
        super.onResume()
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.settings_title))
        setHasOptionsMenu(true)
        // The adapter is set before setupWithViewPager, so the tab layout builds its tabs from the
        // four page titles.
        setupViewPager(binding.vpContent)
        binding.tlTabs.setupWithViewPager(binding.vpContent)

        setAction()
        loadData()
        applyTheme()
        settingView()
    }


    private fun setupViewPager(viewPager: ViewPager) {
        // childFragmentManager is used because the tab pages are nested fragments owned by this
        // fragment.
        adapter = ViewPagerAdapter(childFragmentManager)

        adapter.addFragment(SettingsGeneralFragment(), LangH.getLocaledString(R.string.settings_tab_general))
        adapter.addFragment(SettingsInterfaceFragment(), LangH.getLocaledString(R.string.settings_tab_interface))
        adapter.addFragment(SettingsMapFragment(), LangH.getLocaledString(R.string.settings_tab_map))
        adapter.addFragment(SettingsThemeFragment(), LangH.getLocaledString(R.string.settings_tab_theme))
        // Page indexes follow the order of the addFragment calls, which onLocaleChange relies on
        // when it retitles pages 0 to 3.
        viewPager.setAdapter(adapter)
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing the menu leaves no options items shown while settings is open.
        menu.clear()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.settings_title))
    }

    private fun loadData() {
    }

    private fun settingView() {
    }

    fun setAction() {
    }


    override fun onLocaleChange(locale: Locale) {
        // The title is reset only while attached, since activity is null otherwise.
        if (activity != null) {
            (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.settings_title))
        }

        // Tabs are always added in this order by setupViewPager
        if (adapter.count > 0) {
            adapter.setPageTitle(0, LangH.getLocaledString(R.string.settings_tab_general))
            adapter.setPageTitle(1, LangH.getLocaledString(R.string.settings_tab_interface))
            adapter.setPageTitle(2, LangH.getLocaledString(R.string.settings_tab_map))
            adapter.setPageTitle(3, LangH.getLocaledString(R.string.settings_tab_theme))
        }

        // Notifying the adapter makes the linked tab layout redraw its labels in the new language.
        adapter.notifyDataSetChanged();
    }

    override fun onThemeChanged(theme: Theme?) {
        applyTheme()
    }

    private fun applyTheme() {
        // Colours are read from ThemeManager on every call, so the same method serves the first
        // setup and later theme changes.
        binding.cvContent.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APPLICATION_BACKGROUND))

        binding.tlTabs.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APPLICATION_BACKGROUND))
        binding.tlTabs.setSelectedTabIndicatorColor(ThemeManager.get().getColor(ThemeKeys.SETTINGS_TAB_SELECTED))
        // The unselected colour comes first and the selected colour second; the selected colour
        // also matches the indicator.
        binding.tlTabs.setTabTextColors(ThemeManager.get().getColor(ThemeKeys.SETTINGS_TAB_UNSELECTED), ThemeManager.get().getColor(ThemeKeys.SETTINGS_TAB_SELECTED))
    }

    override fun onDestroy() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        super.onDestroy()
    }

    companion object {
        /**
         * Returns a fragment with an empty arguments bundle, so no options are passed in.
         */
        fun newInstance(): SettingsFragment {
            val args = Bundle()
            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
