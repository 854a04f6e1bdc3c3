/*
 * Fills each database-type spinner row with a tinted icon and a label, using the text colour that
 * the dialog assigns.
 */
package com.peldavia.dbdesigner.ui.dialogs.create_structure

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsType
import com.peldavia.dbdesigner.utils.ResourceUtil

class RdbmsTypeAdapter(context: Context) : BaseSpinnerAdapter<RdbmsType>(context) {

	/**
	 * A null item leaves the row untouched. The row layout must contain ivIcon and tvLabel.
	 */
	override fun onBind(item: RdbmsType?, type: ItemTypes?, view: View) {

		if ( item != null) {
			val icon: ImageView = view.findViewById(R.id.ivIcon)
			// thumbLinesId!! throws if a type has no icon. The drawable is tinted with the spinner
			// icon colour from the current theme.
			icon.setImageDrawable(ResourceUtil.getColoredRes(context, item.thumbLinesId!!, ThemeManager.gColor(ThemeKeys.VIEW_SPINNER_ICON)));

			val text: TextView = view.findViewById(R.id.tvLabel)
			text.text = item.label
			text.setTextColor(itemTextColor)

		}
	}
}
