/*
 * Renders the current database diagram from planeView into a bitmap off the UI thread, shows a
 * width-scaled preview, and writes the bitmap to a chosen folder in the picked format and quality.
 * getLayout fills defaults, wires listeners through setAction and starts a Creator task, which
 * calls generateStructureImage and createBitmap to fill bmpMap and then calls updateStructureImage
 * on the UI thread. The export button and the permission callback both lead to saveToFolder, whose
 * Exporter task compresses that same bmpMap. planeView must be assigned before the dialog view is
 * built, and bmpMap, bmpMapBounds, errorLog and sStackTrace are state shared between the tasks and
 * the UI.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.databinding.DialogExportImgBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.ButtonBuilder
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ImageExportType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.PermissionU
import com.peldavia.dbdesigner.views.plaine_view.PlaneView
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF
import com.peldavia.folderchooser.FolderPickerActivity

import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer

import kotlin.math.roundToInt

/**
 * Listens for clicks on the mini-map row and the change-folder button. The dialog's own Cancel and
 * Export buttons go through dialogButtons.
 */
class ExportImgDialog : BaseDialog(), View.OnClickListener {

    private lateinit var binding: DialogExportImgBinding

    /**
     * The request code decides what resumes after the storage permission is granted: 456 opens the
     * folder picker and 4566 runs the export.
     */
    private val PERMISSION_REQUEST_CODE = 456

    private val PERMISSION_REQUEST_FOR_EXPORT_CODE = 4566

    /**
     * Checked in onActivityResult so only the folder picker's result updates the path.
     */
    private val CHOOSE_FOLDER_REQUEST_CODE = 10124

    /**
     * -1 means no id was read from the arguments. getLayout starts a preview render only when the
     * id is above -1.
     */
    private var structureId = -1L

    /**
     * bmpMap is the full-size render that the preview and Exporter both read. bmpMapBounds is the
     * requested size, which createBitmap shrinks in place on each retry.
     */
    private var bmpMap: Bitmap? = null
    private var exportImg: Bitmap? = null
    private var bmpMapBounds: PointF? = null

    private lateinit var pathToImage: String
    private lateinit var nameImage: String

    /**
     * Both buttons share the dialogButtons listener. Export is right-aligned and uses the theme's
     * OK color.
     */
    override fun onCreateDialogBuilder(): DialogBuilder? {
        val bldr = DialogBuilder()
        bldr.setView(getLayout())
        bldr.setTitle(LangH.getLocaledString(R.string.export_img_title))
        bldr.addButton(R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel), dialogButtons)
        bldr.addButton(ButtonBuilder(R.id.export)
                .label(LangH.getLocaledString(R.string.export))
                .listner(dialogButtons)
                .gravity(Gravity.RIGHT)
                .allowProcessing(true)
                .color(ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK))
        )
        return bldr
    }

    fun getLayout(): View? {
        // The binding is created here, so every other method that touches views must run after
        // this call.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_export_img, null, false)
        val args = arguments
        if (args != null) {
            structureId = args.getLong(STRUCTURE_ID)
        }
        // Default folder: the app name under external storage root, shown in the path label and
        // reused as the picker's start location.
        pathToImage = Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(R.string.app_name)
        nameImage = "Image_export_" + DBStructure.get().name

        binding.tvSaveFolderPath.text = pathToImage
        binding.etFileName.setText(nameImage)

        val adapter = BaseSpinnerAdapter<ImageExportType>(getContext())
        adapter.setItems(ImageExportType.valuesAsArray())
        adapter.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.SPINNER_TEXT))
        binding.sResolution.adapter = adapter
        adapter.notifyDataSetChanged()
        ImageExportType.getPosByImageExport(ImageExportType.PNG)
        binding.sResolution.setSelection(ImageExportType.getPosByImageExport(ImageExportType.PNG))
        // The listed characters are the same set the file-name filter in setAction blocks.
        binding.tvCantUseChars.text = LangH.getLocaledString(R.string.you_cant_use_chars) + " (|\\?*<\":>+][/')"

        setAction()

        // With an id but no planeView there is nothing to draw, so the dialog closes at once.
        if (structureId > -1) {
            if (planeView == null) {
                dismiss()
            } else
                Creator().execute()
        }
        binding.tvLabelSaveFolderPath.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelResolution.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.sResolution.applyCurrentTheme()
        binding.tveLabelQuality.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tvQualityValue.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_SUB_LABELS))
        binding.sbQuality.applyCurrentTheme()
        binding.tvSaveFolderPath.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_EI_PATH))
        binding.tveLabelFileName.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etFileName.applyCurrentTheme()
        return binding.root
    }

    /**
     * Each read builds a fresh snapshot of device memory.
     */
    private val availableMemory: ActivityManager.MemoryInfo
        private get() {
            // Uses the application context, so it works while detached from an activity.
            val activityManager = DbMakerApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo
        }

    /**
     * The memory snapshot is taken once, so every retry in createBitmap compares against the same
     * availMem.
     */
    fun generateStructureImage() {
        if (planeView == null)
            return
        val mem = availableMemory
        bmpMapBounds = planeView!!.getPlaneFullSize()
        createBitmap(mem)
    }

    var errorLog = ""

    // Tries to draw the plane; on failure shrinks the bounds and retries until it fits or gets too small
    private fun createBitmap(mem: ActivityManager.MemoryInfo) {
        // Ends the retries once either side is 10 or less, which leaves bmpMap null and the
        // preview shows errorLog.
        if (bmpMapBounds!!.x <= 10 || bmpMapBounds!!.y <= 10)
            return
        val sw = StringWriter()
        try {
            // The previous render is dropped before drawing, so its memory can be reclaimed before
            // the new allocation.
            bmpMap = null
            System.gc()
            if (planeView != null) {
                // The mini-map switch is read here on the background thread. The new bounds are
                // used exactly as createBitmap has shrunk them.
                bmpMap = planeView!!.drawOnBitmap(binding.scShowMiniMap.isChecked, bmpMapBounds!!)
            }

        } catch (e: Exception) {
            e.printStackTrace(PrintWriter(sw))
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace(PrintWriter(sw))
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace(PrintWriter(sw))
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace(PrintWriter(sw))
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        // errorLog is replaced on every attempt, so it holds only the last attempt's trace and is
        // empty after a success.
        errorLog = sw.toString()
        if (bmpMap == null) {
            // Needed bytes are width×height×4. For example, 4000×3000 needs 48,000,000. With
            // availMem at 40,000,000, the loop scales by 0.9 until the need is at most 28,000,000:
            // it takes three steps to about 2916×2187, which is about 25,509,168 bytes.
            if (mem.availMem.toFloat() < bmpMapBounds!!.x * bmpMapBounds!!.y * 4) {
                errorLog = "avMem=" + mem.availMem + " neMem=" + bmpMapBounds!!.x * bmpMapBounds!!.y * 4
                do {
                    bmpMapBounds!!.x *= 0.9f
                    bmpMapBounds!!.y *= 0.9f
                } while (mem.availMem * 0.7f < bmpMapBounds!!.x * bmpMapBounds!!.y * 4)
            } else {
                // When memory looked sufficient but drawing still failed, each side shrinks to
                // 80%, so the area drops to 64% before the next try.
                bmpMapBounds!!.x *= 0.8f
                bmpMapBounds!!.y *= 0.8f
            }
            createBitmap(mem)
        }
    }

    /**
     * Keeps the aspect ratio. For example, a 2000×1000 bitmap at width 500 gets height 250.
     * Filtering is off, so pixels are not smoothed.
     */
    private fun scaleByWidth(bitmap: Bitmap?, width: Int): Bitmap? {
        val aspectRatio = bitmap!!.getWidth().toFloat() / bitmap.getHeight().toFloat()
        val height = (width / aspectRatio).roundToInt()
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }

    /**
     * Runs on the UI thread from Creator.onPostExecute and fits the preview to the content
     * container's current width.
     */
    fun updateStructureImage() {
        if (bmpMap != null) {
            try {
                binding.ivExample.setImageBitmap(scaleByWidth(bmpMap, binding.lloContent.width))
            } catch (e: Error) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                Toast.makeText(activity, LangH.getLocaledString(R.string.img_was_not_created) + "\n" + "bitmap scaling error", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                Toast.makeText(activity, LangH.getLocaledString(R.string.img_was_not_created) + "\n" + "bitmap scaling error", Toast.LENGTH_SHORT).show()
            }
        } else {
            // A null render shows the last failure text from createBitmap.
            Toast.makeText(activity, LangH.getLocaledString(R.string.img_was_not_created) + "\n" + "bitmap is null" + "\n" + errorLog, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reached from the export button when permission is already held, and from
     * onRequestPermissionsResult with code 4566.
     */
    private fun saveToFolder() {
        Exporter().execute()
    }

    /**
     * Copies the raw pixel data into a heap buffer of exactly byteCount bytes and returns its
     * backing array.
     */
    fun getByteArray(bitmap: Bitmap): ByteArray {
        val buffer = ByteBuffer.allocate(bitmap.byteCount)

        bitmap.copyPixelsToBuffer(buffer)

        return buffer.array()
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. For example, 0xA7 gives "A7"
     * and -1 gives "FF".
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = HEX_ARRAY[v ushr 4]
            hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
        }
        return String(hexChars)
    }

    private fun setAction() {
        binding.lloMiniMap.setOnClickListener(this)
        // Every toggle starts a new full render, because the mini-map setting changes the drawn
        // image.
        binding.scShowMiniMap.setOnCheckedChangeListener { _, _ -> Creator().execute() }
        binding.bChangeFolder.setOnClickListener(this)
        binding.sResolution.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The type is looked up by item id, not by position. The quality bar is enabled
                // only for types that allow quality, and PNG forces it to 100.
                val itemsType = ImageExportType.getById(l)
                binding.sbQuality.isEnabled = itemsType.allowQuality
                if (itemsType == ImageExportType.PNG)
                    binding.sbQuality.progress = 100
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        binding.sbQuality.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                binding.tvQualityValue.text = i.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Rejects input containing characters not allowed in file names
        val filter1 = InputFilter { source, start, end, dest, dstart, dend ->
            for (j in start until end) {
                // A single forbidden character discards the whole inserted span. For example,
                // pasting "a/b" inserts nothing, while returning null keeps the input unchanged.
                if ("|\\?*<\":>+][/'".contains(source[j])) {
                    return@InputFilter ""
                }
            }
            null
        }
        binding.etFileName.filters = arrayOf<InputFilter>(filter1)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Toggling the switch fires its checked listener, so tapping the row also re-renders.
            R.id.lloMiniMap -> binding.scShowMiniMap.isChecked = !binding.scShowMiniMap.isChecked
            // When permission is missing it is requested, and the flow continues in
            // onRequestPermissionsResult with code 456.
            R.id.bChangeFolder -> if (PermissionU.checkAndRequest(this, PERMISSION_REQUEST_CODE, PermissionU.PermissionType.EXTERNAL_STORAGE)) {
                chooseFolder()
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Counts as granted only if there is at least one result and every entry is granted. A
        // cancelled request gives an empty array and does nothing.
        var granted = grantResults.isNotEmpty()
        for (i in permissions.indices)
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false
                break
            }
        if (granted) {
            if (requestCode == PERMISSION_REQUEST_CODE) {
                chooseFolder()
            } else if (requestCode == PERMISSION_REQUEST_FOR_EXPORT_CODE) {
                saveToFolder()
            }
        }
    }

    private fun chooseFolder() {
        val intent = Intent(activity, FolderPickerActivity::class.java)
        intent.putExtra("pickFiles", false)
        // Starts the picker at the current folder when one is shown.
        if (!TextUtils.isEmpty(binding.tvSaveFolderPath.text.toString())) intent.putExtra("location", binding.tvSaveFolderPath.text.toString())
        startActivityForResult(intent, CHOOSE_FOLDER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CHOOSE_FOLDER_REQUEST_CODE && resultCode == AppCompatActivity.RESULT_OK) {
            // The picker returns the folder under "data". If it is missing, the label text is set
            // to null.
            binding.tvSaveFolderPath.text = data?.extras?.getString("data")
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                         BACKGROUND TASK GENERATOR                                        ///
    ////////////////////////////////////////////////////////////////////////////////////////////////
    inner class Creator : AsyncTask<Unit, Void, Unit>() {

        /**
         * Hides the preview and shows progress for the whole render.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            binding.pbProgress.visibility = View.VISIBLE
            binding.ivExample.visibility = View.GONE
        }

        override fun doInBackground(vararg params: Unit) {
            generateStructureImage()
        }

        override fun onPostExecute(result: Unit) {
            super.onPostExecute(result)
            updateStructureImage()
            binding.pbProgress.visibility = View.GONE
            binding.ivExample.visibility = View.VISIBLE
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                         BACKGROUND TASK EXPORTER                                        ///
    ////////////////////////////////////////////////////////////////////////////////////////////////

    inner class Exporter : AsyncTask<Unit, Void, Boolean>() {
        /**
         * These values are captured from the views in onPreExecute on the UI thread, so
         * doInBackground never reads views.
         */
        lateinit var exportType: ImageExportType
        lateinit var pathToSave: String
        lateinit var imageName: String
        var quality = 85
        override fun onPreExecute() {
            super.onPreExecute()
            // The button's processing state is turned on here and off in onPostExecute, whatever
            // the result.
            showActionForButton(R.id.export, true)
            exportType = ImageExportType.getById(binding.sResolution.selectedItemId)
            pathToSave = binding.tvSaveFolderPath.text.toString()
            imageName = binding.etFileName.text.toString()
            quality = binding.sbQuality.progress
        }

        override fun doInBackground(vararg params: Unit): Boolean {
            try {
                if (bmpMap != null) {
                    val folder = File(pathToSave)
                    // If the folder cannot be created, opening the stream throws and the catch
                    // returns false.
                    if (!folder.exists()) folder.mkdirs()
                    // The file name is the user's text with exportType.fileExtension appended as a
                    // suffix.
                    val file = File(folder, imageName + exportType.fileExtension)
                    val out = FileOutputStream(file)
                    try {
                        // A failed compress returns false, and the finally block still closes the
                        // stream.
                        if (!bmpMap!!.compress(exportType.format, quality, out)) return false
                        out.flush()
                    } finally {
                        out.close()
                    }
                    return true
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                val sw = StringWriter()
                e.printStackTrace(PrintWriter(sw))
                // Stored for onPostExecute, which shows it in the failure toast.
                sStackTrace = sw.toString()
                e.printStackTrace()
            }
            return false
        }

        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            showActionForButton(R.id.export, false)
            try {
                if (result)
                    // Uses the application context so the toast can still be shown after the
                    // dialog is gone.
                    Toast.makeText(DbMakerApplication.getContext(), LangH.getLocaledString(R.string.img_was_created), Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(DbMakerApplication.getContext(), "3 " + LangH.getLocaledString(R.string.img_was_not_created) + "\n" + sStackTrace, Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

    }

    /**
     * Export checks storage permission first. Without it, the export resumes in
     * onRequestPermissionsResult with code 4566.
     */
    private val dialogButtons: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.export -> if (PermissionU.checkAndRequest(this@ExportImgDialog, PERMISSION_REQUEST_FOR_EXPORT_CODE, PermissionU.PermissionType.EXTERNAL_STORAGE)) {
                    saveToFolder()
                }
                R.id.dialog_button_cancel -> dismiss()
            }
        }
    }
    private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()
    /**
     * The caller assigns this after newInstance. getLayout dismisses the dialog if it is still
     * null when a structure id is set.
     */
    var planeView: PlaneView? = null

    /**
     * Last export failure trace, written by Exporter.doInBackground.
     */
    var sStackTrace = ""

    companion object {
        const val STRUCTURE_ID = "structure_id"
        const val REQUEST_CODE = 1090
        /**
         * Uses a fresh bundle and no target fragment.
         */
        fun newInstance(tableId: Long): ExportImgDialog? {
            return newInstance(tableId, Bundle(), null)
        }

        fun newInstance(structureId: Long, pBundle: Bundle, pFragment: Fragment?): ExportImgDialog? {
            val frgmnt = ExportImgDialog()
            // The id is written into the caller's bundle, which becomes the arguments. The target
            // fragment, when given, is registered with REQUEST_CODE 1090.
            pBundle.putLong(STRUCTURE_ID, structureId)
            if (pFragment != null) frgmnt.setTargetFragment(pFragment, REQUEST_CODE)
            frgmnt.setArguments(pBundle)
            frgmnt.isCancelable = true
            return frgmnt
        }
    }

}
