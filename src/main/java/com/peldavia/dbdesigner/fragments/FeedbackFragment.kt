/*
 * Collects a name, an email and a wishes text, stores each submission through FeedbackH and sends
 * unsent feedback to the server. onCreate registers the fragment with ThemeManager and the
 * EventBus and obtains a FeedbackVM that is bound into the layout; onDestroy undoes both
 * registrations. The toolbar send action validates the three fields, saves the entry, fires
 * SendFeedbacksRequest and clears the form. Success arrives later as a SentFeedbacks event, which
 * is shown as a toast. Theme changes recolor the background, the labels and the three input
 * fields.
 */
package com.peldavia.dbdesigner.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.ThemeManager.OnThemeChanged
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.databinding.FragmentFeedbackBinding
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.events.responses.SentFeedbacks
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.FeedbackH
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.requests.SendFeedbacksRequest
import com.peldavia.dbdesigner.utils.ResourceUtil
import com.peldavia.dbdesigner.viewmodels.FeedbackVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackFragment : BaseFragment(), OnThemeChanged
{
    companion object {
        fun newInstance() = FeedbackFragment().apply {
            arguments = Bundle()
        }
    }

    // Reassigned each time the menu is prepared, so it always points at the current menu's send
    // item.
    private var action_send: MenuItem? = null

    private lateinit var binding : FragmentFeedbackBinding
    private lateinit var vm : FeedbackVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DbMakerApplication.firebaseAnalytics.logEvent(javaClass.simpleName, Bundle())
        ThemeManager.get().addObserverWithKey(this)
        // Registration must be undone in onDestroy; otherwise the bus keeps delivering to, and
        // referencing, the destroyed fragment.
        EventBus.getDefault().register(this)

        // Scoped to this fragment, so the same FeedbackVM instance is returned when the fragment
        // is recreated after a configuration change.
        vm = ViewModelProviders.of(this).get(FeedbackVM::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false)

        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = vm

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        loadData()
        applyTheme()

        setAction()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.clear()
        // Clearing first keeps the activity's own items from appearing next to the send action.
        activity?.menuInflater?.inflate(R.menu.menu_feedback, menu)

        action_send = menu.findItem(R.id.action_send)
        // The icon is tinted with the toolbar icon color each time the menu is prepared, not in
        // onThemeChanged.
        action_send?.icon = ResourceUtil.getColoredRes(activity,
            R.drawable.ic_send, ThemeManager.get().getColor(ThemeKeys.TOOLBAR_ICONS))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.action_send -> {
                // Fields are checked in the order name, email, wishes, and only the first empty
                // one is reported. Only emptiness is tested, so an entry made of spaces passes.
                if (TextUtils.isEmpty(binding.edName.text.toString())) {
                    Toast.makeText(activity, LangH.getLocaledString(R.string.error_validate_name), Toast.LENGTH_SHORT).show()
                } else if (TextUtils.isEmpty(binding.edEmail.text.toString())) {
                    Toast.makeText(activity, LangH.getLocaledString(R.string.error_validate_email), Toast.LENGTH_SHORT).show()
                } else if (TextUtils.isEmpty(binding.edWishes.text.toString())) {
                    Toast.makeText(activity, LangH.getLocaledString(R.string.error_validate_wishes), Toast.LENGTH_SHORT).show()
                } else {
                    // get data
                    val name = binding.edName.text.toString()
                    val email = binding.edEmail.text.toString()
                    // After storing, the request receives FeedbackH.get().allNotSent rather than
                    // only this entry. The form is cleared without waiting for the server's
                    // response.
                    val wishes = binding.edWishes.text.toString()

                    // write feedback
                    FeedbackH.addFeedback(name, email, wishes)

                    // send to server
                    SendFeedbacksRequest(FeedbackH.get().allNotSent).request()

                    // clear data on the screen
                    binding.edName.setText("")
                    binding.edEmail.setText("")
                    binding.edWishes.setText("")
                }

                // The send item is reported as handled even when validation fails and nothing is
                // sent.
                true
            }


            else -> super.onOptionsItemSelected(item)
        }

    }

    // Runs on the main thread, so the toast can be shown directly. It fires for every
    // SentFeedbacks event posted while the fragment is registered.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedbacksSent(event: SentFeedbacks) {
        Toast.makeText(activity, LangH.getLocaledString(R.string.wishes_sended), Toast.LENGTH_SHORT).show()
    }

    // The cast throws ClassCastException if the host activity is not a BaseActivity.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.feedback_title))
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from arriving during teardown.
        // BaseFragment.onDestroy also calls removeObserverWithKey for this fragment.
        EventBus.getDefault().unregister(this)
        ThemeManager.get().removeObserverWithKey(this)
        super.onDestroy()
    }

    override fun onThemeChanged(theme: Theme) {
        applyTheme()
    }

    // Each call repaints from the current theme. The three input fields are styled through the
    // applyCurrentTheme extension rather than by single color calls.
    private fun applyTheme() {
        binding.flContent.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APPLICATION_BACKGROUND))

        binding.tveInfo.setTextColor(ThemeManager.get().getColor(ThemeKeys.FEEDBACK_APPEAL))

        binding.tweLableName.setTextColor(ThemeManager.get().getColor(ThemeKeys.FEEDBACK_LABELS))
        binding.tweLableEmail.setTextColor(ThemeManager.get().getColor(ThemeKeys.FEEDBACK_LABELS))
        binding.tweLableWishes.setTextColor(ThemeManager.get().getColor(ThemeKeys.FEEDBACK_LABELS))

        binding.edName.applyCurrentTheme()
        binding.edEmail.applyCurrentTheme()
        binding.edWishes.applyCurrentTheme()
    }

    private fun loadData() {

    }

    fun setAction() {
    }
}
