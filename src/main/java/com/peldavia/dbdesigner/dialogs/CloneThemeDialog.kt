/*
 * Creates a new theme by copying an existing theme file under a name the user types. The source is
 * a bundled asset when the default flag is set, and otherwise a file in the app's private data
 * directory. The copy is always written to the data directory's theme folder as the typed name
 * plus ThemeH.themeExtension. Save runs only after validate() accepts the name; the target
 * fragment then receives RESULT_OK with REQUEST_CODE and the dialog closes.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.DialogCloneThemeBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.ThemeH
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class CloneThemeDialog : BaseDialog() {
    private lateinit var binding: DialogCloneThemeBinding
    private lateinit var themeFileName: String
    private var isDefaultTheme = true

    val layout: View
        get() {
            binding = DialogCloneThemeBinding.inflate(layoutInflater, this.container, false)
            // A missing file name becomes an empty string, and a missing flag counts as a default
            // theme, which makes save() read from the assets.
            themeFileName = arguments?.getString(CLONE_THEME_FILE_NAME) ?: ""
            isDefaultTheme = arguments?.getBoolean(IS_THEME_DEFAULT) ?: true
            applyTheme()
            return binding.root
        }

    override fun onCreateDialogBuilder(): DialogBuilder {
        val db = DialogBuilder()
        db.setView(this.layout)
        db.setTitle(LangH.getLocaledString(R.string.dialog_create_theme_title))
        db.addButton(
            R.id.dialog_button_cancel,
            LangH.getLocaledString(R.string.cancel),
            this.dialogButtons
        )
        db.addButton(
            R.id.dialog_button_save,
            LangH.getLocaledString(R.string.create),
            this.dialogButtons,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return db
    }

    private fun validate(): Boolean {
        val name = binding.etThemeName.text.toString()
        // Rejects an empty name first, then any name already in the list ThemeH returns, each with
        // its own toast; the dialog stays open because the listener only saves on true.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, LangH.getLocaledString(R.string.name_not_empty), Toast.LENGTH_SHORT).show()
            return false
        }
        val themes = ThemeH.getThemesNames(requireContext(), true, true)

        if (themes.contains(name)) {
            Toast.makeText(
                context,
                LangH.getLocaledString(R.string.validation_error_dublicate_name),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        return true
    }

    private fun save() {
        // For a typed name of Dark the target is dataDir/<themeFolder>/Dark.<themeExtension>, with
        // the text used exactly as typed.
        val cloneFileName =
            requireContext().applicationInfo.dataDir + "/" + ThemeH.themeFolder + "/" + binding.etThemeName.text + "." + ThemeH.themeExtension
        val file = File(cloneFileName)

        // The source stream is opened before the destination, so a missing source throws before
        // any output file is created.
        val istr = if (isDefaultTheme) {
            requireContext().assets.open(ThemeH.themeFolder + "/" + themeFileName + "." + ThemeH.themeExtension)
        } else {
            val oldFileName =
                requireContext().applicationInfo.dataDir + "/" + ThemeH.themeFolder + "/" + themeFileName + "." + ThemeH.themeExtension
            FileInputStream(oldFileName)
        }

        // use closes both streams whether the copy finishes or throws; FileOutputStream replaces
        // any existing file with the same path.
        istr.use { _ -> FileOutputStream(file).use {
            if (isDefaultTheme) {
                // A copy of a bundled theme starts with a line made of ThemeH.baseThemeKey, a
                // colon and the source name, ending in CRLF, followed by the original content;
                // copies of user themes get no such line.
                val baseThemeString = ThemeH.baseThemeKey + ":" + themeFileName + "\r\n"
                val bytes: ByteArray = baseThemeString.toByteArray()
                it.write(bytes, 0, bytes.size)
            }

            // Copies in 1024-byte chunks and writes only the count actually read, so a 2500-byte
            // source is written as 1024, 1024 and 452 bytes until read returns -1.
            val buffer = ByteArray(1024)

            var len: Int
            while (istr.read(buffer).also { len = it } != -1) {
                it.write(buffer, 0, len)
            }
        } }
    }

    private val dialogButtons = OnClickListener { view ->
        when (view.id) {
            // Cancel closes at once, with no confirmation.
            R.id.dialog_button_cancel -> {
                this@CloneThemeDialog.dismiss()
            }
            R.id.dialog_button_save -> {
                if (validate()) {
                    this@CloneThemeDialog.save()
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                    this@CloneThemeDialog.dismiss()
                }
            }
        }
    }

    private fun applyTheme() {
        binding.tveQuestion.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))

        binding.tveThemeNameLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etThemeName.applyCurrentTheme()
    }

    companion object {
        const val REQUEST_CODE = 1099
        const val CLONE_THEME_FILE_NAME = "clone_theme_file_name"
        const val IS_THEME_DEFAULT = "is_theme_default"
        /**
         * Uses a new Bundle and no target fragment, so no result is delivered after creation.
         */
        fun newInstance(themePath: String, isDefault: Boolean): CloneThemeDialog {
            return newInstance(themePath, isDefault, Bundle(), null)
        }

        fun newInstance(
            themeFileName: String,
            isDefault: Boolean,
            pBundle: Bundle,
            pFragment: Fragment?
        ): CloneThemeDialog {
            val fragment = CloneThemeDialog()
            pBundle.putString(CLONE_THEME_FILE_NAME, themeFileName)
            pBundle.putBoolean(IS_THEME_DEFAULT, isDefault)
            if (pFragment != null) {
                fragment.setTargetFragment(pFragment, REQUEST_CODE)
            }
            fragment.arguments = pBundle
            // Back presses and outside taps do not dismiss it; only the buttons close it.
            fragment.isCancelable = false
            return fragment
        }
    }
}
