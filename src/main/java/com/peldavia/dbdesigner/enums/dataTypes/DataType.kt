/*
 * Describes one SQL data type with its group and which options it allows.
 */
package com.peldavia.dbdesigner.enums.dataTypes

import com.peldavia.dbdesigner.enums.DataTypeGroup

class DataType (val id: Int, val label:String, val labelSql:String, val typeGroup: DataTypeGroup
                , val enablePrecision:Boolean, val isEnumType:Boolean, val isEnableUnsigned:Boolean)
