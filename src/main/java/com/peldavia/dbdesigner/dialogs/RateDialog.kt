/*
 * Shows a rating prompt as a dialog with three screens: a "do you like the app" question, a
 * request to rate it in the store, and a feedback form. The current screen is held in the state
 * field. settingView() rewrites the message, field visibility and button labels for that state.
 * onClick() either moves to another state and redraws, or records the choice and time through
 * SettingsWrap and closes the dialog. Back presses go to cancelButtonClickListener when one is
 * set.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.enums.RateChoiceType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.FeedbackH
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.requests.SendFeedbacksRequest
import com.peldavia.dbdesigner.utils.OpenMarketU
import com.peldavia.dbdesigner.views.TextViewE

/**
 * Handles clicks itself: onCreateView registers this fragment as the listener for its two buttons.
 */
class RateDialog : DialogFragment(), View.OnClickListener {

    protected lateinit var _dialog: Dialog
    /**
     * Screen to draw first. Callers may set it before show(); onClick() moves it from
     * DO_LIKE_CHOICE to RATE_IN_GP or WHY_DO_NOT_LIKE.
     */
    var state = DialogState.DO_LIKE_CHOICE
    private var parent: FrameLayout? = null
    private var flIconBg: ImageView? = null
    private var lloContent: LinearLayout? = null
    private var tvMessage: TextViewE? = null
    private var tvNotEver: TextViewE? = null
    private var tvYesGo: TextViewE? = null
    private var tweLabelContact: TextView? = null
    private var edContact: EditText? = null
    private var tweLabelWhyNot: TextView? = null
    private var edWhyNot: EditText? = null

    /**
     * Passed as the view argument to cancelButtonClickListener when the back key is pressed; it
     * may stay null.
     */
    var cancelButton: View? = null
    var cancelButtonClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * findView() must run before settingView(), because settingView() dereferences the looked-up
     * views with !! and would throw while they are still null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        findView(inflater, container)
        settingView()

        tvNotEver!!.setOnClickListener(this)
        tvYesGo!!.setOnClickListener(this)

        // SRC_ATOP paints the dialog background colour over the icon background's existing pixels
        // and keeps its transparent areas, so the shape stays while the colour follows the theme.
        flIconBg?.setColorFilter(ThemeManager.gColor(ThemeKeys.DIALOG_BACKGROUND), PorterDuff.Mode.SRC_ATOP)
        lloContent?.setBackgroundColor(ThemeManager.gColor(ThemeKeys.DIALOG_BACKGROUND))
        tvMessage?.setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_RATE_MESSAGE))
        tweLabelContact?.setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_LABELS))
        edContact?.applyCurrentTheme()
        tweLabelWhyNot?.setTextColor(ThemeManager.gColor(ThemeKeys.DIALOG_LABELS))
        edWhyNot?.applyCurrentTheme()

        return parent
    }

    private fun findView(inflater: LayoutInflater, container: ViewGroup?) {
        // The root is not attached to the container because DialogFragment adds the returned view
        // itself. The cast requires dialog_rate's root to be a FrameLayout.
        parent = inflater.inflate(R.layout.dialog_rate, container, false) as FrameLayout
        flIconBg = parent!!.findViewById(R.id.flIconBg)
        lloContent = parent!!.findViewById(R.id.lloContent)
        tvMessage = parent!!.findViewById(R.id.tvMessage)
        tweLabelContact = parent!!.findViewById(R.id.tweLabelContact)
        edContact = parent!!.findViewById(R.id.edContact)
        tweLabelWhyNot = parent!!.findViewById(R.id.tweLabelWhyNot)
        edWhyNot = parent!!.findViewById(R.id.edWhyNot)
        tvNotEver = parent!!.findViewById(R.id.tvNotEver)
        tvYesGo = parent!!.findViewById(R.id.tvYesGo)
    }

    /**
     * Can be called repeatedly on the same views, as onClick() does after each state change. Only
     * DO_LIKE_CHOICE sets tvNotEver to visible; the other branches leave its visibility as it was.
     */
    private fun settingView() {
        when (state) {
            DialogState.DO_LIKE_CHOICE -> {
                // The localized template receives the app name as its format argument.
                tvMessage!!.text = String.format(LangH.getLocaledString(R.string.rate_like_app), getString(R.string.app_name))
                tweLabelContact!!.visibility = View.GONE
                edContact!!.visibility = View.GONE
                tweLabelWhyNot!!.visibility = View.GONE
                edWhyNot!!.visibility = View.GONE
                tvNotEver!!.visibility = View.VISIBLE
                tvNotEver!!.setTextId(R.string.rate_button_no)
                tvYesGo!!.setTextId(R.string.rate_button_yes)
            }

            DialogState.RATE_IN_GP -> {
                tvMessage!!.text = String.format(LangH.getLocaledString(R.string.rate_message), getString(R.string.app_name))
                tweLabelContact!!.visibility = View.GONE
                edContact!!.visibility = View.GONE
                tweLabelWhyNot!!.visibility = View.GONE
                edWhyNot!!.visibility = View.GONE
                tvNotEver!!.setTextId(R.string.rate_button_remind_later)
                tvYesGo!!.setTextId(R.string.rate_button_yes_go)
            }

            DialogState.WHY_DO_NOT_LIKE -> {
                tvMessage!!.text = String.format(LangH.getLocaledString(R.string.rate_message_feedback), getString(R.string.app_name))
                tweLabelContact!!.visibility = View.VISIBLE
                edContact!!.visibility = View.VISIBLE
                tweLabelWhyNot!!.visibility = View.VISIBLE
                edWhyNot!!.visibility = View.VISIBLE
                tvNotEver!!.setTextId(R.string.rate_button_dont_know)
                tvYesGo!!.setTextId(R.string.rate_button_send)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the back-key behaviour: a set listener gets cancelButton, otherwise the empty
        // onBackPressed() below runs, so back does nothing.
        _dialog = object : Dialog(activity!!, theme) {
            override fun onBackPressed() {
                if (cancelButtonClickListener != null)
                    cancelButtonClickListener!!.onClick(cancelButton)
                else
                    this@RateDialog.onBackPressed()
            }
        }
        // The no-title feature is requested here, before the dialog shows any content, as a window
        // feature has to be.
        _dialog.apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
        return _dialog
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            // Width is 70% of U.getMinWidthValue(activity) truncated to an int, for example 1080
            // gives 756. Height wraps the content, and the transparent background lets the
            // layout's own shapes show.
            window?.setLayout((U.getMinWidthValue(activity) * 0.7f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With cancelable off, the default cancel paths are disabled, so the dialog closes
            // through the cancel() calls in onClick().
            setCancelable(false)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Throws if manager is null. The tag is the class's simple name, "RateDialog".
     */
    fun show(manager: FragmentManager?) {
        show(manager!!, javaClass.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Dispatches first by button id, then by state. On the first screen, tvYesGo leads to
     * RATE_IN_GP and tvNotEver leads to WHY_DO_NOT_LIKE. On the other two screens, each button
     * stores a RateChoiceType together with the current time and then cancels the dialog.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.tvYesGo -> when (state) {
                DialogState.DO_LIKE_CHOICE -> {
                    state = DialogState.RATE_IN_GP
                    settingView()
                }
                DialogState.RATE_IN_GP -> {
                    // The choice and its timestamp are saved before the store is opened, so they
                    // are kept even if opening the store fails afterwards.
                    SettingsWrap.setLastRateChoice(RateChoiceType.RATE_APP_DO_IT)
                    SettingsWrap.setRateSelectedLaterTime(System.currentTimeMillis())
                    // open google play service
                    OpenMarketU.openGooglePlay(context!!)
                    dialog!!.cancel()
                }
                DialogState.WHY_DO_NOT_LIKE -> {
                    // The reason is checked before the contact, so if both fields are empty the
                    // user sees only the empty-message toast. The dialog stays open until both
                    // fields have text.
                    if (edWhyNot?.text!!.isNotEmpty()) {
                        if (edContact?.text!!.isNotEmpty()) {
                            val contactString = edContact?.text.toString()
                            val description = edWhyNot?.text.toString()
                            // The new entry is stored first, and then every unsent feedback,
                            // including older ones, is passed to the request.
                            FeedbackH.addFeedback("---", contactString, description)
                            // send rate
                            SendFeedbacksRequest(FeedbackH.get().allNotSent).request()
                            // The fields are cleared so that the entered text is not shown again
                            // if this instance is reused.
                            edContact?.setText("")
                            edWhyNot?.setText("")
                            SettingsWrap.setLastRateChoice(RateChoiceType.DO_NOT_LIKE_SENT)
                            SettingsWrap.setRateSelectedLaterTime(System.currentTimeMillis())
                            Toast.makeText(activity, LangH.getLocaledString(R.string.rate_message_sent), Toast.LENGTH_SHORT).show()
                            dialog!!.cancel()
                        } else
                            Toast.makeText(activity, LangH.getLocaledString(R.string.rate_empty_email), Toast.LENGTH_SHORT).show()
                    } else
                        Toast.makeText(activity, LangH.getLocaledString(R.string.rate_empty_message), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.tvNotEver -> when (state) {
                DialogState.DO_LIKE_CHOICE -> {
                    state = DialogState.WHY_DO_NOT_LIKE
                    settingView()
                }
                DialogState.RATE_IN_GP -> {
                    SettingsWrap.setLastRateChoice(RateChoiceType.RATE_APP_REMIND_LATER)
                    SettingsWrap.setRateSelectedLaterTime(System.currentTimeMillis())
                    dialog!!.cancel()
                }
                DialogState.WHY_DO_NOT_LIKE -> {
                    SettingsWrap.setLastRateChoice(RateChoiceType.DO_NOT_LIKE_ASK_LATER)
                    SettingsWrap.setRateSelectedLaterTime(System.currentTimeMillis())
                    dialog!!.cancel()
                }
            }
        }
    }

    /**
     * Empty, so a back press with no listener set leaves the dialog open.
     */
    protected fun onBackPressed() {}

    /**
     * DO_LIKE_CHOICE is the entry screen. RATE_IN_GP and WHY_DO_NOT_LIKE are reached from it and
     * end by cancelling the dialog.
     */
    enum class DialogState {
        DO_LIKE_CHOICE, RATE_IN_GP, WHY_DO_NOT_LIKE
    }
}
