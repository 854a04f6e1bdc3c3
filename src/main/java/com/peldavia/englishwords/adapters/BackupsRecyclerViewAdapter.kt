/*
 * Binds a list of Backup entities into themed card rows for a RecyclerView, reusing the base
 * adapter's data list and item count. Each bind writes the backup's fields into the
 * BackupViewHolder, colors its views from the current theme, and stores the backup in view tags so
 * the row and delete click handlers read it when clicked. Clicks go to the optional
 * itemActionListener, and nothing happens while it is null.
 */
package com.peldavia.englishwords.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.entities.Backup
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.listeners.ClickListener
import com.peldavia.dbdesigner.utils.Formatter
import com.peldavia.englishwords.adapters.holders.BackupViewHolder

class BackupsRecyclerViewAdapter: BaseRecyclerViewAdapter<Backup>() {

    /**
     * Receives row selection and delete callbacks; while it is left null, clicks are ignored.
     */
    var itemActionListener: BackupsRecyclerViewAdapter.OnItemAction<Backup>? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BackupViewHolder(viewGroup)
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val vh = viewHolder as BackupViewHolder
        val backup = data[position]
        val itemView = vh.itemView

        // The row's tag is overwritten on every bind, so a recycled holder's click handler reports
        // the backup it shows now, not the one it was first bound to.
        itemView?.apply {
            this.tag = backup
        }
        vh.name.text = backup.name
        vh.createDate.text = Formatter.timeToDateTime(backup.createDate, "yyyy-MM-dd HH:mm")
        vh.size.text = backup.sizeS
        vh.path.text = backup.path

        vh.cvContent.setCardBackgroundColor(ThemeManager.get().getColor(ThemeKeys.ITEM_BACKUP_BG))
        vh.name.setTextColor(ThemeManager.get().getColor(ThemeKeys.ITEM_BACKUP_TITLE))
        vh.createDate.setTextColor(ThemeManager.get().getColor(ThemeKeys.ITEM_BACKUP_CREATE_TIME))
        vh.size.setTextColor(ThemeManager.get().getColor(ThemeKeys.ITEM_BACKUP_SIZE))
        vh.path.setTextColor(ThemeManager.get().getColor(ThemeKeys.ITEM_BACKUP_PATH))
        vh.icon.setColorFilter(ThemeManager.get().getColor(ThemeKeys.ITEM_BACKUP_ICONS))
        vh.delete.setColorFilter(ThemeManager.get().getColor(ThemeKeys.ITEM_BACKUP_ICONS))

        vh.itemView.setOnClickListener(object: ClickListener() {
            override fun click(v: View) {
                if (itemActionListener != null) {
                    itemActionListener?.onItemSelected(v.tag as Backup)
                }
            }
        })

        // Delete needs its own tag because its click passes the delete view, not the row, to the
        // handler.
        vh.delete.tag = backup
        vh.delete.setOnClickListener(object: ClickListener() {
            override fun click(v: View) {
                if (itemActionListener != null) {
                    itemActionListener?.onItemDelete(v.tag as Backup)
                }
            }
        })

        // only the first item gets an extra top margin
        val itemLp = itemView.layoutParams as RecyclerView.LayoutParams
        // The else branch is needed because holders are recycled: a holder bound at position 0 and
        // later rebound at position 5 would otherwise keep the extra margin.
        if (position == 0) {
            itemLp.topMargin = itemView.context.resources.getDimension(R.dimen.structures_first_item_top_margit).toInt()
        } else {
            itemLp.topMargin = 0
        }
        // Reassigning the params makes the view request a layout with the new margin.
        itemView.layoutParams = itemLp
    }

    interface OnItemAction<Backup> {
        fun onItemSelected(item: com.peldavia.dbdesigner.entities.Backup)
        fun onItemDelete(item: com.peldavia.dbdesigner.entities.Backup)
    }
}
