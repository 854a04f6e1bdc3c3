/*
 * Shows backup entries in a RecyclerView, with ListAdapter working out list changes through
 * DiffCallback. When a holder is created, its views are themed and given click listeners a single
 * time. Each bind then stores the shown item in the tags of the row and the delete icon, so those
 * listeners can tell which item was tapped. Taps go to itemActionListener, and when it is null
 * they do nothing.
 */
package com.peldavia.dbdesigner.fragments.backups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.ItemBackupBinding
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.fragments.backups.BackupViewItem
import com.peldavia.dbdesigner.fragments.backups.adapter.holders.BackupViewHolder
import com.peldavia.dbdesigner.listeners.ClickListener

class BackupsRecyclerViewAdapter: ListAdapter<BackupViewItem, BackupViewHolder>(DiffCallback()) {
    /**
     * Read at click time rather than captured, so it can be set or replaced after holders already
     * exist; when it is null, row and delete taps are ignored.
     */
    var itemActionListener: OnItemAction<BackupViewItem>? = null

    /**
     * Theme colours and listeners are applied only here, once per holder, not on each bind.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BackupViewHolder {
        val binding = ItemBackupBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        applyTheme(binding)
        itemSetAction(binding)
        return BackupViewHolder(binding)
    }

    private fun applyTheme(binding: ItemBackupBinding) {
        binding.cvContent.setCardBackgroundColor(ThemeManager.get().getColor(ThemeKeys.BACKUPS_ITEM_BACKGROUND))
        binding.tvName.setTextColor(ThemeManager.get().getColor(ThemeKeys.BACKUPS_ITEM_TITLE))
        binding.tvCreateDate.setTextColor(ThemeManager.get().getColor(ThemeKeys.BACKUPS_ITEM_CREATE_TIME))
        binding.tvSize.setTextColor(ThemeManager.get().getColor(ThemeKeys.BACKUPS_ITEM_SIZE))
        binding.tvPath.setTextColor(ThemeManager.get().getColor(ThemeKeys.BACKUPS_ITEM_PATH))

        binding.ivIcon.setColorFilter(ThemeManager.get().getColor(ThemeKeys.BACKUPS_ITEM_MAIN_ICON))
        binding.ivDelete.setColorFilter(ThemeManager.get().getColor(ThemeKeys.BACKUPS_ITEM_ICONS))
    }

    /**
     * Both listeners resolve the item from the tapped view's tag, so they rely on onBindViewHolder
     * having stored a BackupViewItem there.
     */
    private fun itemSetAction(binding: ItemBackupBinding) {
        binding.clContent.setOnClickListener(object : ClickListener {
            override fun click(v: View) {
                if (itemActionListener != null) {
                    itemActionListener?.onItemSelected(v.tag as BackupViewItem)
                }
            }
        })
        binding.ivDelete.setOnClickListener(object : ClickListener {
            override fun click(v: View) {
                if (itemActionListener != null) {
                    itemActionListener?.onItemDelete(v.tag as BackupViewItem)
                }
            }
        })
    }

    /**
     * The tags are rewritten on every bind, so a recycled holder's listeners report the item it
     * now shows, not the one it showed before.
     */
    override fun onBindViewHolder(viewHolder: BackupViewHolder, position: Int) {
        val binding = viewHolder.binding
        val item = currentList[position]

        binding.clContent.tag = item
        binding.ivDelete.tag = item

        binding.tvName.text = item.name
        binding.tvCreateDate.text = item.createDate
        binding.tvSize.text = item.size
        binding.tvPath.text = item.path

        // Icon and tint both follow stillLinked: true gives ic_linked tinted
        // BACKUPS_ITEM_CONNECTED, false gives ic_unlinked tinted BACKUPS_ITEM_UNCONNECTED. Both
        // are set on every bind because a recycled holder keeps its previous values.
        binding.ivIconConnection.setImageResource(if(item.stillLinked) R.drawable.ic_linked else R.drawable.ic_unlinked)
        binding.ivIconConnection.setColorFilter(ThemeManager.get().getColor(if(item.stillLinked) ThemeKeys.BACKUPS_ITEM_CONNECTED else ThemeKeys.BACKUPS_ITEM_UNCONNECTED))
    }



    /**
     * Receives the bound item from the row listener (onItemSelected) and from the delete-icon
     * listener (onItemDelete).
     */
    interface OnItemAction<Backup> {
        fun onItemSelected(item: BackupViewItem)
        fun onItemDelete(item: BackupViewItem)
    }
}
