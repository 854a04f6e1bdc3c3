/*
 * Lists the data types offered for PostgreSQL, held in one lazily created instance of
 * DataTypesContainer. The constructor fixes the list and then builds the id map, and get returns
 * the same instance after the first call. Most ids match entries of the same name in
 * OldTypesContainer, so a type keeps its id when switching containers. Ids 87–90 appear only in
 * this container.
 */
package com.peldavia.dbdesigner.enums.dataTypes;

import static com.peldavia.dbdesigner.enums.DataTypeGroup.*;

import java.util.Arrays;

public class PostgreSqlTypesContainer extends DataTypesContainer {

    /**
     * Null until the first get call creates the container.
     */
    private static PostgreSqlTypesContainer typesContainer;

    private PostgreSqlTypesContainer() {
        // Integer (id 15) comes first, so getTypeById returns it for any unknown id. The third
        // boolean flag is false on every entry here, unlike MySQL, where the integer types and
        // Double, Float and Decimal set it. The first flag is set on Decimal, Double precision,
        // Real and Numeric, and the second only on Enum. Only Boolean (id 6) is listed, not Bool
        // (id 5).
        types = Arrays.asList(

                new DataType(15, "Integer", "Integer", NUMERIC, false, false, false),
                new DataType(25, "SmallInt", "SmallInt", NUMERIC, false, false, false),
                new DataType(1, "Bigint", "Bigint", NUMERIC, false, false, false),
                new DataType(10, "Decimal", "Decimal", NUMERIC, true, false, false),
                new DataType(11, "Double precision (float8)", "Double precision", NUMERIC, true, false, false),
                new DataType(23, "Real (float4)", "Real", NUMERIC, true, false, false),
                new DataType(62, "money", "money", NUMERIC, false, false, false),
                new DataType(21, "Numeric", "Numeric", NUMERIC, true, false, false),
                new DataType(60, "Serial", "Serial", NUMERIC, false, false, false),
                new DataType(59, "Smallserial", "Smallserial", NUMERIC, false, false, false),
                new DataType(61, "Bigserial", "Bigserial", NUMERIC, false, false, false),

                new DataType(7, "Char", "Char", CHARACTER_STRING, false, false, false),
                new DataType(33, "Varchar", "Varchar", CHARACTER_STRING, false, false, false),
                new DataType(26, "Text", "Text", CHARACTER_STRING, false, false, false),
                new DataType(75, "character", "character", CHARACTER_STRING, false, false, false),

                new DataType(6, "Boolean", "Boolean", BOOLEAN, false, false, false),

                new DataType(28, "TimeStamp", "TimeStamp", DATE_TIME, false, false, false),
                new DataType(64, "TIMESTAMPTZ", "TIMESTAMPTZ", DATE_TIME, false, false, false),
                new DataType(8, "Date", "Date", DATE_TIME, false, false, false),
                new DataType(27, "Time", "Time", DATE_TIME, false, false, false),
                new DataType(65, "INTERVAL", "INTERVAL", DATE_TIME, false, false, false),

                new DataType(63, "bytea", "bytea", BINARY, false, false, false),

                new DataType(40, "XML", "XML", MISCELLANEOUS, false, false, false),
                new DataType(41, "JSON", "JSON", MISCELLANEOUS, false, false, false),
                new DataType(76, "JSONb", "JSONb", MISCELLANEOUS, false, false, false),

                new DataType(57, "UUID", "UUID", UUID, false, false, false),

                new DataType(71, "CIDR", "CIDR", NETWORK_ADDRESS_TYPE, false, false, false),
                new DataType(72, "INET", "INET", NETWORK_ADDRESS_TYPE, false, false, false),
                new DataType(73, "MACADDR", "MACADDR", NETWORK_ADDRESS_TYPE, false, false, false),
                new DataType(74, "macaddr8", "macaddr8", NETWORK_ADDRESS_TYPE, false, false, false),

                new DataType(22, "Point", "Point", GEOMETRY, false, false, false),
                new DataType(66, "LINE", "LINE", GEOMETRY, false, false, false),
                new DataType(67, "LSEG", "LSEG", GEOMETRY, false, false, false),
                new DataType(68, "BOX", "BOX", GEOMETRY, false, false, false),
                new DataType(69, "PATH", "PATH", GEOMETRY, false, false, false),
                new DataType(45, "Polygon", "Polygon", GEOMETRY, false, false, false),
                new DataType(70, "CIRCLE", "CIRCLE", GEOMETRY, false, false, false),

                new DataType(12, "Enum", "Enum", OTHERS, false, true, false),
                new DataType(3, "Bit", "Bit", OTHERS, false, false, false),
                new DataType(90, "BIT VARYING", "BIT VARYING", OTHERS, false, false, false),

                new DataType(77, "TsQuery", "TsQuery", OTHERS, false, false, false),
                new DataType(78, "TsVector", "TsVector", OTHERS, false, false, false),

                new DataType(87, "pg_lsn", "pg_lsn", OTHERS, false, false, false),
                new DataType(88, "pg_snapshot", "pg_snapshot", OTHERS, false, false, false),
                new DataType(89, "txid_snapshot", "txid_snapshot", OTHERS, false, false, false)
        );
        // Must follow the assignment of types, since the map is built from that list.
        createMap();
    }

    /**
     * Builds the container on the first call; later calls return the cached object.
     */
    public static DataTypesContainer get() {
        if (typesContainer == null) typesContainer = new PostgreSqlTypesContainer();
        return typesContainer;
    }
}
