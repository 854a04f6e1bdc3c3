/*
 * Turns an engine's data types into spinner rows, adding a header row each time the type group
 * differs from the previous type's group.
 */
package com.peldavia.dbdesigner.helpers;

import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter;
import com.peldavia.dbdesigner.enums.DataTypeGroup;
import com.peldavia.dbdesigner.enums.dataTypes.DataType;
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsType;

import java.util.ArrayList;

public class DataTypesH {
    public static ArrayList<BaseSpinnerAdapter.ItemSimple> getListForSpinner(RdbmsType rdbmsType) {
        ArrayList<BaseSpinnerAdapter.ItemSimple> aItems = new ArrayList<>();

        // Starting at null makes the first type always emit a header. Groups are compared by
        // reference and only against the previous type, so the list must be grouped: groups A, A,
        // B, A would give headers A, B, A.
        DataTypeGroup typeGroup = null;

        for (DataType dataType : rdbmsType.getDataTypes()) {
            if (typeGroup != dataType.getTypeGroup()) {
                typeGroup = dataType.getTypeGroup();
                aItems.add(new BaseSpinnerAdapter.ItemSimple(typeGroup.id, typeGroup.label, BaseSpinnerAdapter.ItemTypes.HEADER));
            }

            aItems.add(new BaseSpinnerAdapter.ItemSimple(dataType.getId(), dataType.getLabel(), BaseSpinnerAdapter.ItemTypes.ITEM));
        }

        return aItems;
    }
}
