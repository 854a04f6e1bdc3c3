/*
 * Holds one palette row's binding so the adapter can reach its views.
 */
package com.peldavia.colorpicker.view.holders

import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.databinding.PaletteItemBinding

class PaletteItemViewHolder(val binding: PaletteItemBinding) : RecyclerView.ViewHolder(binding.root)
