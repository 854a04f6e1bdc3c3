/*
 * Lists the widest set of data types among the containers, one lazily created instance of
 * DataTypesContainer. Besides the MySQL names, it covers the UNICODE_CHARACTER_STRING,
 * ORACLE_DATA_TYPES, UUID and NETWORK_ADDRESS_TYPE groups along with PostgreSQL-specific names.
 * The constructor fixes the list, sorted by id from 1 to 78, and then builds the id map. After the
 * first call, get returns the same instance each time. Many of these ids recur in the MySQL,
 * PostgreSQL and SQLite containers for types of the same name, but the group a type belongs to can
 * differ per container.
 */
package com.peldavia.dbdesigner.enums.dataTypes;

import static com.peldavia.dbdesigner.enums.DataTypeGroup.*;

import java.util.Arrays;

public class OldTypesContainer extends DataTypesContainer {

    /**
     * Stays null until get first runs; every later get returns this object.
     */
    private static OldTypesContainer typesContainer;

    /**
     * Private so that instances come only from get, which keeps one shared list and map for this
     * container.
     */
    private OldTypesContainer() {
        // Entries run in ascending id order with no gaps from 1 to 78. The getTypeById fallback
        // for an unknown id such as 0 or 99 is therefore Bigint (id 1). Id 3, Bit, sits in OTHERS
        // here, while MySqlTypesContainer puts the same id in NUMERIC, so a type's group depends
        // on the container it is read from. The first flag is set on Decimal, Double, Float,
        // Numeric and Real, and the second only on Enum and Set. The third is set on Bigint,
        // Decimal, Double, Float, Int, Integer, MediumInt, SmallInt and TinyInt.
        types = Arrays.asList(
                new DataType(1, "Bigint", "Bigint", NUMERIC, false, false, true),
                new DataType(2, "Binary", "Binary", BINARY, false, false, false),
                new DataType(3, "Bit", "Bit", OTHERS, false, false, false),
                new DataType(4, "Blob", "Blob", MISCELLANEOUS, false, false, false),
                new DataType(5, "Bool", "Bool", BOOLEAN, false, false, false),
                new DataType(6, "Boolean", "Boolean", BOOLEAN, false, false, false),
                new DataType(7, "Char", "Char", CHARACTER_STRING, false, false, false),
                new DataType(8, "Date", "Date", DATE_TIME, false, false, false),
                new DataType(9, "DateTime", "DateTime", DATE_TIME, false, false, false),
                new DataType(10, "Decimal", "Decimal", NUMERIC, true, false, true),
                new DataType(11, "Double", "Double", NUMERIC, true, false, true),
                new DataType(12, "Enum", "Enum", OTHERS, false, true, false),
                new DataType(13, "Float", "Float", NUMERIC, true, false, true),
                new DataType(14, "Int", "Int", NUMERIC, false, false, true),
                new DataType(15, "Integer", "Integer", NUMERIC, false, false, true),
                new DataType(16, "LongBlob", "LongBlob", MISCELLANEOUS, false, false, false),
                new DataType(17, "LongText", "LongText", CHARACTER_STRING, false, false, false),
                new DataType(18, "MediumBlob", "MediumBlob", MISCELLANEOUS, false, false, false),
                new DataType(19, "MediumInt", "MediumInt", NUMERIC, false, false, true),
                new DataType(20, "MediumText", "MediumText", CHARACTER_STRING, false, false, false),
                new DataType(21, "Numeric", "Numeric", NUMERIC, true, false, false),
                new DataType(22, "Point", "Point", GEOMETRY, false, false, false),
                new DataType(23, "Real", "Real", NUMERIC, true, false, false),
                new DataType(24, "Set", "Set", OTHERS, false, true, false),
                new DataType(25, "SmallInt", "SmallInt", NUMERIC, false, false, true),
                new DataType(26, "Text", "Text", CHARACTER_STRING, false, false, false),
                new DataType(27, "Time", "Time", DATE_TIME, false, false, false),
                new DataType(28, "TimeStamp", "TimeStamp", DATE_TIME, false, false, false),
                new DataType(29, "TinyBlob", "TinyBlob", MISCELLANEOUS, false, false, false),
                new DataType(30, "TinyInt", "TinyInt", NUMERIC, false, false, true),
                new DataType(31, "TinyText", "TinyText", CHARACTER_STRING, false, false, false),
                new DataType(32, "VarBinary", "VarBinary", BINARY, false, false, false),
                new DataType(33, "Varchar", "Varchar", CHARACTER_STRING, false, false, false),
                new DataType(34, "Year", "Year", DATE_TIME, false, false, false),

// UNICODE
                new DataType(35, "NChar", "NChar", UNICODE_CHARACTER_STRING, false, false, false),
                new DataType(36, "NVarChar", "NVarChar", UNICODE_CHARACTER_STRING, false, false, false),
                new DataType(37, "NText", "NText", UNICODE_CHARACTER_STRING, false, false, false),
                new DataType(38, "Image", "Image", BINARY, false, false, false),
                new DataType(39, "Clob", "Clob", MISCELLANEOUS, false, false, false),
                new DataType(40, "XML", "XML", MISCELLANEOUS, false, false, false),
                new DataType(41, "JSON", "JSON", MISCELLANEOUS, false, false, false),
                new DataType(42, "Geometry", "Geometry", GEOMETRY, false, false, false),
                new DataType(43, "GeometryCollection", "GeometryCollection", GEOMETRY, false, false, false),
                new DataType(44, "MultiPoint", "MultiPoint", GEOMETRY, false, false, false),
                new DataType(45, "Polygon", "Polygon", GEOMETRY, false, false, false),
                new DataType(46, "MultiPolygon", "MultiPolygon", GEOMETRY, false, false, false),
                new DataType(47, "SmallDateTime", "SmallDateTime", DATE_TIME, false, false, false),
                new DataType(48, "LineString", "LineString", GEOMETRY, false, false, false),
                new DataType(49, "MultiLineString", "MultiLineString", GEOMETRY, false, false, false),
// ORACLE
                new DataType(50, "Varchar2", "Varchar2", ORACLE_DATA_TYPES, false, false, false),
                new DataType(51, "Long", "Long", ORACLE_DATA_TYPES, false, false, false),
                new DataType(52, "Raw", "Raw", ORACLE_DATA_TYPES, false, false, false),
                new DataType(53, "LongRaw", "LongRaw", ORACLE_DATA_TYPES, false, false, false),
                new DataType(54, "BFile", "BFile", ORACLE_DATA_TYPES, false, false, false),
                new DataType(55, "RowId", "RowId", ORACLE_DATA_TYPES, false, false, false),
                new DataType(56, "Nvarchar2", "Nvarchar2", ORACLE_DATA_TYPES, false, false, false),

// UUID
                new DataType(57, "UUID", "UUID", UUID, false, false, false),
                new DataType(58, "UNIQUEIDENTIFIER", "UNIQUEIDENTIFIER", UUID, false, false, false),
// PostgreSQL
                new DataType(59, "Smallserial", "Smallserial", NUMERIC, false, false, false),
                new DataType(60, "Serial", "Serial", NUMERIC, false, false, false),
                new DataType(61, "Bigserial", "Bigserial", NUMERIC, false, false, false),
                new DataType(62, "money", "money", NUMERIC, false, false, false),
                new DataType(63, "bytea", "bytea", BINARY, false, false, false),
                new DataType(64, "TIMESTAMPTZ", "TIMESTAMPTZ", DATE_TIME, false, false, false),
                new DataType(65, "INTERVAL", "INTERVAL", DATE_TIME, false, false, false),
                new DataType(66, "LINE", "LINE", GEOMETRY, false, false, false),
                new DataType(67, "LSEG", "LSEG", GEOMETRY, false, false, false),
                new DataType(68, "BOX", "BOX", GEOMETRY, false, false, false),
                new DataType(69, "PATH", "PATH", GEOMETRY, false, false, false),
                new DataType(70, "CIRCLE", "CIRCLE", GEOMETRY, false, false, false),
                new DataType(71, "CIDR", "CIDR", NETWORK_ADDRESS_TYPE, false, false, false),
                new DataType(72, "INET", "INET", NETWORK_ADDRESS_TYPE, false, false, false),
                new DataType(73, "MACADDR", "MACADDR", NETWORK_ADDRESS_TYPE, false, false, false),
                new DataType(74, "macaddr8", "macaddr8", NETWORK_ADDRESS_TYPE, false, false, false),
                new DataType(75, "character", "character", CHARACTER_STRING, false, false, false),
                new DataType(76, "JSONb", "JSONb", MISCELLANEOUS, false, false, false),
                new DataType(77, "TsQuery", "TsQuery", OTHERS, false, false, false),
                new DataType(78, "TsVector", "TsVector", OTHERS, false, false, false)
        );
        // Sizes the map to the 78 entries and keys each by its id. It must run after types is
        // assigned, or getTypeById fails on a null map.
        createMap();
    }

    /**
     * Creates the instance on first use and hands the same object to every later caller.
     */
    public static DataTypesContainer get() {
        if (typesContainer == null) typesContainer = new OldTypesContainer();
        return typesContainer;
    }
}
