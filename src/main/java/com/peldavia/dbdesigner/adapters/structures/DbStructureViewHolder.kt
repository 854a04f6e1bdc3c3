/*
 * Row holder for one structure. It inflates item_structure into the parent without attaching it,
 * leaving attachment to RecyclerView, and looks up every child view once so each bind can reuse
 * the fields.
 */
package com.peldavia.dbdesigner.adapters.structures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R

class DbStructureViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_structure, parent, false)
) {
    val cvItemContent: CardView = this.itemView.findViewById(R.id.cvItemContent)
    val clItemContent: View = this.itemView.findViewById(R.id.clItemContent)
    val name: TextView = itemView.findViewById(R.id.tvName)
    val description: TextView = itemView.findViewById(R.id.tvDescription)
    val rdbmsType: ImageView = itemView.findViewById(R.id.rdbmsType)
    val createDate: TextView = itemView.findViewById(R.id.tvCreateDate)
    /**
     * In the adapter, open toggles the description's visibility and edit (ivMoreOptions) raises
     * the more-options action.
     */
    val open: ImageView = itemView.findViewById(R.id.ivOpen)
    val edit: ImageView = itemView.findViewById(R.id.ivMoreOptions)


}
