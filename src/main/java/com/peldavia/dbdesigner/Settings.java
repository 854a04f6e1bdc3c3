/*
 * Stores app settings as strings in a Settings table, keyed by a numeric id, with an in-memory map
 * in front of it. The Sett enum gives each setting its id, stored name and default string. get
 * returns a cached value if one exists; otherwise it queries the table once, falls back to the
 * default, and caches the result. set writes the row with INSERT OR REPLACE and then updates the
 * cache, so later reads return the new value without a query.
 */
package com.peldavia.dbdesigner;

import com.peldavia.dbdesigner.data.db.BoostCursor;
import com.peldavia.dbdesigner.data.db.Db;
import com.peldavia.dbdesigner.enums.RateChoiceType;

import java.util.HashMap;
import java.util.Locale;

public class Settings {

    /**
     * The id is both the table key and the cache key, so each constant needs a distinct id; the
     * ids do not follow declaration order. name is stored with the value, and defValue is returned
     * when no row exists.
     */
    public enum Sett {
        SELECTED_LANGUAGE(1, "language", "0"),
        SHOW_GRID(2, "show_grid", "1"),
        SHOW_MINI_MAP(3, "show_mini_map", "1"),

        SHOW_FOREIGN_KEY(4, "show_foreign_key", "1"),
        SHOW_AUTO_INCREMENT(5, "show_auto_increment", "1"),
        SHOW_NOT_NULL(6, "show_not_null", "0"),
        SHOW_DEF_VALUE(7, "show_def_value", "0"),

        SHOW_ARROW(8, "show_arrow", "1"),

        SHOW_TABLE_DESCRIPTION(11, "show_table_description", "1"),
        SHOW_COLUMN_DESCRIPTION(32, "show_row_description", "1"),

        SHOWED_INTRO_ITEMS(12, "showed_intro_items", "[]"),

        SAVE_COLUMN_BUTTONS_IN_TITLE(13, "save_row_buttons_in_title", "1"),
        COMPACT_COLUMN_PROPERTIES(14, "compact_row_properties", "1"),

        SHOW_NAVIGATE_TO_START_BUTTON(15, "show_navigate_to_start_button", "1"),
        SHOW_ZOOM_BUTTONS(16, "show_zoom_buttons", "1"),
        MOUSE_ZOOM_SCALE(33, "mouse_zoom_scale", "10"),

        /**
         * This default is taken from another enum constant when the Sett enum is first loaded.
         */
        RATE_SELECTED_CHOICE(17, "rate_selected_choose", RateChoiceType.NOT_SELECTED.choice),
        RATE_SELECTED_LATER_TIME(18, "rate_selected_later_time", "0"),

        APP_SETUP_TIME(19, "app_setup_time", "0"),
        LAST_EDITED_STRUCTURE(20, "last_edited_structure", "0"),

        SHOW_DATA_TYPE(44, "show_data_type", "1"),
        SHOW_DATA_TYPE_SIZE(21, "show_data_type_size", "1"),

        AUTOSAVE_ENABLED(22, "autosave_enabled", "1"),
        AUTOSAVE_PERIOD(23, "autosave_period", "180"),
        AUTOSAVE_SHOW_MESSAGE(24, "autosave_show_message", "1"),

        SELECTED_THEME(25, "selected_theme", "Classic"),

        AUTOSAVE_BEFORE_EXIT(27, "autosave_before_exit", "1"),

        OPEN_AT_THE_SAME_POSITION(28, "open_at_the_same_position", "1"),
        PRINT_TABLE_SHADOW(29, "print_table_shadow", "0"),
        FLIP_ARROWS(30, "flip_arrows", "0"),

        GRID_CELL_SIZE(39, "grid_cell_size", "40"),
        STICK_GRID(40, "stick_grid", "0"),
        STICK_GRID_RADIUS(41, "stick_grid_radius", "20"),

        CONNECTION_LINE_TYPE(46, "connection_line_type", "0"),

        NEED_SHOW_INTRO(31, "need_show_intro", "1"),

        QUESTION_BEFORE_SAVE(34, "question_before_save", "0"),
        QUESTION_BEFORE_DELETE(35, "question_before_delete", "1"),
        QUESTION_BEFORE_CANCEL(36, "question_before_cancel", "1"),

        ENABLE_DEFAULT_TABLES_COLUMNS_NAMES(37, "enable_default_tables_rows_names", "1"),
        COPY_DATA_TYPE_FROM_PRIMARY(38, "copy_data_type_from_primary", "1"),

        DOUBLE_TAP_FOR_EXIT(42, "double_tap_for_exit", "1"),
        LINKING_WITHOUT_PRIMARY(43, "linking_without_primary", "1"),
        VIBRATION_BEFORE_DRAG(47, "vibration_before_drag", "1"),

        EXPORT_LAST_SELECTED_WRAPPER_FOR_NAMES(45, "export_last_selected_wrapper_for_names", "{}"),
        BACKUP_INFO_MESSAGE_NEED_TO_SHOW(48, "backup_info_message_need_to_show", "1")
        ;


        public int id;
        public String name;
        public String defValue;

        Sett(int setupId, String setupName, String setupDefValue) {
            this.id = setupId;
            this.name = setupName;
            this.defValue = setupDefValue;
        }
    }

    /**
     * Process-wide cache from setting id to value. Entries are only added or overwritten, so
     * changes made to the table outside set are not seen while an entry is cached.
     */
    private static HashMap<Integer, String> cachedSettings = new HashMap<>();

    public static String get(Sett sett) {
        String value = sett.defValue;

        // A cached entry is returned as-is, even when it holds the default cached after a missing
        // row or a failed query.
        if (cachedSettings.containsKey(sett.id)) {
            return cachedSettings.get(sett.id);
        }

        // Locale.ROOT makes %d print plain ASCII digits whatever the device locale, so the SQL
        // stays valid.
        String sql = String.format(Locale.ROOT, "select * from Settings where id = %d", sett.id);

        BoostCursor cursor = null;
        try {
            cursor = new BoostCursor(sql);

            // Only the first matching row is read; when there is no row, value keeps the default.
            if (cursor.moveToFirst())
                value = cursor.getString("value");

        } catch (Exception e) {
            // A query failure is logged and swallowed, so the caller gets the default instead of
            // an exception.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        // The default is cached as well when the row is missing or the query fails, so the table
        // is not queried again for that id.
        cachedSettings.put(sett.id, value);

        return value;
    }

    public static void set(Sett sett, String value) {
        // single quotes are doubled so the value stays inside its SQL literal
        String escapedValue = value == null ? null : value.replace("'", "''");
        // For example, the value it's becomes it''s, giving values (25, 'selected_theme', 'it''s')
        // for id 25.
        String sql = String.format(Locale.ROOT, "INSERT OR REPLACE INTO Settings (id, name, value) values (%d, '%s', '%s')",
                sett.id, sett.name, escapedValue);

        // The write comes before the cache update, so if execSQL throws, the cache keeps the
        // previous value.
        Db.Companion.getInstance().execSQL(sql);

        // The unescaped value is cached, so get returns exactly the string that was passed to set.
        cachedSettings.put(sett.id, value);
    }

}
