/*
 * Shows a dialog that previews a PlaneView as an image and lets the user choose an image type,
 * quality and file name, then saves the image to a document created through the system file
 * picker. getLayout inflates the binding and creates the ViewModel from the fragment arguments.
 * After that, onViewCreated asks the ViewModel for a preview and subscribes to its LiveData, which
 * drives the progress bar, the preview image and the result toasts. Pressing export opens an
 * ACTION_CREATE_DOCUMENT picker. onActivityResult then passes the returned URI and the seek bar's
 * quality to the ViewModel for writing. The caller must assign planeView before the view is
 * created, or the dialog closes itself.
 */
package com.peldavia.dbdesigner.dialogs.export_image

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.databinding.DialogExportImgBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.ButtonBuilder
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.enums.ImageExportType
import com.peldavia.dbdesigner.enums.ImageExportType.PNG
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.views.plaine_view.PlaneView
import kotlin.math.roundToInt

class ExportImgDialog : BaseDialog() {
    companion object {
        const val REQUEST_CODE = 1090
        const val STRUCTURE_ID = "structure_id"

        /**
         * Delegates with an empty Bundle and no target fragment, so no fragment is set as the
         * target for a result.
         */
        fun newInstance(tableId: Long): ExportImgDialog {
            return newInstance(tableId, Bundle(), null)
        }

        /**
         * Writes the id into the caller's bundle under STRUCTURE_ID, so the passed Bundle is
         * changed and becomes the arguments. A target fragment is set with REQUEST_CODE only when
         * pFragment is non-null.
         */
        fun newInstance(structureId: Long, pBundle: Bundle, pFragment: Fragment?): ExportImgDialog {
            val dialog = ExportImgDialog()
            pBundle.putLong(STRUCTURE_ID, structureId)
            if (pFragment != null) {
                dialog.setTargetFragment(pFragment, REQUEST_CODE)
            }
            dialog.arguments = pBundle
            dialog.isCancelable = true
            return dialog
        }
    }

    /**
     * A plain field, not part of the arguments, so a dialog that Android recreates starts with it
     * null, and createPreview then dismisses it.
     */
    var planeView: PlaneView? = null

    private lateinit var vm: ExportImgViewModel
    private lateinit var binding: DialogExportImgBinding
    /**
     * Request code for the create-document picker; onActivityResult only acts on results that
     * carry it.
     */
    val SELECT_FILE = 1276




    /**
     * Both buttons share dialogButtons, which dispatches by view id. Only the export button is
     * right-aligned and colored from the theme.
     */
    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()
        builder.setView(getLayout())

        builder.setTitle(LangH.getLocaledString(R.string.export_img_title))

        builder.addButton(R.id.dialog_button_cancel,
            LangH.getLocaledString(R.string.cancel), dialogButtons
        )

        val b = ButtonBuilder(R.id.export)
            .label(LangH.getLocaledString(R.string.export))
            .listner(dialogButtons)
            .gravity(Gravity.RIGHT)
            .color(ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK))
        builder.addButton(b)

        return builder
    }


    /**
     * Runs from onCreateDialogBuilder, so binding and vm are initialized here. onViewCreated and
     * the observers depend on this having run first. settingView reads vm.nameImage, so
     * loadArguments and init must come before it.
     */
    fun getLayout(): View {
        binding = DialogExportImgBinding.inflate(layoutInflater, container, false)
        vm = ViewModelProviders.of(this).get(ExportImgViewModel::class.java)
        vm.loadArguments(arguments)
        vm.init()

        settingView()
        setAction()
        applyTheme()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview is requested before observing. LiveData hands its latest value to an
        // observer once it becomes active, so a value set by createPreview still reaches the UI.
        createPreview()
        observe()
    }

    fun observe() {
        vm.progressPreviewGeneration.observe(viewLifecycleOwner, Observer {
            binding.pbProgress.visibility = if (it) View.VISIBLE else View.GONE
        })

        vm.showPreview.observe(viewLifecycleOwner, Observer {
            binding.ivExample.visibility = if (it) View.VISIBLE else View.GONE
        })

        // A null bitmap counts as a failed preview, and the ViewModel's errorLog is appended to
        // the toast.
        vm.bmpMap.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                try {
                    // If the container has not been measured, its width is 0, which
                    // createScaledBitmap rejects. That failure lands in the catch below.
                    binding.ivExample.setImageBitmap(it.scaleByWidth(binding.clContainer.width))
                } catch (t: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                    t.printStackTrace()
                    Toast.makeText(activity, LangH.getLocaledString(R.string.img_was_not_created)
                            + "\nbitmap scaling error", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, LangH.getLocaledString(R.string.img_was_not_created)
                        + "\nbitmap is null" + "\n" + vm.errorLog, Toast.LENGTH_SHORT).show()

            }
        })

        vm.exportProgress.observe(viewLifecycleOwner, Observer {
            showProgress(it)
        })


        vm.exportResult.observe(viewLifecycleOwner, Observer {
            val msgRes = if (it) R.string.img_was_created else R.string.img_was_not_created
            // Uses the application context, so showing the toast does not depend on the dialog's
            // activity.
            Toast.makeText(DbMakerApplication.context, LangH.getLocaledString(msgRes), Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Keeps the aspect ratio. For a 2000x1000 bitmap and newWidth 800, ratio is 2.0 and h is 400.
     * Passing false skips bilinear filtering.
     */
    private fun Bitmap.scaleByWidth(newWidth: Int): Bitmap {
        val ratio = width.toFloat() / height


        val w = newWidth
        val h = (newWidth / ratio).roundToInt()
        return Bitmap.createScaledBitmap(this, w, h, false)
    }

    fun createPreview() {
        if (planeView == null) {
            dismiss()
            return
        }
        vm.createPreview(planeView!!)

    }


//    ------------View

    fun settingView() {
        binding.etFileName.setText(vm.nameImage)

        // Lists every ImageExportType in the spinner, with item text colored from the current
        // theme.
        val wheelsAdapter = BaseSpinnerAdapter<ImageExportType>(context)
        wheelsAdapter.setItems(ImageExportType.valuesAsArray())
        wheelsAdapter.setDropDownViewResource(R.layout.simple_spinner_item,
            android.R.id.text1)
        wheelsAdapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        binding.sResolution.adapter = wheelsAdapter
        wheelsAdapter.notifyDataSetChanged()

        ImageExportType.getPosByImageExport(PNG)
        // The spinner starts on PNG, at the position ImageExportType reports for it.
        binding.sResolution.setSelection(ImageExportType.getPosByImageExport(PNG))

        // These characters must match the set rejected by the filter in setAction, or the hint and
        // the input rules disagree.
        binding.tvCantUseChars.text = "${LangH.getLocaledString(R.string.you_cant_use_chars)} (|" + '\\' + "?*<\":>+][/')"
    }


    private fun setAction() {
        binding.sResolution.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Looks up the type by the row id rather than the position. The quality bar is
                // enabled only when the type allows quality, and choosing PNG resets it to 100.
                vm.extension = ImageExportType.getById(id)
                binding.sbQuality.isEnabled = vm.extension.allowQuality
                if (vm.extension == PNG) binding.sbQuality.progress = 100
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.sbQuality.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvQualityValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // If any character in the inserted range is forbidden, the whole insertion is dropped.
        // Pasting "a/b" adds nothing, because returning "" replaces the entire source range, while
        // null accepts the input unchanged.
        val filter = InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                if (("|" + '\\' + "?*<\":>+][/\'").contains((source!![i])))
                    return@InputFilter ""
            }
            null
        }
        binding.etFileName.filters = arrayOf(filter)

    }

    fun applyTheme() {
        binding.tveLabelResolution.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.sResolution.applyCurrentTheme()
        binding.tveLabelQuality.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tvQualityValue.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_SUB_LABELS))
        binding.sbQuality.applyCurrentTheme()
        binding.tveLabelFileName.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etFileName.applyCurrentTheme()
        binding.tvSavingFolderLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_SUB_LABELS))
    }




//    ---------------Folder

    private fun createEmptyFile() {
        // The picker only creates the target document. Its bytes are written later by saveToFolder
        // once onActivityResult receives the URI.
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)

        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The picker's MIME type and the suggested file name both come from the selected type's
        // fileExtension (".png"): the MIME subtype is it without the dot, the name gets it appended.
        intent.type = "image/${vm.extension.fileExtension.drop(1)}"
        intent.putExtra(Intent.EXTRA_TITLE, "${binding.etFileName.text}${vm.extension.fileExtension}")

        startActivityForResult(intent, SELECT_FILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SELECT_FILE && data !=null) {
            // The quality sent is the seek bar's progress at the moment the picker returns, not
            // the value when export was pressed.
            vm.saveToFolder(requireContext().contentResolver, data.data!!, binding.sbQuality.progress)
        }
    }


    /**
     * A property initializer runs while the dialog is constructed, so this listener already exists
     * when onCreateDialogBuilder passes it to the buttons.
     */
    private val dialogButtons = View.OnClickListener { view ->
        when (view.id) {
            R.id.export -> createEmptyFile()
            R.id.dialog_button_cancel -> this@ExportImgDialog.dismiss()
        }
    }
}
