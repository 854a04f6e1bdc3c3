/*
 * Shows DBStructure entities as themed cards whose description can be expanded in place. One
 * adapter instance is the click listener for the rows and their buttons, and onClick tells them
 * apart by view id. View tags carry what each click needs: a structure for the content and option
 * views, and the description view for the open button. Selection and the more-options action go to
 * itemActionListener, while expanding the description is handled inside the adapter.
 */
package com.peldavia.englishwords.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.utils.Formatter
import com.peldavia.dbdesigner.utils.ResourceUtil
import com.peldavia.englishwords.adapters.holders.DbStructureViewHolder

class
StructuresRecyclerViewAdapter
: BaseRecyclerViewAdapter<DBStructure>(), View.OnClickListener {

    // Optional; while it is null, content and option clicks do nothing because of the safe calls.
    var itemActionListener: OnItemAction<DBStructure>? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = DbStructureViewHolder(viewGroup)
        // Set once per holder at creation, unlike the listeners assigned in onBindViewHolder.
        holder.itemView.setOnClickListener(this)
        return holder
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // A click from a view whose id matches none of these branches is ignored.
            when (v.id) {
                R.id.ivOpen -> {
                    // the open button's tag holds the description view, toggled here
                    if ((v.tag as View).visibility == View.VISIBLE) {
                        (v.tag as View).visibility = View.GONE
                    } else {
                        (v.tag as View).visibility = View.VISIBLE
                    }
                }
                R.id.clItemContent -> {
                    itemActionListener?.onItemSelected(v.tag as DBStructure)
                }
                R.id.ivMoreOptions -> {
                    itemActionListener?.onItemMoreOption(v, v.tag as DBStructure)
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val vh = viewHolder as DbStructureViewHolder
        val structure: DBStructure = data.get(position)

        // The structure is read back from this tag when the content is clicked.
        vh.clItemContent.tag = structure
        vh.name.text = structure.name
        vh.description.text = structure.description
        // Reset on every bind so that a recycled holder whose description was expanded starts
        // collapsed again.
        vh.description.visibility = View.GONE
        vh.createDate.text = Formatter.timeToDateTime(structure.createDate)
        // The background shape is tinted with the theme's rdbms color; the icon below comes from
        // the structure's rdbms type.
        vh.rdbmsType.background = ResourceUtil.getColoredRes(
            context = vh.rdbmsType.context,
            id = R.drawable.bg_item_structure_rdbms_type,
            color = ThemeManager.get().getColor(ThemeKeys.ITEM_STRUCTURE_RDBMS)
        )

        vh.rdbmsType.setImageDrawable(
            ResourceUtil.getColoredRes(
                context = vh.rdbmsType.context,
                id = structure.rdbms.thumbLinesId,
                color = ThemeManager.gColor(ThemeKeys.DIALOG_LABELS)
            )
        )

        vh.cvItemContent.setCardBackgroundColor(
            ThemeManager.get().getCurrentTheme().getColor(ThemeKeys.ITEM_STRUCTURE_BG)
        )
        vh.name.setTextColor(
            ThemeManager.get().getCurrentTheme().getColor(ThemeKeys.ITEM_STRUCTURE_TITLE)
        )
        vh.createDate.setTextColor(
            ThemeManager.get().getCurrentTheme().getColor(ThemeKeys.ITEM_STRUCTURE_CREATE_TIME)
        )
        vh.description.setTextColor(
            ThemeManager.get().getCurrentTheme().getColor(ThemeKeys.ITEM_STRUCTURE_DESC)
        )
        vh.open.setColorFilter(
            ThemeManager.get().getCurrentTheme().getColor(ThemeKeys.ITEM_STRUCTURE_ICONS)
        )
        vh.edit.setColorFilter(
            ThemeManager.get().getCurrentTheme().getColor(ThemeKeys.ITEM_STRUCTURE_ICONS)
        )

        vh.clItemContent.setOnClickListener(this)

        // Pointing the tag at the description view lets onClick toggle it without knowing the
        // holder or the position.
        vh.open.tag = vh.description
        vh.open.setOnClickListener(this)
        vh.edit.tag = structure
        vh.edit.setOnClickListener(this)
    }

    // Callbacks to the list's owner; the more-options callback also receives the clicked view.
    interface OnItemAction<DBStructure> {
        fun onItemSelected(dbStructure: DBStructure)
        fun onItemMoreOption(v: View, dbStructure: DBStructure)
    }
}
