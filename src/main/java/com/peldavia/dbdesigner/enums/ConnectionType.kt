/*
 * Lists the two connection line styles shown in a spinner. Each style carries a numeric id and a
 * string resource that is resolved to a localized display name. Lookups by id, by name or by
 * position fall back to the first style, `BEZIER`, or to position 0.
 */
package com.peldavia.dbdesigner.enums

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.helpers.LangH

enum class ConnectionType(var id:Int, var label:Int): BaseSpinnerAdapter.Item {

    BEZIER(1, R.string.connection_line_type_bezier),
    SQUARE(2, R.string.connection_line_type_square);

    companion object{
        fun valuesAsArray(): List<ConnectionType>{
            val list = ArrayList<ConnectionType>()
            for(dt in values()){
                list.add(dt)
            }
            return list
        }

        fun getById(pId:Int): ConnectionType{
            for(dt in values()){
                // An unknown id falls through to the `BEZIER` default.
                if(dt.getId() == pId.toLong())
                    return dt
            }
            return BEZIER
        }

        /**
         * Matches against the localized label returned by `getName`, ignoring case, not against
         * the enum constant's name. A null or unmatched name returns `BEZIER`.
         */
        fun getByName(name: String?): ConnectionType {
            for (dt in values()) {
                if (dt.getName().equals(name, ignoreCase = true)) return dt
            }
            return BEZIER
        }

        /**
         * Returns the index in `values()` by matching id, for example 1 for `SQUARE`, or 0 if
         * nothing matches.
         */
        fun getPosByDataType(dType: ConnectionType): Int {
            for (i in 0 until values().size) {
                if (values()[i].id == dType.id) return i
            }
            return 0
        }

    }

    override fun getType(): BaseSpinnerAdapter.ItemTypes {
        return BaseSpinnerAdapter.ItemTypes.ITEM
    }

    override fun getName(): String {
        return LangH.getLocaledString(label)
    }

    override fun getId(): Long {
        return id.toLong()
    }

}
