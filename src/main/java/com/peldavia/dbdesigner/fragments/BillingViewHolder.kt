/*
 * Inflates the item_billing layout for one product row and looks up the card, the icon and the
 * four text views once, so the adapter only fills them in on each bind.
 */
package com.peldavia.dbdesigner.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R

class BillingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_billing, parent, false)) {
    var cvContent : CardView= itemView.findViewById(R.id.cvContent)
    var icon : ImageView= itemView.findViewById(R.id.ivIcon)
    var title : TextView= itemView.findViewById(R.id.tvTitle)
    var description : TextView= itemView.findViewById(R.id.tvDescription)
    var price : TextView= itemView.findViewById(R.id.tvPrice)
    var button : TextView= itemView.findViewById(R.id.tvButton)
}
