/*
 * Common base for the list adapters: it holds the items in data, reports their count to
 * RecyclerView, and leaves holder creation and binding to subclasses.
 */
package com.peldavia.englishwords.adapters

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.DbMakerApplication

abstract class BaseRecyclerViewAdapter<T>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemClickListener: OnItemSelected<T>? = null
    /**
     * Starts empty, so the list shows no rows until a list is assigned.
     */
    var data: List<T> = arrayListOf()

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Resolves a color resource through the application context rather than a view's context.
     */
    fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(DbMakerApplication.context, colorId)
    }

    abstract override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)

    interface OnItemSelected<T> {
        fun onItemSelected(item: T)
    }
}
