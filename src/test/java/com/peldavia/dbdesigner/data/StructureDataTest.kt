/*
 * Round-trips a designed structure through the database and the SQL exporters. saveSample builds a
 * MySQL structure the way the app does: first the bare row saved through StructureRepository, then
 * getEntityFull to load it as a DBStructure. Tables, columns, a foreign key and a note are then
 * added in memory, and StructureH.save writes them all. describe flattens a structure into one
 * text line per object, so two structures can be compared as strings. The tests reload and
 * compare, delete one of two samples and count rows per table, and feed the sample to the SQLite,
 * MySQL and PostgreSQL formatters with chosen flags.
 */
package com.peldavia.dbdesigner.data

import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.db.dao.StructureDAO
import com.peldavia.dbdesigner.data.repositories.structures.StructureRepository
import com.peldavia.dbdesigner.data.repositories.structures.data_sources.StructureLocalDataSource
import com.peldavia.dbdesigner.domain.structures.entity.StructureEntity
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Key
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.ConstraintActionType
import com.peldavia.dbdesigner.enums.KeyType
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.helpers.StructureH
import com.peldavia.dbdesigner.sql_formatters.WrapperNamesType
import com.peldavia.dbdesigner.sql_formatters.formatters.BaseSqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.MySqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.PostgreeSqlFormatter
import com.peldavia.dbdesigner.sql_formatters.formatters.SQLiteFormatter
import com.peldavia.dbdesigner.utils.entities.UID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StructureDataTest {

    /**
     * Creates the structure as the create dialog does, then fills it in memory and saves it the
     * way the designer does: users(id PK, name) and orders(id PK, user_id FK -> users.id), a note.
     */
    private fun saveSample(): DBStructure {
        // Table and column ids are derived from this as id * 10 + n. With id 3, users is 31,
        // orders 32, and the four columns 31 to 34.
        val id = StructureH.nextId
        runBlocking {
            // Saves only the bare structure row, as creating one does. getEntityFull then returns
            // a DBStructure whose rdbms is MySQL, and that rdbms supplies the Int and Varchar
            // types below.
            StructureRepository(StructureLocalDataSource(StructureDAO(Db.getInstance())))
                .saveStructure(StructureEntity(id = id, name = "shop", createDate = 1L, rdbms = RdbmsTypes.MySQL.id))
        }
        val s = DBStructure.getEntityFull(id)
        val int = s.rdbms.getDataTypeBySqlLabel("Int")
        // Both helpers set the id and parent link and add the object to its parent. Tables also go
        // into tablesMap under their id, so the structure's list and map stay in step.
        fun column(cId: Long, table: Table, name: String, sort: Int) =
            Column(sort, name, int).also { it.id = id * 10 + cId; it.tableId = table.id; table.columns.add(it) }
        fun table(tId: Long, name: String, x: Float, y: Float) =
            Table(name, x, y).also { it.id = id * 10 + tId; s.tables.add(it); s.tablesMap[it.id] = it }

        // A custom title colour goes with defaultColorTitle = false. describe prints both, so
        // losing either on save shows up.
        val users = table(1, "users", 100f, 200f).apply { colorTitle = 0xFF336699.toInt(); defaultColorTitle = false }
        val usersId = column(1, users, "id", 0).apply { keyPrim = Key(KeyType.PRIMARY); autoIncr = true; allowNull = false }
        column(2, users, "name", 1).apply {
            dataType = s.rdbms.getDataTypeBySqlLabel("Varchar"); dataSize = 40; isUnique = true
            color = 0xFFEEDDCC.toInt(); defaultColorColumn = false; description = "full name"
        }
        val orders = table(2, "orders", 300f, 50f)
        column(3, orders, "id", 0).apply { keyPrim = Key(KeyType.PRIMARY); allowNull = false }
        column(4, orders, "user_id", 1).apply {
            allowNull = false; def = "0"
            // The key holds both the objects it points at and their ids. The Connections table
            // keeps only ids, while describe prints the pointed-at table and column names, so a
            // reload must turn the ids back into objects.
            keyFor = Key(KeyType.FOREIGN).apply {
                keyTable = users; keyColumn = usersId; primTableId = users.id; primColumnId = usersId.id
                onDeleteAction = ConstraintActionType.CASCADE; onUpdateAction = ConstraintActionType.SET_NULL
            }
        }
        // Notes get a time-based random UID rather than a derived id, and go into both notes and
        // notesMap.
        val note = Note("todo", 30f, 40f).apply { setId(UID.timeRandomUID()); description = "index names"; color = 0xFFFFCC00.toInt(); defaultColor = false }
        s.notes.add(note); s.notesMap[note.getId()] = note
        // A single save writes the whole in-memory structure: both tables, four columns, the
        // foreign key and the note.
        StructureH.save(s)
        return s
    }

    /**
     * Writes one line per structure, table, column and note, in list order, so equal strings mean
     * every listed field matched. Foreign keys are compared by the names of the table and column
     * they point at.
     */
    private fun describe(s: DBStructure): String = buildString {
        append("${s.id} ${s.name} ${s.rdbms.id}\n")
        for (t in s.tables) {
            append("${t.id} ${t.name} ${t.x} ${t.y} ${t.colorTitle} ${t.defaultColorTitle}\n")
            for (c in t.columns) {
                append(" ${c.id} ${c.tableId} ${c.name} ${c.dataType.id} ${c.dataSize} ${c.sortIdx} ${c.keyPrim != null} ")
                append("${c.keyFor?.keyTable?.name} ${c.keyFor?.keyColumn?.name} ${c.keyFor?.onDeleteAction} ${c.keyFor?.onUpdateAction} ")
                append("${c.allowNull} ${c.autoIncr} ${c.isUnique} ${c.color} ${c.defaultColorColumn} '${c.def}' '${c.description}'\n")
            }
        }
        for (n in s.notes) append("${n.getId()} ${n.getTitle()} ${n.description} ${n.x} ${n.y} ${n.color} ${n.defaultColor}\n")
    }

    /**
     * The argument is pasted into the query text, so it can carry a where clause, as the delete
     * test does.
     */
    private fun count(table: String) = Db.getInstance().getDataIntValue("select count(*) from $table", -1)

    @Test
    fun savedStructureLoadsBackEqual() {
        val saved = saveSample()
        // The reload reads everything back from the database, so any field dropped or altered on
        // save makes the two descriptions differ.
        assertEquals(describe(saved), describe(DBStructure.getEntityFull(saved.id)))
        // a column's type is saved as its id: each id of each RDBMS names one type
        RdbmsTypes.sqlLanguagesAsList().forEach { r -> r.dataTypes.forEach { assertSame(it, r.getDataTypeById(it.id)) } }
    }

    @Test
    fun deletingAStructureRemovesItsContentOnly() {
        val gone = saveSample()
        saveSample()
        // After deleting one of two samples, only the survivor is left: 1 structure, 2 tables, 4
        // columns in Rows, 1 connection and 1 note.
        StructureH.delete(gone.id)
        assertEquals(listOf(1, 2, 4, 1, 1), listOf("Structures", "Tables", "Rows", "Connections", "Notes").map { count(it) })
        // No table row tied to the deleted structure's id remains.
        assertEquals(0, count("Tables where structureId = ${gone.id}"))
    }

    @Test
    fun exportsCreateTablesAndKeys() {
        val s = saveSample()
        // keys, foreign keys and their actions on; drop, descriptions, location and colours off
        fun export(f: BaseSqlFormatter) = f.apply { formatStructure() }.sql.toString()
        val off = false

        // SQLite writes the foreign key inline inside CREATE TABLE, and with
        // WrapperNamesType.EMPTY no names are quoted. The whole export is the failure message.
        val sqlite = export(SQLiteFormatter(s, -1, true, true, true, off, off, off, off, off, off, off, false, WrapperNamesType.EMPTY))
        assertTrue(sqlite, sqlite.contains("CREATE TABLE users (\nid INT PRIMARY KEY AUTOINCREMENT NOT NULL,\nname VARCHAR(40) UNIQUE);"))
        assertTrue(sqlite, sqlite.contains("CREATE TABLE orders (\nid INT PRIMARY KEY NOT NULL,\nuser_id INT NOT NULL DEFAULT 0,\n" +
                "FOREIGN KEY(user_id) REFERENCES users(id) ON DELETE CASCADE ON UPDATE SET NULL);"))

        // MySQL with grave accents puts the foreign key in a separate ALTER TABLE whose constraint
        // name joins table, column, referenced table and referenced column. So orders' CREATE
        // TABLE ends at its last column.
        val mysql = export(MySqlFormatter(s, -1, true, true, true, off, off, off, off, off, off, off, true, WrapperNamesType.GRAVE_ACCENT))
        assertTrue(mysql, mysql.contains("CREATE TABLE `users` (\n`id` INT PRIMARY KEY AUTO_INCREMENT NOT NULL,"))
        assertTrue(mysql, mysql.contains("`user_id` INT NOT NULL DEFAULT 0);"))
        assertTrue(mysql, mysql.contains("ALTER TABLE `orders` ADD CONSTRAINT `orders_user_id_users_id` FOREIGN KEY (`user_id`) " +
                "REFERENCES `users`(`id`) ON DELETE CASCADE ON UPDATE SET NULL;"))

        val postgres = export(PostgreeSqlFormatter(s, -1, true, true, true, off, off, off, off, off, off, off, false, WrapperNamesType.EMPTY))
        // no autoincrement keyword in this dialect; the space written before it stays
        assertTrue(postgres, postgres.contains("CREATE TABLE users (\nid INT PRIMARY KEY  NOT NULL,"))
        // PostgreSQL builds the same constraint name, left unquoted here because the wrapper is
        // EMPTY.
        assertTrue(postgres, postgres.contains("ALTER TABLE orders ADD CONSTRAINT orders_user_id_users_id FOREIGN KEY (user_id) " +
                "REFERENCES users(id) ON DELETE CASCADE ON UPDATE SET NULL;"))

        // column descriptions on: users' last column has one; a quote in a text default is doubled
        s.tables[0].columns[1].def = "it's"
        // The tenth flag is the only change from the first SQLite export. The output gains a block
        // comment after the table listing each column with its description in parentheses, empty
        // for id.
        val described = export(SQLiteFormatter(s, -1, true, true, true, off, off, off, off, true, off, off, false, WrapperNamesType.EMPTY))
        assertTrue(described, described.contains("name VARCHAR(40) UNIQUE DEFAULT 'it''s');\n/**\n@table: users\n" +
                "@columnsDescription:  id() name(full name)\n*/"))
    }
}
