package com.peldavia.dbdesigner.fragments.backups.adapter

import androidx.recyclerview.widget.DiffUtil
import com.peldavia.dbdesigner.fragments.backups.BackupViewItem

/**
 * A row is the same backup when the id matches, and unchanged when every shown field matches.
 */
class DiffCallback : DiffUtil.ItemCallback<BackupViewItem>() {
    override fun areItemsTheSame(oldItem: BackupViewItem, newItem: BackupViewItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: BackupViewItem, newItem: BackupViewItem): Boolean {
        return oldItem.name == newItem.name && oldItem.uri == newItem.uri &&
                oldItem.createDate == newItem.createDate && oldItem.size == newItem.size &&
                oldItem.path == newItem.path && oldItem.stillLinked == newItem.stillLinked
    }
}
