/*
 * Shows a list of PaletteItem objects as colour swatches in a RecyclerView and passes swatch taps
 * to an optional OnItemTap listener. Each bound view carries its item as a tag, and the click
 * handler reads that tag when a tap arrives.
 */
package com.peldavia.colorpicker.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.colorpicker.PaletteColorItem
import com.peldavia.colorpicker.entity.PaletteItem
import com.peldavia.colorpicker.view.holders.PaletteItemViewHolder
import com.peldavia.dbdesigner.databinding.PaletteItemBinding

class PaletteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var clickListener: OnItemTap? = null
    private val data: ArrayList<PaletteItem> = arrayListOf()

    /**
     * Returns the live backing list, not a copy; after changing it, callers must use one of the
     * adapter's notify calls before the RecyclerView shows the change.
     */
    fun getData(): ArrayList<PaletteItem> = data

    fun setClickListener(listener: OnItemTap?) { clickListener = listener }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val v = PaletteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = PaletteItemViewHolder(v)
        // The handler is attached once per holder, not per bind. It reads the item from the view
        // tag, so it always uses whatever item was bound last. adapterPosition can be
        // RecyclerView.NO_POSITION while a removal is pending.
        v.pciColor.setOnClickListener {   
            clickListener?.onColorSelected(holder.adapterPosition, it.tag as PaletteItem, it as PaletteColorItem)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaletteItemViewHolder).binding.apply {
            val item = data.get(position)
            
            pciColor.apply {
                // The click handler in onCreateViewHolder reads this tag back.
                tag = item
                setColor(item.color)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
