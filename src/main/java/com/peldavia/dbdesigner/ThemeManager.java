/*
 * Keeps the currently selected Theme in a shared singleton and tells registered observers when it
 * changes. selectTheme opens a theme file by name, first from the bundled assets and then from the
 * app data directory, loads it with ThemeH.loadThemeFromStream, and calls notifyThemeChanged only
 * when asked to. Observers are held through weak references, either in a plain list or in a map by
 * key. notifyThemeChanged calls the live observers and drops those that have been collected.
 * getColor returns red until a theme has loaded.
 */
package com.peldavia.dbdesigner;

import android.content.Context;
import android.graphics.Color;

import com.peldavia.dbdesigner.entities.Theme;
import com.peldavia.dbdesigner.enums.ThemeKeys;
import com.peldavia.dbdesigner.helpers.ThemeH;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThemeManager {

    /**
     * The one shared instance. init replaces it, and get creates it from the application context
     * if init has not run.
     */
    private static ThemeManager themeManager;
    private Context context;
    public interface OnThemeChanged {
        void onThemeChanged(Theme theme);
    }

    /**
     * Weak references do not keep observers alive. A listener that only this list refers to, such
     * as a lambda passed inline, can be collected and then silently stops getting calls.
     */
    private ArrayList<WeakReference<OnThemeChanged>> observers = new ArrayList<>();
    /**
     * Keys come from the caller or from the observer's canonical class name. A second observer
     * under the same key replaces the first. Anonymous classes have a null canonical name, so they
     * all share the null key, and each new one replaces the last.
     */
    private HashMap<String, WeakReference<OnThemeChanged>> observersMap = new HashMap<>();
    private Theme currentTheme = null;

    private ThemeManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        themeManager = new ThemeManager(context);
    }

    public static ThemeManager get() {
        if(themeManager == null)
            themeManager = new ThemeManager(DbMakerApplication.Companion.getContext());
        return themeManager;
    }

    public boolean selectTheme(String themeName) {
        return selectTheme(themeName, false);
    }

    /**
     * For "dark" it tries the asset path themeFolder/dark.ext, then dataDir/themeFolder/dark.ext.
     * It returns false if neither opens or the loader throws, and in both cases the previous
     * currentTheme is kept. Observers are notified only after a successful load with notify set to
     * true.
     */
    public boolean selectTheme(String themeName, boolean notify) {
        InputStream is = null;
        try {
            is = context.getAssets().open(ThemeH.getThemeFolder()+"/"+themeName+"."+ ThemeH.getThemeExtension());
        } catch (Exception e) {
            // not a bundled theme, look in the app data directory
            try {
                is = new FileInputStream(context.getApplicationInfo().dataDir + "/" + ThemeH.getThemeFolder() + "/" + themeName + "." + ThemeH.getThemeExtension());
            } catch (Exception e1) {
                // Neither location could be opened, so is stays null and the next block returns
                // false.
                e1.printStackTrace();
            }
        }
        try {
            if (is == null) {
                return false;
            }
            currentTheme = ThemeH.loadThemeFromStream(is,themeName);
            if(notify) {
                notifyThemeChanged();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public Theme getCurrentTheme() {
        return currentTheme;
    }

    /**
     * Returns Color.RED while no theme has loaded yet, so a missing theme shows up on screen
     * instead of crashing.
     */
    public int getColor(ThemeKeys key) {
        if(currentTheme == null)
            return Color.RED;
        return currentTheme.getColor(key);
    }

    public static int gColor(ThemeKeys key) {
        return get().getColor(key);
    }

    public void addObserver(OnThemeChanged onThemeChanged) {
        observers.add(new WeakReference<>(onThemeChanged));
    }

    public void addObserverWithKey(OnThemeChanged onThemeChanged) {
        observersMap.put(onThemeChanged.getClass().getCanonicalName(), new WeakReference<OnThemeChanged>(onThemeChanged));
    }

    public void addObserver(String key, OnThemeChanged onThemeChanged) {
        observersMap.put(key, new WeakReference<OnThemeChanged>(onThemeChanged));
    }

    /**
     * Removes by class name, so it drops whichever observer of that class was stored under that
     * key, even a different instance. Entries added under a custom key are not affected.
     */
    public void removeObserverWithKey(OnThemeChanged onThemeChanged) {
        observersMap.remove(onThemeChanged.getClass().getCanonicalName());
    }

    /**
     * Calls the map observers first, then the list observers. Each call is wrapped in its own try
     * block, so one observer that throws does not stop the rest. The iterator's remove deletes
     * collected entries from the map while it is being walked.
     */
    public void notifyThemeChanged() {
        Iterator<Map.Entry<String, WeakReference<OnThemeChanged>>> iterator = observersMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, WeakReference<OnThemeChanged>> entry = iterator.next();
            OnThemeChanged item = entry.getValue().get();
            if(item != null) {
                try {
                    item.onThemeChanged(currentTheme);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                iterator.remove();
            }
        }

        // Builds a new list holding only the references that are still alive, so collected ones
        // are dropped after this pass.
        ArrayList<WeakReference<OnThemeChanged>> newItems = new ArrayList<>();
        for (WeakReference<OnThemeChanged> weakReference : observers) {
            OnThemeChanged observer = weakReference.get();
            if(observer != null) {
                newItems.add(weakReference);
                try {
                    observer.onThemeChanged(currentTheme);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Swaps in the new list in place of the old one, which no longer holds the collected
        // references.
        observers.clear();
        observers = newItems;
    }
}
