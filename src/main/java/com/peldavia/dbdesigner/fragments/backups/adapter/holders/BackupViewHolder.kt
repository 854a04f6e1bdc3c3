package com.peldavia.dbdesigner.fragments.backups.adapter.holders

import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.databinding.ItemBackupBinding

/**
 * The adapter inflates item_backup against the parent, so layout params apply, but unattached,
 * because RecyclerView attaches item views itself. Views are looked up once, by the binding, not
 * per bind.
 */
class BackupViewHolder(val binding: ItemBackupBinding): RecyclerView.ViewHolder(binding.root)
