/*
 * Shows a short custom toast whose background, icon and text are tinted from the colors of the
 * current ThemeManager theme. The Int overload turns a string resource into localized text through
 * LangH and then passes it to the String overload.
 */
package com.peldavia.dbdesigner.helpers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.utils.ResourceUtil

object ToastH
{
    fun showToast(context: Context, message: Int, icon: Int)
    {
        showToast(context, LangH.getLocaledString(message), icon)
    }

    fun showToast(context: Context, message: String, icon: Int)
    {
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with no parent because the toast itself hosts the view.
        val layout: View = layoutInflater.inflate(R.layout.toast_saved, null)
        // bg_fab is recolored with the toast background color from the current theme.
        layout.background = ResourceUtil.getColoredRes(context, R.drawable.bg_fab, ThemeManager.get().getColor(ThemeKeys.VIEW_TOAST_BACKGROUND))
        val toastIcon = layout.findViewById<ImageView>(R.id.uvIcon)
        toastIcon.setImageDrawable(ResourceUtil.getColoredRes(context, icon, ThemeManager.get().getColor(ThemeKeys.VIEW_TOAST_ICON)))
        val toastLabel = layout.findViewById<TextView>(R.id.tvMessage)
        toastLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_TOAST_TEXT))
        toastLabel.text = message
        // Makes the whole toast 70% opaque so the content behind it stays faintly visible.
        layout.alpha = 0.7f

        toast.view = layout
        toast.show()
    }
}
