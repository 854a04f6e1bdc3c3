/*
 * Holds the views of one item_structure row, so the adapter can bind a structure entry without
 * looking the views up again.
 */
package com.peldavia.englishwords.adapters.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R

/**
 * The row is inflated with the parent so its layout params apply, but not attached, because
 * RecyclerView adds item views itself.
 */
class DbStructureViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_structure, parent, false)) {
    /**
     * Each lookup runs once, when the holder is constructed.
     */
    val cvItemContent: CardView = itemView.findViewById(R.id.cvItemContent)
    val clItemContent: View = itemView.findViewById(R.id.clItemContent)
    val name: TextView = itemView.findViewById(R.id.tvName)
    val description: TextView = itemView.findViewById(R.id.tvDescription)
    val rdbmsType: ImageView = itemView.findViewById(R.id.rdbmsType)
    val createDate: TextView = itemView.findViewById(R.id.tvCreateDate)
    val open: ImageView = itemView.findViewById(R.id.ivOpen)
    val edit: ImageView = itemView.findViewById(R.id.ivMoreOptions)
}
