/*
 * Inflates one billing product card without attaching it to the parent. It caches the card's icon,
 * title, description, price and button views so BillingRecyclerViewAdapter can fill them on each
 * bind without repeated lookups.
 */
package com.peldavia.dbdesigner.fragments.support

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.peldavia.dbdesigner.R

class BillingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_billing, parent, false)) {

    var cvContent: CardView = itemView.findViewById(R.id.cvContent)
    var icon: ImageView = itemView.findViewById(R.id.ivIcon)
    var title: TextView = itemView.findViewById(R.id.tvTitle)
    var description: TextView = itemView.findViewById(R.id.tvDescription)
    var price: TextView = itemView.findViewById(R.id.tvPrice)
    /**
     * The button is a TextView, so the adapter only sets its label and text color.
     */
    var button: TextView = itemView.findViewById(R.id.tvButton)
}
