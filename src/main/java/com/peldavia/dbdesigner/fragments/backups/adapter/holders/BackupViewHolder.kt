package com.peldavia.englishwords.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R

/**
 * Inflated against parent so layout params apply, but not attached, because RecyclerView attaches
 * item views itself. Views are looked up once here, not per bind.
 */
class BackupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_backup, parent, false)) {
    var cvContent: CardView = itemView.findViewById(R.id.cvContent)
    var name: TextView = itemView.findViewById(R.id.tvName)
    var createDate: TextView = itemView.findViewById(R.id.tvCreateDate)
    var size: TextView = itemView.findViewById(R.id.tvSize)
    var path: TextView = itemView.findViewById(R.id.tvPath)
    var icon: ImageView = itemView.findViewById(R.id.ivIcon)
    var delete: ImageView = itemView.findViewById(R.id.ivDelete)
}
