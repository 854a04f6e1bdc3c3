/*
 * Builds one shared, lazily created set of Android Paint objects, colors, pixel sizes and font
 * metrics, covering table, note, connection, search, grid, shadow and debug drawing. The
 * constructor first fills the color, size and typeface fields, then configures every paint from
 * them and snapshots the font metrics of the five text paints. Callers reach the instance through
 * init or get; whichever runs first fixes the isPrint choice, and later calls return the same
 * object. invalidate re-applies the size fields to the paints after they change, and killMe drops
 * the instance so that the next access builds a new one.
 */
package com.peldavia.dbdesigner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.peldavia.dbdesigner.enums.ThemeKeys;

public class P {
    /**
     * The single shared instance; it is null before the first init or get and again after killMe.
     */
    private static P instance;

    // PAINT TOOLS
    public Paint pFill, pGrille, pBitmap, pTableFill;
    public Paint pTableWrapper, pTableTitle, pTableTitleBg, pTableDescription, pTableDescriptionBg;
    public Paint pTableColumnFill, pTableColumnLabel, pTableLine, pTableConnect;
    public Paint pSearchResult, pSearchCurrent;
    public Paint pNoteFill, pNoteWrapper, pNoteTitle, pNoteDescription;
    public Paint pShadow, pDebug;

    // FONT
    public Paint.FontMetrics mTableTitle, mTableDesc, mTableColumnLabel, mNoteTitle, mNoteDesc;

    // TABLE
    public float table_title_size = 0;
    public float table_description_size = 0;
    public float table_column_size = 0;
    public float table_connection = 0;
    public float table_line = 0;
    public float table_wrapper = 0;

    // NOTE
    public float note_title_size = 0;
    public float note_wrapper = 0;

    // COLORS
    public int colorFillField;
    public int colorGrille;
    public int colorTableFill;
    public int colorTableWrapper;
    public int colorTableTitle;
    public int colorTableTitleBg;
    public int colorTableDescription;
    public int colorTableDescriptionBg;
    public int colorTableColumnFill;
    public int colorTableColumnLabel;
    public int colorTableLine;
    public int colorTableConnect;
    public int colorSearchResult;
    public int colorSearchCurrent;
    public int colorNoteFill;
    public int colorNoteWrapper;
    public int colorNoteTitle;
    public int colorNoteDescription;
    public int colorMapTableShadowTo;
    public int colorMapTableShadowFrom;

    /**
     * Loaded once per instance in initFonts and set on all five text paints, so they share one
     * typeface.
     */
    private Typeface robotoRegular;

    /**
     * The three init calls must run before any paint is built, because each paint reads the color,
     * size and typeface fields; called afterwards, the paints would get color 0, size 0 and a null
     * typeface.
     */
    private P(Context activity, boolean isPrint) {
        initColors(isPrint);
        initSizes(activity, isPrint);
        initFonts(activity, isPrint);

        pFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        pFill.setAntiAlias(true);
        pFill.setColor(colorFillField);
        pFill.setStyle(Paint.Style.FILL);

        pGrille = new Paint(Paint.ANTI_ALIAS_FLAG);
        pGrille.setAntiAlias(true);
        pGrille.setColor(colorGrille);
        pGrille.setStyle(Paint.Style.FILL);

        // Only bitmap filtering is enabled, which smooths bitmaps drawn scaled; no color or style
        // is set because bitmap drawing takes its pixels from the bitmap.
        pBitmap = new Paint(Paint.FILTER_BITMAP_FLAG);

        pTableFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableFill.setAntiAlias(true);
        pTableFill.setColor(colorTableFill);
        pTableFill.setStyle(Paint.Style.FILL);

        pTableWrapper = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableWrapper.setAntiAlias(true);
        // With STROKE style, only the outline is drawn, and Android centers the stroke on the
        // shape edge, so half of table_wrapper falls outside the table bounds.
        pTableWrapper.setStrokeWidth(table_wrapper);
        pTableWrapper.setColor(colorTableWrapper);
        pTableWrapper.setStyle(Paint.Style.STROKE);

        pTableTitle = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableTitle.setAntiAlias(true);
        pTableTitle.setColor(colorTableTitle);
        pTableTitle.setStyle(Paint.Style.FILL);
        pTableTitle.setTextSize(table_title_size);
        pTableTitle.setTypeface(robotoRegular);

        pTableTitleBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableTitleBg.setAntiAlias(true);
        pTableTitleBg.setColor(colorTableTitleBg);
        pTableTitleBg.setStyle(Paint.Style.FILL);

        pTableDescription = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableDescription.setAntiAlias(true);
        pTableDescription.setColor(colorTableDescription);
        pTableDescription.setStyle(Paint.Style.FILL);
        pTableDescription.setTextSize(table_description_size);
        pTableDescription.setTypeface(robotoRegular);

        pTableDescriptionBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableDescriptionBg.setAntiAlias(true);
        pTableDescriptionBg.setColor(colorTableDescriptionBg);
        pTableDescriptionBg.setStyle(Paint.Style.FILL);

        pTableColumnFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableColumnFill.setAntiAlias(true);
        pTableColumnFill.setColor(colorTableColumnFill);
        pTableColumnFill.setStyle(Paint.Style.FILL);

        pTableColumnLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableColumnLabel.setAntiAlias(true);
        pTableColumnLabel.setColor(colorTableColumnLabel);
        pTableColumnLabel.setStyle(Paint.Style.FILL);
        pTableColumnLabel.setTextSize(table_column_size);
        pTableColumnLabel.setTypeface(robotoRegular);

        pTableLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableLine.setAntiAlias(true);
        pTableLine.setColor(colorTableLine);
        pTableLine.setStyle(Paint.Style.STROKE);
        pTableLine.setStrokeWidth(table_line);

        pTableConnect = new Paint(Paint.ANTI_ALIAS_FLAG);
        pTableConnect.setAntiAlias(true);
        pTableConnect.setColor(colorTableConnect);
        pTableConnect.setStyle(Paint.Style.STROKE);
        pTableConnect.setStrokeWidth(table_connection);

        pSearchResult = new Paint(Paint.ANTI_ALIAS_FLAG);
        pSearchResult.setAntiAlias(true);
        pSearchResult.setColor(colorSearchResult);
        pSearchResult.setStyle(Paint.Style.FILL);

        pSearchCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);
        pSearchCurrent.setAntiAlias(true);
        pSearchCurrent.setColor(colorSearchCurrent);
        pSearchCurrent.setStyle(Paint.Style.FILL);

        pNoteFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        pNoteFill.setAntiAlias(true);
        pNoteFill.setColor(colorNoteFill);
        pNoteFill.setStyle(Paint.Style.FILL);

        pNoteWrapper = new Paint(Paint.ANTI_ALIAS_FLAG);
        pNoteWrapper.setAntiAlias(true);
        pNoteWrapper.setStrokeWidth(note_wrapper);
        pNoteWrapper.setColor(colorNoteWrapper);
        pNoteWrapper.setStyle(Paint.Style.STROKE);

        pNoteTitle = new Paint(Paint.ANTI_ALIAS_FLAG);
        pNoteTitle.setAntiAlias(true);
        pNoteTitle.setColor(colorNoteTitle);
        pNoteTitle.setStyle(Paint.Style.FILL);
        pNoteTitle.setTextSize(note_title_size);
        pNoteTitle.setTypeface(robotoRegular);

        pNoteDescription = new Paint(Paint.ANTI_ALIAS_FLAG);
        pNoteDescription.setAntiAlias(true);
        pNoteDescription.setColor(colorNoteDescription);
        pNoteDescription.setStyle(Paint.Style.FILL);
        // The note description reuses table_description_size, so note and table descriptions
        // always render at the same text size.
        pNoteDescription.setTextSize(table_description_size);
        pNoteDescription.setTypeface(robotoRegular);

        pShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        pShadow.setAntiAlias(true);
        // The gradient runs from (0,0) to (300,500) in the coordinates of the canvas it is drawn
        // on, starting at colorMapTableShadowTo and ending at colorMapTableShadowFrom. CLAMP keeps
        // the end colors beyond that span, so any part of a shadow drawn past (300,500) takes the
        // final color.
        pShadow.setShader(new LinearGradient(0, 0, 300, 500, colorMapTableShadowTo, colorMapTableShadowFrom, Shader.TileMode.CLAMP));

        pDebug = new Paint(Paint.ANTI_ALIAS_FLAG);
        pDebug.setAntiAlias(true);
        // Opaque red with a one-pixel outline, set as fixed values that do not depend on print
        // mode or theme.
        pDebug.setColor(0xFFFF0000);
        pDebug.setStyle(Paint.Style.STROKE);
        pDebug.setStrokeWidth(1);

        // FONT
        mTableTitle = pTableTitle.getFontMetrics();
        // Each getFontMetrics call returns a snapshot taken at the current text size and typeface.
        // These snapshots go stale when a text size changes later, until invalidate takes them
        // again.
        mTableDesc = pTableDescription.getFontMetrics();
        mTableColumnLabel = pTableColumnLabel.getFontMetrics();

        mNoteTitle = pNoteTitle.getFontMetrics();
        mNoteDesc = pNoteDescription.getFontMetrics();
    }

    /**
     * Print mode uses a fixed palette that ignores the theme; otherwise every color is looked up
     * from the current theme, once, when the instance is built.
     */
    private void initColors(boolean isPrint) {
        if (isPrint) {
            this.colorFillField = Color.parseColor("#FAFAFA");
            this.colorGrille = Color.parseColor("#DADADA");
            this.colorTableFill = Color.parseColor("#FAFAFA");
            this.colorTableWrapper = Color.parseColor("#55000000");
            this.colorTableTitle = Color.parseColor("#101010");
            this.colorTableTitleBg = Color.parseColor("#D1D1D1");
            this.colorTableDescription = Color.parseColor("#101010");
            this.colorTableDescriptionBg = Color.parseColor("#E9E9E9");
            this.colorTableColumnFill = Color.parseColor("#FAFAFA");
            this.colorTableColumnLabel = Color.parseColor("#101010");
            this.colorTableLine = Color.parseColor("#D1D1D1");
            this.colorTableConnect = Color.parseColor("#35BD77");
            this.colorSearchResult = Color.parseColor("#FFFC96");
            this.colorSearchCurrent = Color.parseColor("#FCBA03");
            this.colorNoteFill = Color.parseColor("#C9F5CB");
            this.colorNoteWrapper = Color.parseColor("#55000000");
            this.colorNoteTitle = Color.parseColor("#101010");
            this.colorNoteDescription = Color.parseColor("#101010");
            this.colorMapTableShadowTo = Color.parseColor("#55000000");
            this.colorMapTableShadowFrom = Color.parseColor("#00000000");
        } else {
            // Theme colors are read only here, so after a theme switch the paints keep the old
            // colors until killMe runs and the instance is rebuilt.
            this.colorFillField = ThemeManager.get().getColor(ThemeKeys.MAP_BACKGROUND);
            this.colorGrille = ThemeManager.get().getColor(ThemeKeys.MAP_GRILLE);
            this.colorTableFill = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_BACKGROUND);
            this.colorTableWrapper = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_BORDER);
            this.colorTableTitle = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_TITLE_TEXT);
            this.colorTableTitleBg = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_TITLE_BACKGROUND);
            this.colorTableDescription = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_DESCRIPTION);
            this.colorTableDescriptionBg = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_DESCRIPTION_BACKGROUND);
            this.colorTableColumnFill = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_BACKGROUND);
            this.colorTableColumnLabel = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_ROWS_LABEL);
            this.colorTableLine = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_DIVIDERS);
            this.colorTableConnect = ThemeManager.gColor(ThemeKeys.MAP_CONNECTION);
            this.colorSearchResult = ThemeManager.get().getColor(ThemeKeys.MAP_SEARCH_RESULT);
            this.colorSearchCurrent = ThemeManager.get().getColor(ThemeKeys.MAP_SEARCH_CURRENT);
            this.colorNoteFill = ThemeManager.get().getColor(ThemeKeys.MAP_NOTE_BACKGROUND);
            this.colorNoteWrapper = ThemeManager.get().getColor(ThemeKeys.MAP_NOTE_SHADOW_TO);
            this.colorNoteTitle = ThemeManager.get().getColor(ThemeKeys.MAP_NOTE_TITLE);
            this.colorNoteDescription = ThemeManager.get().getColor(ThemeKeys.MAP_NOTE_DESCRIPTION);
            this.colorMapTableShadowTo = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_SHADOW_TO);
            this.colorMapTableShadowFrom = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_SHADOW_FROM);
        }
    }

    private void initSizes(Context activity, boolean isPrint) {
        // getDimension returns the resource value converted to pixels for the device's display
        // metrics, as a float.
        this.table_title_size = activity.getResources().getDimension(R.dimen.table_title_size);
        this.table_description_size = activity.getResources().getDimension(R.dimen.table_description_size);
        this.table_column_size = activity.getResources().getDimension(R.dimen.table_column_size);
        this.table_connection = activity.getResources().getDimension(R.dimen.table_connection);
        this.table_line = activity.getResources().getDimension(R.dimen.table_line);
        this.table_wrapper = activity.getResources().getDimension(R.dimen.table_wrapper);

        this.note_title_size = activity.getResources().getDimension(R.dimen.note_title_size);
        this.note_wrapper = activity.getResources().getDimension(R.dimen.note_wrapper);
    }

    private void initFonts(Context activity, boolean isPrint) {
        // The font is read from the app assets, and then a typeface is created with the loaded
        // font's own style, so regular stays regular.
        Typeface t = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
        this.robotoRegular = Typeface.create(t, t.getStyle());
    }

    /**
     * The first caller creates the instance with its context and isPrint value; later calls ignore
     * both arguments and return the existing instance.
     */
    public static P init(Context activity, boolean isPrint) {
        if (instance == null)
            instance = new P(activity, isPrint);
        return instance;
    }

    /**
     * This is the same as get(false), but print mode only matters when this call ends up creating
     * the instance.
     */
    public static P get() {
        return get(false);
    }

    public static P get(boolean isPrint) {
        if (instance == null) {
            // When no instance exists yet, it is built with the application-wide context rather
            // than a caller's context.
            instance = new P(DbMakerApplication.Companion.getContext(), isPrint);
        }

        return instance;
    }

    /**
     * Call this after changing any of the size fields. It pushes the text sizes and the line and
     * connection stroke widths back into their paints, and then retakes the font metrics, which
     * the new sizes would otherwise leave outdated.
     */
    public void invalidate() {
        pTableTitle.setTextSize(table_title_size);
        pTableDescription.setTextSize(table_description_size);
        pTableColumnLabel.setTextSize(table_column_size);
        pNoteTitle.setTextSize(note_title_size);
        pNoteDescription.setTextSize(table_description_size);
        pTableConnect.setStrokeWidth(table_connection);
        pTableLine.setStrokeWidth(table_line);

        // This must come after the setTextSize calls above, so that each snapshot reflects the
        // size just applied.
        mTableTitle = pTableTitle.getFontMetrics();
        mTableDesc = pTableDescription.getFontMetrics();
        mTableColumnLabel = pTableColumnLabel.getFontMetrics();

        mNoteTitle = pNoteTitle.getFontMetrics();
        mNoteDesc = pNoteDescription.getFontMetrics();
    }

    /**
     * Rounds a paint's float text size to the nearest int. For example, 13.5f gives 14 and 13.4f
     * gives 13.
     */
    public static int txtSize(Paint t) {
        return Math.round(t.getTextSize());
    }

    /**
     * Discards the shared instance. The next init or get builds a fresh one, rereading theme
     * colors, dimensions and the font.
     */
    public static void killMe() {
        if (instance != null) {
            // Because the instance is known to be non-null here, get returns the existing
            // instance, so the object cleared is the one being dropped.
            P.get().killInside();
            instance = null;
        }
    }

    /**
     * Sets the listed paint and metrics fields to null on the instance being discarded; any caller
     * still holding that instance sees null in those fields.
     */
    private void killInside() {
        pFill = null;
        pGrille = null;
        pBitmap = null;
        pTableFill = null;
        pTableWrapper = null;
        pTableTitle = null;
        pTableTitleBg = null;
        pTableColumnFill = null;
        pTableColumnLabel = null;
        pTableLine = null;
        pTableConnect = null;
        pDebug = null;

        mTableTitle = null;
        mTableColumnLabel = null;

        mNoteTitle = null;
        mNoteDesc = null;
    }
}
