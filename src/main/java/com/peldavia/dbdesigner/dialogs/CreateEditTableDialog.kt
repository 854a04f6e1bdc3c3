/*
 * Shows a dialog that creates a new table in the shared DBStructure or edits an existing one,
 * covering its name, description, header color and column order. onCreateDialogBuilder calls
 * getLayout first. getLayout reads the arguments, picks or numbers currentTable, builds the column
 * list with drag reordering, fills the fields, wires the listeners and applies theme colors. Only
 * after that are the title and the delete button chosen from editTableId. Adding and editing
 * columns go through CreateEditColumnDialog, which is given currentTable and calls back
 * onClickSave or onClickDelete so the list can refresh. The cancel, delete and save buttons,
 * optionally behind a ConfirmationDialog, report RESULT_CANCELED or RESULT_OK to the target
 * fragment through onActivityResult and then dismiss.
 */
package com.peldavia.dbdesigner.dialogs

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peldavia.colorpicker.ColorPickerDialog
import com.peldavia.colorpicker.ColorPickerObserver
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.databinding.DialogCreateTableBinding
import com.peldavia.dbdesigner.dialogs.baseDialog.BaseDialog
import com.peldavia.dbdesigner.dialogs.baseDialog.DialogBuilder
import com.peldavia.dbdesigner.dialogs.export_sql.ExportSqlDialog
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.TableH
import com.peldavia.dbdesigner.simplifiers.TextWatcherS

import java.util.ArrayList
import java.util.Collections

/**
 * Это диалоговое окно для создания и редактирования таблицы(сущности).
 */
class CreateEditTableDialog : BaseDialog(), View.OnClickListener, CreateEditColumnDialog.Companion.OnDialogClose {

    /**
     * Canvas position for a new table. It is read from NEW_TABLE_X and NEW_TABLE_Y only when both
     * keys are present and the id is not in tablesMap; otherwise both coordinates stay 0. save()
     * copies them into x/xOld and y/yOld.
     */
    private var newTableX = 0f



    private var newTableY = 0f

    /**
     * Largest number of key icons any single column shows: 0 for none, 1 for a primary or a
     * foreign key, 2 for both. findIconForRows sets it, and onBindViewHolder uses it to give every
     * row the same icon area width.
     */
    private var containsAnyKey = 0
    private var selectedColumn: Column? = null
    /**
     * -1 means a new table is being created. This value selects the title, whether the delete
     * button appears, and the registration step in save(). It stays -1 when the dialog has no
     * arguments.
     */
    private var editTableId = -1L
    /**
     * Starts as a fresh Table(). It is replaced by the instance taken from tablesMap when the id
     * exists there, so drags and picked colors act on the stored table object directly.
     */
    private var currentTable = Table()
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: EditTableColumnAdapter? = null
    private var foreignColumnsCurrent = ArrayList<Column>()
    private var selectedTable: Table? = null
    private var editedColumn: Column? = null
    private var editedColumnView: View? = null
    /**
     * Assigned in getLayout, which has to run before any listener, applyTheme or the adapter
     * touches the views.
     */
    private lateinit var binding: DialogCreateTableBinding

    /**
     * Marks unsaved changes. It is set by text edits, by any onClick and by column drags. Cancel
     * can ask for confirmation only when this is true.
     */
    private var showExitQuestion = false

    /**
     * Builds the content view and the dialog state together. It must run before
     * onCreateDialogBuilder reads editTableId, because this is where editTableId is filled from
     * the arguments.
     */
    fun getLayout(): View {

        binding = DialogCreateTableBinding.inflate(layoutInflater, container, false)


        /* Вытащить переданные в конструктор фрагмента аргументы */
        val args = arguments
        if (args != null) {
            // newInstance always stores this key, so for a new table the caller passes -1 here.
            // getLong would return 0 if the key were absent.
            editTableId = args.getLong(EDIT_TABLE_ID)
            if (DBStructure.get().tablesMap.containsKey(editTableId)) {
                currentTable = DBStructure.get().tablesMap[editTableId]!!
            } else {
                // A position is taken only for a table that is not yet in the map, and both
                // coordinates are required. Without them the new table is placed at 0,0.
                if (args.containsKey(NEW_TABLE_X) && args.containsKey(NEW_TABLE_Y)) {
                    newTableX = args.getFloat(NEW_TABLE_X)
                    newTableY = args.getFloat(NEW_TABLE_Y)
                }
            }
        }

        // A new table gets its id now, before the export menu can use currentTable.id, even though
        // it is added to DBStructure only in save().
        if (editTableId == -1L) {
            currentTable.id = TableH.getNextId(DBStructure.get())
        }


        /* Настроить RecyclerView */
        layoutManager = LinearLayoutManager(context)

        // The adapter reads currentTable.columns directly, so every change to that list needs a
        // notify call to show up.
        adapter = EditTableColumnAdapter()
        binding.rvColumnContainer.layoutManager = layoutManager
        binding.rvColumnContainer.adapter = adapter

        /* Настройки пользовательского перетаскивания для поменять местами столбцы */

        val callback: ItemTouchHelper.Callback =
                object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
                    // Called for each step while a row is dragged over a neighbour. The list, the
                    // sort indexes and the adapter are all updated at each step, so sortIdx is
                    // already correct when the drag ends.
                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        viewHolderTarget: RecyclerView.ViewHolder
                    ): Boolean {
                        showExitQuestion = true
                        val fromPosition = viewHolder.adapterPosition
                        val toPosition = viewHolderTarget.adapterPosition

                        // ЭТО В ЛИСТЕ


                        Collections.swap(currentTable.columns, fromPosition, toPosition)

                        // Обмен индексами сортировки в листе и в карте

                        val tempSortIndex = currentTable.columns[fromPosition].sortIdx

                        // After the swap, the two columns exchange sortIdx so that sortIdx keeps
                        // following list order. Example: A at 0 with sortIdx 0 and B at 1 with
                        // sortIdx 1, dragged from 0 to 1. The swap gives [B, A], temp takes B's 1,
                        // B gets A's 0, and A gets 1.
                        currentTable.columns[fromPosition].sortIdx = currentTable.columns[toPosition].sortIdx
                        // The same values are written through columnsMap by id. Every column in
                        // the list must have an entry in the map, or the !! throws.
                        currentTable.columnsMap[(currentTable.columns[fromPosition].id)]!!.sortIdx =
                                currentTable.columnsMap[(currentTable.columns[toPosition].id)]!!.sortIdx

                        currentTable.columns[toPosition].sortIdx = tempSortIndex
                        currentTable.columnsMap[(currentTable.columns[toPosition].id)]!!.sortIdx = tempSortIndex

                        // Only the two moved rows are animated; the underlying data has already
                        // been swapped above.
                        adapter!!.notifyItemMoved(fromPosition, toPosition)
                        return false
                    }


                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    }
                }
        // Rows can be dragged up and down only. Swipe directions are 0, so onSwiped is never
        // triggered by a gesture.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.rvColumnContainer)

        //Load value of current table if it exists

        loadValueFromTable()

        //Set action for some UI element
        setAction()
        applyTheme()

        return binding.getRoot()

    }

    /**
     * getLayout is called before the title is chosen, so editTableId is already known at that
     * point. Only an existing table gets a delete button, placed on the left and colored with the
     * delete theme color.
     */
    override fun onCreateDialogBuilder(): DialogBuilder {
        val builder = DialogBuilder()

        builder.setView(getLayout())
        //Если айди таблицы -1, то таблица новая создаётся
        if (editTableId == -1L) {
            builder.setTitle(LangH.getLocaledString(R.string.create_table))
        } else {
            builder.setTitle(LangH.getLocaledString(R.string.edit_table))
            builder.addButton(
                    R.id.dialog_button_delete, LangH.getLocaledString(R.string.delete),
                    dialogButtons, Gravity.LEFT, ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_DELETE)
            )
        }
        // The export entry is added for new and existing tables alike, and it uses currentTable.id
        // in both cases.
        builder.addMenuItem(
                R.id.dialog_menu_item_export_sql, LangH.getLocaledString(R.string.export_table_sql),
                R.drawable.ic_export_sql, menuItems, ThemeManager.get().getColor(ThemeKeys.DIALOG_MENU_ICONS)
        )

        // Cancel uses the default look. Save sits on the right and takes the OK theme color.
        builder.addButton(R.id.dialog_button_cancel, LangH.getLocaledString(R.string.cancel), dialogButtons)
        builder.addButton(
                R.id.dialog_button_save, LangH.getLocaledString(R.string.save), dialogButtons,
                Gravity.RIGHT, ThemeManager.get().getColor(ThemeKeys.DIALOG_BUTTON_OK)
        )

        return builder

    }

    /**
     * Runs before super.onResume so the window wraps its content height and opens with the soft
     * keyboard shown.
     */
    override fun onResume() {
        val params = dialog.window!!.attributes
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = params

        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Shared by the name and description fields. loadValueFromTable fills those fields before
     * setAction attaches this watcher, so loading existing values does not count as a change.
     */
    private val textWatcher: TextWatcherS = object : TextWatcherS() {
        override fun afterTextChanged(s: Editable?) {
            showExitQuestion = true
        }


    }
    /**
     * Export passes currentTable.id under the export_for_table key, together with DBStructure's id
     * and this fragment.
     */
    private val menuItems = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_menu_item_export_sql ->
            {
                val args = Bundle()
                args.putLong("export_for_table", currentTable.id)
                ExportSqlDialog.newInstance(DBStructure.get().id, args, this).show(fragmentManager)
            }
        }
    }

    /**
     * Each button outcome reports to targetFragment with targetRequestCode. Because of the !!, the
     * dialog must be created with a non-null target fragment.
     */
    private val dialogButtons = View.OnClickListener { v ->
        when (v.id) {
            R.id.dialog_button_cancel ->
            {
                // Confirmation is asked only when something changed and the cancel-question
                // setting is on. Every branch sends RESULT_CANCELED, and this handler writes
                // nothing back to the table.
                if (showExitQuestion) {
                    if (SettingsWrap.isShowQuestionBeforeCancel()) {
                        val dialogConfirmation = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.sure_question))
                        dialogConfirmation.setDialogButtonsOk(View.OnClickListener { v2: View? ->
                            //Отменить выбор
                            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
                            dismiss()
                            dismiss()
                        })
                        dialogConfirmation.show(childFragmentManager, "confirmDialog")
                    } else {
                        //Отменить выбор
                        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
                        dismiss()
                    }
                } else {
                    //Отменить выбор
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
                    dismiss()
                }
            }
            R.id.dialog_button_delete -> {
                // Delete has its own confirmation setting. In both branches delete() runs before
                // RESULT_OK is sent, so the receiver sees the structure without the table.
                if (SettingsWrap.isShowQuestionBeforeDelete()) {
                    val dialogConfirmation = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.sure_question))
                    dialogConfirmation.setDialogButtonsOk(View.OnClickListener { v2: View? ->
                        delete()
                        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                        dismiss()
                        dismiss()
                    })
                    dialogConfirmation.show(childFragmentManager, "confirmDialog")
                } else {
                    delete()
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                    dismiss()
                }
            }
            // Save is blocked with a toast only when the name is empty and default names are off.
            // When default names are on, save() falls back to the hint text instead.
            R.id.dialog_button_save ->         // Название таблицы не может быть пустым
                if (TextUtils.isEmpty(binding.etTableName.text.toString()) && !SettingsWrap.isEnableDefaultTablesColumnsNames()) {
                    Toast.makeText(context, LangH.getLocaledString(R.string.name_not_empty), Toast.LENGTH_SHORT).show()
                } else {
                    // RESULT_OK is sent only after save() has run, so the receiver sees the
                    // updated table.
                    if (SettingsWrap.isShowQuestionBeforeSave()) {
                        val dialogConfirmation = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.sure_question))
                        dialogConfirmation.setDialogButtonsOk(View.OnClickListener { v2: View? ->
                            save()
                            dismiss()
                            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                            dismiss()
                        })
                        dialogConfirmation.show(childFragmentManager, "confirmDialog")
                    } else {
                        save()
                        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent())
                        dismiss()
                    }
                }
        }
    }

    /**
     * Удаление
     */
    private fun delete() {
        /* Удаление всех ссылок на элемент из базы данных */for (column in currentTable.columns) {
            // Only primary-key columns are looked up as targets. For each one, every column in
            // every table, this one included, has keyFor cleared if it points at this table and
            // that column. This leaves no reference behind once the table is removed.
            if (column.keyPrim != null) {
                for (table in DBStructure.get().tables) {
                    for (columnInside in table.columns) {
                        if (columnInside.keyFor == null) {
                            columnInside.keyFor = null
                            continue
                        }
                        // A reference matches only when keyTable and keyColumn are both set and
                        // their ids equal this table's id and the current column's id.
                        if (columnInside.keyFor!!.keyTable != null && columnInside.keyFor!!.keyTable!!.id == currentTable.id && columnInside.keyFor!!.keyColumn != null && columnInside.keyFor!!.keyColumn!!.id == column.id) {
                            columnInside.keyFor = null
                        }
                    }
                }
            }
        }

        /* Удаление таблицы */DBStructure.get().tablesMap.remove(currentTable.id)
        // The map and the list are cleared separately. The scan keeps the last index whose id
        // matches. If no id matches, as for a new table that was never saved, nothing is removed
        // from the list.
        var index = -1
        val tablesSize = DBStructure.get().tables.size
        for (i in 0 until tablesSize) {
            if (DBStructure.get().tables[i].id == currentTable.id) {
                index = i
            }
        }
        if (index >= 0) {
            DBStructure.get().tables.removeAt(index)
        }
    }

    /**
     * Сохранение
     */
    private fun save() {

        /* Сохранение значений */if (TextUtils.isEmpty(binding.etTableName.getText())) {
            /* Установка имени по умолчанию, если поле пустое */if (SettingsWrap.isEnableDefaultTablesColumnsNames()) {
                // With an empty field, the name comes from the hint set in loadValueFromTable; for
                // example, three existing tables give table_4. If default names are off, the name
                // is left unchanged.
                currentTable.name = (binding.etTableName.hint.toString())
            }
        } else {
            currentTable.name = (binding.etTableName.getText().toString())
        }

        // The description is always overwritten, with an empty string when the field is empty.
        currentTable.description = (binding.etTableDescription.getText().toString())

        // Only a new table is placed and registered, with xOld and yOld starting equal to x and y.
        // An existing table is already in tables and tablesMap and is not added again.
        if (editTableId == -1L) {

            /* Создание новой если editTableId = -1 */
            currentTable.x = newTableX
            currentTable.xOld = newTableX
            currentTable.y = newTableY
            currentTable.yOld = newTableY
            // The table is added to both the list and the map, keeping them in step for the
            // lookups and for delete().
            DBStructure.get().tables.add(currentTable)
            DBStructure.get().tablesMap[currentTable.id] = currentTable
        }
    }

    /**
     * Установок значений в представлении текущим значениям таблицы
     */
    private fun loadValueFromTable() {
        // The fields and the color preview are filled only for an existing table. A new table
        // keeps empty fields and Table()'s default colorTitle.
        if (editTableId > 0) {
            binding.etTableName.setText(currentTable.name)
            binding.etTableDescription.setText(currentTable.description)
            binding.ceiBgColorHeader.setColor(currentTable.colorTitle)
            findIconForRows()
        }

        /* Использовать в качестве заполнителя имя по умолчанию, если включены имена по умолчанию */if (SettingsWrap.isEnableDefaultTablesColumnsNames()) {
            // The hint number is the current table count plus one, e.g. table_4 with three tables.
            // It is not checked against names already in use.
            binding.etTableName.hint = "table_" + (DBStructure.get().tables.size + 1)
        }

        // The tag holds the current header color as an Int. onClick casts it to the picker's
        // initial color, so it must be set before the color row can be clicked.
        binding.lloColorTableTitle.tag = (currentTable.colorTitle)
    }

    /**
     * Recomputes containsAnyKey over all columns; with no columns it stays 0. Example: columns
     * with only a primary key, with both keys and with none count 1, 2 and 0, so the result is 2.
     */
    private fun findIconForRows() {
        containsAnyKey = 0
        for (column in currentTable.columns) {
            var temp = 0
            if (column.keyPrim != null) {
                temp++
            }
            if (column.keyFor != null) {
                temp++
            }
            containsAnyKey = maxOf(containsAnyKey, temp)
        }
    }

    /**
     * Настройка действий для некоторых элементов пользовательского интерфейса
     */
    private fun setAction() {
        // Attached after loadValueFromTable has filled the fields, so the initial values do not
        // mark the dialog as changed.
        binding.etTableName.addTextChangedListener(textWatcher)
        binding.etTableDescription.addTextChangedListener(textWatcher)
        binding.lloColorTableTitle.setOnClickListener (this)
        binding.lloAddColumn.setOnClickListener (this)
    }

    /**
     * Any click here marks the dialog as changed, even opening the color picker and leaving it
     * without a pick.
     */
    override fun onClick(v: View?) {
        showExitQuestion = true
        when (v!!.id) {
            R.id.lloColorTableTitle -> {
                //Обработчик выбора цвета, если пользователь хочет изменить цвет заголовка таблицы

                val colorPickerArgs = Bundle()
                colorPickerArgs.putInt(
                    "initialColor",
                    v.tag as Int
                )
                colorPickerArgs.putBoolean("enableBrightness", true)
                colorPickerArgs.putBoolean("enableAlpha", true)
                colorPickerArgs.putBoolean("showIndicator", true)
                colorPickerArgs.putBoolean("showValue", true)
                colorPickerArgs.putBoolean("onlyUpdateOnTouchEventUp", false)
                // The picker gets no target fragment. It reports through the observer passed to
                // show().
                ColorPickerDialog.newInstance(colorPickerArgs, null)
                    .show(fragmentManager,
                        object : ColorPickerObserver() {
                            // A picked color updates the preview, the table and the tag together,
                            // so the next time the picker opens it starts from the last pick.
                            override fun onColorPicked(pickedColor: Int) {
                                binding.ceiBgColorHeader.setColor(pickedColor)
                                currentTable.colorTitle = pickedColor
                                // Marks the header color as chosen by the user rather than the
                                // default.
                                currentTable.defaultColorTitle = false
                                binding.lloColorTableTitle.tag = pickedColor
                            }
                        })
            }
            R.id.lloAddColumn -> {
                //Обработчик добавления столбцов, если пользователь хочет добавить новый столбец
                val fragmentManager = fragmentManager
                // -1 asks the column dialog for a new column. The dialog gets currentTable to add
                // to, and this dialog as callback so onClickSave or onClickDelete can refresh the
                // list.
                val createEditColumnDialog = CreateEditColumnDialog.newInstance(-1)
                createEditColumnDialog.callback = this
                createEditColumnDialog.currentTable = currentTable
                createEditColumnDialog.show(fragmentManager)
            }
        }
    }

    /**
     * A saved column may have gained or lost keys, so the icon width is recomputed before every
     * row is rebound.
     */
    override fun onClickSave() {
        findIconForRows()
        adapter?.notifyDataSetChanged()
    }

    /**
     * After a column is deleted, the rows are only rebound; containsAnyKey keeps its previous
     * value until the next save.
     */
    override fun onClickDelete() {
        adapter?.notifyDataSetChanged()
    }

    override fun onClickCancel() {}


    private fun applyTheme() {
        binding.tveLabelTableName.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etTableName.applyCurrentTheme()

        binding.tveLabelTableDescription.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.etTableDescription.applyCurrentTheme()


        binding.tveLabelChooseColor.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))

        binding.ceiBgColorHeader.setColorBackground(P.get().colorTableFill)

        binding.ivPlus.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))
        binding.tvPlusLabel.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_LABELS))


        // The list background in the layout must be a GradientDrawable, because it is cast here so
        // its stroke, sized from 1F, and its fill can be themed.
        val drawable = binding.rvColumnContainer.background as GradientDrawable
        drawable.setStroke(U.convertDpToPixels(1F), ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BORDER))
        drawable.setColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BACKGROUND))


    }

    /**
     * Holds no copy of the columns. Each call reads currentTable.columns, so list changes appear
     * only after a notify call.
     */
    private inner class EditTableColumnAdapter : RecyclerView.Adapter<TableColumnViewHolder>() {
        /**
         * Theme colors are applied once, when a holder is created. Binding only sets content and
         * visibility.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableColumnViewHolder {
            val tableColumnViewHolder = TableColumnViewHolder(parent)

            tableColumnViewHolder.keyPrim.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_ICON))
            tableColumnViewHolder.name.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_LABEL))
            tableColumnViewHolder.dataType.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_LABEL))
            tableColumnViewHolder.default.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_LABEL))
            tableColumnViewHolder.description.setTextColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_LABEL))

            tableColumnViewHolder.edit.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_LABEL))
            tableColumnViewHolder.ivChangePositionUp.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_LABEL))
            tableColumnViewHolder.ivChangePositionDown.setColorFilter(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_LABEL))


            tableColumnViewHolder.vFirst.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BORDER))
            tableColumnViewHolder.vSecond.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BORDER))
            tableColumnViewHolder.vThird.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BORDER))
            tableColumnViewHolder.vFourth.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BORDER))


            tableColumnViewHolder.vHorizontalTop.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_HORIZONTAL_BORDER))
            tableColumnViewHolder.vHorizontal.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BORDER))
            tableColumnViewHolder.vHorizontalBottom.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_HORIZONTAL_BORDER))

            tableColumnViewHolder.vLeft.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BORDER))
            tableColumnViewHolder.vRight.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BORDER))


            tableColumnViewHolder.lloContent.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.DIALOG_CREATE_TABLE_COLUMN_BACKGROUND))

            return tableColumnViewHolder
        }

        override fun getItemCount(): Int {
            return currentTable.columns.size
        }

        /**
         * Content and visibility are all reset on every bind, because holders are reused for
         * different columns.
         */
        override fun onBindViewHolder(holder: TableColumnViewHolder, position: Int) {
            val element = currentTable.columns[position]

            holder.name.text = element.name
            //Установить первичный ключ, если есть
            if (element.keyPrim != null) {
                holder.keyPrim.visibility = View.VISIBLE
                holder.keyPrim.setImageResource(R.drawable.ic_key)
            } else {
                holder.keyPrim.visibility = View.GONE
            }

            //Установить внешний ключ, если есть
            if (element.keyFor != null) {
                holder.keyFor.visibility = View.VISIBLE
                holder.keyFor.setImageResource(R.drawable.ic_foreign_s)
            } else {
                holder.keyFor.visibility = View.GONE
            }

            // Every row reserves the same icon width so the names line up. The argument is 8F plus
            // 20F per key slot: 48F when some column has both keys, 8F when no column has a key.
            holder.lloIconsWrap.minimumWidth = U.convertDpToPixels(8F + containsAnyKey * 20F);


            //Установить имя столбца
            holder.name.text = element.name
            //Установить тип данных и размер, если он есть
            val temp = if (element.dataSize > 0) {
                // Size text examples: dataSize 10 with precisionSize 2 gives "label (10,2)";
                // dataSize 255 with precision 0 gives "label (255)"; dataSize 0 gives the label
                // alone, whatever the precision.
                if (element.precisionSize > 0) {
                    element.dataType.label + " (" + element.dataSize + "," + element.precisionSize + ")"
                } else {
                    element.dataType.label + " (" + element.dataSize + ")"
                }
            } else {
                element.dataType.label
            }
            holder.dataType.text = temp

            //Установить значение по умолчанию, если таковое имеется
            holder.default.text = element.def

            //Установить описание столбца, если таковое имеется
            if (!TextUtils.isEmpty(element.description)) {
                // The vHorizontal line is shown and hidden together with the description, so a row
                // without a description shows neither.
                holder.description.text = element.description
                holder.description.visibility = View.VISIBLE
                holder.vHorizontal.visibility = View.VISIBLE
            } else {
                holder.description.visibility = View.GONE
                holder.vHorizontal.visibility = View.GONE
            }

            //Кнопка редактирования для каждой строки
            holder.edit.tag = (element)
            // The tag carries the bound Column. A click therefore opens the column dialog for the
            // column shown when clicked, even after the holder has been reused.
            holder.edit.setOnClickListener({ v ->

                val selectedElement = v.getTag() as Column

                val fragmentManager = fragmentManager
                val createEditColumnDialog = CreateEditColumnDialog.newInstance(selectedElement.id)
                createEditColumnDialog.callback = this@CreateEditTableDialog
                createEditColumnDialog.currentTable = currentTable
                createEditColumnDialog.show(fragmentManager)
            })
        }
    }

    /**
     * Inflates one row without attaching it, since RecyclerView attaches the row itself. Child
     * views are looked up once, in init.
     */
    private inner class TableColumnViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_table_column_creating_v2, parent, false
                    )
            ) {
        var lloIconsWrap: LinearLayout
        var keyPrim: ImageView
        var keyFor: ImageView
        var name: TextView
        var dataType: TextView
        var default: TextView
        var description: TextView
        var edit: ImageView
        var ivChangePositionUp: ImageView
        var ivChangePositionDown: ImageView


        var vFirst: View
        var vSecond: View
        var vThird: View
        var vFourth: View

        var vHorizontalTop: View
        var vHorizontal: View
        var vHorizontalBottom: View

        var vLeft: View
        var vRight: View


        var lloContent: View

        init {
            lloIconsWrap = itemView.findViewById(R.id.lloIconsWrap)
            keyPrim = itemView.findViewById(R.id.ivKeyPrim)
            keyFor = itemView.findViewById(R.id.ivKeyFor)
            name = itemView.findViewById(R.id.tvName)
            dataType = itemView.findViewById(R.id.tvDataType)
            default = itemView.findViewById(R.id.tvDefault)
            description = itemView.findViewById(R.id.tvDescription)
            edit = itemView.findViewById(R.id.ivMoreOptions)
            ivChangePositionUp = itemView.findViewById(R.id.ivChangePositionUp)
            ivChangePositionDown = itemView.findViewById(R.id.ivChangePositionDown)


            vFirst = itemView.findViewById(R.id.vFirst)
            vSecond = itemView.findViewById(R.id.vSecond)
            vThird = itemView.findViewById(R.id.vThird)
            vFourth = itemView.findViewById(R.id.vFourth)

            vHorizontalTop = itemView.findViewById(R.id.vHorizontalTop)
            vHorizontal  = itemView.findViewById(R.id.vHorizontal)
            vHorizontalBottom = itemView.findViewById(R.id.vHorizontalBottom)

            vLeft = itemView.findViewById(R.id.vLeft)
            vRight = itemView.findViewById(R.id.vRight)

            lloContent = itemView.findViewById(R.id.lloContent)
        }
    }

    companion object {

        /**
         * Argument keys for the new table's position. They are read only when the passed id is not
         * in tablesMap.
         */
        val NEW_TABLE_X = "NEW_TABLE_X"
        val  NEW_TABLE_Y = "NEW_TABLE_Y"


        val EDIT_TABLE_ID = "EDIT_TABLE_ID"

        /**
         * Set as the target request code and read back as targetRequestCode whenever a result is
         * sent.
         */
        val  REQUEST_CODE = 1030

        /**
         * Создание экземпляра для редактирования таблицы
         * @param tableId Идентификатор таблицы
         */
        fun newInstance(tableId: Long, pBundle: Bundle, pFragment: Fragment?): CreateEditTableDialog {
            // The caller's bundle itself becomes the arguments once EDIT_TABLE_ID is put into it.
            // Pass -1 to create a table, adding NEW_TABLE_X and NEW_TABLE_Y for its position.
            val cetd = CreateEditTableDialog()
            val args = pBundle
            args.putLong(EDIT_TABLE_ID, tableId)
            if (pFragment != null) {
                cetd.setTargetFragment(pFragment, REQUEST_CODE)
            }
            cetd.arguments = args
            // Back presses and outside touches do not close the dialog, so it ends only through
            // the buttons, each of which reports a result.
            cetd.isCancelable = false
            return cetd

        }

        /**
         * Создание экземпляра без дополнительных аргументов и целевого фрагмента
         */
        fun newInstance(tableId: Long): CreateEditTableDialog {
            // No target fragment is set here, and the button handlers reach targetFragment through
            // !!.
            return newInstance(tableId, Bundle(), null)
        }
    }
}
