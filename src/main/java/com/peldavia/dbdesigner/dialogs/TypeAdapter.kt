/*
 * A spinner adapter for RdbmsType items: onBind shows each type's thumbLinesId drawable tinted
 * with the DIALOG_LABELS theme color, and its label in itemTextColor.
 */
package com.peldavia.dbdesigner.dialogs

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.enums.RdbmsType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.utils.ResourceUtil

class TypeAdapter(context: Context?) : BaseSpinnerAdapter<RdbmsType?>(context) {

    override fun onBind(item: RdbmsType?, type: ItemTypes?, view: View) {

        // A null item leaves the row view as it was.
        if (item != null) {
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            ivIcon.setImageDrawable(ResourceUtil.getColoredRes(context, item.thumbLinesId, ThemeManager.gColor(ThemeKeys.DIALOG_LABELS)))

            val tvLabel = view.findViewById<TextView>(R.id.tvLabel)
            tvLabel.text = item.label
            // itemTextColor must be set before any row is bound, or the !! throws.
            tvLabel.setTextColor(itemTextColor!!)
        }
    }
}
