/*
 * Holds one theme card row. The constructor inflates the item layout with the given parent, and
 * each field caches one child view, so binding code reuses these views instead of searching the
 * tree again.
 */
package com.peldavia.dbdesigner.fragments.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.peldavia.animatedcheckbox.AnimatedCheckBox
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.views.ThemeThumb

/**
 * Inflation passes false for attachToRoot because RecyclerView attaches the item itself; the
 * parent only supplies layout params.
 */
class ThemeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_color_theme, parent, false)) {

    var tvName: TextView = itemView.findViewById(R.id.tvName)
    var cvView: CardView = itemView.findViewById(R.id.cvView)
    var themeThumb: ThemeThumb = itemView.findViewById(R.id.themeThumb)
    var acbSelect: AnimatedCheckBox = itemView.findViewById(R.id.acbSelect)
    var ivMore: AppCompatImageView = itemView.findViewById(R.id.ivMore)
}
