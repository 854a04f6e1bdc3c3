package com.peldavia.dbdesigner.entities;

import android.graphics.Color;

import com.peldavia.dbdesigner.enums.ThemeKeys;

import java.util.LinkedHashMap;

/**
 * A colour theme as ThemeH reads it from a .thme file: one colour per ThemeKeys key string, kept
 * in file order so a saved theme lists its keys as it was read. fileName is the name without the
 * extension, isDefault marks a theme bundled in assets, and baseThemeName names the bundled theme
 * a custom copy was cloned from.
 */
public class Theme {
    public String fileName;
    public boolean isDefault;
    public String baseThemeName;
    public LinkedHashMap<String, Integer> colors = new LinkedHashMap<>();

    public void addColor(String key, int color) {
        colors.put(key, color);
    }

    public void setColor(ThemeKeys key, int color) {
        colors.put(key.getKey(), color);
    }

    /**
     * A key the file does not give reads as red, as ThemeManager does while no theme is loaded.
     */
    public int getColor(ThemeKeys key) {
        Integer color = colors.get(key.getKey());
        return color == null ? Color.RED : color;
    }
}
