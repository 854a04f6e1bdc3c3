/*
 * Builds a themed popup menu whose rows each pair an icon with a label and report their view id on
 * click. The constructor creates a vertical LinearLayout as the PopupWindow content. addItem
 * appends one row per call, and show places the window either just below a target view or at given
 * coordinates. The icon and label views are also kept in two lists so applyTheme can recolor
 * existing rows, while rows added later get the current theme colors in addItem itself.
 */
package com.peldavia.dbdesigner.views.option_menu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.drawables.RippleEffect
import com.peldavia.dbdesigner.enums.ThemeKeys
import kotlin.math.roundToInt

class OptionMenu(private val context: Context) {

    private val layout: LinearLayout = LinearLayout(context)
    private val popupWindow: PopupWindow
    /**
     * These lists follow the rows in layout and are kept only so applyTheme can recolor them.
     */
    private val icons :ArrayList<AppCompatImageView> = ArrayList()
    private val labels :ArrayList<TextView> = ArrayList()


    init {
        layout.orientation = LinearLayout.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.layoutParams = layoutParams

        // getDimension returns pixels as a float, and roundToInt turns each into the whole-pixel
        // value the layout APIs take.
        layout.setPadding(0,  context.resources.getDimension(R.dimen.option_menu_wrapper_padding_top).roundToInt(),0,context.resources.getDimension(R.dimen.option_menu_wrapper_padding_bottom).roundToInt())

        popupWindow = PopupWindow(
            layout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The window background is set as well as the content background, and applyTheme must
        // update both when the theme changes.
        popupWindow.setBackgroundDrawable(ColorDrawable(ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_BACKGROUND)))
        // With isOutsideTouchable set, a touch outside the menu dismisses it.
        popupWindow.isOutsideTouchable = true

        // Elevation is given in pixels and gives the window its shadow.
        popupWindow.elevation = 10f
        layout.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_BACKGROUND))
    }

    /**
     * icon is a drawable resource id and label a string resource id. A null id gets a generated
     * view id, and that id, never null, is what clickListener receives.
     */
    fun addItem(id:Int?, icon: Int, label: Int, clickListener: ((Int)-> Unit)?) {

        val itemLayout = LinearLayout(context)
        itemLayout.id = id ?: View.generateViewId()
        itemLayout.orientation = LinearLayout.HORIZONTAL

        val itemLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources.getDimension(R.dimen.option_menu_item_height).roundToInt()
        )

        itemLayoutParams.topMargin = context.resources.getDimension(R.dimen.option_menu_item_margin_top).roundToInt()
        itemLayoutParams.bottomMargin = context.resources.getDimension(R.dimen.option_menu_item_margin_bottom).roundToInt()

        itemLayout.layoutParams = itemLayoutParams

        itemLayout.background = RippleEffect.getForPopup(context)
        itemLayout.isClickable = true
        itemLayout.setPadding(
            context.resources.getDimension(R.dimen.option_menu_item_padding_left).roundToInt(),
            context.resources.getDimension(R.dimen.option_menu_item_padding_top).roundToInt(),
            context.resources.getDimension(R.dimen.option_menu_item_padding_right).roundToInt(),
            context.resources.getDimension(R.dimen.option_menu_item_padding_bottom).roundToInt()
        )

        itemLayout.isHovered = true
        itemLayout.setOnClickListener {
            // The popup is dismissed before the listener runs, so anything the listener opens
            // appears with this menu already closed.
            popupWindow.dismiss()
            if (clickListener != null) {
                clickListener.invoke(it.id)
            }

        }

        val iconView = AppCompatImageView(context)
        val iconViewLayoutParams = LinearLayout.LayoutParams(
            context.resources.getDimension(R.dimen.option_menu_item_icon_width).roundToInt(),
            context.resources.getDimension(R.dimen.option_menu_item_icon_height).roundToInt()
        )
        iconViewLayoutParams.leftMargin = context.resources.getDimension(R.dimen.option_menu_item_icon_margin_left).roundToInt()
        iconViewLayoutParams.rightMargin = context.resources.getDimension(R.dimen.option_menu_item_icon_margin_right).roundToInt()

        iconViewLayoutParams.gravity = Gravity.CENTER_VERTICAL
        iconView.layoutParams = iconViewLayoutParams
        iconView.setPadding(
            context.resources.getDimension(R.dimen.option_menu_item_icon_padding).roundToInt(),
            context.resources.getDimension(R.dimen.option_menu_item_icon_padding).roundToInt(),
            context.resources.getDimension(R.dimen.option_menu_item_icon_padding).roundToInt(),
            context.resources.getDimension(R.dimen.option_menu_item_icon_padding).roundToInt()
        )

        iconView.setImageResource(icon)
        itemLayout.addView(iconView)
        icons.add(iconView)

        val labelView = TextView(context)
        // MATCH_PARENT width makes the label fill the rest of the row after the icon and its
        // margins.
        val labelViewLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        labelViewLayoutParams.gravity = Gravity.CENTER_VERTICAL
        labelView.layoutParams = labelViewLayoutParams
        labelView.text = context.resources.getString(label)
        itemLayout.addView(labelView)
        labels.add(labelView)

        // Rows appear top to bottom in the order addItem is called.
        layout.addView(itemLayout)
        iconView.setColorFilter(ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_ICON_COLOR))
        labelView.setTextColor(ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_TEXT_COLOR))
    }

    /**
     * Rereads every theme color and applies it to the window, the content and each row added so
     * far. Call it after the theme changes while the menu exists.
     */
    fun applyTheme(){
        popupWindow.setBackgroundDrawable(ColorDrawable(ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_BACKGROUND)))
        layout.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_BACKGROUND))
        icons.forEach { icon->
            icon.setColorFilter(ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_ICON_COLOR))
        }
        labels.forEach{label->
            label.setTextColor(ThemeManager.get().getColor(ThemeKeys.POPUP_MENU_TEXT_COLOR))
        }
    }

    /**
     * Places the window's top-left at the target's bottom-left corner on screen. Example: a target
     * at (40, 300) with height 56 puts the menu at x 40, y 356.
     */
    fun show(targetView: View) {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        popupWindow.showAtLocation(targetView, Gravity.TOP or Gravity.START, location[0], location[1] + targetView.height)
    }

    /**
     * Passes gravity and offsets straight to PopupWindow.showAtLocation, relative to the window
     * that parent belongs to.
     */
    fun show(parent: View, gravity: Int, x: Int, y: Int) {

        popupWindow.showAtLocation(parent, gravity, x, y)
    }
}
