/*
 * Describes the database engines the designer can target, each constant carrying a numeric id, a
 * display label, a technical key for stored settings, a thumbnail drawable, flags for SQL export,
 * comment export and unsigned columns, the column data types it accepts and the name-wrapping
 * styles it offers. The constants double as spinner items, so pickers can show them directly, with
 * getName giving the label and getId the id. Static helpers build the picker lists, map ids,
 * labels and positions back to constants, and read or write the last wrapper chosen per engine in
 * a JSON object held by SettingsWrap.
 */
package com.peldavia.dbdesigner.enums;

import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.SettingsWrap;
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter;
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public enum RdbmsType implements BaseSpinnerAdapter.Item {
    /**
     * NONE lists every data type that appears in the three other constants plus several more, so a
     * model with no engine chosen can hold any column type; its false isSqlLanguage keeps it out
     * of sqlLanguagesAsArray, and it offers only the EMPTY wrapper.
     */
    NONE(
            0,
            "Not selected",
            "not_selected",
            R.drawable.ic_rdbms_empty_thumb_lines,
            false,
            false,
            false,
            new DataType[]{
                    DataType.SMALLSERIAL,
                    DataType.SERIAL,
                    DataType.BIGSERIAL,
                    DataType.MONEY,
                    DataType.BYTEA,
                    DataType.TIMESTAMPTZ,
                    DataType.INTERVAL,
                    DataType.LINE,
                    DataType.LSEG,
                    DataType.BOX,
                    DataType.PATH,
                    DataType.CIRCLE,
                    DataType.CIDR,
                    DataType.INET,
                    DataType.MACADDR,

                    DataType.BIGINT,
                    DataType.BINARY,
                    DataType.BIT,
                    DataType.BLOB,
                    DataType.BOOL,
                    DataType.BOOLEAN,
                    DataType.CHAR,
                    DataType.DATE,
                    DataType.DATETIME,
                    DataType.DECIMAL,
                    DataType.DOUBLE,
                    DataType.ENUM,
                    DataType.FLOAT,
                    DataType.INT,
                    DataType.INTEGER,
                    DataType.LONGBLOB,
                    DataType.LONGTEXT,
                    DataType.MEDIUMBLOB,
                    DataType.MEDIUMINT,
                    DataType.MEDIUMTEXT,
                    DataType.NUMERIC,
                    DataType.POINT,
                    DataType.REAL,
                    DataType.SET,
                    DataType.SMALLINT,
                    DataType.TEXT,
                    DataType.TIME,
                    DataType.TIMESTAMP,
                    DataType.TINYBLOB,
                    DataType.TINYINT,
                    DataType.TINYTEXT,
                    DataType.VARBINARY,
                    DataType.VARCHAR,
                    DataType.YEAR,

                    DataType.NCHAR,
                    DataType.NVARCHAR,
                    DataType.NTEXT,
                    DataType.IMAGE,
                    DataType.CLOB,
                    DataType.XML,
                    DataType.JSON,
                    DataType.GEOMETRY,
                    DataType.GEOMETRYCOLLECTION,
                    DataType.MULTIPOINT,
                    DataType.POLYGON,
                    DataType.MULTIPOLYGON,
                    DataType.SMALLDATETIME,
                    DataType.LINESTRING,
                    DataType.MULTILINESTRING,
                    DataType.VARCHAR2,
                    DataType.LONG,
                    DataType.RAW,
                    DataType.LONGRAW,
                    DataType.BFILE,

                    // Oracle
                    DataType.ROWID,
                    DataType.NVARCHAR2,

                    // Miscellaneous
                    DataType.UUID,
                    DataType.UNIQUEIDENTIFIER
            },
            new WrapperNamesType[]{
                    WrapperNamesType.EMPTY
            }
    ),
    /**
     * Ids run 0 to 3 in declaration order, and the position helpers below depend on that order,
     * with NONE first; SQLite adds square-bracket wrapping of names.
     */
    SQLITE(
            1,
            "SQLite",
            "sql_lite",
            R.drawable.ic_rdbms_sqlite_thumb_lines,
            true,
            false,
            false,
            new DataType[]{
                    DataType.INT, DataType.INTEGER, DataType.TINYINT, DataType.SMALLINT,
                    DataType.MEDIUMINT, DataType.BIGINT,
                    DataType.REAL, DataType.DOUBLE, DataType.FLOAT,
                    DataType.TEXT, DataType.BLOB, DataType.VARCHAR,
                    DataType.NUMERIC, DataType.DECIMAL, DataType.BOOLEAN,
                    DataType.DATE, DataType.DATETIME,
            },
            new WrapperNamesType[]{
                    WrapperNamesType.EMPTY,
                    WrapperNamesType.RECT_BRACKET
            }
    ),
    /**
     * MySQL is the only constant with comment export and unsigned columns enabled, and it wraps
     * names in grave accents.
     */
    MYSQL(
            2,
            "MySQL",
            "my_sql",
            R.drawable.ic_rdbms_mysql_thumb_lines,
            true,
            true,
            true,
            new DataType[]{
                    // String Type
                    DataType.CHAR, DataType.VARCHAR, DataType.BINARY, DataType.VARBINARY,
                    DataType.TINYBLOB, DataType.TINYTEXT, DataType.TEXT, DataType.BLOB,
                    DataType.MEDIUMTEXT, DataType.MEDIUMBLOB, DataType.LONGTEXT, DataType.LONGBLOB,
                    DataType.ENUM, DataType.SET,
                    DataType.BIT,
                    // Numeric Type
                    DataType.TINYINT, DataType.BOOL, DataType.BOOLEAN,
                    DataType.SMALLINT, DataType.MEDIUMINT, DataType.INT, DataType.INTEGER,
                    DataType.BIGINT, DataType.FLOAT, DataType.REAL, DataType.DOUBLE,
                    DataType.DECIMAL,
                    // Date Type
                    DataType.DATE, DataType.DATETIME, DataType.TIMESTAMP, DataType.TIME, DataType.YEAR
            },
            new WrapperNamesType[]{
                    WrapperNamesType.EMPTY,
                    WrapperNamesType.GRAVE_ACCENT
            }
    ),
    /**
     * The serial, money, interval, network and most geometric types here appear elsewhere only
     * under NONE; PostgreSQL wraps names in quotation marks.
     */
    POSTGRESQL(
            3,
            "PostgreSQL",
            "postgre_sql",
            R.drawable.ic_rdbms_postgresql_thumb_lines,
            true,
            false,
            false,
            new DataType[]{
                    // Numeric Type
                    DataType.SMALLINT, DataType.INTEGER, DataType.BIGINT, DataType.DECIMAL, DataType.NUMERIC,
                    DataType.REAL, DataType.DOUBLE, DataType.SMALLSERIAL, DataType.SERIAL, DataType.BIGSERIAL,
                    DataType.MONEY,
                    // String Data Types
                    DataType.CHAR, DataType.VARCHAR, DataType.TEXT, DataType.BYTEA,
                    // Date/Time Data Types
                    DataType.TIMESTAMP, DataType.TIMESTAMPTZ, DataType.TIME, DataType.INTERVAL,
                    // Boolean Type
                    DataType.BOOLEAN,
                    // Enumerated Type
                    DataType.ENUM,
                    // Geometric Type
                    DataType.POINT, DataType.LINE, DataType.LSEG, DataType.BOX,
                    DataType.PATH, DataType.POLYGON, DataType.CIRCLE,
                    // Network Address Type
                    DataType.CIDR, DataType.INET, DataType.MACADDR,
                    // Bit String Type
                    DataType.BIT,
                    DataType.UUID,
                    DataType.XML,
                    DataType.JSON
            },
            new WrapperNamesType[]{
                    WrapperNamesType.EMPTY,
                    WrapperNamesType.QUOTATION_MARK
            }
    ),
    /**
     * The lone semicolon ends the constant list so fields and methods can follow; a new engine
     * goes above it with its own id and technicalLabel, since getById and the stored wrapper
     * settings key on those.
     */
    ;


    /**
     * Compared by getById and by both position helpers; getId widens it to long for the spinner
     * interface.
     */
    public int id;
    public String label = "";
    /**
     * Key under which this engine's last chosen wrapper is stored in the settings JSON; renaming
     * it makes the stored choice unreachable, so the lookup falls back to EMPTY.
     */
    public String technicalLabel = "";
    public int thumbLinesId;
    public boolean isSqlLanguage;
    public boolean enableExportCommentSql;
    public boolean allowedUnsigned;
    /**
     * Field initializers run before the constructor body, so this set already exists when the
     * constructor fills it; it mirrors dataTypes for membership checks, and duplicates collapse.
     */
    public HashSet<DataType> dataTypesSet = new HashSet<>();
    /**
     * Keeps the declared order, which the set does not.
     */
    public DataType[] dataTypes;
    public WrapperNamesType[] wrapperTypes;

    RdbmsType(int id, String label, String technicalLabel, int thumbLinesId, boolean isSqlLanguage, boolean enableExportCommentSql, boolean allowedUnsigned, DataType[] dataTypes, WrapperNamesType[] wrapperTypes) {
        this.id = id;
        this.label = label;
        this.technicalLabel = technicalLabel;
        this.thumbLinesId = thumbLinesId;
        this.isSqlLanguage = isSqlLanguage;
        this.enableExportCommentSql = enableExportCommentSql;
        this.allowedUnsigned = allowedUnsigned;
        this.dataTypes = dataTypes;
        this.wrapperTypes = wrapperTypes;

        // Copies each listed type into the set once at class load.
        for (DataType dataType : dataTypes) {
            dataTypesSet.add(dataType);
        }
    }


    /**
     * Builds a new mutable list of all four constants in declaration order, so NONE is at index 0
     * and each index equals the one getPosByDataType returns.
     */
    public static List<RdbmsType> valuesAsArray() {
        List<RdbmsType> result = new ArrayList<>();
        RdbmsType[] items = RdbmsType.values();
        for (RdbmsType item : items) {
            result.add(item);
        }
        return result;
    }

    /**
     * Keeps only constants whose isSqlLanguage flag is set, giving SQLITE, MYSQL and POSTGRESQL at
     * indexes 0, 1 and 2.
     */
    public static List<RdbmsType> sqlLanguagesAsArray() {
        List<RdbmsType> result = new ArrayList<>();
        RdbmsType[] items = RdbmsType.values();
        for (RdbmsType item : items) {
            if (item.isSqlLanguage) {
                result.add(item);
            }
        }
        return result;
    }


    /**
     * An unknown id falls back to SQLITE rather than NONE; for example getById(7) finds no match
     * and returns SQLITE.
     */
    public static RdbmsType getById(int id) {
        for (RdbmsType value : RdbmsType.values()) {
            if (value.getId() == id) {
                return value;
            }
        }
        return RdbmsType.SQLITE;
    }

    /**
     * Matches the display label, not technicalLabel, ignoring case: "mysql" returns MYSQL, while
     * "my_sql" matches nothing and returns SQLITE. A null name never matches, so it also yields
     * SQLITE.
     */
    public static RdbmsType getByName(String name) {
        for (RdbmsType value : RdbmsType.values()) {
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return RdbmsType.SQLITE;
    }


    /**
     * Returns the index in values(), which lines up with valuesAsArray; for example POSTGRESQL is
     * found at index 3.
     */
    public static int getPosByDataType(RdbmsType rdbmsType) {
        for (int i = 0; i < RdbmsType.values().length; i++) {
            if (RdbmsType.values()[i].id == rdbmsType.id) {
                return i;
            }
        }
        return 0;
    }


    // Position within the SQL languages list, which leaves out NONE
    public static int getPosByLanguageType(RdbmsType rdbmsType) {
        // Subtracting one shifts the values() index to the shorter list: MYSQL sits at index 2 in
        // values() and so returns 1, its place in sqlLanguagesAsArray, while NONE returns -1.
        for (int i = 0; i < RdbmsType.values().length; i++) {
            if (RdbmsType.values()[i].id == rdbmsType.id) {
                return i - 1;
            }
        }
        return 0;
    }



    /* WRAPPER NAMES TYPE */

    public static WrapperNamesType getLastSelectedWrapperForNames(RdbmsType type) {
        // The JSON object maps each engine's technicalLabel to a wrapper id.
        JSONObject json = SettingsWrap.getLastSelectedWrapperForNames();
        // A missing key, or a value that getInt cannot read as an int, ends in EMPTY; the
        // exception is only printed.
        try {
            if (json.has(type.technicalLabel)) {
                return WrapperNamesType.getById(json.getInt(type.technicalLabel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WrapperNamesType.EMPTY;
    }

    /**
     * Read-modify-write: the whole stored object is fetched, one entry is replaced and the object
     * is saved back, so choices stored for other engines are kept.
     */
    public static void setLastSelectedWrapperForNames(RdbmsType rdbmsType, WrapperNamesType type) {
        try {
            JSONObject json = SettingsWrap.getLastSelectedWrapperForNames();
            json.put(rdbmsType.technicalLabel, type.id);
            SettingsWrap.setLastSelectedWrapperForNames(json);
        } catch (Exception e) {
            // A failure is only printed and leaves the stored settings as they were.
            e.printStackTrace();
        }
    }



    @Override
    public BaseSpinnerAdapter.ItemTypes getType() {
        // Every constant is shown as a plain item row in the spinner.
        return BaseSpinnerAdapter.ItemTypes.ITEM;
    }

    @Override
    public String getName() {
        // The label returned here is also what getByName compares against.
        return this.label;
    }

    @Override
    public long getId() {
        return this.id;
    }
}
