package com.peldavia.dbdesigner.data

import android.graphics.Color
import com.peldavia.dbdesigner.Settings
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.db.Migrations
import com.peldavia.dbdesigner.data.repositories.colors.ColorRepository
import com.peldavia.dbdesigner.data.repositories.colors.data_sources.LocalColorDataDataSource
import com.peldavia.dbdesigner.data.db.dao.ColorDAO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/**
 * The application starts as on a device, so Db.onAppStart has built a fresh database.
 */
@RunWith(RobolectricTestRunner::class)
class DbTest {

    private fun columns(table: String): Set<String> {
        val names = HashSet<String>()
        Db.getInstance().selectSQL("PRAGMA table_info($table)")!!.use {
            while (it.moveToNext()) names.add(it.getString(it.getColumnIndex("name")))
        }
        return names
    }

    @Test
    fun freshDatabaseHasTheFullSchemaAndThePresetColors() {
        // The version stored in the database file must equal the newest schema version the code
        // declares.
        assertEquals(Migrations.DATABASE_VERSION, Db.getInstance().readableDatabase.version)
        val expected = mapOf(
            "Structures" to "id name description createDate lastShiftX lastShiftY lastZoom sortIdx rdbms",
            "Tables" to "id structureId name description posX posY colorTitle",
            "Rows" to "id tableId name dataType dataSize precisionSize defValue description isKey sortIdx " +
                    "allowNull isUnique autoIncr colorRow enumValues unsigned",
            "Connections" to "primTableId primRowId forTableId forRowId onDeleteAction onUpdateAction",
            "Settings" to "id name defValue value",
            "Sessions" to "id sessionFrom startTime endTime status sent appVersionCode",
            "Feedbacks" to "id name email wishes createDate sent appVersionCode",
            "Notes" to "id structureId title description x y color",
            "Colors" to "id color sortIdx"
        )
        for ((table, cols) in expected) {
            // The table name is the failure message, so a mismatch names the table. A missing
            // column and an extra column both fail.
            assertEquals(table, cols.split(" ").toSet(), columns(table))
        }

        val colors = ColorRepository(LocalColorDataDataSource(ColorDAO(Db.getInstance()))).getAll()
        assertEquals(
            listOf("#A61C00", "#CC0000", "#E69138", "#F1C232", "#6AA84F", "#45818E", "#3C78D8", "#3D85C6", "#674EA7", "#A64D79")
                .map { Color.parseColor(it) },
            colors.map { it.color }
        )
        // Each colour's order equals its list position, 0 to 9, so getAll returns them in stored
        // order.
        assertEquals((0..9).toList(), colors.map { it.order })
    }

    @Test
    fun settingIsReadBackFromTheDatabase() {
        // on a device whose locale writes numbers in Arabic-Indic digits
        val locale = Locale.getDefault()
        // Set before both the write and the read so both run under it. The finally block restores
        // the previous default for later tests.
        Locale.setDefault(Locale("ar"))
        try {
            // The apostrophe means the value only reads back intact if it went into the database
            // as data and not as pasted SQL text.
            SettingsWrap.setSelectedTheme("Mom's theme")
            (Settings::class.java.getDeclaredField("cachedSettings").apply { isAccessible = true }
                .get(null) as MutableMap<*, *>).clear()
            // With the cache emptied, this read has to come from the Settings table rather than
            // memory.
            assertEquals("Mom's theme", SettingsWrap.getSelectedTheme())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
