/*
 * Shows themes as selectable cards and reports selection and more-options taps to a listener.
 * onCreateViewHolder wires click handlers once per holder. Those handlers read the Theme back from
 * view tags, which onBindViewHolder refreshes on every bind. Single selection works by remembering
 * the last checked checkbox in lastSelectedRB. Both the card click handler and binding update it,
 * and binding decides the checked card by matching each theme's fileName against
 * defaultSelectedName.
 */
package com.peldavia.dbdesigner.fragments.settings

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peldavia.animatedcheckbox.AnimatedCheckBox
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.adapters.BaseRecyclerViewAdapter
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.entities.Theme

/**
 * A theme whose fileName equals this is shown checked when bound.
 */
class ThemesRecyclerViewAdapter(var defaultSelectedName: String)
    : BaseRecyclerViewAdapter<Theme>() {

    interface OnItemAction<T>{
        fun onItemSelected(item: T)
        fun onItemMoreOptions(view: View, item: T)
    }

    /**
     * The checkbox checked most recently, either by a tap or by binding the theme that matches
     * defaultSelectedName; it is unchecked with animation when another card is tapped.
     */
    private var lastSelectedRB: AnimatedCheckBox? = null
    var itemActionListener: OnItemAction<Theme>? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = ThemeViewHolder(viewGroup)
        holder.cvView.setOnClickListener {
            // The click lands on the card, so the checkbox is looked up inside it; its plain tag
            // holds the Theme set in onBindViewHolder.
            val rb = it.findViewById<AnimatedCheckBox>(R.id.acbSelect)
            // Tapping the already checked card does nothing, so onItemSelected fires only when the
            // selection changes.
            if(!rb.isChecked) {
                lastSelectedRB?.setChecked(false, true)
                rb.setChecked(true, true)
                lastSelectedRB = rb

                if(itemActionListener != null){
                    itemActionListener?.onItemSelected(rb.tag as Theme)
                }
            }
        }
        holder.ivMore.setOnClickListener {
            // The icon is visible and tagged only for non-default themes, so this cast reads a
            // Theme bound in onBindViewHolder.
            itemActionListener?.onItemMoreOptions(it, it.tag as Theme)
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ThemeViewHolder
        val theme = getData()[position]

        holder.acbSelect.tag = theme
        // Keyed by the checkbox's own id, the position is stored next to the Theme kept in the
        // plain tag.
        holder.acbSelect.setTag(holder.acbSelect.id, position)

        if(position == 0)
            holder.acbSelect.setTag(R.id.tag_id, 111)
        else
            holder.acbSelect.setTag(R.id.tag_id, 1)

        // Both branches set the state, because a recycled holder may still show the previous
        // theme's check.
        if(theme.fileName == defaultSelectedName) {
            lastSelectedRB = holder.acbSelect
            holder.acbSelect.setChecked(true)
        }
        else
            holder.acbSelect.setChecked(false)

        // Outer items get the activity horizontal margin on their outer side and 3dp toward
        // neighbours. For example, with three items, item 0 gets the margin left and 3dp right,
        // item 1 gets 3dp on both sides, and item 2 gets 3dp left and the margin right. A single
        // item gets the margin on both sides.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if(position == 0)
            params.leftMargin = holder.itemView.context.resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        else
            params.leftMargin = U.convertDpToPixels(3.0f)

        if(position == getData().size - 1)
            params.rightMargin = holder.itemView.context.resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        else
            params.rightMargin = U.convertDpToPixels(3.0f)

        holder.itemView.layoutParams = params

        // Default themes hide the more-options icon, so it can't be tapped for them.
        if(theme.isDefault) {
            holder.ivMore.visibility = View.GONE
        }
        else {
            holder.ivMore.tag = theme
            holder.ivMore.visibility = View.VISIBLE
        }

        // Each card previews its own theme's colors rather than the colors of the theme in use.
        holder.tvName.text = theme.fileName
        holder.tvName.setTextColor(theme.getColor(ThemeKeys.MAP_TOOLBAR_TEXT))
        holder.tvName.setBackgroundColor(theme.getColor(ThemeKeys.MAP_TOOLBAR_BACKGROUND))
        holder.cvView.setCardBackgroundColor(theme.getColor(ThemeKeys.MAP_BACKGROUND))

        holder.themeThumb.setColors(theme.getColor(ThemeKeys.MAP_BACKGROUND),
                theme.getColor(ThemeKeys.MAP_TABLE_BACKGROUND),
                theme.getColor(ThemeKeys.MAP_CONNECTION))

        holder.acbSelect.setBorderCheckedColor(theme.getColor(ThemeKeys.VIEW_CHECKBOX_BORDER_CHECKED_COLOR))
        holder.acbSelect.setBorderNotCheckedColor(theme.getColor(ThemeKeys.VIEW_CHECKBOX_BORDER_NOT_CHECKED_COLOR))
        holder.acbSelect.setCircleColor(theme.getColor(ThemeKeys.VIEW_CHECKBOX_CIRCLE_COLOR))
        holder.acbSelect.setHookColor(theme.getColor(ThemeKeys.VIEW_CHECKBOX_HOOK_COLOR))

        holder.ivMore.setColorFilter(theme.getColor(ThemeKeys.MAP_TOOLBAR_ICONS))
    }
}
