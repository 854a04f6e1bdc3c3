/*
 * Adapter listing saved database structures. onBindViewHolder fills each DbStructureViewHolder
 * from the DBStructure at its position, colors it from the current theme, and sets tags with this
 * adapter as the click listener. onClick then uses those tags to tell the row, the expand icon and
 * the options icon apart. Row and options clicks go to itemActionListener, while the expand icon
 * only shows or hides the description locally.
 */
package com.peldavia.dbdesigner.adapters.structures

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseRecyclerViewAdapter
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.utils.Formatter
import com.peldavia.dbdesigner.utils.ResourceUtil

class StructuresRecyclerViewAdapter : BaseRecyclerViewAdapter<DBStructure>(), View.OnClickListener {

    /**
     * When this is null, row and options clicks are ignored; the base class's itemClickListener is
     * not consulted here.
     */
    var itemActionListener: OnItemAction<DBStructure>? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val vhDbStructure = DbStructureViewHolder(viewGroup)
        vhDbStructure.itemView.setOnClickListener(this)
        return vhDbStructure
    }
    /**
     * Dispatch rests on the tags set during binding: the row and the options icon carry the
     * DBStructure, and the expand icon carries the description view.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.clItemContent -> {
                    itemActionListener?.let {
                        itemActionListener?.onItemSelected(v.tag as DBStructure)
                    }
                }
                // the open icon's tag is the description view, whose visibility is toggled
                R.id.ivOpen ->if ((v.tag as View).visibility == View.VISIBLE)         (v.tag as View).visibility =
                    View.GONE else (v.tag as View).visibility = View.VISIBLE

                R.id.ivMoreOptions -> {
                    itemActionListener?.let {
                        itemActionListener?.onItemMoreOption(v, v.tag as DBStructure)
                    }
                }
            }

        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder, position: Int
    ) {
        val vhDbStructure = viewHolder as DbStructureViewHolder
        // The row is read from the base list by position, so that list must match what the
        // RecyclerView was last notified about.
        val dbStructure: DBStructure = getData()[position]
        vhDbStructure.clItemContent.tag = dbStructure
        vhDbStructure.name.text = dbStructure.name
        vhDbStructure.description.text = dbStructure.description
        // Reset to GONE on every bind so a recycled holder never shows a description expanded for
        // an earlier row.
        vhDbStructure.description.visibility = View.GONE
        vhDbStructure.createDate.text = Formatter.timeToDateTime(dbStructure.createDate)
        // The background drawable is tinted with the icon background color, and the drawable named
        // by the rdbms's thumbLinesId is tinted with the icon color.
        vhDbStructure.rdbmsType.background = ResourceUtil.getColoredRes(
            vhDbStructure.rdbmsType.context,
            R.drawable.bg_item_structure_rdbms_type,
            ThemeManager.get().getColor(ThemeKeys.STRUCTURES_ITEM_MAIN_ICON_BACKGROUND)
        )
        vhDbStructure.rdbmsType.setImageDrawable(
            ResourceUtil.getColoredRes(
                vhDbStructure.rdbmsType.context,
                dbStructure.rdbms.thumbLinesId,
                ThemeManager.gColor(ThemeKeys.STRUCTURES_ITEM_MAIN_ICON)
            )
        )
        vhDbStructure.cvItemContent.setCardBackgroundColor(
            ThemeManager.get().currentTheme.getColor(
                ThemeKeys.STRUCTURES_ITEM_BACKGROUND
            )
        )
        vhDbStructure.name.setTextColor(
            ThemeManager.get().currentTheme.getColor(
                ThemeKeys.STRUCTURES_ITEM_TITLE
            )
        )
        vhDbStructure.createDate.setTextColor(
                ThemeManager.get().currentTheme.getColor(
                        ThemeKeys.STRUCTURES_ITEM_CREATE_TIME
                )
        )
        vhDbStructure.description.setTextColor(
            ThemeManager.get().currentTheme.getColor(
                ThemeKeys.STRUCTURES_ITEM_DESCRIPTION
            )
        )
        vhDbStructure.open.setColorFilter(
            ThemeManager.get().currentTheme.getColor(
                ThemeKeys.STRUCTURES_ITEM_ICONS
            )
        )
        vhDbStructure.edit.setColorFilter(
                ThemeManager.get().currentTheme.getColor(
                        ThemeKeys.STRUCTURES_ITEM_ICONS
                )
        )
        // Tags and listeners are reassigned on each bind because a holder is reused for different
        // positions and must point at its current structure.
        vhDbStructure.clItemContent.setOnClickListener(this)
        vhDbStructure.open.tag = vhDbStructure.description
        vhDbStructure.open.setOnClickListener(this)
        vhDbStructure.edit.tag = dbStructure
        vhDbStructure.edit.setOnClickListener(this)
    }

    /**
     * The type parameter named DBStructure is a generic parameter that shadows the entity class,
     * so each implementer chooses the concrete item type.
     */
    interface OnItemAction<DBStructure> {
        fun onItemSelected(item: DBStructure)
        fun onItemMoreOption(view: View, item: DBStructure)
    }
}
