/*
 * Shows a color picker dialog where a color can be set through a picker view, four 0–255 channel
 * fields or a hex field, and keeps all three in step. It also shows a horizontal palette of saved
 * colors, stored through a repository. The layout getter reads the arguments and calls
 * settingView, which wires the views. From then on the picker's observer writes each new color
 * into the fields, and the field watchers push edits back into the picker. The valueFromHex and
 * valueFromARGB flags, together with the detach-and-reattach set helpers, keep an edit from
 * echoing back into the field being typed in. The layout must be built before onStart, save or
 * delete run, because it creates the repository and the adapter. The caller's observer must be set
 * before the layout is built, since settingView subscribes it then.
 */
package com.peldavia.colorpicker

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.colorpicker.entity.PaletteItem
import com.peldavia.colorpicker.utils.TextWatcher
import com.peldavia.colorpicker.view.OnItemTap
import com.peldavia.colorpicker.view.PaletteAdapter
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.db.dao.ColorDAO
import com.peldavia.dbdesigner.data.repositories.colors.ColorRepository
import com.peldavia.dbdesigner.data.repositories.colors.data_sources.LocalColorDataDataSource
import com.peldavia.dbdesigner.databinding.ChooseColorDialogBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.domain.colors.entity.ColorEntity
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.entities.UID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorPickerDialog : BaseDialog() {
    /**
     * The option fields start at zero or false and are filled from the arguments bundle when the
     * layout getter runs.
     */
    private var initialColor = 0
    private var enableBrightness = false
    private var enableAlpha = false
    private var showIndicator = false
    private var showValue = false
    private var onlyUpdateOnTouchEventUp = false
    /**
     * Holds the wrapper created by show(manager, observer). settingView passes whatever this holds
     * at layout time to the picker's subscribe, and the save button reads it again later.
     */
    private var observer: ColorPickerObserver? = null
    /**
     * Built by splitColor from the cached channels. It stays empty until the picker reports its
     * first color.
     */
    private var currentColorHex: String = ""
    /**
     * Set by the hex watcher just before it pushes a color. The picker observer reads it to
     * rewrite the ARGB fields while leaving the hex field alone, then clears it.
     */
    var valueFromHex: Boolean = false
    /**
     * Set by the channel watchers. The picker observer reads it to rewrite only the hex field,
     * then clears it.
     */
    var valueFromARGB: Boolean = false
    private lateinit var binding: ChooseColorDialogBinding
    lateinit var colorRepository: ColorRepository
    /**
     * Per-channel cache of the last reported color, each 0–255, written only by splitColor.
     */
    private var currentColorAlpha: Int = 0
    private var currentColorRed: Int = 0
    private var currentColorGreen: Int = 0
    private var currentColorBlue: Int = 0
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: PaletteAdapter
    /**
     * Delete icon drawn while a palette item is swiped upward. It is loaded in settingView, before
     * applyTheme tints it.
     */
    private var icon: Drawable? = null
    /**
     * Save dismisses the dialog and then, if an observer is set, reports the picker color. With
     * alpha disabled the alpha byte is forced to 255, so 0x80FF0000 is reported as 0xFFFF0000.
     * Cancel dismisses without reporting anything.
     */
    private val dialogButtons = View.OnClickListener { view: View ->
        when (view.id) {
            com.peldavia.dbdesigner.R.id.dialog_button_save -> {
                dismiss()
                if (observer != null) {
                    val color: Int = binding.colorPickerView.color
                    observer!!.onColorPicked(
                        if (!enableAlpha) ColorUtils.setAlphaComponent(color, 255) else color
                    )
                }
            }
            com.peldavia.dbdesigner.R.id.dialog_button_cancel -> dismiss()
        }
    }
    private val hexTextWatcher: TextWatcher = object : com.peldavia.colorpicker.utils.TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val hex: String = binding.etHex.text.toString()
            // Only a full AARRGGBB string is applied. Shorter input while typing leaves the picker
            // unchanged. The flag is set before the picker reports the new color.
            if (hex.length == 8) {
                valueFromHex = true
                // Color.parseColor accepts only hex digits after the '#'. Any other character
                // among the eight makes it throw IllegalArgumentException.
                binding.colorPickerView.setInitialColor(Color.parseColor("#$hex"))
            }
        }
    }
    private val alphaTextWatcher: TextWatcher = object : com.peldavia.colorpicker.utils.TextWatcher {
        override fun afterTextChanged(s: Editable) {
            var colorStr: String = binding.etA.text.toString()
            // An empty field counts as 0, so clearing the text sets the channel to zero instead of
            // failing toInt.
            if (colorStr.length <= 0) {
                colorStr = "0"
            }
            valueFromARGB = true
            val color: Int = binding.colorPickerView.color
            val alpha = colorStr.toInt()
            // Replace the alpha channel, keep the RGB part
            binding.colorPickerView.setInitialColor(
                alpha shl 24 and 0x00FFFFFF.inv() or (color and 0x00FFFFFF)
            )
        }
    }
    private val redTextWatcher: TextWatcher = object : com.peldavia.colorpicker.utils.TextWatcher {
        override fun afterTextChanged(s: Editable) {
            var colorStr: String = binding.etR.text.toString()
            if (colorStr.length <= 0) {
                colorStr = "0"
            }
            valueFromARGB = true
            val color: Int = binding.colorPickerView.color
            val red = colorStr.toInt()
            // The shifted value is ORed in unmasked, so it relies on red staying within 0–255.
            // Example: red 171 (0xAB) with color 0xFF112233 gives 0x00AB0000 or 0xFF002233, which
            // is 0xFFAB2233. The mask literal is a Long, so toInt turns it into the signed Int bit
            // pattern.
            binding.colorPickerView.setInitialColor(
                red shl 16 or (color and 0xFF00FFFF.toInt())
            )
        }
    }
    private val greenTextWatcher: TextWatcher = object : com.peldavia.colorpicker.utils.TextWatcher {
        override fun afterTextChanged(s: Editable) {
            var colorStr: String = binding.etG.text.toString()
            if (colorStr.length <= 0) {
                colorStr = "0"
            }
            valueFromARGB = true
            val color: Int = binding.colorPickerView.color
            val green = colorStr.toInt()
            // Same pattern as the other channels, for the green byte. Example: green 0x44 with
            // color 0xFF112233 gives 0x4400 or 0xFF110033, which is 0xFF114433.
            binding.colorPickerView.setInitialColor(
                green shl 8 or (color and 0xFFFF00FF.toInt())
            )
        }
    }
    private val blueTextWatcher: TextWatcher = object : com.peldavia.colorpicker.utils.TextWatcher {
        override fun afterTextChanged(s: Editable) {
            var colorStr: String = binding.etB.text.toString()
            if (colorStr.length <= 0) {
                colorStr = "0"
            }
            valueFromARGB = true
            val color: Int = binding.colorPickerView.color
            val blue = colorStr.toInt()
            // Blue occupies the lowest byte, so no shift is needed. Example: blue 0x99 with color
            // 0xFF112233 gives 0xFF112299.
            binding.colorPickerView.setInitialColor(
                blue or (color and 0xFFFFFF00.toInt())
            )
        }
    }

    /**
     * Reading the layout property here inflates the view and runs the whole setup, so this is
     * where the binding, repository and adapter come into being.
     */
    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()
        builder.setView(layout)
        builder.setTitle(LangH.getLocaledString(com.peldavia.dbdesigner.R.string.choose_color))
        builder.addButton(
            com.peldavia.dbdesigner.R.id.dialog_button_cancel,
            LangH.getLocaledString(com.peldavia.dbdesigner.R.string.cancel),
            dialogButtons
        )
        builder.addButton(
            com.peldavia.dbdesigner.R.id.dialog_button_save,
            LangH.getLocaledString(com.peldavia.dbdesigner.R.string.choose),
            dialogButtons,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return builder
    }

    /**
     * Set the entire layout
     *
     * @return view containing the entire layout for this dialog
     */
    private val layout: View
        get() {
            // Every read of the layout property inflates a new binding and repeats the setup, so
            // it is read only once, from onCreateDialogBuilder.
            binding = ChooseColorDialogBinding.inflate(layoutInflater, getContainer(), false)

            // Built here, so onStart, save and delete all depend on the layout having been built
            // first.
            colorRepository = ColorRepository(
                LocalColorDataDataSource(
                    ColorDAO(Db.getInstance())
                )
            )

            // Throws if the dialog was created without a bundle, for example via newInstance with
            // a null pBundle. A missing key reads as 0 or false, and an initial color of 0 is
            // fully transparent black.
            val args = arguments!!

            initialColor = args.getInt(INITIAL_COLOR)
            enableBrightness = args.getBoolean(ENABLE_BRIGHTNESS)
            enableAlpha = args.getBoolean(ENABLE_ALPHA)
            showIndicator = args.getBoolean(SHOW_INDICATOR)
            showValue = args.getBoolean(SHOW_VALUE)
            onlyUpdateOnTouchEventUp = args.getBoolean(ONLY_UPDATE_ON_TOUCH_EVENT_UP)
            // settingView runs before applyTheme, so the delete icon already exists when
            // applyTheme tints it.
            settingView()
            applyTheme()
            return binding.root
        }

    private fun settingView() {
        layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvColors.setLayoutManager(layoutManager)

        adapter = PaletteAdapter()
        binding.rvColors.setAdapter(adapter)

        icon = AppCompatResources.getDrawable(context!!, com.peldavia.dbdesigner.R.drawable.ic_color_item_delete)

        // Drags left or right reorder items, and a swipe up deletes one.
        val touchCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            ItemTouchHelper.UP
        ) {

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Swaps the list entries and their sortIdx values, so sortIdx follows the
                // position. Example: A(sortIdx 1) at 0 and B(sortIdx 2) at 1. Dragging A onto B
                // leaves B at 0 with sortIdx 1 and A at 1 with sortIdx 2, and both are saved.
                val sourcePosition = viewHolder.adapterPosition
                val targetPosition = target.adapterPosition

                java.util.Collections.swap(adapter.getData(), sourcePosition, targetPosition)

                val sourceItemSortId = adapter.getData().get(sourcePosition).sortIdx
                adapter.getData().get(sourcePosition).sortIdx = adapter.getData().get(targetPosition).sortIdx
                adapter.getData().get(targetPosition).sortIdx = sourceItemSortId

                save(adapter.getData().get(sourcePosition))
                save(adapter.getData().get(targetPosition))

                adapter.notifyItemMoved(sourcePosition, targetPosition)

                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Only UP is a swipe direction, but the check keeps any other direction from
                // deleting. The repository delete is launched before the item is removed from the
                // list.
                val position = viewHolder.adapterPosition

                if (direction == ItemTouchHelper.UP) {
                    delete(adapter.getData().get(position))
                    adapter.getData().removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // The icon is drawn after super, so it lies over the moving item and fills that
                // item's bounds only while it is pulled upward.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                val itemView: View = viewHolder.itemView

                if (dY < 0) {
                    icon!!.setBounds(
                        itemView.left,
                        itemView.top,
                        itemView.right,
                        itemView.bottom,
                    )
                    icon!!.draw(c)
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvColors)

        adapter.setClickListener(object : OnItemTap {
            override fun onColorSelected(
                position: Int,
                colorItem: PaletteItem,
                colorItemView: PaletteColorItem
            ) {
                // Moves the picker to the tapped color, then writes the cached channel and hex
                // values into the fields with their watchers detached.
                binding.colorPickerView.setInitialColor(colorItem.color)
                setA(currentColorAlpha)
                setR(currentColorRed)
                setG(currentColorGreen)
                setB(currentColorBlue)
                setHex(currentColorHex)
            }
        })

        binding.ivButtonAddColor.setOnClickListener { view ->
            val paletteItem = PaletteItem(UID.randomUID(), binding.colorPickerView.color, (adapter.getData().maxByOrNull { it.sortIdx }?.sortIdx ?: 0) + 1)
            adapter.getData().add(paletteItem)
            save(paletteItem)
            adapter.notifyDataSetChanged()

            // The scroll is posted with a short delay so it runs after the data change has been
            // handed to the RecyclerView.
            binding.rvColors.postDelayed({
                binding.rvColors.smoothScrollToPosition(adapter.getData().size)
            }, 10)
        }

        binding.colorPickerView.setInitialColor(initialColor)
        binding.colorPickerView.setEnabledBrightness(enableBrightness)
        binding.colorPickerView.setEnabledAlpha(enableAlpha)
        binding.colorPickerView.setOnlyUpdateOnTouchEventUp(onlyUpdateOnTouchEventUp)
        // The caller's wrapper is subscribed before this dialog's own syncing observer, which is
        // added further down.
        binding.colorPickerView.subscribe(observer)

        // The fields are filled before the watchers are attached at the end of this method, so
        // these setText calls do not push values back into the picker.
        binding.etA.setText("" + Color.alpha(initialColor))
        binding.etR.setText("" + Color.red(initialColor))
        binding.etG.setText("" + Color.green(initialColor))
        binding.etB.setText("" + Color.blue(initialColor))
        binding.etHex.setText(Utils.colorHex(initialColor))

        // INVISIBLE keeps the alpha field's space in the row, while the indicator and value views
        // below use GONE and free their space.
        if (enableAlpha) {
            binding.tlALabel.visibility = View.VISIBLE
            binding.etA.visibility = View.VISIBLE
        } else {
            binding.tlALabel.visibility = View.INVISIBLE
            binding.etA.visibility = View.INVISIBLE
        }
        binding.colorIndicator.visibility = if (showIndicator) View.VISIBLE else View.GONE
        binding.colorHex.visibility = if (showValue) View.VISIBLE else View.GONE
        if (showIndicator) {
            binding.colorIndicator.setBackgroundColor(initialColor)
        }
        if (showValue) {
            binding.colorHex.text = Utils.colorHex(initialColor)
        }

        // Central sync point: every reported color refreshes the cache, indicator and value label.
        // Which text fields get rewritten then depends on where the change came from.
        binding.colorPickerView.subscribe(object : ColorObserver {
            override fun onColor(color: Int, fromUser: Boolean, shouldPropagate: Boolean) {
                splitColor(color)
                if (showIndicator) {
                    binding.colorIndicator.setBackgroundColor(color)
                }
                if (showValue) {
                    binding.colorHex.text = currentColorHex
                }
                // A user drag or a hex edit rewrites the four channel fields, and a user drag or a
                // channel edit rewrites the hex field. The field being typed in is never
                // overwritten. Example: typing in the red field updates only the hex field.
                if (valueFromHex || fromUser) {
                    setA(currentColorAlpha)
                    setR(currentColorRed)
                    setG(currentColorGreen)
                    setB(currentColorBlue)
                }
                if (valueFromARGB || fromUser) {
                    setHex(currentColorHex)
                }

                // Both flags are cleared after every report, so one edit affects only the next
                // color report.
                valueFromHex = false
                valueFromARGB = false
            }
        })

        // The four channel fields get filters built with bounds 0 and 255, matching the byte range
        // the watchers pack into the color.
        binding.etA.filters = arrayOf<InputFilter>(InputFilterMinMax(0, 255))
        binding.etR.filters = arrayOf<InputFilter>(InputFilterMinMax(0, 255))
        binding.etG.filters = arrayOf<InputFilter>(InputFilterMinMax(0, 255))
        binding.etB.filters = arrayOf<InputFilter>(InputFilterMinMax(0, 255))

        // The watchers are attached last, after all programmatic setText calls in this method.
        binding.etA.addTextChangedListener(alphaTextWatcher)
        binding.etR.addTextChangedListener(redTextWatcher)
        binding.etG.addTextChangedListener(greenTextWatcher)
        binding.etB.addTextChangedListener(blueTextWatcher)
        binding.etHex.addTextChangedListener(hexTextWatcher)
    }

    private fun splitColor(color: Int) {
        currentColorAlpha = Color.alpha(color)
        currentColorRed = Color.red(color)
        currentColorGreen = Color.green(color)
        currentColorBlue = Color.blue(color)
        // The hex text is built from the four cached channels, so it always matches them.
        currentColorHex = Utils.colorToHex(currentColorAlpha, currentColorRed, currentColorGreen, currentColorBlue)
    }

    /**
     * The watcher is detached around setText so that writing the field does not re-enter
     * hexTextWatcher and push the color back into the picker.
     */
    private fun setHex(colorHex: String) {
        binding.etHex.removeTextChangedListener(hexTextWatcher)
        binding.etHex.setText(colorHex)
        binding.etHex.addTextChangedListener(hexTextWatcher)
    }

    /**
     * The four channel setters use the same detach, set and reattach pattern as setHex, for the
     * same reason.
     */
    private fun setA(color: Int) {
        binding.etA.removeTextChangedListener(alphaTextWatcher)
        binding.etA.setText("" + color)
        binding.etA.addTextChangedListener(alphaTextWatcher)
    }

    private fun setR(color: Int) {
        binding.etR.removeTextChangedListener(redTextWatcher)
        binding.etR.setText("" + currentColorRed)
        binding.etR.addTextChangedListener(redTextWatcher)
    }

    private fun setG(color: Int) {
        binding.etG.removeTextChangedListener(greenTextWatcher)
        binding.etG.setText("" + currentColorGreen)
        binding.etG.addTextChangedListener(greenTextWatcher)
    }

    private fun setB(color: Int) {
        binding.etB.removeTextChangedListener(blueTextWatcher)
        binding.etB.setText("" + currentColorBlue)
        binding.etB.addTextChangedListener(blueTextWatcher)
    }

    private fun adapterNotifyItem(position: Int) {
        // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    private fun applyTheme() {
        binding.colorHex.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.colorPickerView.setSelectorColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_COLOR_PICKER_SELECTOR))
        binding.tlHexLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tlALabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tlRLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tlGLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tlBLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etHex.applyCurrentTheme()
        binding.etA.applyCurrentTheme()
        binding.etR.applyCurrentTheme()
        binding.etG.applyCurrentTheme()
        binding.etB.applyCurrentTheme()
        binding.ivButtonAddColor.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        // icon is non-null here because settingView loads it before applyTheme runs.
        icon?.colorFilter = PorterDuffColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS), PorterDuff.Mode.SRC_ATOP)
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so the palette is reloaded from storage every time the dialog
        // becomes visible. The coroutine belongs to the view lifecycle and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val colors = mutableListOf<PaletteItem>()
            withContext(Dispatchers.IO) {
                // Repository rows are mapped from order to sortIdx. The list keeps the order that
                // getAll returns, and no sorting happens here.
                colors.addAll(
                    colorRepository.getAll()
                        .map { PaletteItem(id = it.id, color = it.color, sortIdx = it.order) }
                )
            }

            // The adapter list is replaced on the main thread, after the IO work has finished.
            adapter.getData().clear()
            adapter.getData().addAll(colors)

            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Fire-and-forget write on IO that maps sortIdx back to the entity's order field. The caller
     * does not wait for it, and the in-memory list is changed independently.
     */
    fun save(paletteItem: PaletteItem) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                colorRepository.save(
                    ColorEntity(
                        id = paletteItem.id,
                        color = paletteItem.color,
                        order = paletteItem.sortIdx
                    )
                )
            }
        }
    }

    /**
     * Removes the stored color by id only. The caller removes the item from the adapter list
     * itself.
     */
    fun delete(paletteItem: PaletteItem) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                colorRepository.delete(id = paletteItem.id)
            }
        }
    }

    /**
     * Displays this dialog.
     *
     * @param manager the FragmentManager that this fragment is going to be added to
     * @param observer the [ColorPickerObserver] that is notified on color picks
     */
    fun show(manager: FragmentManager?, observer: ColorPickerObserver?) {
        // Wraps the caller's observer so that only the final pick is forwarded. The live onColor
        // updates from the picker are dropped, and a null caller observer makes the wrapper a
        // no-op.
        this.observer = object : ColorPickerObserver() {
            override fun onColorPicked(color: Int) {
                observer?.onColorPicked(color)
            }

            override fun onColor(color: Int, fromUser: Boolean, shouldPropagate: Boolean) {}
        }
        // The observer is stored before showing, so it is in place when the layout is built and
        // settingView subscribes it.
        show(manager)
    }

    override fun getWidth(): Int {
        // The dialog width wraps its content instead of filling the window.
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    companion object {
        /**
         * The initial (default) color to select when creating the dialog
         */
        const val INITIAL_COLOR: String = "initialColor"

        /**
         * If the brightness bar is enabled
         */
        const val ENABLE_BRIGHTNESS: String = "enableBrightness"

        /**
         * If the alpha bar is enabled
         */
        const val ENABLE_ALPHA: String = "enableAlpha"

        /**
         * If the color indicator is enabled
         */
        const val SHOW_INDICATOR: String = "showIndicator"

        /**
         * If the value is enabled
         */
        const val SHOW_VALUE: String = "showValue"

        /**
         * Only trigger the color picked callback, when touch event up
         */
        const val ONLY_UPDATE_ON_TOUCH_EVENT_UP: String = "onlyUpdateOnTouchEventUp"

        /**
         * Request code passed to setTargetFragment by newInstance.
         */
        var REQUEST_CODE: Int = 1033

        /**
         * Construct a new [ColorPickerDialog] with the given arguments.
         *
         * @return a new [ColorPickerDialog]
         */
        fun newInstance(pBundle: Bundle?, pFragment: Fragment?): ColorPickerDialog {
            val d = ColorPickerDialog()
            if (pFragment != null) {
                // The target fragment is set only when one is given, using REQUEST_CODE.
                d.setTargetFragment(pFragment, REQUEST_CODE)
            }
            // The bundle is stored as is. It should carry the key constants above, and the layout
            // getter requires it to be non-null.
            d.arguments = pBundle
            // Back presses and outside taps do not close the dialog, so it closes only through its
            // cancel and save buttons.
            d.isCancelable = false
            return d
        }
    }
}
