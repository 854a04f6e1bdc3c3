/*
 * Creates a new column in currentTable or edits an existing one: name, data type, size and
 * precision, flags, color and an optional foreign-key reference. onCreate resolves the Column from
 * the id in the arguments, or builds a fresh one with the next id and sort index. BaseDialog then
 * calls onCreateDialogBuilder, whose getLayout inflates the view, fills the spinners, copies the
 * column into the widgets, themes them and wires the listeners. Widget values reach the column
 * only in save(), run from the Save button; Delete removes the column and clears links to it. The
 * listeners share selectedTable, selectedColumn and foreignColumnsCurrent, and showExitQuestion
 * records any user change so Cancel can ask for confirmation.
 */
package com.peldavia.dbdesigner.dialogs

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.peldavia.animatedcheckbox.AnimatedCheckBox
import com.peldavia.colorpicker.ColorPickerDialog
import com.peldavia.colorpicker.ColorPickerObserver
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter
import com.peldavia.dbdesigner.adapters.BaseSpinnerAdapter.ItemSimple
import com.peldavia.dbdesigner.databinding.DialogCreateColumnBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Key
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.ConstraintActionType
import com.peldavia.dbdesigner.enums.KeyType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.ColumnH
import com.peldavia.dbdesigner.helpers.DataTypesH
import com.peldavia.dbdesigner.helpers.LangH

/**
 * The class is its own click listener (color cell, info row), spinner listener (data type, ref
 * table, ref field) and AnimatedCheckBox change listener through the function type, whose invoke
 * receives every checkbox toggle.
 */
class CreateEditColumnDialog : BaseDialog(), OnClickListener, OnItemSelectedListener, ((AnimatedCheckBox, Boolean) -> Unit) {
    /**
     * Told which button closed the dialog; every call site checks for null, so the dialog also
     * works without a callback.
     */
    var callback: OnDialogClose? = null
    /**
     * Assigned only in getLayout, which runs from onCreateDialogBuilder, so no method that touches
     * the widgets may run before the dialog builder is created.
     */
    lateinit var binding: DialogCreateColumnBinding
    /**
     * Data type spinner adapter; its list also holds entries that are not of type ITEM, which is
     * why the position lookups filter on BaseSpinnerAdapter.ItemTypes.ITEM.
     */
    lateinit var adapter: BaseSpinnerAdapter<ItemSimple>
    /**
     * Referenced column for the foreign key; save builds a foreign Key only while this is
     * non-null, and it is reset to null whenever the referenced table changes.
     */
    private var selectedColumn: Column? = null
    private var selectedTable: Table? = null
    /**
     * The column being edited; onCreate always leaves it non-null, which the many non-null
     * assertions below rely on. When editing, it is the same instance held in
     * currentTable.columnsMap, so save changes the model directly.
     */
    private var currentColumn: Column? = null
    /**
     * Must be assigned before onCreate runs, because onCreate looks the column up in it; the table
     * may not yet be registered in DBStructure, which prepareLayout and onItemSelected both
     * handle.
     */
    var currentTable: Table = Table()
    private var editColumnId: Long = -1 // будем редактировать колонку с соответствующим id
    private var defaultColor: Boolean = true // является ли цвет задним по дефолту
    /**
     * Backing list of the ref field spinner; the same list instance is handed to its adapter and
     * then cleared and refilled in place when the referenced table changes.
     */
    private var foreignColumnsCurrent: ArrayList<Column> = arrayListOf()
    /**
     * Copied from settings in getLayout before prepareLayout, which filters by it. When false,
     * only columns with keyPrim can be link targets, and unchecking Primary clears links pointing
     * to this column.
     */
    private var enableLinkingWithoutPrimary : Boolean = false

    companion object {
        const val EDIT_COLUMN_ID = "EDIT_COLUMN_ID"
        /**
         * Request code used with setTargetFragment when a target fragment is given.
         */
        const val REQUEST_CODE = 1031

        /**
         * Shortcut with a fresh Bundle and no target fragment; pass -1 to create a new column.
         */
        fun newInstance(columnId: Long): CreateEditColumnDialog {
            return newInstance(columnId, Bundle(), null)
        }

        /**
         * Writes the column id into the caller's bundle, so other extras placed there reach the
         * dialog too. The dialog is non-cancelable, so only its buttons close it and the callback
         * is always given a chance to run.
         */
        fun newInstance(columnId: Long, pBundle: Bundle, pFragment: Fragment?): CreateEditColumnDialog {
            val dialog = CreateEditColumnDialog()
            pBundle.putLong(EDIT_COLUMN_ID, columnId)

            if (pFragment != null) dialog.setTargetFragment(pFragment, REQUEST_CODE)

            dialog.arguments = pBundle
            dialog.isCancelable = false
            return dialog
        }

        /**
         * Each method is called after the matching button handler has finished its work, so
         * onClickSave and onClickDelete see the model already changed.
         */
        interface OnDialogClose {

            fun onClickSave()

            fun onClickCancel()

            fun onClickDelete()
        }
    }

    /**
     * When the id is found in currentTable.columnsMap that instance is edited in place; otherwise
     * a new Column is prepared below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arg = arguments
        if (arg != null) {
            editColumnId = arg.getLong(EDIT_COLUMN_ID)
            if (currentTable != null && currentTable!!.columnsMap.containsKey(editColumnId)) {
                currentColumn = currentTable!!.columnsMap[editColumnId]
            }
        }

        // A fresh column takes its id from ColumnH.getNextId over the whole DBStructure and
        // currentTable, and its sortIdx from ColumnH.getMaxSortId; it is not put into the table
        // until save().
        if (editColumnId == -1L || currentColumn == null) {
            currentColumn = Column()
            currentColumn!!.id = ColumnH.getNextId(DBStructure.get(), currentTable)
            currentColumn!!.sortIdx = ColumnH.getMaxSortId(currentTable)
        }
    }

    /**
     * Order matters: enableLinkingWithoutPrimary is read before prepareLayout, which filters link
     * targets by it; prepareLayout fills the adapters that loadValueFromColumn searches for
     * positions; setAction comes last, so the setText and setChecked calls made while loading do
     * not reach the text watcher or invoke and do not set showExitQuestion.
     */
    fun getLayout(): View {
        binding = DialogCreateColumnBinding.inflate(layoutInflater, container, false)

        // Two parallel sets of flag checkboxes exist, a compact row and full rows; only one set is
        // shown. Loading writes both sets, while save and setDataAsInPrimary read only the set
        // that matches the setting at that moment.
        if (SettingsWrap.isCompactColumnProperties()) {
            binding.trCompactProperties.setVisibility(View.VISIBLE)
            binding.trPrimaryKey.setVisibility(View.GONE)
            binding.trAllowNulls.setVisibility(View.GONE)
            binding.trUnique.setVisibility(View.GONE)
            binding.trAutoIncrement.setVisibility(View.GONE)
            binding.trUnsigned.setVisibility(View.GONE)
            binding.trForeignKey.setVisibility(View.GONE)
        } else {
            binding.trCompactProperties.setVisibility(View.GONE)
            binding.trPrimaryKey.setVisibility(View.VISIBLE)
            binding.trAllowNulls.setVisibility(View.VISIBLE)
            binding.trUnique.setVisibility(View.VISIBLE)
            binding.trAutoIncrement.setVisibility(View.VISIBLE)
            binding.trUnsigned.setVisibility(View.VISIBLE)
            binding.trForeignKey.setVisibility(View.VISIBLE)
        }

        enableLinkingWithoutPrimary = SettingsWrap.isLinkingWithoutPrimary()

        prepareLayout()
        loadValueFromColumn()
        applyTheme()
        setAction()
        return binding.root
    }

    /**
     * Labels get the DIALOG_LABELS theme color and the inputs, checkboxes and spinners are themed
     * through the applyCurrentTheme extension.
     */
    private fun applyTheme() {
        binding.tveName.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveDataType.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelSize.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelComma.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelDefault.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelDescription.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelColumnColorPick.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.ceiBgColorColumn.setColorBackground(P.get().colorTableFill)

        binding.tveLabelInfo.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsPrimaryShort.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelAllowNullsShort.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsUniqueShort.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsAutoIncrementShort.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsUnsignedShort.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsForeignShort.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))

        binding.tveLabelIsPrimary.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelAllowNulls.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsUnique.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsAutoIncrement.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsUnsigned.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelIsForeign.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))

        binding.tveLabelRefTable.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelRefField.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelOnDelete.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tveLabelOnUpdate.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))

        binding.etName.applyCurrentTheme()
        binding.sDataType.applyCurrentTheme()
        binding.etSize.applyCurrentTheme()
        binding.etSizePrecision.applyCurrentTheme()
        binding.etDefault.applyCurrentTheme()
        binding.etDescription.applyCurrentTheme()
        binding.ivIconInfo.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.acbIsPrimaryShort.applyCurrentTheme()
        binding.acbAllowNullsShort.applyCurrentTheme()
        binding.acbIsUniqueShort.applyCurrentTheme()
        binding.acbIsAutoIncrementShort.applyCurrentTheme()
        binding.acbIsUnsignedShort.applyCurrentTheme()
        binding.acbIsForeignShort.applyCurrentTheme()

        binding.acbIsPrimary.applyCurrentTheme()
        binding.acbAllowNulls.applyCurrentTheme()
        binding.acbIsUnique.applyCurrentTheme()
        binding.acbIsAutoIncrement.applyCurrentTheme()
        binding.acbIsUnsigned.applyCurrentTheme()
        binding.acbIsForeign.applyCurrentTheme()

        binding.sRefTable.applyCurrentTheme()
        binding.sRefField.applyCurrentTheme()
        binding.sOnDelete.applyCurrentTheme()
        binding.sOnUpdate.applyCurrentTheme()
    }

    /**
     * The view is built here, so binding exists only once BaseDialog asks for the builder. Delete
     * is added only when editColumnId is not -1; all three buttons share dialogButtons, which
     * dispatches on the button id.
     */
    override fun onCreateDialogBuilder(): DialogBuilder {
        val dBuilder = DialogBuilder()
        dBuilder.setView(getLayout())
        if (editColumnId == -1L) { // добавление новой
            dBuilder.setTitle(LangH.getLocaledString(R.string.add_column))
        } else {
            dBuilder.setTitle(LangH.getLocaledString(R.string.edit_column))
            dBuilder.addButton(
                R.id.dialog_button_delete,
                LangH.getLocaledString(R.string.delete),
                dialogButtons,
                3,
                ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_DELETE)
            )
        }
        dBuilder.addButton(R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel), dialogButtons)
        dBuilder.addButton(
            R.id.dialog_button_save,
            LangH.getLocaledString(R.string.save),
            dialogButtons,
            5,
            ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )
        return dBuilder
    }

    /**
     * Forces the dialog window height to WRAP_CONTENT each time the dialog resumes; it asserts
     * that the dialog and its window already exist.
     */
    override fun onResume() {
        val p = dialog!!.window!!.attributes
        p.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = p
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    // снимаем связи, ведущие на текущую колонку, а также связи без таблицы
    fun deleteForeignLinksForThisPrimary() {
        // Scans every column of every table listed in DBStructure and matches by table id and
        // column id rather than by object, so any link whose target ids equal currentTable.id and
        // currentColumn.id is cleared.
        for (table in DBStructure.get().tables) {
            for (column in table.columns) {
                if (column.keyFor != null) {
                    if (column.keyFor!!.keyTable == null || (column.keyFor!!.keyTable.id == currentTable.id
                        && column.keyFor!!.keyColumn.id == currentColumn!!.id)
                    ) {
                        column.keyFor = null
                    }
                }
            }
        }
    }

    /**
     * The column is removed from both the list and the map, which must stay in step, and then
     * every link pointing to it is cleared.
     */
    private fun delete() {
        if (currentTable != null) {
            currentTable!!.columns.remove(currentColumn)
            currentTable!!.columnsMap.remove(currentColumn!!.id)
            deleteForeignLinksForThisPrimary()
        }
    }

    /**
     * Copies every widget into currentColumn. An empty name with default names enabled stores the
     * hint, for example column_4; an empty name otherwise leaves the stored name unchanged, a case
     * the Save handler already stops.
     */
    private fun save() { // применяем все к колонке
        if (TextUtils.isEmpty(binding.etName.getText())) {
            if (SettingsWrap.isEnableDefaultTablesColumnsNames()) {
                currentColumn!!.name = binding.etName.hint.toString() // если включены дефолтные имена - сохраняем хинт
            }
        } else {
            currentColumn!!.name = binding.etName.text.toString()
        }
        // The data type is looked up by the spinner's selected item id, so the adapter's item ids
        // must be data type ids.
        val dType = DBStructure.get().rdbms
            .getDataTypeById(binding.sDataType.selectedItemId.toInt())
        currentColumn!!.dataType = dType
        // For enum types the size field holds the value list as text and dataSize is forced to 0.
        // Otherwise an empty, non-numeric or out-of-range entry makes toIntOrNull return null and
        // stores 0, for example "12a" gives 0 and "255" gives 255.
        if (currentColumn!!.dataType.isEnumType) {
            currentColumn!!.dataSize = 0
            currentColumn!!.enumValues = binding.etSize.text.toString()
        } else {
            val size = binding.etSize.text.toString().toIntOrNull()
            if (size != null) {
                currentColumn!!.dataSize = size
            } else {
                currentColumn!!.dataSize = 0
            }
        }

        // Precision is kept only for types that enable it; for other types any text left in the
        // hidden precision field is discarded and 0 is stored.
        if (currentColumn!!.dataType.enablePrecision) {
            val precision = binding.etSizePrecision.text.toString().toIntOrNull()
            if (precision != null) {
                currentColumn!!.precisionSize = precision
            } else {
                currentColumn!!.precisionSize = 0
            }
        } else {
            currentColumn!!.precisionSize = 0
        }

        currentColumn!!.def = binding.etDefault.text.toString()
        currentColumn!!.description = binding.etDescription.text.toString()
        currentColumn!!.color = binding.ceiBgColorColumn.color
        currentColumn!!.defaultColorColumn = defaultColor

        // A new Key replaces any previous primary key object. When Primary is unchecked and
        // linking without a primary is not allowed, links pointing to this column are cleared at
        // once, before the rest of the values are written.
        var key: Key? = null
        if (if (SettingsWrap.isCompactColumnProperties()) binding.acbIsPrimaryShort.isChecked else binding.acbIsPrimary.isChecked) {
            key = Key()
            key.keyType = KeyType.PRIMARY
        } else { // если primary снят и связи без primary не разрешены, удаляем связи на эту колонку
            if(!enableLinkingWithoutPrimary) deleteForeignLinksForThisPrimary()
        }
        currentColumn!!.keyPrim = key

        // The foreign key is built only when the box is checked and a column is selected;
        // otherwise keyFor becomes null, so checking the box with no possible target saves no
        // link. Both the objects and their ids are stored, and the two action spinners' item ids
        // are turned back into ConstraintActionType through getById.
        var keyFor: Key? = null
        if (if (SettingsWrap.isCompactColumnProperties()) binding.acbIsForeignShort.isChecked else binding.acbIsForeign.isChecked) {
            if (selectedColumn != null) {
                keyFor = Key()
                keyFor.keyType = KeyType.FOREIGN
                keyFor.keyTable = selectedTable
                keyFor.keyColumn = selectedColumn
                keyFor.primColumnId = selectedColumn!!.id
                keyFor.primTableId = selectedTable!!.id

                val itemOnDelSel = binding.sOnDelete.selectedItemId
                val onDel = ConstraintActionType.getById(itemOnDelSel.toInt())
                keyFor.onDeleteAction = onDel

                val itemOnUpSel = binding.sOnUpdate.selectedItemId
                val onUp = ConstraintActionType.getById(itemOnUpSel.toInt())
                keyFor.onUpdateAction = onUp
            }
        }
        currentColumn!!.keyFor = keyFor

        // The flags are read from the visible checkbox set. Unsigned is forced to false when the
        // chosen type does not allow it, even if the box stayed checked from an earlier type.
        if (SettingsWrap.isCompactColumnProperties()) {
            currentColumn!!.allowNull = binding.acbAllowNullsShort.isChecked
            currentColumn!!.isUnique = binding.acbIsUniqueShort.isChecked
            currentColumn!!.autoIncr = binding.acbIsAutoIncrementShort.isChecked
            currentColumn!!.isUnsigned =
                if (currentColumn!!.dataType.isEnableUnsigned) binding.acbIsUnsignedShort.isChecked else false
        } else {
            currentColumn!!.allowNull = binding.acbAllowNulls.isChecked
            currentColumn!!.isUnique = binding.acbIsUnique.isChecked
            currentColumn!!.autoIncr = binding.acbIsAutoIncrement.isChecked
            currentColumn!!.isUnsigned =
                if (currentColumn!!.dataType.isEnableUnsigned) binding.acbIsUnsigned.isChecked else false
        }

        // A new column is appended to both the list and the map only when editColumnId is -1; an
        // edited column is already the live instance from columnsMap.
        currentColumn!!.tableId = currentTable!!.id

        if (editColumnId == -1L) { // если это новая колонка
            currentTable!!.columns.add(currentColumn!!)
            currentTable!!.columnsMap.put(currentColumn!!.id, currentColumn!!)
        }
    }

    /**
     * Fills every spinner of the dialog. For PostgreSQL the auto-increment controls are hidden in
     * both layouts; save still reads the hidden checkbox, so a loaded autoIncr value is written
     * back unchanged.
     */
    private fun prepareLayout() {
        val rdbmsType = DBStructure.get().rdbms
        when (rdbmsType) {
            RdbmsTypes.PostgreSQL -> {
                binding.lloIsAutoIncrementShort.setVisibility(View.GONE)
                binding.trAutoIncrement.setVisibility(View.GONE)
            }
            RdbmsTypes.SQLite -> {
            }
            RdbmsTypes.MySQL -> {
            }
        }

        // Position 1 is selected by default, and loadValueFromColumn likewise never selects
        // position 0.
        val dataTypes = DataTypesH.getListForSpinner(DBStructure.get().rdbms)
        adapter = BaseSpinnerAdapter(context)
        adapter.setItems(dataTypes)
        adapter.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapter.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        adapter.setHeadTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_HEAD))
        binding.sDataType.setAdapter(adapter)
        binding.sDataType.setSelection(1) // выставим дефолтный тип данных
        adapter.notifyDataSetChanged()

        // Candidate tables are those with at least one linkable column: one with keyPrim, or any
        // column when linking without a primary is allowed. The first such table and its first
        // such column become the initial selection. Example: with linking off, table A without a
        // primary and table B with primary id give only B, with B.id selected.
        val tables = ArrayList<Table>()
        for (t in DBStructure.get().tables) {
            val tColumns: MutableList<Column> = ArrayList()
            for (c in t.columns) {
                if (enableLinkingWithoutPrimary || c.keyPrim != null) {
                    tColumns.add(c)
                }
            }
            if (tColumns.size > 0) {
                tables.add(t)

                if (selectedTable == null) {
                    selectedTable = t
                }

                if (foreignColumnsCurrent == null) {
                    foreignColumnsCurrent = ArrayList(tColumns)
                }

                if (selectedColumn == null) {
                    selectedColumn = tColumns[0]
                }
            }
        }

        // проверим, есть ли в таблицах текущая таблица, если нет, добавим в конец
        if (!DBStructure.get().tablesMap.containsKey(currentTable.id)) {
            // The same filter is applied to the current table when it is not yet in DBStructure,
            // so a new table can reference its own primary column.
            val tColumns: MutableList<Column> = java.util.ArrayList()
            for (c in currentTable.columns) {
                if (enableLinkingWithoutPrimary || c.keyPrim != null) {
                    tColumns.add(c)
                }
            }
            if (tColumns.size > 0) {
                tables.add(currentTable)

                if (selectedTable == null) {
                    selectedTable = currentTable
                }

                if (foreignColumnsCurrent == null) {
                    foreignColumnsCurrent = ArrayList(tColumns)
                }

                if (selectedColumn == null) {
                    selectedColumn = tColumns[0]
                }
            }
        }

        // отрисовывает выпадающий спиннер
        val adapterTables = BaseSpinnerAdapter<Table>(context)
        // The referenced-table spinner lists only the candidate tables; its item ids are table
        // ids, which onItemSelected uses to look the table up.
        adapterTables.setItems(tables)
        adapterTables.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapterTables.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        binding.sRefTable.setAdapter(adapterTables)
        adapterTables.notifyDataSetChanged()

        // The column adapter starts empty and is filled from foreignColumnsCurrent when a foreign
        // key is loaded or when a referenced table is selected.
        val adapterColumns = BaseSpinnerAdapter<Column>(context)
        adapterColumns.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item, android.R.id.text1)
        adapterColumns.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        binding.sRefField.setAdapter(adapterColumns)
        adapterColumns.notifyDataSetChanged()

        // Both action spinners list every ConstraintActionType; save maps the selected item id
        // back through getById, and loading finds the position by the action's id.
        val adapterOnDelete = BaseSpinnerAdapter<ConstraintActionType>(context)
        adapterOnDelete.setItems(ConstraintActionType.valuesAsArray())
        adapterOnDelete.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapterOnDelete.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        binding.sOnDelete.setAdapter(adapterOnDelete)
        adapterOnDelete.notifyDataSetChanged()

        val adapterOnUpdate = BaseSpinnerAdapter<ConstraintActionType>(context)
        adapterOnUpdate.setItems(ConstraintActionType.valuesAsArray())
        adapterOnUpdate.setDropDownViewResource(R.layout.simple_spinner_item, android.R.id.text1)
        adapterOnUpdate.setItemTextColor(ThemeManager.get().getColor(ThemeKeys.VIEW_SPINNER_TEXT))
        binding.sOnUpdate.setAdapter(adapterOnUpdate)
        adapterOnUpdate.notifyDataSetChanged()
    }

    /**
     * Widgets are filled from the column only when editColumnId is above 0; otherwise the color
     * comes from the MAP_TABLE_BACKGROUND theme key and the reference controls start disabled.
     */
    private fun loadValueFromColumn() {
        if (editColumnId > 0) {
            binding.etName.setText(currentColumn!!.name)

            // Looks for the first ITEM entry whose id equals the column's data type id; a match at
            // position 0 is moved to position 1, the same default prepareLayout uses.
            val dtId = currentColumn!!.dataType.id
            var position = -1 // -1 if not find
            for (i in adapter.getItems()) {
                if (i.id == dtId.toLong() && i.type == BaseSpinnerAdapter.ItemTypes.ITEM) {
                    position = adapter.items.indexOf(i)
                    break
                }
            }
            if (position == 0) {
                position = 1
            }
            binding.sDataType.setSelection(position)

            // A zero size or precision is shown as an empty field so the hint appears, for example
            // dataSize 0 gives "" and 255 gives "255"; enum types show their stored value list
            // instead.
            if (currentColumn!!.dataType.isEnumType) {
                binding.etSize.setText("${currentColumn!!.enumValues}")
            } else {
                if (currentColumn!!.dataSize > 0) binding.etSize.setText(currentColumn!!.dataSize.toString()) else binding.etSize.setText(
                    ""
                )
            }
            binding.etSizePrecision.setText(if(currentColumn!!.precisionSize>0) currentColumn!!.precisionSize.toString() else "")
            binding.etDefault.setText(currentColumn!!.def)
            binding.etDescription.setText(currentColumn!!.description)
            binding.ceiBgColorColumn.color = currentColumn!!.color

            // A primary column gets Allow Nulls unchecked, dimmed to half alpha and disabled in
            // both sets, the same state invoke sets when Primary is checked.
            try {
                if (currentColumn!!.keyPrim != null) {
                    binding.acbIsPrimaryShort.setChecked(true)
                    binding.acbIsPrimary.setChecked(true)
                    binding.acbAllowNulls.setChecked(false)
                    binding.acbAllowNullsShort.setChecked(false)
                    binding.acbAllowNulls.setAlpha(0.5f)
                    binding.acbAllowNullsShort.setAlpha(0.5f)
                    binding.acbAllowNulls.setEnabled(false)
                    binding.acbAllowNullsShort.setEnabled(false)
                } else {
                    binding.acbAllowNulls.setAlpha(1f)
                    binding.acbAllowNullsShort.setAlpha(1f)
                    binding.acbAllowNulls.setEnabled(true)
                    binding.acbAllowNullsShort.setEnabled(true)
                }

                // Selects the referenced table by id, rebuilds foreignColumnsCurrent for it with
                // the same filter as onItemSelected, then selects the referenced column and both
                // actions. Any exception in this block is printed and the flag loading below still
                // runs.
                if (currentColumn!!.keyFor != null) {
                    binding.acbIsForeignShort.setChecked(true)
                    binding.acbIsForeign.setChecked(true)
                    val adapter = binding.sRefTable.adapter as BaseSpinnerAdapter<Table>
                    val li: Int = adapter.getPositionById(currentColumn!!.keyFor!!.keyTable.id)
                    binding.sRefTable.setSelection(li, true)
                    selectedTable = adapter.getItems().get(li)

                    val adapterC = binding.sRefField.getAdapter() as BaseSpinnerAdapter<Column>
                    foreignColumnsCurrent.clear()
                    selectedColumn = null
                    for (col in selectedTable!!.columns) {
                        if (!enableLinkingWithoutPrimary && col.keyPrim == null) continue
                        foreignColumnsCurrent.add(col)
                    }
                    adapterC.setItems(foreignColumnsCurrent)
                    adapterC.notifyDataSetChanged()

                    val c = adapterC.getPositionById(currentColumn!!.keyFor!!.keyColumn.id)
                    binding.sRefField.setSelection(c, true)
                    selectedColumn = adapterC.getItem(c)

                    binding.sOnDelete.setSelection(
                        (binding.sOnDelete.getAdapter() as BaseSpinnerAdapter<ConstraintActionType>).getPositionById(
                            currentColumn!!.keyFor!!.onDeleteAction.id.toLong()
                        ), true
                    )
                    binding.sOnUpdate.setSelection(
                        (binding.sOnUpdate.getAdapter() as BaseSpinnerAdapter<ConstraintActionType>).getPositionById(
                            currentColumn!!.keyFor!!.onUpdateAction.id.toLong()
                        )
                    )
                } else {
                    enableForeignColumns(false)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // The stored flags are written into both checkbox sets, so either layout shows the
            // saved state.
            binding.acbAllowNullsShort.setChecked(currentColumn!!.allowNull)
            binding.acbAllowNulls.setChecked(currentColumn!!.allowNull)
            binding.acbIsUniqueShort.setChecked(currentColumn!!.isUnique)
            binding.acbIsUnique.setChecked(currentColumn!!.isUnique)
            binding.acbIsAutoIncrementShort.setChecked(currentColumn!!.autoIncr)
            binding.acbIsAutoIncrement.setChecked(currentColumn!!.autoIncr)
            if (currentColumn!!.isUnsigned) {
                binding.acbIsUnsignedShort.setChecked(currentColumn!!.isUnsigned)
                binding.acbIsUnsigned.setChecked(currentColumn!!.isUnsigned)
            } else {
                binding.acbIsUnsignedShort.setChecked(false)
                binding.acbIsUnsigned.setChecked(false)
            }
        } else {
            binding.ceiBgColorColumn.color = ThemeManager.get().getColor(ThemeKeys.MAP_TABLE_BACKGROUND)
            enableForeignColumns(false) // т.к. нет связи
        }

        // With default names enabled the hint is "id" for an empty table and otherwise column_
        // followed by the column count plus one; for example, a table with 3 columns gives
        // column_4. When editing, the count includes the edited column itself.
        if (SettingsWrap.isEnableDefaultTablesColumnsNames()) {
            if (currentTable!!.columns.size == 0) binding.etName.setHint("id")
            else binding.etName.setHint("column_${currentTable!!.columns.size + 1}")
        }
    }

    /**
     * Shared by the five text fields; any edit after setAction marks the dialog as changed for the
     * Cancel confirmation.
     */
    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            showExitQuestion = true
        }
    }

    /**
     * Every checkbox in both sets reports to invoke, the color cell and info row go to onClick,
     * and three spinners go to onItemSelected; sOnDelete and sOnUpdate get no listener and are
     * read only in save.
     */
    private fun setAction() {
        binding.etName.addTextChangedListener(textWatcher)
        binding.etSize.addTextChangedListener(textWatcher)
        binding.etSizePrecision.addTextChangedListener(textWatcher)
        binding.etDefault.addTextChangedListener(textWatcher)
        binding.etDescription.addTextChangedListener(textWatcher)

        binding.ceiBgColorColumn.setOnClickListener(this)
        binding.acbIsPrimaryShort.setOnChangeListener(this)
        binding.acbAllowNullsShort.setOnChangeListener(this)
        binding.acbIsUniqueShort.setOnChangeListener(this)
        binding.acbIsAutoIncrementShort.setOnChangeListener(this)
        binding.acbIsUnsignedShort.setOnChangeListener(this)
        binding.acbIsForeignShort.setOnChangeListener(this)
        binding.lloInfo.setOnClickListener(this) // клик по инфо

        binding.acbIsPrimary.setOnChangeListener(this)
        binding.acbAllowNulls.setOnChangeListener(this)
        binding.acbIsUnique.setOnChangeListener(this)
        binding.acbIsAutoIncrement.setOnChangeListener(this)
        binding.acbIsUnsigned.setOnChangeListener(this)
        binding.acbIsForeign.setOnChangeListener(this)

        binding.sDataType.setOnItemSelectedListener(this)
        binding.sRefTable.setOnItemSelectedListener(this)
        binding.sRefField.setOnItemSelectedListener(this)
    }

    /**
     * Cancel asks for confirmation only when something changed and the setting asks for it. Delete
     * and Save may also ask, depending on their own settings, and in each case the model is
     * changed before the callback runs.
     */
    private val dialogButtons =
        OnClickListener setOnClick@{ view -> // здесь устанавливаем кнопки для диалогового окна
            when (view.id) {
                R.id.dialog_button_cancel -> if (showExitQuestion) {
                    if (SettingsWrap.isShowQuestionBeforeCancel()) {
                        val alertDialog = ConfirmationDialog.newInstance(
                            LangH.getLocaledString(R.string.sure_question)
                        )
                        alertDialog.setDialogButtonsOk {
                            dismiss()
                            this@CreateEditColumnDialog.dismiss()
                            if (callback != null) callback!!.onClickCancel()
                        }
                        alertDialog.show(childFragmentManager, "confirmDialog")
                    } else {
                        dismiss()
                        if (callback != null) callback!!.onClickCancel()
                    }
                } else {
                    dismiss()
                    if (callback != null) callback!!.onClickCancel()
                }

                R.id.dialog_button_delete -> if (SettingsWrap.isShowQuestionBeforeDelete()) {
                    val alertDialog = ConfirmationDialog.newInstance(
                        LangH.getLocaledString(R.string.sure_question)
                    )
                    alertDialog.setDialogButtonsOk {
                        delete()
                        dismiss()
                        if (callback != null) {
                            callback!!.onClickDelete()
                        }
                        dismiss()
                    }
                    alertDialog.show(childFragmentManager, "confirmDialog")
                } else {
                    delete()
                    dismiss()
                    if (callback != null) {
                        callback!!.onClickDelete()
                    }
                }

                // An empty name is refused with a toast only when default names are off; returning
                // from the listener leaves the dialog open. When confirmation is on, nothing is
                // written to the column until its OK is pressed.
                R.id.dialog_button_save -> if (android.text.TextUtils.isEmpty(binding.etName.getText()) && !SettingsWrap.isEnableDefaultTablesColumnsNames()) {
                    Toast.makeText(
                        context,
                        LangH.getLocaledString(R.string.name_not_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClick
                } else {
                    if (SettingsWrap.isShowQuestionBeforeSave()) {
                        val alertDialog = ConfirmationDialog.newInstance(
                            LangH.getLocaledString(R.string.sure_question)
                        )
                        alertDialog.setDialogButtonsOk {
                            dismiss()
                            this@CreateEditColumnDialog.save()
                            dismiss()
                            if (callback != null) callback!!.onClickSave()
                        }
                        alertDialog.show(childFragmentManager, "confirmDialog")
                    } else {
                        this@CreateEditColumnDialog.save()
                        dismiss()
                        if (callback != null) callback!!.onClickSave()
                    }
                }
            }
        }

    /**
     * The info row opens an InfoDialog that closes on its OK button; the color cell opens the
     * color picker.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.lloInfo -> {
                val infoDialog = InfoDialog.newInstance()
                infoDialog.setDialogButtonsOk { v -> infoDialog.dismiss() }
                infoDialog.show(childFragmentManager)
            }

            // Picking a color counts as a change and clears defaultColor, which save() stores as
            // defaultColorColumn.
            R.id.ceiBgColorColumn -> {
                // The picker starts from the cell's current color with alpha and brightness
                // enabled; a picked color only shows in the cell and reaches the column when
                // save() runs.
                val bundle: Bundle = Bundle()
                bundle.putInt("initialColor", binding.ceiBgColorColumn.color)
                bundle.putBoolean("enableBrightness", true)
                bundle.putBoolean("enableAlpha", true)
                bundle.putBoolean("showIndicator", true)
                bundle.putBoolean("showValue", true)
                bundle.putBoolean("onlyUpdateOnTouchEventUp", false)
                ColorPickerDialog.newInstance(bundle, null)
                    .show(getFragmentManager(), object : ColorPickerObserver() {
                        override fun onColorPicked(color: Int) {
                            showExitQuestion = true
                            binding.ceiBgColorColumn.color = color
                            defaultColor = false
                        }
                    })
            }
        }
    }

    /**
     * Dims the four reference rows to half alpha and disables their spinners, or restores them.
     * Their selections are kept, and save reads them only while the foreign box is checked.
     */
    private fun enableForeignColumns(enable: Boolean) { // для управления видимостью
        if (enable) {
            binding.trRefTable.setAlpha(1f)
            binding.trRefField.setAlpha(1f)
            binding.sRefTable.setEnabled(true)
            binding.sRefField.setEnabled(true)

            binding.trOnDelete.setAlpha(1f)
            binding.trOnUpdate.setAlpha(1f)
            binding.sOnDelete.setEnabled(true)
            binding.sOnUpdate.setEnabled(true)
        } else {
            binding.trRefTable.setAlpha(0.5f)
            binding.trRefField.setAlpha(0.5f)
            binding.sRefTable.setEnabled(false)
            binding.sRefField.setEnabled(false)

            binding.trOnDelete.setAlpha(0.5f)
            binding.trOnUpdate.setAlpha(0.5f)
            binding.sOnDelete.setEnabled(false)
            binding.sOnUpdate.setEnabled(false)
        }
    }

    /**
     * Dispatches on the spinner's view id; for these spinners the id argument is the adapter item
     * id, which is a data type id, table id or column id.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent!!.id) {
            // The precision field is shown only for types that enable it. Enum types turn the size
            // field into free text with the enum hint, other types make it number-only. Only the
            // compact unsigned box is hidden here; save forces isUnsigned false for such types in
            // either layout.
            R.id.sDataType -> {
                val t = DBStructure.get().rdbms.getDataTypeById(id.toInt())
                if (t.enablePrecision) {
                    binding.tveLabelComma.setVisibility(View.VISIBLE)
                    binding.etSizePrecision.setVisibility(View.VISIBLE)
                } else {
                    binding.tveLabelComma.setVisibility(View.GONE)
                    binding.etSizePrecision.setVisibility(View.GONE)
                }

                if (t.isEnumType) {
                    binding.tveLabelSize.setText(LangH.getLocaledString(R.string.enum_value))
                    binding.etSize.setHint(LangH.getLocaledString(R.string.enum_value_hint))
                    binding.etSize.setInputType(InputType.TYPE_CLASS_TEXT)
                } else {
                    binding.tveLabelSize.setText(LangH.getLocaledString(R.string.size))
                    binding.etSize.setHint(LangH.getLocaledString(R.string.size_hint))
                    binding.etSize.setInputType(InputType.TYPE_CLASS_NUMBER)
                }

                if (t.isEnableUnsigned) {
                    binding.lloIsUnsignedShort.setVisibility(View.VISIBLE)
                } else {
                    binding.lloIsUnsignedShort.setVisibility(View.GONE)
                }
            }

            // Looks the table up in DBStructure and falls back to currentTable when that
            // unregistered table is the one picked; prepareLayout lists only tables from these two
            // sources. The column list is rebuilt in place, and selectedColumn stays null until
            // the ref field reports a selection.
            R.id.sRefTable -> {
                foreignColumnsCurrent.clear()
                selectedColumn = null

                selectedTable = DBStructure.get().tablesMap.get(id)
                if (selectedTable == null && currentTable.id == id) selectedTable = currentTable
                for (col in selectedTable!!.columns) {
                    if (!enableLinkingWithoutPrimary && col.keyPrim == null) continue
                    foreignColumnsCurrent.add(col)
                }

                (binding.sRefField.adapter as BaseSpinnerAdapter<Column>).setItems(foreignColumnsCurrent)
                (binding.sRefField.adapter as BaseSpinnerAdapter<Column>).notifyDataSetChanged()
            }

            R.id.sRefField -> {
                // текущей таблицы может не быть в структуре
                val table = DBStructure.get().tablesMap.get(selectedTable!!.id)
                // Searches the selected table's columns for the picked column id; on a match it
                // becomes the reference and, if enabled, its type is copied into this column.
                for (c in (table ?: currentTable).columns) {
                    if (c.id == id) {
                        selectedColumn = c
                        setDataAsInPrimary()
                        break
                    }
                }
            }
        }
    }

    // установим для связанной колонки значения типа как у примари если настройка SettingsWrap.isCopyDataTypeFromPrimary() включена
    private fun setDataAsInPrimary()
    {
        // Acts only when the foreign box of the visible set is checked and a column is selected.
        // Size and precision are copied as text, so 0 shows as "0" rather than blank. Selecting
        // the type again reports to onItemSelected, which updates the size, precision and unsigned
        // fields.
        if(!SettingsWrap.isCopyDataTypeFromPrimary()) return
        if (if (SettingsWrap.isCompactColumnProperties()) binding.acbIsForeignShort.isChecked else binding.acbIsForeign.isChecked) {
            if (selectedColumn != null) {
                binding.etSize.setText(selectedColumn!!.dataSize.toString())
                binding.etSizePrecision.setText(selectedColumn!!.precisionSize.toString())

                val dtId = selectedColumn!!.dataType.id
                var position = -1 // -1 if not find
                for (i in adapter.getItems()) {
                    if (i.id == dtId.toLong() && i.type == BaseSpinnerAdapter.ItemTypes.ITEM) {
                        position = adapter.items.indexOf(i)
                        break
                    }
                }
                binding.sDataType.setSelection(position)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Any toggle marks the dialog as changed. Toggling one set's Primary or Foreign box does not
     * update its twin in the other set; only the Allow Nulls pair is set in both.
     */
    override fun invoke(view: AnimatedCheckBox, isChecked: Boolean) {
        showExitQuestion = true // при любом касании чекбокса вызовем
        when (view.id) {
            // Checking Primary clears and disables Allow Nulls in both sets, so the form cannot
            // mark a primary column as nullable; unchecking re-enables it without restoring its
            // earlier value.
            R.id.acbIsPrimaryShort, R.id.acbIsPrimary -> {
                if (isChecked) {
                    binding.acbAllowNulls.setChecked(false)
                    binding.acbAllowNullsShort.setChecked(false)
                    binding.acbAllowNulls.setAlpha(0.5f)
                    binding.acbAllowNullsShort.setAlpha(0.5f)
                    binding.acbAllowNulls.setEnabled(false)
                    binding.acbAllowNullsShort.setEnabled(false)
                } else {
                    binding.acbAllowNulls.setAlpha(1f)
                    binding.acbAllowNullsShort.setAlpha(1f)
                    binding.acbAllowNulls.setEnabled(true)
                    binding.acbAllowNullsShort.setEnabled(true)
                }
            }

            // Checking Foreign enables the reference controls and, when the setting is on, copies
            // the data type of the currently selected referenced column.
            R.id.acbIsForeignShort, R.id.acbIsForeign -> {
                if (isChecked) {
                    enableForeignColumns(true)
                    setDataAsInPrimary()
                } else {
                    enableForeignColumns(false)
                }
            }

            else -> {}
        }
    }

    /**
     * Starts false; set by the text watcher, any checkbox toggle and a picked color, and read only
     * by the Cancel handler.
     */
    private var showExitQuestion: Boolean = false
}
