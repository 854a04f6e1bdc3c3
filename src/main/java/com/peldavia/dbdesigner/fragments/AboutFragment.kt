package com.peldavia.dbdesigner.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.ThemeManager.OnThemeChanged
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.databinding.FragmentAboutBinding
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import java.util.Calendar

class AboutFragment : BaseFragment(), OnThemeChanged
{
    companion object {
        /**
         * Arguments are an empty Bundle; nothing in this fragment reads them.
         */
        fun newInstance() = AboutFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding : FragmentAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event name is the runtime class name, for example "AboutFragment", sent with no
        // parameters.
        DbMakerApplication.firebaseAnalytics.logEvent(javaClass.simpleName, Bundle())
        // Paired with removeObserverWithKey in BaseFragment.onDestroy, so the observer lives from
        // onCreate to onDestroy.
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enables the options-menu callbacks, so onPrepareOptionsMenu can clear whatever the
        // activity inflated.
        setHasOptionsMenu(true)

        loadData()
        applyTheme()
        setAction()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.clear()
    }

    // The title is set on attach, before any view exists; the cast throws ClassCastException if
    // the host is not a BaseActivity.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.about_title))
    }

    private fun loadData() {
        // Flags 0 requests no extra package details, and only versionName is read.
        binding.tveAppVersion.text = requireContext().packageManager
            .getPackageInfo(requireContext().packageName, 0).versionName
        // The year comes from the device clock when the view is created, so it changes only when
        // the view is recreated.
        binding.tvCopyright.text = "\u00a9" + Calendar.getInstance().get(Calendar.YEAR) + " " + getString(
            R.string.app_name)
    }

    override fun onThemeChanged(theme: Theme) {
        applyTheme()
    }

    private fun applyTheme() {
        // Colors are looked up from the current theme on each call, so calling this again after a
        // theme change repaints all six views.
        binding.flContainer.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APPLICATION_BACKGROUND))

        binding.tveAppName.setTextColor(ThemeManager.get().getColor(ThemeKeys.ABOUT_TITLE))
        binding.tveAppVersion.setTextColor(ThemeManager.get().getColor(ThemeKeys.ABOUT_TITLE))

        binding.tveText.setTextColor(ThemeManager.get().getColor(ThemeKeys.ABOUT_TEXT))
        binding.tveGratitude.setTextColor(ThemeManager.get().getColor(ThemeKeys.ABOUT_TEXT))

        binding.tvCopyright.setTextColor(ThemeManager.get().getColor(ThemeKeys.ABOUT_TEXT))

    }

    fun setAction() {

    }
}
