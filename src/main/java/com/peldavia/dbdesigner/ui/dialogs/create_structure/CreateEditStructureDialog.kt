/*
 * Runs a dialog that creates a new structure or edits an existing one, with all state and
 * persistence handled by CreateEditStructureViewModel. onCreate builds the ViewModel, loads the
 * arguments and subscribes to its result streams. onCreateDialogBuilder then reads the edit flag,
 * so onCreate must run first. getLayout binds the view to the ViewModel and wires the
 * database-type spinner. Button presses go to the ViewModel, optionally after a confirmation. The
 * results it posts back close the dialog, show toasts, or report RESULT_OK to the target fragment
 * under REQUEST_CODE.
 */
package com.peldavia.dbdesigner.ui.dialogs.create_structure

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.DialogCreateStructureBinding
import com.peldavia.dbdesigner.dialogs.ConfirmationDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH

class CreateEditStructureDialog : BaseDialog() {

	/**
	 * Set in onCreate; reading it before then throws because it is lateinit.
	 */
	private lateinit var vm: CreateEditStructureViewModel

	companion object {
		const val EDIT_STRUCTURE_ID = "EDIT_STRUCTURE_ID"

		const val REQUEST_CODE = 1070

		/**
		 * Creation shortcut: stores id 0 in a fresh Bundle.
		 */
		fun newInstance(
				pFragment: Fragment?
		) = newInstance(0, Bundle(), pFragment)

		/**
		 * The id is stored under EDIT_STRUCTURE_ID in the given bundle, where the ViewModel's
		 * loadArguments reads it.
		 */
		fun newInstance(
				tableId: Long,
				pBundle: Bundle,
				pFragment: Fragment?
		): CreateEditStructureDialog {
			return CreateEditStructureDialog().apply {
				pBundle.putLong(EDIT_STRUCTURE_ID, tableId)
				if (pFragment != null) setTargetFragment(pFragment, REQUEST_CODE)
				arguments = pBundle
				// Back press and outside taps cannot close the dialog, so closing goes through the
				// cancel, save or delete flows below.
				isCancelable = false
			}
		}
	}

	/**
	 * Assigned in getLayout; applyTheme depends on it, so it must run after inflation.
	 */
	private lateinit var binding: DialogCreateStructureBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		vm = ViewModelProviders.of(this).get(CreateEditStructureViewModel::class.java)
		vm.loadArguments(arguments)

		// Any emitted value closes the dialog and reports RESULT_OK with an empty Intent; the
		// value itself is not checked.
		vm.deleteActionResult.observe(this) {
			if (targetFragment != null) targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
			dismiss()
		}

		// A false save result keeps the dialog open so the user can retry after the error toast.
		vm.saveActionResult.observe(this) {
			if (it) {
				if (targetFragment != null) targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
				dismiss()
			} else {
				Toast.makeText(context, LangH.getLocaledString(R.string.saving_error), Toast.LENGTH_SHORT).show()
			}
		}

		vm.cancelActionResult.observe(this) {
			// Asks only when the ViewModel reports true and the setting is on; return@observe
			// stops the direct dismiss below from firing before the user answers.
			if (it && SettingsWrap.isShowQuestionBeforeCancel()) {
				showSureDialog(R.string.sure_question) {
					dismiss()
				}
				return@observe
			}
			dismiss()
		}

		// The ViewModel supplies the message text itself.
		vm.validationErrorResult.observe(this) {
			Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
		}

		// A failed open shows a toast and closes at once, since there is nothing to edit.
		vm.openErrorResult.observe(this) {
			Toast.makeText(context, LangH.getLocaledString(R.string.open_error), Toast.LENGTH_SHORT).show()
			dismiss()
		}
	}

	override fun onCreateDialogBuilder(): DialogBuilder {
		return DialogBuilder().apply {
			setView(getLayout())

			// The delete button exists only in edit mode; this relies on vm having loaded its
			// arguments in onCreate.
			if (vm.isOpenForEdit) {
				setTitle(LangH.getLocaledString(R.string.edit_structure))
				addButton(
						R.id.dialog_button_delete,
						LangH.getLocaledString(R.string.delete),
						3,
						ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_DELETE),
						View.OnClickListener { delete() })
			} else {
				setTitle(LangH.getLocaledString(R.string.create_structure))
			}

			addButton(
					R.id.dialog_button_cancel,
					LangH.getLocaledString(R.string.cancel),
					View.OnClickListener { cancel() })

			addButton(
					R.id.dialog_button_save,
					LangH.getLocaledString(R.string.save),
					5,
					ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK),
					View.OnClickListener { save() })
		}
	}

	/**
	 * Besides returning the root view, this assigns binding, attaches the ViewModel and calls
	 * vm.init, so it must be called exactly where the builder needs the view.
	 */
	fun getLayout(): View {
		binding = DataBindingUtil.inflate(
				activity!!.layoutInflater,
				R.layout.dialog_create_structure,
				container,
				false)

		// The ViewModel is attached before init so the layout bindings see the initialised values.
		binding.vm = vm
		vm.init()

		val adapter = RdbmsTypeAdapter(context!!)
		adapter.setItems(RdbmsTypes.sqlLanguagesAsList())
		adapter.setDropDownViewResource(R.layout.item_spinner_rdbms_type, android.R.id.text1)
		adapter.itemTextColor = ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT)
		binding.sRdbmsType.adapter = adapter
		adapter.notifyDataSetChanged()
		binding.sRdbmsType.setSelection(0)

		// Stores the adapter's item id, not the list position, as the RDBMS type.
		binding.sRdbmsType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
				vm.rdbmsType = id.toInt()
			}

			override fun onNothingSelected(parent: AdapterView<*>?) {
			}
		}
		applyTheme()
		return binding.root
	}

	/**
	 * The confirmation lives in childFragmentManager; confirming runs the action first, then
	 * closes the confirmation.
	 */
	private fun showSureDialog(message: Int, action: () -> Unit) {
		val dialog = ConfirmationDialog.newInstance(LangH.getLocaledString(message))
		dialog.setDialogButtonsOk {
			action.invoke()
			dialog.dismiss()
		}
		dialog.show(childFragmentManager, "confirmDialog")
	}

	/**
	 * Asks first only when the ask-before-delete setting is on; vm.delete reports back through
	 * deleteActionResult.
	 */
	private fun delete() {
		if (SettingsWrap.isShowQuestionBeforeDelete()) {
			showSureDialog(R.string.sure_question) {
				vm.delete()
			}
		} else {
			vm.delete()
		}
	}

	/**
	 * Validation runs only after the user confirms, when confirmation is enabled; errors come back
	 * through validationErrorResult.
	 */
	private fun save() {
		if (SettingsWrap.isShowQuestionBeforeSave()) {
			showSureDialog(R.string.sure_question) {
				vm.validateAndSave()
			}
		} else {
			vm.validateAndSave()
		}
	}

	/**
	 * Whether to confirm is decided in the cancelActionResult observer, not here.
	 */
	private fun cancel() {
		vm.cancel()
	}

	/**
	 * Labels take the dialog label colour; the inputs and the spinner use the current theme
	 * through applyCurrentTheme.
	 */
	private fun applyTheme() {
		binding.tveStructureNameLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
		binding.etStructureName.applyCurrentTheme()
		binding.tveStructureDescriptionLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
		binding.etStructureDescription.applyCurrentTheme()

		binding.tveDbTypeLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
		binding.sRdbmsType.applyCurrentTheme()
	}
}
