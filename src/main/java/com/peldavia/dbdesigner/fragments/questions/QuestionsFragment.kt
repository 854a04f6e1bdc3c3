/*
 * Shows help content as HTML in a WebView and adds an in-page text search to the toolbar. onCreate
 * builds the data chain by hand (local data source, mapper, repository, use case), gives it to a
 * factory for QuestionsVM, and observes the ViewModel's data, and each update is loaded into the
 * WebView by showData. onViewCreated sets up the WebView, asks the ViewModel to load, and applies
 * the background colour. The SearchView is rebuilt each time the menu is prepared, with extra
 * arrow buttons that step through WebView find matches. Links to youtu.be are passed to an
 * external app instead of loading in the page.
 */
package com.peldavia.dbdesigner.fragments.questions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.data.repositories.questions.QuestionRepository
import com.peldavia.dbdesigner.data.repositories.questions.data_sources.LocalQuestionsDataSource
import com.peldavia.dbdesigner.data.repositories.questions.mappers.QuestionMapper
import com.peldavia.dbdesigner.databinding.FragmentHowToDoBinding
import com.peldavia.dbdesigner.domain.interactors.questions.GetQuestionsUseCase
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentToolbarTheme
import com.peldavia.dbdesigner.fragments.BaseFragment
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.ResourceUtil

class QuestionsFragment : BaseFragment(), ThemeManager.OnThemeChanged {
    private lateinit var vm: QuestionsVM

    /**
     * Set in onCreateView; showData, applyTheme and every search callback use it, so all of them
     * need the view to exist.
     */
    lateinit var binding: FragmentHowToDoBinding

    private lateinit var searchView: SearchView
    private lateinit var action_search: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        val dataSource = LocalQuestionsDataSource()
        val mapper = QuestionMapper(DbMakerApplication.context)
        val repository = QuestionRepository(dataSource, mapper)
        val interactor = GetQuestionsUseCase(repository)
        val factory = QuestionsViewModelFactory(application, interactor)
        // The provider is scoped to this fragment, so the factory, and the interactor built above,
        // are only used when no QuestionsVM exists yet for it.
        vm = ViewModelProvider(this, factory).get(QuestionsVM::class.java)
        // The fragment is the lifecycle owner, so updates arrive only once it is started, after
        // onCreateView has set binding.
        vm.data.observe(this) { showData(it) }

        DbMakerApplication.firebaseAnalytics.logEvent(this.javaClass.simpleName, Bundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_how_to_do, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning on the options menu is what leads to onPrepareOptionsMenu, where the search UI
        // is built.
        setHasOptionsMenu(true)
        settingsView()
        vm.loadData()
        setAction()
        applyTheme()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing and reinflating gives a fresh SearchView each time, so the buttons and
        // listeners added in createSearchView are not stacked onto an old one.
        menu.clear()
        activity?.menuInflater?.inflate(R.menu.menu_how_to_do, menu)

        action_search = menu.findItem(R.id.action_search)
        searchView = action_search.actionView as SearchView
        // Lets the expanded search field stretch across the whole toolbar instead of stopping at
        // the SearchView's default width.
        searchView.maxWidth = Int.MAX_VALUE

        createSearchView()

    }

    /**
     * Every addView below inserts at index 1 of search_plate, pushing earlier insertions to the
     * right. After the text field the order ends up as separator, previous (up), next (down), then
     * the close button.
     */
    private fun createSearchView() {
        val searchEditFrame = searchView.findViewById<LinearLayout>(R.id.search_plate)

        // Shared by both arrow buttons: 40 dp wide and 48 dp tall, centred vertically.
        val params = LinearLayout.LayoutParams(U.convertDpToPixels(40f), U.convertDpToPixels(48f))
        params.gravity = Gravity.CENTER_VERTICAL


        val nextButton = ImageView(requireContext())
        nextButton.setImageResource(R.drawable.ic_arrow_down)
        nextButton.setColorFilter(ThemeManager.get().getColor(ThemeKeys.TOOLBAR_ICONS))
        nextButton.setPadding(U.convertDpToPixels(8f), 0, U.convertDpToPixels(8f), 0)
        nextButton.setOnClickListener {
            // Moves forward to the next match of the latest findAllAsync query; the up button
            // passes false to move backward.
            binding.wvContent.findNext(true)
        }
        searchEditFrame.addView(nextButton, 1, params)

        val previousButton = ImageView(requireContext())
        previousButton.setImageResource(R.drawable.ic_arrow_up)
        previousButton.setColorFilter(ThemeManager.get().getColor(ThemeKeys.TOOLBAR_ICONS))
        previousButton.setPadding(U.convertDpToPixels(8f), 0, U.convertDpToPixels(8f), 0)
        previousButton.setOnClickListener {
            binding.wvContent.findNext(false)
        }
        searchEditFrame.addView(previousButton, 1, params)

        // Separator
        val separator = View(requireContext())
        separator.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.TOOLBAR_ICONS))
        separator.alpha = 0.5f
        val params1 = LinearLayout.LayoutParams(U.convertDpToPixels(1f), U.convertDpToPixels(24f))
        params1.gravity = Gravity.CENTER_VERTICAL
        params1.rightMargin = U.convertDpToPixels(2f)
        separator.layoutParams = params1
        // Added without params, so the separator keeps the 1 by 24 dp params set just above.
        searchEditFrame.addView(separator, 1)

        // applyTheme SearchView close button
        searchEditFrame.findViewById<ImageView>(R.id.search_close_btn).apply {
            setImageResource(R.drawable.ic_close)
            setColorFilter(ThemeManager.get().getColor(ThemeKeys.TOOLBAR_ICONS))
        }

        // applyTheme SearchView search icon
        searchView.findViewById<ImageView>(R.id.search_button).setImageDrawable(
            ResourceUtil.getColoredRes(
                requireContext(),
                R.drawable.ic_search_baseline,
                ThemeManager.get().getColor(ThemeKeys.TOOLBAR_ICONS)
            )
        )
        val searchTextView = searchView.findViewById<EditText>(R.id.search_src_text)
        searchTextView.applyCurrentToolbarTheme()

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting searches again for the full query; returning false leaves the
            // SearchView's default submit handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                binding.wvContent.findAllAsync(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Any non-empty text is searched again on every keystroke; an empty field clears
                // the highlights instead of searching.
                if (newText != "") {
                    binding.wvContent.findAllAsync(newText)
                } else {
                    binding.wvContent.clearMatches()
                }
                return false
            }
        })

        searchView.setOnCloseListener {
            // Closing the search removes the highlights, and returning false lets the SearchView
            // close as usual.
            binding.wvContent.clearMatches()
            false
        }
    }


    override fun onThemeChanged(theme: Theme) {
        applyTheme()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.question_title))
    }

    fun setAction() {

    }

    private fun settingsView() {
        // Scripts in the loaded HTML need this to run.
        binding.wvContent.settings.javaScriptEnabled = true
        binding.wvContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url?.contains("youtu.be") == true) {
                    try {
                        val id = url.substring(url.lastIndexOf("/") + 1)
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://$id")))
                    } catch (e: Exception) {
                        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                    }
                    return true
                }
                // Every other URL goes to the default handling, so the WebView loads it itself.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }


    private fun showData(data: StringBuilder) {
        // Replaces the whole page on each update; the charset in the MIME type makes the text
        // decode as UTF-8.
        binding.wvContent.loadData(data.toString(), "text/html; charset=UTF-8", null)
    }



    private fun applyTheme() {
        // Run at view creation and again from onThemeChanged; here only the WebView background
        // follows the theme.
        binding.wvContent.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APPLICATION_BACKGROUND))
    }

    companion object {
        fun newInstance(): QuestionsFragment{
            // Creates the fragment with an empty arguments bundle.
            return QuestionsFragment().apply { arguments = Bundle() }
        }
    }
}
