/*
 * DiffUtil callback for structure lists. Rows match by id, and a matched row counts as unchanged
 * when its name, description and rdbms are equal.
 */
package com.peldavia.dbdesigner.adapters.structures

import androidx.recyclerview.widget.DiffUtil
import com.peldavia.dbdesigner.entities.DBStructure

class DbStructeresDiffUtilCallback(
    private val oldList: List<DBStructure>, private val newList: List<DBStructure>
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // createDate is not compared, so two entries with the same id that differ only in
        // createDate are treated as unchanged and not rebound.
        return oldItem.name == newItem.name && oldItem.description == newItem.description && oldItem.rdbms == newItem.rdbms
    }
}
