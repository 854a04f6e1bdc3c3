/*
 * Generic RecyclerView adapter base that holds the item list, reports its size and resolves colors
 * through the application context. Subclasses supply view creation and binding, and read items
 * back through getData.
 */
package com.peldavia.dbdesigner.adapters

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.DbMakerApplication

abstract class BaseRecyclerViewAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<T> = ArrayList()
    var itemClickListener: OnItemSelected<T>? = null

    /**
     * Replaces the contents in place without notifying the RecyclerView, so callers must refresh
     * it afterwards.
     */
    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
    }

    fun getData(): List<T> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    abstract override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder
    abstract override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)

    fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(DbMakerApplication.context, colorId)
    }

    interface OnItemSelected<T> {
        fun onItemSelected(item: T)
    }
}
