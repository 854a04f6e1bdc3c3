/*
 * Lists purchasable BillingProducts as cards and forwards taps to itemActionListener. Each bind
 * tags the item view with its product, fills localized text through LangH and sets colors from
 * ThemeManager. It also installs a click listener that reads the product back from that tag. Only
 * the first row gets an extra top margin.
 */
package com.peldavia.dbdesigner.fragments.support

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseRecyclerViewAdapter
import com.peldavia.dbdesigner.billing.BillingProducts
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.listeners.ClickListener

class BillingRecyclerViewAdapter
    : BaseRecyclerViewAdapter<BillingProducts>() {

    interface OnItemAction<T>{
        fun onItemSelected(item: BillingProducts)
    }

    var itemActionListener: OnItemAction<BillingProducts>? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BillingViewHolder(viewGroup)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BillingViewHolder
        val item = getData()[position]

        holder.itemView.tag = item
        holder.icon.setImageResource(item.icon)
        holder.title.setText(LangH.getLocaledString(item.title))
        holder.description.setText(LangH.getLocaledString(item.description))
        holder.price.setText(item.getPriceStr())
        holder.button.setText(LangH.getLocaledString(R.string.support_project_buy))

        // Colors are read from ThemeManager at bind time, so a row picks up whatever theme is in
        // use when it is bound or rebound.
        holder.cvContent.setCardBackgroundColor(ThemeManager.get().getColor(ThemeKeys.SUPPORT_PROJECT_ITEM_BACKGROUND))
        holder.title.setTextColor(ThemeManager.get().getColor(ThemeKeys.SUPPORT_PROJECT_ITEM_TITLE))
        holder.description.setTextColor(ThemeManager.get().getColor(ThemeKeys.SUPPORT_PROJECT_ITEM_DESCRIPTION))
        holder.button.setTextColor(ThemeManager.get().getColor(ThemeKeys.SUPPORT_PROJECT_ITEM_BUTTON))
        holder.price.setTextColor(ThemeManager.get().getColor(ThemeKeys.SUPPORT_PROJECT_ITEM_PRICE))

        // The listener is replaced on every bind and reads the product from the view's tag rather
        // than the position, so it matches the latest bind.
        holder.itemView.setOnClickListener(object : ClickListener {
            override fun click(v: View) {
                if(itemActionListener != null) {
                    itemActionListener?.onItemSelected(v.tag as BillingProducts)
                }
            }
        })

        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Only the first row is pushed down. Resetting to 0 otherwise stops a recycled holder that
        // was once the first row from keeping the extra margin.
        if (position == 0) {
            params.topMargin = holder.itemView.context.resources.getDimension(R.dimen.structures_first_item_top_margit).toInt()
        } else {
            params.topMargin = 0
        }

        holder.itemView.layoutParams = params
    }
}
