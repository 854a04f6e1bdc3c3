/*
 * Gives typed, static read and write access to app options kept as strings in the Settings store,
 * addressed by Sett keys. On/off options are stored as "1" or "0", numbers as decimal text that is
 * parsed back with Integer.parseInt or Long.parseLong, the shown intro ids as JSON array text and
 * the export name wrapper as JSON object text. The class holds no state of its own, so each call
 * goes straight through Settings.get or Settings.set, and a value written by a setter reads back
 * through its matching getter.
 */
package com.peldavia.dbdesigner;

import com.peldavia.dbdesigner.enums.RateChoiceType;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.peldavia.dbdesigner.Settings.get;
import static com.peldavia.dbdesigner.Settings.set;
import static com.peldavia.dbdesigner.Settings.Sett.*;

public class SettingsWrap {

    /**
     * Only the exact text "1" counts as true, so any other stored value, such as "true", "0" or an
     * empty string, reads as false. The same rule holds for every boolean getter below.
     */
    public static boolean isShowGrid() {
        return get(SHOW_GRID).equals("1");
    }

    /**
     * Writes "1" or "0", the only form the matching getter reads as true or false. The other
     * boolean setters use the same encoding.
     */
    public static void setShowGrid(boolean enabled) {
        set(SHOW_GRID, enabled ? "1" : "0");
    }

    public static boolean isShowMiniMap() {
        return get(SHOW_MINI_MAP).equals("1");
    }

    public static void setShowMiniMap(boolean enabled) {
        set(SHOW_MINI_MAP, enabled ? "1" : "0");
    }

    public static boolean isShowForeignKey() {
        return get(SHOW_FOREIGN_KEY).equals("1");
    }

    public static void setShowForeignKey(boolean enabled) {
        set(SHOW_FOREIGN_KEY, enabled ? "1" : "0");
    }

    public static boolean isShowAutoIncrement() {
        return get(SHOW_AUTO_INCREMENT).equals("1");
    }

    public static void setShowAutoIncrement(boolean enabled) {
        set(SHOW_AUTO_INCREMENT, enabled ? "1" : "0");
    }

    public static boolean isShowNotNull() {
        return get(SHOW_NOT_NULL).equals("1");
    }

    public static void setShowNotNull(boolean enabled) {
        set(SHOW_NOT_NULL, enabled ? "1" : "0");
    }

    public static boolean isShowDefValue() {
        return get(SHOW_DEF_VALUE).equals("1");
    }

    public static void setShowDefValue(boolean enabled) {
        set(SHOW_DEF_VALUE, enabled ? "1" : "0");
    }

    public static boolean isShowTableDesc() {
        return get(SHOW_TABLE_DESCRIPTION).equals("1");
    }

    public static void setShowTableDesc(boolean enabled) {
        set(SHOW_TABLE_DESCRIPTION, enabled ? "1" : "0");
    }

    public static boolean isShowColumnDesc() {
        return get(SHOW_COLUMN_DESCRIPTION).equals("1");
    }

    public static void setShowColumnDesc(boolean enabled) {
        set(SHOW_COLUMN_DESCRIPTION, enabled ? "1" : "0");
    }

    public static boolean isShowDataType() {
        return get(SHOW_DATA_TYPE).equals("1");
    }

    public static void setShowDataType(boolean enabled) {
        set(SHOW_DATA_TYPE, enabled ? "1" : "0");
    }

    public static boolean isShowDataTypeSize() {
        return get(SHOW_DATA_TYPE_SIZE).equals("1");
    }

    public static void setShowDataTypeSize(boolean enabled) {
        set(SHOW_DATA_TYPE_SIZE,enabled ? "1" : "0");
    }

    public static boolean isPrintTableShadow() {
        return get(PRINT_TABLE_SHADOW).equals("1");
    }

    public static void setPrintTableShadow(boolean enabled) {
        set(PRINT_TABLE_SHADOW, enabled ? "1" : "0");
    }

    public static boolean isFlipArrows() {
        return get(FLIP_ARROWS).equals("1");
    }

    public static void setFlipArrows(boolean enabled) {
        set(FLIP_ARROWS, enabled ? "1" : "0");
    }

    /**
     * Parses the stored decimal text, so "20" gives 20. A value that is not a plain int, such as
     * "20px" or an empty string, throws NumberFormatException, and this method does not catch it.
     * The other int and long getters behave the same way.
     */
    public static int getGridCellSize() {
        return Integer.parseInt(get(GRID_CELL_SIZE));
    }

    /**
     * String concatenation stores the decimal form, so 20 is written as "20", which
     * getGridCellSize parses back.
     */
    public static void setGridCellSize(int size) {
        set(GRID_CELL_SIZE, ""+size);
    }

    /**
     * Uses the same "1" check as the is-getters, despite the get prefix.
     */
    public static boolean getStickGrid() {
        return get(STICK_GRID).equals("1");
    }

    public static void setStickGrid(boolean enabled) {
        set(STICK_GRID, enabled ? "1" : "0");
    }

    public static int getStickGridRadius() {
        return Integer.parseInt(get(STICK_GRID_RADIUS));
    }

    public static void setStickGridRadius(int radius) {
        set(STICK_GRID_RADIUS, ""+radius);
    }

    /**
     * Stored as an int code. Its meaning is set by whoever reads it, not here.
     */
    public static int getConnectionLineType() {
        return Integer.parseInt(get(CONNECTION_LINE_TYPE));
    }

    public static void setConnectionLineType(int type) {
        set(CONNECTION_LINE_TYPE, ""+type);
    }

    public static boolean isShowNavigateToStartButton() {
        return get(SHOW_NAVIGATE_TO_START_BUTTON).equals("1");
    }

    public static void setShowNavigateToStartButton(boolean enabled) {
        set(SHOW_NAVIGATE_TO_START_BUTTON, enabled ? "1" : "0");
    }

    public static boolean isShowZoomButtons() {
        return get(SHOW_ZOOM_BUTTONS).equals("1");
    }

    public static void setShowZoomButtons(boolean enabled) {
        set(SHOW_ZOOM_BUTTONS, enabled ? "1" : "0");
    }

    public static int getMouseZoomScale() {
        return Integer.parseInt(get(MOUSE_ZOOM_SCALE));
    }

    public static void setMouseZoomScale(int scale) {
        set(MOUSE_ZOOM_SCALE, ""+scale);
    }

    public static boolean isEnableDefaultTablesColumnsNames() {
        return get(ENABLE_DEFAULT_TABLES_COLUMNS_NAMES).equals("1");
    }

    public static void setEnableDefaultTablesColumnsNames(boolean enabled) {
        set(ENABLE_DEFAULT_TABLES_COLUMNS_NAMES, enabled ? "1" : "0");
    }

    public static boolean isShowArrow() {
        return get(SHOW_ARROW).equals("1");
    }

    public static void setShowArrow(boolean enabled) {
        set(SHOW_ARROW, enabled ? "1" : "0");
    }

    public static boolean isCompactColumnProperties() {
        return get(COMPACT_COLUMN_PROPERTIES).equals("1");
    }

    public static void setCompactColumnProperties(boolean enabled) {
        set(COMPACT_COLUMN_PROPERTIES, enabled ? "1" : "0");
    }

    public static boolean needShowIntro() {
        return get(NEED_SHOW_INTRO).equals("1");
    }

    public static void setNeedShowIntro(boolean enabled) {
        set(NEED_SHOW_INTRO, enabled ? "1" : "0");
    }

    /**
     * Parses the stored text as a JSON array and reads each element as a long. The set merges
     * duplicates, so [5,7,5] gives {5,7}. On any failure the stack trace is printed and the ids
     * read so far are returned, so [5,"x",7] gives {5}, and text that is not an array gives an
     * empty set.
     */
    public static HashSet<Long> showedIntroItems() {
        HashSet<Long> res = new HashSet<>();
        try {
            JSONArray array = new JSONArray(get(SHOWED_INTRO_ITEMS));
            for (int i=0;i<array.length();i++) {
                res.add(array.getLong(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Reads the stored array, appends the id and writes the whole array back. It does not check
     * for duplicates, so adding 5 twice stores [5,5], which showedIntroItems then merges. If the
     * stored text does not parse, nothing is written and the id is lost.
     */
    public static void addShowedIntroItems(long id) {
        try {
            JSONArray array = new JSONArray(get(SHOWED_INTRO_ITEMS));
            array.put(id);
            set(SHOWED_INTRO_ITEMS, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getAppInstallTime() {
        return Long.parseLong(get(APP_SETUP_TIME));
    }

    public static void setAppInstallTime(long time) {
        set(APP_SETUP_TIME, ""+time);
    }

    /**
     * Turns the stored text back into an enum value through RateChoiceType.getByChoice. That
     * method, not this one, decides what happens for text that matches no choice.
     */
    public static RateChoiceType getLastRateChoice() {
        return RateChoiceType.getByChoice( get(RATE_SELECTED_CHOICE) );
    }

    /**
     * Stores the choice field of the enum, the same text getByChoice looks up. A null choice fails
     * here because its field is read.
     */
    public static void setLastRateChoice(RateChoiceType choice) {
        set(RATE_SELECTED_CHOICE, choice.choice);
    }

    public static long getRateSelectedLaterTime() {
        return Long.parseLong(get(RATE_SELECTED_LATER_TIME));
    }

    public static void setRateSelectedLaterTime(long time) {
        set(RATE_SELECTED_LATER_TIME, ""+time);
    }

    public static long getLastEditedStructureId() {
        return Long.parseLong(get(LAST_EDITED_STRUCTURE));
    }

    public static void setLastEditedStructureId(long id) {
        set(LAST_EDITED_STRUCTURE, ""+id);
    }

    public static boolean isAutosaveBeforeExit() {
        return get(AUTOSAVE_BEFORE_EXIT).equals("1");
    }

    public static void setAutosaveBeforeExit(boolean enabled) {
        set(AUTOSAVE_BEFORE_EXIT, enabled ? "1" : "0");
    }

    public static boolean isAutosaveEnabled() {
        return get(AUTOSAVE_ENABLED).equals("1");
    }

    public static void setAutosaveEnabled(boolean enabled) {
        set(AUTOSAVE_ENABLED, enabled ? "1" : "0");
    }

    public static int getAutosavePeriod() {
        return Integer.parseInt(get(AUTOSAVE_PERIOD));
    }

    public static void setAutosavePeriod(int period) {
        set(AUTOSAVE_PERIOD, ""+period);
    }

    public static boolean isAutosaveMessageShow() {
        return get(AUTOSAVE_SHOW_MESSAGE).equals("1");
    }

    public static void setAutosaveMessageShow(boolean enabled) {
        set(AUTOSAVE_SHOW_MESSAGE, enabled ? "1" : "0");
    }

    public static boolean isOpenAtTheSamePosition() {
        return get(OPEN_AT_THE_SAME_POSITION).equals("1");
    }

    public static void setOpenAtTheSamePosition(boolean enabled) {
        set(OPEN_AT_THE_SAME_POSITION, enabled ? "1" : "0");
    }

    public static boolean isShowQuestionBeforeSave() {
        return get(QUESTION_BEFORE_SAVE).equals("1");
    }

    public static void setShowQuestionBeforeSave(boolean enabled) {
        set(QUESTION_BEFORE_SAVE, enabled ? "1" : "0");
    }

    public static boolean isShowQuestionBeforeCancel() {
        return get(QUESTION_BEFORE_CANCEL).equals("1");
    }

    public static void setShowQuestionBeforeCancel(boolean enabled) {
        set(QUESTION_BEFORE_CANCEL, enabled ? "1" : "0");
    }

    public static boolean isShowQuestionBeforeDelete() {
        return get(QUESTION_BEFORE_DELETE).equals("1");
    }

    public static void setShowQuestionBeforeDelete(boolean enabled) {
        set(QUESTION_BEFORE_DELETE, enabled ? "1" : "0");
    }

    public static boolean isCopyDataTypeFromPrimary() {
        return get(COPY_DATA_TYPE_FROM_PRIMARY).equals("1");
    }

    public static void setCopyDataTypeFromPrimary(boolean enabled) {
        set(COPY_DATA_TYPE_FROM_PRIMARY, enabled ? "1" : "0");
    }

    public static boolean isNeedDoubleTapForExit() {
        return get(DOUBLE_TAP_FOR_EXIT).equals("1");
    }

    public static void setNeedDoubleTapForExit(boolean enabled) {
        set(DOUBLE_TAP_FOR_EXIT, enabled ? "1" : "0");
    }

    public static boolean isLinkingWithoutPrimary() {
        return get(LINKING_WITHOUT_PRIMARY).equals("1");
    }

    public static void setLinkingWithoutPrimary(boolean enabled) {
        set(LINKING_WITHOUT_PRIMARY, enabled ? "1" : "0");
    }

    public static boolean isVibrationBeforeDrag() {
        return get(VIBRATION_BEFORE_DRAG).equals("1");
    }

    public static void setVibrationBeforeDrag(boolean enabled) {
        set(VIBRATION_BEFORE_DRAG, enabled ? "1" : "0");
    }

    /**
     * Returns the stored text as is, with no parsing.
     */
    public static String getSelectedTheme() {
        return get(SELECTED_THEME);
    }

    /**
     * Concatenating with "" turns a null name into the four-letter text "null", so
     * getSelectedTheme then returns "null" and not null.
     */
    public static void setSelectedTheme(String themeName) {
        set(SELECTED_THEME, ""+themeName);
    }

    /**
     * If the stored text is not a JSON object, for example "[1]", the JSONException is caught and
     * a new empty JSONObject is returned.
     */
    public static JSONObject getLastSelectedWrapperForNames() {
        try {
            return new JSONObject(Settings.get(EXPORT_LAST_SELECTED_WRAPPER_FOR_NAMES));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Stores the object's compact JSON text, which getLastSelectedWrapperForNames parses back.
     */
    public static void setLastSelectedWrapperForNames(JSONObject jsonObject) {
        Settings.set(Settings.Sett.EXPORT_LAST_SELECTED_WRAPPER_FOR_NAMES, jsonObject.toString());
    }

    /**
     * Uses the same key class as the static imports, only written out in full; the "1" rule still
     * applies.
     */
    public static boolean isBackupInfoMessageNeedToShow() {
        return Settings.get(Settings.Sett.BACKUP_INFO_MESSAGE_NEED_TO_SHOW).equals("1");
    }

    public static void setBackupInfoMessageNeedToShow(boolean enabled) {
        Settings.set(Settings.Sett.BACKUP_INFO_MESSAGE_NEED_TO_SHOW, enabled ? "1" : "0");
    }


}
