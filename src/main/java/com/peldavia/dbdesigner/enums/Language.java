/*
 * Lists the supported interface languages with an id, a short language code, the name in that
 * language and the English name. Lookups by id or code fall back to the first value, ENGLISH.
 * Positions follow declaration order.
 */
package com.peldavia.dbdesigner.enums;

import java.util.ArrayList;
import java.util.List;

public enum Language {
    ENGLISH(1, "en", "English", "English"),
    UKRAINIAN(2, "uk", "Українська", "Ukrainian"),
    RUSSIAN(3, "ru", "Русский", "Russian"),
    SPANISH(4, "es", "Español", "Spanish"),
    PORTUGUESE(5, "pt", "Português", "Portuguese"),
    CHINESE(6, "zh", "简体中文", "Chinese"),
    FRENCH(7, "fr", "Français", "French");

    public final int id;
    public final String shortName;
    public final String nameLang;
    public final String nameEnglish;

    Language(int id, String shortName, String nameLang, String nameEnglish) {
        this.id = id;
        this.shortName = shortName;
        this.nameLang = nameLang;
        this.nameEnglish = nameEnglish;
    }

    public static List<Language> valuesAsArray() {
        List<Language> array = new ArrayList<>();
        for (Language col : Language.values()) {
            // Every id is positive, so all seven values are kept. The result is a fresh list in
            // declaration order.
            if (col.id > 0) {
                array.add(col);
            }
        }
        return array;
    }

    public static Language getById(int id) {
        for(Language e : Language.values()) {
            if(e.getId() == id) return e;
        }
        return Language.values()[0];
    }

    /**
     * Matching is exact and case-sensitive, so "EN" or a regional code such as "pt-BR" returns
     * ENGLISH. A null argument also returns ENGLISH, because equals(null) is false.
     */
    public static Language getByShortName(String shortName) {
        for(Language e : Language.values()) {
            if(e.getShortName().equals(shortName)) return e;
        }
        return Language.values()[0];
    }

    /**
     * Returns the index in values(), so SPANISH gives 3. A null argument throws when its id is
     * read.
     */
    public static int getPosByLanguage(Language language) {
        for (int i = 0; i < Language.values().length; i++) {
            if (Language.values()[i].id == language.id) {
                return i;
            }
        }
        return 0;
    }

    public int getId() {
        return this.id;
    }

    public String getShortName() {
        return this.shortName;
    }

    /**
     * Returns the native name (nameLang), such as "Español". Use getNameEnglish for the English
     * name.
     */
    public String getName() {
        return this.nameLang;
    }

    public String getNameEnglish() {
        return this.nameEnglish;
    }
}
