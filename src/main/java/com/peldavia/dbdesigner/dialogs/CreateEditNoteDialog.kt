/*
 * Creates or edits a note in a dialog. getLayout reads the note id and an optional new-note
 * position from the arguments, hands them to CreateEditNoteVM, fills the fields and attaches
 * listeners; onCreateDialogBuilder then picks the title and buttons. Save, delete and cancel share
 * one listener that may first ask through ConfirmationDialog, depending on SettingsWrap, then
 * calls the view model, reports RESULT_OK or RESULT_CANCELED to the target fragment through
 * onActivityResult with targetRequestCode, and dismisses. showExitQuestion, set by any text edit
 * or color click, decides whether cancelling asks first.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.peldavia.colorpicker.ColorPickerDialog
import com.peldavia.colorpicker.ColorPickerObserver
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.DialogCreateEditNoteBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.simplifiers.TextWatcherS
import com.peldavia.dbdesigner.utils.entities.UID
import com.peldavia.dbdesigner.viewmodels.dialogs.CreateEditNoteVM

class CreateEditNoteDialog : BaseDialog(), View.OnClickListener {
    /* vm */
    private lateinit var vm: CreateEditNoteVM

    /* vars data */
    private var editNoteId: UID? = null

    /* vars helper */
    private var showExitQuestion: Boolean = false

    /* view */
    lateinit var binding: DialogCreateEditNoteBinding

    /**
     * getLayout has to run before the editNoteId check, because it is what sets editNoteId from
     * the arguments: a null id gives the create title and no delete button, while a present id
     * gives the edit title and adds the delete button.
     */
    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()

        builder.setView(getLayout())

        if (editNoteId == null) {
            builder.setTitle(LangH.getLocaledString(R.string.dialog_add_note_title_create))
        } else {
            builder.setTitle(LangH.getLocaledString(R.string.dialog_add_note_title_edit))

            builder.addButton(
                R.id.dialog_button_delete,
                LangH.getLocaledString(R.string.delete),
                dialogButtons,
                3,
                ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_DELETE)
            )
        }

        builder.addButton(
            R.id.dialog_button_cancel,
            LangH.getLocaledString(R.string.cancel),
            dialogButtons
        )
        builder.addButton(
            R.id.dialog_button_save,
            LangH.getLocaledString(R.string.save),
            dialogButtons,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return builder
    }


    /**
     * Sets the dialog window height to wrap its content, and does so before super.onResume on
     * every resume.
     */
    override fun onResume() {
        val params = dialog!!.window!!.attributes
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        super.onResume()
    }

    /**
     * The view model is scoped to this fragment, and init runs on every call. loadValueFromNote
     * fills the fields before setAction attaches the text watchers, so the loaded text does not
     * count as a user edit.
     */
    fun getLayout(): View {
        binding = DialogCreateEditNoteBinding.inflate(layoutInflater, getContainer(), false)

        vm = ViewModelProviders.of(this).get(CreateEditNoteVM::class.java)

        var newNoteX = 0f
        var newNoteY = 0f
        if (arguments != null) {
            // Both checks are needed because newInstance stores noteId even when it is null:
            // newInstance(null, bundle, f) leaves the key present with a null value, and the
            // dialog stays in create mode.
            if (arguments!!.containsKey(EDIT_NOTE_ID) && arguments!!.getString(EDIT_NOTE_ID) != null) {
                editNoteId = UID.fromString(arguments!!.getString(EDIT_NOTE_ID)!!)
            }

            // The position is taken only when both keys are present; otherwise the note gets 0f,
            // 0f. newInstance never writes these keys, so they come from the bundle the caller
            // passes in.
            if (arguments!!.containsKey(NEW_NOTE_X) && arguments!!.containsKey(NEW_NOTE_Y)) {
                newNoteX = arguments!!.getFloat(NEW_NOTE_X)
                newNoteY = arguments!!.getFloat(NEW_NOTE_Y)
            }
        }
        vm.init(editNoteId, newNoteX, newNoteY)

        loadValueFromNote()

        setAction()

        applyTheme()

        return binding.root
    }

    /**
     * The color tag is set in both modes because onClick reads it back as an Int for the picker's
     * initial color.
     */
    private fun loadValueFromNote() {
        if (editNoteId != null) {
            binding.etTitle.setText(vm.currentNote.title)
            binding.etDescription.setText(vm.currentNote.description)
            binding.ceiBgColor.setColor((vm.currentNote.color))
        }
        binding.lloColor.tag = vm.currentNote.color
    }

    /**
     * Assigned at construction, so it already exists when onCreateDialogBuilder passes it to all
     * three buttons; the buttons are told apart by view id.
     */
    private val dialogButtons = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_button_cancel -> {
                // Without any edit, cancelling skips the question even when the setting asks for
                // it.
                if (showExitQuestion) {
                    if (SettingsWrap.isShowQuestionBeforeCancel()) {
                        val dialog = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.dialog_add_note_sure_question))
                        dialog.dialogButtonsOk = View.OnClickListener {
                            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())

                            dismiss()
                            dismiss()
                        }
                        dialog.show(childFragmentManager, "confirmDialog")
                        return@OnClickListener
                    } else {
                        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
                        dismiss()
                        return@OnClickListener
                    }
                } else {
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
                    dismiss()
                    return@OnClickListener
                }
            }
            R.id.dialog_button_delete -> {
                // Deleting reports RESULT_OK, the same code as saving, so the result code alone
                // does not tell the target which of the two happened.
                if (SettingsWrap.isShowQuestionBeforeDelete()) {
                    val dialog = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.dialog_add_note_sure_question))
                    dialog.dialogButtonsOk = View.OnClickListener {
                        vm.delete()

                        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())

                        dismiss()
                        dismiss()
                    }
                    dialog.show(childFragmentManager, "confirmDialog")
                    return@OnClickListener
                } else {
                    vm.delete()

                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                    dismiss()
                    return@OnClickListener
                }
            }
            R.id.dialog_button_save -> {
                // Saving needs a title or a description: title "" with description "x" passes,
                // while both empty shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(binding.etTitle.text.toString()) &&
                    TextUtils.isEmpty(binding.etDescription.text.toString())
                ) {
                    Toast.makeText(context, LangH.getLocaledString(R.string.name_or_description_empty), Toast.LENGTH_SHORT).show()
                    return@OnClickListener
                }
                if (SettingsWrap.isShowQuestionBeforeSave()) {
                    val dialog = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.dialog_add_note_sure_question))
                    dialog.dialogButtonsOk = View.OnClickListener {
                        // The texts are read when OK is pressed in the confirmation, so they
                        // reflect the fields at that moment.
                        vm.save(binding.etTitle.text.toString(), binding.etDescription.text.toString())

                        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())

                        dismiss()
                        dismiss()
                    }
                    dialog.show(childFragmentManager, "confirmDialog")
                    return@OnClickListener

                } else {
                    vm.save(binding.etTitle.text.toString(), binding.etDescription.text.toString())

                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())

                    dismiss()
                    return@OnClickListener
                }
            }
        }
    }

    private fun setAction() {
        binding.etTitle.addTextChangedListener(textWatcher)
        binding.etDescription.addTextChangedListener(textWatcher)

        binding.lloColor.setOnClickListener(this)
    }

    /**
     * Marks the dialog as changed as soon as the picker is opened, even if no color is then
     * picked.
     */
    override fun onClick(v: View?) {
        showExitQuestion = true
        when (v!!.id) {
            R.id.lloColor -> {
                val bundle = Bundle()
                // Picker options go in by bundle keys; the initial color comes from the tag kept
                // current by loadValueFromNote and onColorPicked.
                bundle.putInt("initialColor", v.tag as Int)

                bundle.putBoolean("enableBrightness", true)
                bundle.putBoolean("enableAlpha", true)
                bundle.putBoolean("showIndicator", true)
                bundle.putBoolean("showValue", true)
                bundle.putBoolean("onlyUpdateOnTouchEventUp", false)
                val dialog = ColorPickerDialog.newInstance(bundle, null)
                dialog.show(
                    fragmentManager,
                    object : ColorPickerObserver() {
                        // Updates the swatch, the note in the view model and the tag together, and
                        // marks the color as no longer the default; the next picker then opens at
                        // this color.
                        override fun onColorPicked(color: Int) {
                            binding.ceiBgColor.setColor((color))
                            vm.currentNote.color = color
                            vm.currentNote.defaultColor = false
                            binding.lloColor.tag = color
                        }
                    }
                )
            }
        }
    }

    /**
     * Any change to the title or description marks the dialog as changed for the cancel question.
     */
    private var textWatcher: TextWatcherS = object : TextWatcherS() {
        override fun afterTextChanged(s: Editable) {
            showExitQuestion = true
        }
    }

    private fun applyTheme() {
        with(binding) {
            tveLabelTableName.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
            etTitle.applyCurrentTheme()

            tveLabelTableDescription.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
            etDescription.applyCurrentTheme()

            tveLabelChooseColor.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))

            // The swatch background comes from P.get().colorFillField rather than from
            // ThemeManager.
            ceiBgColor.setColorBackground((P.get().colorFillField))
        }
    }


    companion object {
        const val NEW_NOTE_X = "new_note_x"
        const val NEW_NOTE_Y = "new_note_y"
        const val EDIT_NOTE_ID = "edit_note_id"
        const val REQUEST_CODE = 1038


        /**
         * With isCancelable false, back presses and outside touches do not close the dialog, so it
         * is left only through its buttons. A target fragment, when given, is registered under
         * REQUEST_CODE.
         */
        fun newInstance(noteId: String?, pBundle: Bundle, pFragment: Fragment?): CreateEditNoteDialog {
            val dialog = CreateEditNoteDialog()

            pBundle.putString(EDIT_NOTE_ID, noteId)
            if (pFragment != null)
                dialog.setTargetFragment(pFragment, REQUEST_CODE)
            dialog.arguments = pBundle
            dialog.isCancelable = false
            return dialog
        }

        fun newInstance(noteId: String): CreateEditNoteDialog {
            return newInstance(noteId, Bundle(), null)
        }
    }
}
