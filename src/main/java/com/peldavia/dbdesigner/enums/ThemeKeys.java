/*
 * Defines a fixed set of theme colour entries. Each entry carries a lookup string, two Android
 * string resource ids for its label and description, an allowAlpha flag and a link to another
 * entry. The constants sit in blank-line-separated groups whose names share a prefix, and the
 * constructor stores the five arguments unchanged. Apart from plain getters, the only behaviour is
 * getByKey, which turns a lookup string back into its constant by scanning values() in declaration
 * order and returns null when nothing matches. Lookup goes by the key string, not the Java
 * identifier, so the key strings are what tie outside text to an entry.
 */
package com.peldavia.dbdesigner.enums;

import com.peldavia.dbdesigner.R;

/**
 * Declaration order fixes each constant's ordinal() and the order values() returns, and getByKey
 * searches in that same order. Inserting a constant in the middle shifts the ordinal of every
 * constant after it, while leaving keys and lookups unchanged.
 */
public enum ThemeKeys {
    /**
     * Each constant passes, in order, the lookup key, the label resource id, the description
     * resource id, the allowAlpha flag and the background link. Because getByKey returns the first
     * constant whose key equals the input, two constants sharing a key would make the later one
     * unreachable by lookup. All four toolbar entries here pass false for allowAlpha.
     */
    TOOLBAR_BACKGROUND("toolbar_bg", R.string.color_label_toolbar_background, R.string.color_descr_toolbar_background, false, null),
    TOOLBAR_TEXT("toolbar_text", R.string.color_label_toolbar_text, R.string.color_descr_toolbar_text, false, null),
    TOOLBAR_ICONS("toolbar_icons", R.string.color_label_toolbar_icons, R.string.color_descr_toolbar_icons, false, null),
    TOOLBAR_ICONS_DISABLED("toolbar_icons_disabled", R.string.color_label_toolbar_icons_disabled, R.string.color_descr_toolbar_icons_disabled, false, null),

    /**
     * In this group only APPLICATION_STATUS_BAR_BACKGROUND and APPLICATION_NAVIGATION_BAR_COLOR
     * pass true for allowAlpha. The key "app_status_bar" differs from MAP_STATUS_BAR_BACKGROUND's
     * "map_status_bar" only in its prefix. Since equals compares the whole string, the two still
     * resolve to different constants.
     */
    APPLICATION_BACKGROUND("app_bg", R.string.color_label_application_background, R.string.color_descr_application_background, false, null),
    APPLICATION_STATUS_BAR_BACKGROUND("app_status_bar", R.string.color_label_application_status_bar_color, R.string.color_descr_application_status_bar_color, true, null),
    APPLICATION_STATUS_BAR_ICONS("app_status_bar_icons", R.string.color_label_application_status_bar_icons, R.string.color_descr_application_status_bar_icons, false, null),
    APPLICATION_NAVIGATION_BAR_COLOR("navigation_bar", R.string.color_label_application_navigation_bar_color, R.string.color_descr_application_navigation_bar_color, true, null),

    /**
     * The key "fab_fon" does not mirror the constant name. Renaming the constant leaves
     * getByKey("fab_fon") returning it, but editing the string would make "fab_fon" resolve to
     * null.
     */
    FAB_BACKGROUND("fab_fon", R.string.color_label_fab_background, R.string.color_descr_fab_background, false, null),
    FAB_ICON("fab_icon", R.string.color_label_fab_icon, R.string.color_descr_fab_icon, false, null),
    FAB_RIPPLE_COLOR("fab_ripple", R.string.color_label_fab_ripple, R.string.color_descr_fab_ripple, false, null),
    TAP_RIPPLE("tap_ripple", R.string.color_label_tap_ripple, R.string.color_descr_tap_ripple, false, null),

    /**
     * Only DRIVER_DIVIDER in this group passes true. The three DRIVER_TOP_BG_* entries are
     * independent constants, each with its own key and resource ids, so any one of them can be
     * changed without affecting the others.
     */
    DRIVER_COUNT_STRUCTURES_ICON("driver_count_structures_icon", R.string.color_label_driver_count_structures_icon, R.string.color_descr_driver_count_structures_icon, false, null),
    DRIVER_COUNT_STRUCTURES("driver_count_structures", R.string.color_label_driver_count_structures, R.string.color_descr_driver_count_structures, false, null),
    DRIVER_APP_NAME("driver_app_name", R.string.color_label_driver_app_name, R.string.color_descr_driver_app_name, false, null),
    DRIVER_ACHIEVEMENT_OVERLAY("driver_achiev_overlay", R.string.color_label_driver_achiev_overlay, R.string.color_descr_driver_achiev_overlay, false, null),
    DRIVER_EMAIL("driver_email", R.string.color_label_driver_email, R.string.color_descr_driver_email, false, null),
    DRIVER_TOP_BG_TOP("driver_top_bg_top", R.string.color_label_driver_top_bg_top, R.string.color_descr_driver_top_bg_top, false, null),
    DRIVER_TOP_BG_CENTER("driver_top_bg_center", R.string.color_label_driver_top_bg_center, R.string.color_descr_driver_top_bg_center, false, null),
    DRIVER_TOP_BG_BOTTOM("driver_top_bg_bottom", R.string.color_label_driver_top_bg_bottom, R.string.color_descr_driver_top_bg_bottom, false, null),
    DRIVER_TEXT_UNSELECTED("driver_text_unselected", R.string.color_label_driver_text_unselected, R.string.color_descr_driver_text_unselected, false, null),
    DRIVER_TEXT_SELECTED("driver_text_selected", R.string.color_label_driver_text_selected, R.string.color_descr_driver_text_selected, false, null),
    DRIVER_DIVIDER("driver_divider", R.string.color_label_driver_divider, R.string.color_descr_driver_divider, true, null),

    /**
     * Key prefixes vary inside this group: "structures_item_bg", then "structure_item_", then
     * "structure_i_main_icn_bg". Matching is exact, so getByKey("structure_item_title") returns
     * STRUCTURES_ITEM_TITLE while getByKey("structures_item_title") returns null. Only the main
     * icon background passes true.
     */
    STRUCTURES_ITEM_BACKGROUND("structures_item_bg", R.string.color_label_structures_item_background, R.string.color_descr_structures_item_background, false, null),
    STRUCTURES_ITEM_TITLE("structure_item_title", R.string.color_label_structures_item_title, R.string.color_descr_structures_item_title, false, null),
    STRUCTURES_ITEM_DESCRIPTION("structure_item_desc", R.string.color_label_structures_item_description, R.string.color_descr_structures_item_description, false, null),
    STRUCTURES_ITEM_CREATE_TIME("structure_item_create_time", R.string.color_label_structures_item_create_time, R.string.color_descr_structures_item_create_time, false, null),
    STRUCTURES_ITEM_ICONS("structure_item_icons", R.string.color_label_structures_item_icons, R.string.color_descr_structures_item_icons, false, null),
    STRUCTURES_ITEM_MAIN_ICON("structure_item_main_icon", R.string.color_label_structures_item_main_icon, R.string.color_descr_structures_item_main_icon, false, null),
    STRUCTURES_ITEM_MAIN_ICON_BACKGROUND("structure_i_main_icn_bg", R.string.color_label_structures_item_main_icon_background, R.string.color_descr_structures_item_main_icon_background, true, null),

    /**
     * Every backups entry passes false. The keys use the shared "bkp_i_" prefix, and
     * BACKUPS_ITEM_CONNECTED and BACKUPS_ITEM_UNCONNECTED stay distinct because their keys,
     * "bkp_i_con" and "bkp_i_uncon", differ.
     */
    BACKUPS_ITEM_BACKGROUND("bkp_i_bg", R.string.color_label_backups_item_background, R.string.color_descr_backups_item_background, false, null),
    BACKUPS_ITEM_TITLE("bkp_i_title", R.string.color_label_backups_item_title, R.string.color_descr_backups_item_title, false, null),
    BACKUPS_ITEM_PATH("bkp_i_path", R.string.color_label_backups_item_path, R.string.color_descr_backups_item_path, false, null),
    BACKUPS_ITEM_SIZE("bkp_i_size", R.string.color_label_backups_item_size, R.string.color_descr_backups_item_size, false, null),
    BACKUPS_ITEM_CREATE_TIME("bkp_i_create_time", R.string.color_label_backups_item_create_time, R.string.color_descr_backups_item_create_time, false, null),
    BACKUPS_ITEM_MAIN_ICON("bkp_i_icon_main", R.string.color_label_backups_item_icon_main, R.string.color_descr_backups_item_main_icon, false, null),
    BACKUPS_ITEM_ICONS("bkp_i_icons", R.string.color_label_backups_item_icons, R.string.color_descr_backups_item_icons, false, null),
    BACKUPS_ITEM_CONNECTED("bkp_i_con", R.string.color_label_backups_item_connected, R.string.color_descr_backups_item_connected, false, null),
    BACKUPS_ITEM_UNCONNECTED("bkp_i_uncon", R.string.color_label_backups_item_unconnected, R.string.color_descr_backups_item_unconnected, false, null),

    /**
     * The missing space after the first comma on several of these lines is only formatting.
     * SETTINGS_GRID_STICK_AREA is the only settings entry passing true, and its key
     * "grid_stick_area" lacks the "settings_" prefix its neighbours use.
     */
    SETTINGS_TAB_SELECTED("settings_tab_selected", R.string.color_label_settings_tab_selected, R.string.color_descr_settings_tab_selected, false, null),
    SETTINGS_TAB_UNSELECTED("settings_tab_unselected", R.string.color_label_settings_tab_unselected, R.string.color_descr_settings_tab_unselected, false, null),
    SETTINGS_GROUP_HEAD("settings_head",R.string.color_label_settings_group_head, R.string.color_descr_settings_group_head, false, null),
    SETTINGS_ITEM_LABEL("settings_item_label",R.string.color_label_settings_item_label, R.string.color_descr_settings_item_label, false, null),
    SETTINGS_ITEM_DESCRIPTION("settings_item_description",R.string.color_label_settings_item_description, R.string.color_descr_settings_item_description, false, null),
    SETTINGS_ITEM_DIVIDER("settings_item_divider",R.string.color_label_settings_item_divider, R.string.color_descr_settings_item_divider, false, null),
    SETTINGS_GRID_STICK_AREA("grid_stick_area",R.string.color_label_settings_grid_stick_area, R.string.color_descr_settings_grid_stick_area, true, null),

    /**
     * Both feedback entries pass false and have keys that match their constant names in lower
     * case.
     */
    FEEDBACK_LABELS("feedback_labels", R.string.color_label_feedback_labels, R.string.color_descr_feedback_labels, false, null),
    FEEDBACK_APPEAL("feedback_appeal", R.string.color_label_feedback_appeal, R.string.color_descr_feedback_appeal, false, null),

    /**
     * Every support entry passes false and uses the "support_i_" key prefix rather than the longer
     * constant prefix.
     */
    SUPPORT_PROJECT_ITEM_BACKGROUND("support_i_bg",R.string.color_label_support_project_item_background, R.string.color_descr_support_project_item_background, false, null),
    SUPPORT_PROJECT_ITEM_TITLE("support_i_title",R.string.color_label_support_project_item_title, R.string.color_descr_support_project_item_title, false, null),
    SUPPORT_PROJECT_ITEM_DESCRIPTION("support_i_descr", R.string.color_label_support_project_item_description, R.string.color_descr_support_project_item_description, false, null),
    SUPPORT_PROJECT_ITEM_BUTTON("support_i_btn", R.string.color_label_support_project_item_button, R.string.color_descr_support_project_item_button, false, null),
    SUPPORT_PROJECT_ITEM_PRICE("support_i_price", R.string.color_label_support_project_item_price, R.string.color_descr_support_project_item_price, false, null),

    /**
     * Both about entries pass false.
     */
    ABOUT_TITLE("about_title", R.string.color_label_about_title, R.string.color_descr_about_title, false, null),
    ABOUT_TEXT("about_text", R.string.color_label_about_text, R.string.color_descr_about_text, false, null),

    /**
     * Here the two progress page entries pass true, while the language, title and text entries
     * pass false.
     */
    INTRO_CHANGE_LANGUAGE("intro_change_language", R.string.color_label_intro_change_language, R.string.color_descr_intro_change_language, false, null),
    INTRO_TITLE("intro_title", R.string.color_label_intro_title, R.string.color_descr_intro_title, false, null),
    INTRO_TEXT("intro_text", R.string.color_label_intro_text, R.string.color_descr_intro_text, false, null),
    INTRO_PROGRESS_PAGE_SELECTED("intro_page_selected", R.string.color_label_intro_progress_page_selected, R.string.color_descr_intro_progress_page_selected, true, null),
    INTRO_PROGRESS_PAGE_UNSELECTED("intro_page_unselected", R.string.color_label_intro_progress_page_unselected, R.string.color_descr_intro_progress_page_unselected, true, null),

    /**
     * The map screen has its own status bar and navigation bar entries, separate from the
     * APPLICATION_* ones. Each has its own key, and both colour entries also pass true.
     */
    MAP_STATUS_BAR_BACKGROUND_COLOR("map_status_bar", R.string.color_label_map_status_bar_color, R.string.color_descr_map_status_bar_color, true, null),
    MAP_STATUS_BAR_ICONS("map_status_bar_icons", R.string.color_label_map_status_bar_icons, R.string.color_descr_map_status_bar_icons, false, null),
    MAP_NAVIGATION_BAR_COLOR("nav_bar_map", R.string.color_label_map_navigation_bar_color, R.string.color_descr_map_navigation_bar_color, true, null),

    /**
     * MAP_TOOLBAR_BACKGROUND passes true while TOOLBAR_BACKGROUND passes false. The flag is set
     * per constant, and similar-looking entries do not share it.
     */
    MAP_TOOLBAR_BACKGROUND("map_tb_bg", R.string.color_label_map_toolbar_background, R.string.color_descr_map_toolbar_background, true, null),
    MAP_TOOLBAR_TEXT("map_tb_text", R.string.color_label_map_toolbar_text, R.string.color_descr_map_toolbar_text, false, null),
    MAP_TOOLBAR_ICONS("map_tb_icons", R.string.color_label_map_toolbar_icons, R.string.color_descr_map_toolbar_icons, false, null),
    MAP_TOOLBAR_ICONS_DISABLED("map_tb_icons_disbl", R.string.color_label_map_toolbar_icons_disabled, R.string.color_descr_map_toolbar_icons_disabled, false, null),

    /**
     * This is one of three parallel edit-text sets, with key prefixes "map_tb_et_", "et_" and
     * "et_tb_". In each set only the highlight entry passes true, and changing one set leaves the
     * other two untouched.
     */
    MAP_TOOLBAR_EDIT_TEXT_TEXT("map_tb_et_text", R.string.color_label_map_toolbar_edit_text_text, R.string.color_descr_map_toolbar_edit_text_text, false, null),
    MAP_TOOLBAR_EDIT_TEXT_HINT("map_tb_et_hint", R.string.color_label_map_toolbar_edit_text_hint, R.string.color_descr_map_toolbar_edit_text_hint, false, null),
    MAP_TOOLBAR_EDIT_TEXT_CURSOR("map_tb_et_cursor", R.string.color_label_map_toolbar_edit_text_cursor, R.string.color_descr_map_toolbar_edit_text_cursor, false, null),
    MAP_TOOLBAR_EDIT_TEXT_POINTER("map_tb_et_pointer", R.string.color_label_map_toolbar_edit_text_pointer, R.string.color_descr_map_toolbar_edit_text_pointer, false, null),
    MAP_TOOLBAR_EDIT_TEXT_HIGHLIGHT("map_tb_et_highlight", R.string.color_label_map_toolbar_edit_text_highlight, R.string.color_descr_map_toolbar_edit_text_highlight, true, null),

    /**
     * Every mini-map entry in this group passes true for allowAlpha.
     */
    MAP_MINI_MAP_VIEW_RECT("map_mini_view_rect", R.string.color_label_map_mini_map_view_rect, R.string.color_descr_map_mini_map_view_rect, true, null),
    MAP_MINI_MAP_TABLES("map_mini_tables", R.string.color_label_map_mini_map_tables, R.string.color_descr_map_mini_map_tables, true, null),
    MAP_MINI_MAP_NOTES("map_mini_notes", R.string.color_label_map_mini_map_notes, R.string.color_descr_map_mini_map_notes, true, null),
    MAP_MINI_MAP_HIGHLIGHT("map_mini_highlight", R.string.color_label_map_mini_map_highlight, R.string.color_descr_map_mini_map_highlight, true, null),
    MAP_MINI_MAP_BACKGROUND("map_mini_bg", R.string.color_label_map_mini_map_background, R.string.color_descr_map_mini_map_background, true, null),

    /**
     * MAP_GRILLE stands in a group of its own and passes false.
     */
    MAP_GRILLE("map_grille", R.string.color_label_map_grille, R.string.color_descr_map_grille, false, null),

    /**
     * The table, title and description background entries pass true. Text, icon, divider, shadow
     * and border entries pass false, and the two shadow ends are separate constants with separate
     * keys.
     */
    MAP_TABLE_BACKGROUND("map_table_bg", R.string.color_label_map_table_background, R.string.color_descr_map_table_background, true, null),
    MAP_TABLE_TITLE_TEXT("map_table_title", R.string.color_label_map_table_title, R.string.color_descr_map_table_title, false, null),
    MAP_TABLE_TITLE_ICON("map_table_title_icon", R.string.color_label_map_table_title_icon, R.string.color_descr_map_table_title_icon, false, null),
    MAP_TABLE_TITLE_BACKGROUND("map_table_title_bg", R.string.color_label_map_table_title_background, R.string.color_descr_map_table_title_background, true, null),
    MAP_TABLE_DESCRIPTION("map_table_description", R.string.color_label_map_table_description, R.string.color_descr_map_table_description, false, null),
    MAP_TABLE_DESCRIPTION_BACKGROUND("map_table_description_bg", R.string.color_label_map_table_description_background, R.string.color_descr_map_table_description_background, true, null),
    MAP_TABLE_ROWS_LABEL("map_table_rows_labels", R.string.color_label_map_table_rows_labels, R.string.color_descr_map_table_rows_labels, false, null),
    MAP_TABLE_ROWS_ICONS("map_table_rows_icons", R.string.color_label_map_table_rows_icons, R.string.color_descr_map_table_rows_icons, false, null),
    MAP_TABLE_DIVIDERS("map_table_dividers", R.string.color_label_map_table_dividers, R.string.color_descr_map_table_dividers, false, null),
    MAP_TABLE_SHADOW_FROM("map_table_shadow_from", R.string.color_label_map_table_shadow_from, R.string.color_descr_map_table_shadow_from, false, null),
    MAP_TABLE_SHADOW_TO("map_table_shadow_to", R.string.color_label_map_table_shadow_to, R.string.color_descr_map_table_shadow_to, false, null),
    MAP_TABLE_BORDER("map_table_border", R.string.color_label_map_table_border, R.string.color_descr_map_table_border, false, null),

    /**
     * Only the note background passes true in this group.
     */
    MAP_NOTE_BACKGROUND("map_note_bg", R.string.color_label_map_note_background, R.string.color_descr_map_note_background, true, null),
    MAP_NOTE_SHADOW_TO("map_note_shadow_to", R.string.color_label_map_note_shadow_to, R.string.color_descr_map_note_shadow_to, false, null),
    MAP_NOTE_TITLE("map_note_title", R.string.color_label_map_note_title, R.string.color_descr_map_note_title, false, null),
    MAP_NOTE_DESCRIPTION("map_note_description", R.string.color_label_map_note_description, R.string.color_descr_map_note_description, false, null),

    /**
     * The search keys "search_result" and "search_current" drop the "map_" prefix that the
     * constant names carry, so lookups must use the unprefixed strings.
     */
    MAP_CONNECTION("map_connection", R.string.color_label_map_connection, R.string.color_descr_map_connection, false, null),
    MAP_SEARCH_RESULT("search_result", R.string.color_label_map_search_result, R.string.color_descr_map_search_result, false, null),
    MAP_SEARCH_CURRENT("search_current", R.string.color_label_map_search_current, R.string.color_descr_map_search_current, false, null),

    /**
     * MAP_FAB_BACKGROUND passes true while FAB_BACKGROUND passes false, which again shows the flag
     * is chosen per entry.
     */
    MAP_FAB_ICON("map_fab_icon", R.string.color_label_map_fab_icon, R.string.color_descr_map_fab_icon, false, null),
    MAP_FAB_BACKGROUND("map_fab_bg", R.string.color_label_map_fab_background, R.string.color_descr_map_fab_background, true, null),

    /**
     * MAP_BACKGROUND passes false, unlike MAP_TABLE_BACKGROUND and MAP_NOTE_BACKGROUND, which pass
     * true.
     */
    MAP_BACKGROUND("map_bg", R.string.color_label_map_background, R.string.color_descr_map_background, false, null),

    /**
     * Dialog keys start with "dlg_", with further sub-prefixes such as "dlg_ct_", "dlg_ki_" and
     * "dlg_sl_". Only the three create-table column border and background entries pass true; all
     * other dialog entries pass false.
     */
    DIALOG_TITLE_TEXT("dlg_title", R.string.color_label_dialog_title, R.string.color_descr_dialog_title, false, null),
    DIALOG_TITLE_BACKGROUND("dlg_title_bg", R.string.color_label_dialog_title_background, R.string.color_descr_dialog_title_background, false, null),
    DIALOG_LABELS("dlg_labels", R.string.color_label_dialog_labels, R.string.color_descr_dialog_labels, false, null),
    DIALOG_SUB_LABELS("dlg_sub_labels", R.string.color_label_dialog_sub_labels, R.string.color_descr_dialog_sub_labels, false, null),
    DIALOG_BUTTONS_NEUTRAL("dlg_btn_neutral", R.string.color_label_dialog_buttons_neutral, R.string.color_descr_dialog_buttons_neutral, false, null),
    DIALOG_BUTTON_OK("dlg_btn_ok", R.string.color_label_dialog_button_ok, R.string.color_descr_dialog_button_ok, false, null),
    DIALOG_BUTTON_DELETE("dlg_btn_delete", R.string.color_label_dialog_button_delete, R.string.color_descr_dialog_button_delete, false, null),
    DIALOG_BUTTON_PROGRESS_FON("dlg_btn_progress_fon", R.string.color_label_dialog_button_progress_fon, R.string.color_descr_dialog_button_progress_fon, false, null),
    DIALOG_MENU_ICONS("dlg_menu_icon", R.string.color_label_dialog_menu_icon, R.string.color_descr_dialog_menu_neutral, false, null),
    DIALOG_BACKGROUND("dlg_bg", R.string.color_label_dialog_background, R.string.color_descr_dialog_background, false, null),
    DIALOG_PROGRESS_BACKGROUND("dlg_bg_progress", R.string.color_label_dialog_progress_background, R.string.color_descr_dialog_progress_background, false, null),
    DIALOG_COLOR_PICKER_SELECTOR("dlg_cp_selector", R.string.color_label_dialog_color_picker_selector, R.string.color_descr_dialog_color_picker_selector, false, null),
    DIALOG_CREATE_TABLE_COLUMN_ICON("dlg_ct_column_icon", R.string.color_label_dialog_create_table_column_icon, R.string.color_descr_dialog_create_table_column_icon, false, null),
    DIALOG_CREATE_TABLE_COLUMN_LABEL("dlg_ct_column_label", R.string.color_label_dialog_create_table_column_label, R.string.color_descr_dialog_create_table_column_label, false, null),
    DIALOG_CREATE_TABLE_COLUMN_BORDER("dlg_ct_column_border", R.string.color_label_dialog_create_table_column_border, R.string.color_descr_dialog_create_table_column_border, true, null),
    DIALOG_CREATE_TABLE_COLUMN_HORIZONTAL_BORDER("dlg_ct_column_horizontal_border", R.string.color_label_dialog_create_table_column_horizontal_border, R.string.color_descr_dialog_create_table_column_horizontal_border, true, null),
    DIALOG_CREATE_TABLE_COLUMN_BACKGROUND("dlg_ct_column_bg", R.string.color_label_dialog_create_table_column_background, R.string.color_descr_dialog_create_table_column_background, true, null),
    DIALOG_KEY_INFO_ICON("dlg_ki_icon", R.string.color_label_dialog_key_info_icon, R.string.color_descr_dialog_key_info_icon, false, null),
    DIALOG_KEY_INFO_KEY("dlg_ki_key", R.string.color_label_dialog_key_info_key, R.string.color_descr_dialog_key_info_key, false, null),
    DIALOG_KEY_INFO_LABEL("dlg_ki_label", R.string.color_label_dialog_key_info_label, R.string.color_descr_dialog_key_info_label, false, null),
    DIALOG_CHANGE_LANGUAGE_LABEL_LANGUAGE("dlg_sl_label_language", R.string.color_label_dialog_change_language_label_language, R.string.color_descr_dialog_change_language_label_language, false, null),
    DIALOG_CHANGE_LANGUAGE_LABEL_LANGUAGE_ENGL("dlg_sl_label_language_engl", R.string.color_label_dialog_change_language_label_language_engl, R.string.color_descr_dialog_change_language_label_language_engl, false, null),
    DIALOG_CHANGE_LANGUAGE_SELECTOR("dlg_sl_selector", R.string.color_label_dialog_change_language_selector, R.string.color_descr_dialog_change_language_selector, false, null),
    DIALOG_EXPORT_SQL_SHOW_MORE("dlg_show_more", R.string.color_label_dialog_export_sql_show_more, R.string.color_descr_dialog_export_sql_show_more, false, null),
    DIALOG_EXPORT_IMAGE_PATH("dlg_ei_path", R.string.color_label_dialog_export_image_path, R.string.color_descr_dialog_export_image_path, false, null),
    DIALOG_RELEASE_NOTES_INFO("dlg_rn_info", R.string.color_label_dialog_release_notes_info, R.string.color_descr_dialog_release_notes_info, false, null),
    DIALOG_RATE_MESSAGE("dlg_r_label", R.string.color_label_dialog_rate_message, R.string.color_descr_dialog_rate_message, false, null),
    DIALOG_BUYING_THANKS_MESSAGE("dlg_bt_label", R.string.color_label_dialog_buying_thanks_message, R.string.color_descr_dialog_buying_thanks_message, false, null),

    /**
     * The switch thumb and track entries, the seek bar entries and both edit-text highlight
     * entries pass true. The checkbox keys use two different prefixes, "cb_brdr_" and "acb_",
     * which getByKey treats as unrelated strings.
     */
    VIEW_SWITCH_THUMB_CHECKED("sc_thumb_checked", R.string.color_label_view_switch_thumb_checked, R.string.color_descr_view_switch_thumb_checked, true, null),
    VIEW_SWITCH_TRACK_CHECKED("sc_track_checked", R.string.color_label_view_switch_track_checked, R.string.color_descr_view_switch_track_checked, true, null),
    VIEW_SWITCH_THUMB_UNCHECKED("sc_thumb_unchecked", R.string.color_label_view_switch_thumb_unchecked, R.string.color_descr_view_switch_thumb_unchecked, true, null),
    VIEW_SWITCH_TRACK_UNCHECKED("sc_track_unchecked", R.string.color_label_view_switch_track_unchecked, R.string.color_descr_view_switch_track_unchecked, true, null),
    VIEW_SEEK_BAR_THUMB("seek_bar_thumb", R.string.color_label_view_seek_bar_thumb, R.string.color_descr_view_seek_bar_thumb, true, null),
    VIEW_SEEK_BAR_TRACK("seek_bar_track", R.string.color_label_view_seek_bar_track, R.string.color_descr_view_seek_bar_track, true, null),
    VIEW_EDIT_TEXT_TEXT("et_text", R.string.color_label_view_edit_text_text, R.string.color_descr_view_edit_text_text, false, null),
    VIEW_EDIT_TEXT_HINT("et_hint", R.string.color_label_view_edit_text_hint, R.string.color_descr_view_edit_text_hint, false, null),
    VIEW_EDIT_TEXT_CURSOR("et_cursor", R.string.color_label_view_edit_text_cursor, R.string.color_descr_view_edit_text_cursor, false, null),
    VIEW_EDIT_TEXT_POINTER("et_pointer", R.string.color_label_view_edit_text_pointer, R.string.color_descr_view_edit_text_pointer, false, null),
    VIEW_EDIT_TEXT_HIGHLIGHT("et_highlight", R.string.color_label_view_edit_text_highlight, R.string.color_descr_view_edit_text_highlight, true, null),
    VIEW_EDIT_TEXT_TOOLBAR_TEXT("et_tb_text", R.string.color_label_view_edit_text_toolbar_text, R.string.color_descr_view_edit_text_toolbar_text, false, null),
    VIEW_EDIT_TEXT_TOOLBAR_HINT("et_tb_hint", R.string.color_label_view_edit_text_toolbar_hint, R.string.color_descr_view_edit_text_toolbar_hint, false, null),
    VIEW_EDIT_TEXT_TOOLBAR_CURSOR("et_tb_cursor", R.string.color_label_view_edit_text_toolbar_cursor, R.string.color_descr_view_edit_text_toolbar_cursor, false, null),
    VIEW_EDIT_TEXT_TOOLBAR_POINTER("et_tb_pointer", R.string.color_label_view_edit_text_toolbar_pointer, R.string.color_descr_view_edit_text_toolbar_pointer, false, null),
    VIEW_EDIT_TEXT_TOOLBAR_HIGHLIGHT("et_tb_highlight", R.string.color_label_view_edit_text_toolbar_highlight, R.string.color_descr_view_edit_text_toolbar_highlight, true, null),
    VIEW_CHECKBOX_BORDER_CHECKED_COLOR("cb_brdr_c", R.string.color_label_view_checkbox_border_checked_color, R.string.color_descr_view_checkbox_border_checked_color, false, null),
    VIEW_CHECKBOX_BORDER_NOT_CHECKED_COLOR("cb_brdr_not_c", R.string.color_label_view_checkbox_border_not_checked_color, R.string.color_descr_view_checkbox_border_not_checked_color, false, null),
    VIEW_CHECKBOX_CIRCLE_COLOR("acb_circle", R.string.color_label_view_checkbox_circle_color, R.string.color_descr_view_checkbox_circle_color, false, null),
    VIEW_CHECKBOX_HOOK_COLOR("acb_hook", R.string.color_label_view_checkbox_hook_color, R.string.color_descr_view_checkbox_hook_color, false, null),
    VIEW_TOAST_ICON("toast_icon", R.string.color_label_view_toast_icon, R.string.color_descr_view_toast_icon, false, null),
    VIEW_TOAST_TEXT("toast_text", R.string.color_label_view_toast_text, R.string.color_descr_view_toast_text, false, null),
    VIEW_TOAST_BACKGROUND("toast_bg", R.string.color_label_view_toast_background, R.string.color_descr_view_toast_background, false, null),
    VIEW_SPINNER_ARROW("spinner_arrow", R.string.color_label_view_spinner_arrow, R.string.color_descr_view_spinner_arrow, false, null),
    VIEW_SPINNER_ICON("spinner_icon", R.string.color_label_view_spinner_icon, R.string.color_descr_view_spinner_icon, false, null),
    VIEW_SPINNER_TEXT("spinner_text", R.string.color_label_view_spinner_text, R.string.color_descr_view_spinner_text, false, null),
    VIEW_SPINNER_BACKGROUND("spinner_bg", R.string.color_label_view_spinner_background, R.string.color_descr_view_spinner_background, false, null),
    VIEW_SPINNER_HEAD("spinner_head", R.string.color_label_view_spinner_head, R.string.color_descr_view_spinner_head, false, null),

    /**
     * Only the popup menu background passes true; icon and text pass false.
     */
    POPUP_MENU_BACKGROUND("popup_menu_bg", R.string.color_label_popup_menu_background, R.string.color_descr_popup_menu_background, true, null),
    POPUP_MENU_ICON_COLOR("popup_menu_icon", R.string.color_label_popup_menu_icon_color, R.string.color_descr_popup_menu_icon_color, false, null),
    POPUP_MENU_TEXT_COLOR("popup_menu_txt", R.string.color_label_popup_menu_text_color, R.string.color_descr_popup_menu_text_color, false, null),

    /**
     * Every script entry passes false and uses an "s_" key prefix. Each keyword or symbol is its
     * own constant, so each can be looked up and changed on its own.
     */
    SCRIPT_CREATE("s_create", R.string.color_label_script_create, R.string.color_descr_script_create, false, null),
    SCRIPT_DROP("s_drop", R.string.color_label_script_drop, R.string.color_descr_script_drop, false, null),
    SCRIPT_TABLE("s_table", R.string.color_label_script_table, R.string.color_descr_script_table, false, null),
    SCRIPT_TABLE_NAME("s_table_name", R.string.color_label_script_table_name, R.string.color_descr_script_table_name, false, null),
    SCRIPT_DEFAULT("s_default", R.string.color_label_script_default, R.string.color_descr_script_default, false, null),
    SCRIPT_PRIMARY_KEY("s_primary_key", R.string.color_label_script_primary_key, R.string.color_descr_script_primary_key, false, null),
    SCRIPT_FOREIGN_KEY("s_foreign_key", R.string.color_label_script_foreign_key, R.string.color_descr_script_foreign_key, false, null),
    SCRIPT_AUTOINCREMENT("s_autoincrement", R.string.color_label_script_autoincrement, R.string.color_descr_script_autoincrement, false, null),
    SCRIPT_UNSIGNED("s_unsigned", R.string.color_label_script_unsigned, R.string.color_descr_script_unsigned, false, null),
    SCRIPT_NOT_NULL("s_not_null", R.string.color_label_script_not_null, R.string.color_descr_script_not_null, false, null),
    SCRIPT_UNIQUE("s_unique", R.string.color_label_script_unique, R.string.color_descr_script_unique, false, null),
    SCRIPT_REFERENCES("s_references", R.string.color_label_script_references, R.string.color_descr_script_references, false, null),
    SCRIPT_ON_DELETE("s_on_delete", R.string.color_label_script_on_delete, R.string.color_descr_script_on_delete, false, null),
    SCRIPT_ON_UPDATE("s_on_update", R.string.color_label_script_on_update, R.string.color_descr_script_on_update, false, null),
    SCRIPT_IF_EXISTS("s_if_exists", R.string.color_label_script_if_exists, R.string.color_descr_script_if_exists, false, null),
    SCRIPT_ALTER("s_alter", R.string.color_label_script_alter, R.string.color_descr_script_alter, false, null),
    SCRIPT_ADD("s_add", R.string.color_label_script_add, R.string.color_descr_script_add, false, null),
    SCRIPT_CONSTRAINT("s_constraint", R.string.color_label_script_constraint, R.string.color_descr_script_constraint, false, null),
    SCRIPT_ENUM("s_enum", R.string.color_label_script_enum, R.string.color_descr_script_enum, false, null),
    SCRIPT_ACTION("s_action", R.string.color_label_script_action, R.string.color_descr_script_action, false, null),
    SCRIPT_COLUMN_NAME("s_column_name", R.string.color_label_script_column_name, R.string.color_descr_script_column_name, false, null),
    SCRIPT_CONSTRAINT_NAME("s_constraint_name", R.string.color_label_script_constraint_name, R.string.color_descr_script_constraint_name, false, null),
    SCRIPT_DATA_TYPE("s_data_type", R.string.color_label_script_data_type, R.string.color_descr_script_data_type, false, null),
    SCRIPT_BRACKETS_RECT("s_brackets_rect", R.string.color_label_script_brackets_rect, R.string.color_descr_script_brackets_rect, false, null),
    SCRIPT_WRAPPER("s_wrapper", R.string.color_label_script_wrapper, R.string.color_descr_script_wrapper, false, null),
    SCRIPT_BRACKETS_ROUND("s_brackets_round", R.string.color_label_script_brackets_round, R.string.color_descr_script_brackets_round, false, null),
    SCRIPT_SINGLE_QUOTE("s_single_quote", R.string.color_label_script_single_quote, R.string.color_descr_script_single_quote, false, null),
    SCRIPT_DOUBLE_QUOTE("s_double_quote", R.string.color_label_script_double_quote, R.string.color_descr_script_double_quote, false, null),
    SCRIPT_DEFAULT_VALUE("s_default_value", R.string.color_label_script_default_value, R.string.color_descr_script_default_value, false, null),
    SCRIPT_COMMENT_WORD("s_comment_word", R.string.color_label_script_comment_word, R.string.color_descr_script_comment_word, false, null),
    SCRIPT_COMMENT_SQL_VALUE("s_comment_sql_value", R.string.color_label_script_comment_sql_value, R.string.color_descr_script_comment_sql_value, false, null),
    SCRIPT_ENUM_VALUE("s_enum_value", R.string.color_label_script_enum_value, R.string.color_descr_script_enum_value, false, null),
    SCRIPT_COMMA("s_comma", R.string.color_label_script_comma, R.string.color_descr_script_comma, false, null),
    SCRIPT_SEMICOLON("s_semicolon", R.string.color_label_script_semicolon, R.string.color_descr_script_semicolon, false, null),
    SCRIPT_DATA_SIZE("s_data_size", R.string.color_label_script_data_size, R.string.color_descr_script_data_size, false, null),
    SCRIPT_EQUALS_SIGN("s_equals_sign", R.string.color_label_script_equals_sign, R.string.color_descr_script_equals_sign, false, null),
    SCRIPT_COMMENT("s_comment", R.string.color_label_script_comment, R.string.color_descr_script_comment, false, null),

    /**
     * Every hint entry passes false.
     */
    HINT_BACKGROUND("hint_bg", R.string.color_label_hint_background, R.string.color_descr_hint_background, false, null),
    HINT_TITLE_COLOR("hint_title", R.string.color_label_hint_title_color, R.string.color_descr_hint_title_color, false, null),
    HINT_MESSAGE_COLOR("hint_message", R.string.color_label_hint_message_color, R.string.color_descr_hint_message_color, false, null),
    HINT_BUTTON_COLOR("hint_button", R.string.color_label_hint_button_color, R.string.color_descr_hint_button_color, false, null),
    HINT_BUTTON_RIPPLE_COLOR("hint_btn_ripple", R.string.color_label_hint_button_ripple_color, R.string.color_descr_hint_button_ripple_color, false, null),

    /**
     * The semicolon after the last questions constant ends the constant list. A new constant
     * appended here needs the semicolon moved after it, or the code no longer compiles.
     */
    QUESTIONS_BACKGROUND("questions_bg", R.string.color_label_questions_background, R.string.color_descr_questions_background, false, null),
    QUESTIONS_TITLE("questions_title", R.string.color_label_questions_title, R.string.color_descr_questions_title, false, null),
    QUESTIONS_TEXT("questions_text", R.string.color_label_questions_text, R.string.color_descr_questions_text, false, null),
    QUESTIONS_DIVIDER("questions_divider", R.string.color_label_questions_divider, R.string.color_descr_questions_divider, false, null);


    /**
     * This string is the one getByKey compares with equals, so matching is exact and
     * case-sensitive. No constant declared here passes null for it.
     */
    private String key;
    /**
     * This holds an Android R.string resource id, not text. Showing the label means resolving the
     * id through Android resources.
     */
    private int label;
    /**
     * This is a separate R.string resource id for the longer description, stored independently of
     * the label id.
     */
    private int description;
    /**
     * This flag is set per constant and exposed through isAllowAlpha; similar entries such as
     * TOOLBAR_BACKGROUND and MAP_TOOLBAR_BACKGROUND carry different values.
     */
    private boolean allowAlpha;
    /**
     * Every constant declared here passes null, so this link is null for all of them.
     */
    private ThemeKeys background;


    /**
     * Java runs this once per constant when the enum class initialises. It stores each argument as
     * given, without checks, and no shown method assigns these fields afterwards.
     */
    ThemeKeys(String key, int label, int description, boolean allowAlpha, ThemeKeys background) {
        this.key = key;
        this.label = label;
        this.description = description;
        this.allowAlpha = allowAlpha;
        this.background = background;
    }

    /**
     * This returns the lookup string, which is what getByKey compares against, not name().
     */
    public String getKey() {
        return key;
    }

    /**
     * This returns the resource id, for example the id of R.string.color_label_toolbar_text for
     * TOOLBAR_TEXT, which must be resolved before display.
     */
    public int getLabel() {
        return label;
    }

    /**
     * This returns the description resource id, which has the same form and handling as getLabel.
     */
    public int getDescription() {
        return description;
    }

    /**
     * This returns the per-constant flag exactly as passed to the constructor.
     */
    public boolean isAllowAlpha() {
        return allowAlpha;
    }

    /**
     * Since every constant passes null here, this currently returns null for all of them, and
     * callers must handle that before using the result.
     */
    public ThemeKeys getBackground() {
        return background;
    }

    /**
     * This finds a constant by exact key: getByKey("map_bg") walks the constants until
     * MAP_BACKGROUND and returns it. getByKey("MAP_BACKGROUND") returns null, because matching
     * uses key strings, not constant names, and is case-sensitive. A null argument also returns
     * null rather than throwing.
     */
    public static ThemeKeys getByKey(String s) {
        // An enum's values() returns a new copy of the constant array on each call. Every lookup
        // therefore allocates that copy and may compare against every constant before finding a
        // match or giving up.
        for (ThemeKeys key : values()) {
            // equals is called on the constant's key, not on s, so a null s simply compares false.
            // The first match in declaration order is returned.
            if (key.getKey().equals(s)) return key;
        }
        // No constant's key equals s, so callers get null and must check for it rather than expect
        // an exception.
        return null;
    }

}
