/*
 * Binds each BillingProducts entry from the base adapter's data list into a themed card. Each card
 * shows the product's icon, its localized title and description, its price string and a localized
 * buy label. Colors are read from ThemeManager on every bind. The bound product is stored in the
 * row's view tag, so a click reads it back and hands it to itemActionListener, which the hosting
 * screen sets. Only the first row gets an extra top margin, taken from a dimension resource.
 */
package com.peldavia.dbdesigner.fragments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.BillingProducts
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.listeners.ClickListener
import com.peldavia.englishwords.adapters.BaseRecyclerViewAdapter

class BillingRecyclerViewAdapter : BaseRecyclerViewAdapter<BillingProducts>() {

    /**
     * Receives the product of a tapped row; while it is null, taps do nothing.
     */
    var itemActionListener: OnItemAction<BillingProducts>? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BillingViewHolder(viewGroup)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BillingViewHolder.
        val holder = viewHolder as BillingViewHolder
        val billingProduct = data[position]

        // The click handler reads the product back from this tag, so it always gets the product
        // last bound to the clicked view.
        holder.itemView.tag = billingProduct
        holder.icon.setImageResource(billingProduct.icon)
        holder.title.text = LangH.getLocaledString(billingProduct.title)
        holder.description.text = LangH.getLocaledString(billingProduct.description)
        // priceStr is shown as it is, without a lookup through LangH.
        holder.price.text = billingProduct.priceStr
        holder.button.text =  LangH.getLocaledString(R.string.support_project_buy)

        holder.cvContent.setCardBackgroundColor(ThemeManager.get().getColor(ThemeKeys.ITEM_SUPPORT_PROJECT_BG))
        holder.title.setTextColor(ThemeManager.get().getColor(ThemeKeys.ITEM_SUPPORT_PROJECT_TITLE))
        holder.description.setTextColor(ThemeManager.get().getColor(ThemeKeys.ITEM_SUPPORT_PROJECT_DESCRIPTION))
        holder.button.setTextColor(ThemeManager.get().getColor(ThemeKeys.ITEM_SUPPORT_PROJECT_BUTTON))
        holder.price.setTextColor(ThemeManager.get().getColor(ThemeKeys.ITEM_SUPPORT_PROJECT_PRICE))

        holder.itemView.setOnClickListener(object : ClickListener() {
            override fun click(v: View) {
                if (itemActionListener != null && itemActionListener != null) {
                    itemActionListener!!.onItemSelected(v.tag as BillingProducts)
                }
            }
        })

        // The margin is set on every bind because recycled views keep their previous params. A
        // view bound at position 0 and later rebound at position 3 would otherwise keep the larger
        // top margin.
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if (position == 0) {
            params.topMargin = holder.itemView.context.resources.getDimension(R.dimen.structures_first_item_top_margit).toInt()
        } else
            params.topMargin = 0
        holder.itemView.layoutParams = params
    }

    interface OnItemAction<Backup> {

        /**
         * Called with the product taken from the clicked row's tag.
         */
        fun onItemSelected(item: BillingProducts)
    }
}
