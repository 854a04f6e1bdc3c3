/*
 * Lists the data types offered for MySQL, held in one lazily created instance of
 * DataTypesContainer. The private constructor fixes the list and then builds the id map. After the
 * first call, get returns that same instance every time. Ids 1–34 match the entries of the same
 * name in OldTypesContainer, while the geometry types use 79–86, which no other container here
 * assigns.
 */
package com.peldavia.dbdesigner.enums.dataTypes;

import static com.peldavia.dbdesigner.enums.DataTypeGroup.*;

import java.util.Arrays;

public class MySqlTypesContainer extends DataTypesContainer {

    private static MySqlTypesContainer typesContainer;

    private MySqlTypesContainer() {
        // Order matters. getTypeById falls back to the first entry, so an unknown id such as 0
        // resolves to Int (id 14). The list comes from Arrays.asList, so it has a fixed size:
        // adding or removing types through getTypes throws UnsupportedOperationException. The
        // first boolean flag is set only on Double, Float, Real and Decimal, and the second only
        // on Enum and Set. The third is set on Bigint, Int, Integer, MediumInt, SmallInt, TinyInt,
        // Double, Float and Decimal.
        types = Arrays.asList(
                new DataType(14, "Int", "Int", NUMERIC, false, false, true),
                new DataType(15, "Integer", "Integer", NUMERIC, false, false, true),
                new DataType(30, "TinyInt", "TinyInt", NUMERIC, false, false, true),
                new DataType(25, "SmallInt", "SmallInt", NUMERIC, false, false, true),
                new DataType(19, "MediumInt", "MediumInt", NUMERIC, false, false, true),
                new DataType(1, "Bigint", "Bigint", NUMERIC, false, false, true),
                new DataType(3, "Bit", "Bit", NUMERIC, false, false, false),
                new DataType(11, "Double", "Double", NUMERIC, true, false, true),

                new DataType(13, "Float", "Float", NUMERIC, true, false, true),
                new DataType(23, "Real", "Real", NUMERIC, true, false, false),
                new DataType(10, "Decimal", "Decimal", NUMERIC, true, false, true),

                new DataType(7, "Char", "Char", CHARACTER_STRING, false, false, false),
                new DataType(33, "Varchar", "Varchar", CHARACTER_STRING, false, false, false),
                new DataType(26, "Text", "Text", CHARACTER_STRING, false, false, false),
                new DataType(31, "TinyText", "TinyText", CHARACTER_STRING, false, false, false),
                new DataType(20, "MediumText", "MediumText", CHARACTER_STRING, false, false, false),
                new DataType(17, "LongText", "LongText", CHARACTER_STRING, false, false, false),

                new DataType(5, "Bool", "Bool", BOOLEAN, false, false, false),
                new DataType(6, "Boolean", "Boolean", BOOLEAN, false, false, false),

                new DataType(8, "Date", "Date", DATE_TIME, false, false, false),
                new DataType(9, "DateTime", "DateTime", DATE_TIME, false, false, false),
                new DataType(27, "Time", "Time", DATE_TIME, false, false, false),
                new DataType(28, "TimeStamp", "TimeStamp", DATE_TIME, false, false, false),
                new DataType(34, "Year", "Year", DATE_TIME, false, false, false),

                new DataType(2, "Binary", "Binary", BINARY, false, false, false),
                new DataType(32, "VarBinary", "VarBinary", BINARY, false, false, false),
                new DataType(29, "TinyBlob", "TinyBlob", MISCELLANEOUS, false, false, false),
                new DataType(4, "Blob", "Blob", MISCELLANEOUS, false, false, false),
                new DataType(18, "MediumBlob", "MediumBlob", MISCELLANEOUS, false, false, false),
                new DataType(16, "LongBlob", "LongBlob", MISCELLANEOUS, false, false, false),

                new DataType(12, "Enum", "Enum", OTHERS, false, true, false),
                new DataType(24, "Set", "Set", OTHERS, false, true, false),

                new DataType(79, "GEOMETRY", "GEOMETRY", GEOMETRY, false, false, false),
                new DataType(80, "POINT", "POINT", GEOMETRY, false, false, false),
                new DataType(81, "LINESTRING", "LINESTRING", GEOMETRY, false, false, false),
                new DataType(82, "POLYGON", "POLYGON", GEOMETRY, false, false, false),
                new DataType(83, "MULTIPOINT", "MULTIPOINT", GEOMETRY, false, false, false),
                new DataType(84, "MULTILINESTRING", "MULTILINESTRING", GEOMETRY, false, false, false),
                new DataType(85, "MULTIPOLYGON", "MULTIPOLYGON", GEOMETRY, false, false, false),
                new DataType(86, "GEOMETRYCOLLECTION", "GEOMETRYCOLLECTION", GEOMETRY, false, false, false)
        );
        // Must come after types is assigned. Without it, typesMap stays null and getTypeById
        // throws NullPointerException.
        createMap();
    }

    /**
     * Builds the container on the first call and returns that same object afterwards, typed as the
     * base class so callers can swap containers.
     */
    public static DataTypesContainer get() {
        if (typesContainer == null) typesContainer = new MySqlTypesContainer();
        return typesContainer;
    }
}
