/*
 * Shows a themed intro slideshow in a ViewPager and lets the user leave it for the design screen.
 * The intro items are fetched when the fragment is constructed, handed to the adapter in
 * onCreateView and read again by the page listener set up in onViewCreated. When a page is
 * selected, the listener records that item's id in SettingsWrap. The go-to-design button turns the
 * intro flag off and notifies the optional onFinish callback.
 */
package com.peldavia.dbdesigner.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.adapters.IntroSlidesAdapter
import com.peldavia.dbdesigner.databinding.FragmentInfoBinding
import com.peldavia.dbdesigner.entities.Intro
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.IntroH
import com.peldavia.dbdesigner.helpers.LangH

import java.util.ArrayList

class InfoFragment : BaseFragment() {
    private lateinit var binding: FragmentInfoBinding
    lateinit var adapter: IntroSlidesAdapter
    var onFinish: FineshedSlides? = null
    var introItems: List<Intro> = ArrayList()

    init {
        // Runs at construction, so the items are in place before onCreateView passes them to the
        // adapter.
        introItems = IntroH.getIntroItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs one event per onCreate, named by the class's simple name, with an empty parameter
        // bundle.
        DbMakerApplication.firebaseAnalytics.logEvent(this::class.java.simpleName, Bundle())
    }

    interface FineshedSlides {
        fun onFinish()
    }

    fun setAction() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false)
        adapter = IntroSlidesAdapter().apply {
            // The qualified receiver is needed because, inside apply, a bare introItems would
            // refer to the adapter's own property.
            introItems = this@InfoFragment.introItems
        }
        binding.vpIntro.removeAllViews()
        // Keeps every page attached, so 5 items give a limit of 4; ViewPager raises any value
        // below 1 to 1, which covers lists of 0 or 1 items.
        binding.vpIntro.offscreenPageLimit = adapter.count - 1

        binding.vpIntro.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)

        settingsView()
        setAction()
        applyTheme()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clears every item in the shared menu, including ones added by the activity, while this
        // fragment is shown.
        menu.clear()
    }

    override fun onThemeChanged(theme: Theme) {
        applyTheme()
    }

    private fun applyTheme() {
        // Reads binding, so it may only run after onCreateView has initialized it.
        binding.root.setBackgroundColor(ThemeManager.gColor(ThemeKeys.APPLICATION_BACKGROUND))

        binding.pageIndicatorView.selectedColor = ThemeManager.gColor(ThemeKeys.INTRO_PROGRESS_PAGE_SELECTED)
        binding.pageIndicatorView.unselectedColor = ThemeManager.gColor(ThemeKeys.INTRO_PROGRESS_PAGE_UNSELECTED)
    }

    override fun onAttach(context: Context) {
        // The host activity must be a BaseActivity, or this cast throws.
        super.onAttach(context)
        (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.info_title))
    }

    private fun settingsView() {
        val introCount = introItems.size
        binding.vpIntro.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            var needStop = true
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // An offset of 0 means the pager has settled on a page, so needStop is re-armed
                // for the next drag.
                if (positionOffset == 0f) {
                    needStop = true
                    return
                }
                if (needStop) {
                    for (i in 0 until binding.vpIntro.childCount) {

                    }
                }
                needStop = false
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                try {
                    for (i in 0 until binding.vpIntro.childCount) {

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The page view is found by child index equal to position, so this depends on all
                // pages staying attached in order.
                if (binding.vpIntro.getChildAt(position) != null) {
                    // each page view carries its intro item id as tag
                    val itemId = binding.vpIntro.getChildAt(position).tag as Long
                    SettingsWrap.addShowedIntroItems(itemId)
                }
                if (onFinish != null) {
                    adapter.count
                } else {
                    adapter.count
                }
            }
        }
        )
        binding.tvGoToDesign.setOnClickListener {
            // The flag is saved before the callback, so it is stored even when no onFinish
            // listener is set.
            SettingsWrap.setNeedShowIntro(false)
            if (onFinish != null) onFinish!!.onFinish()
        }
    }

    companion object {

        /**
         * Every fragment gets an empty arguments bundle.
         */
        fun newInstance(): InfoFragment {
            val args = Bundle()

            val fragment = InfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
