/*
 * Backs a create-or-edit dialog for a structure record, exposing name and description for data
 * binding and reporting outcomes through LiveData fields. loadArguments picks the mode from the
 * bundle id, then init either loads the stored entity into the bound fields or builds a new one
 * from the repository's next id and maximum sort index. validateAndSave checks the input, copies
 * the bound fields into the entity and saves it on the IO dispatcher. loadArguments must run
 * before init, and init's coroutine must have set currentStructure before delete or save run.
 */
package com.peldavia.dbdesigner.ui.dialogs.create_structure

import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.data.db.dao.StructureDAO
import com.peldavia.dbdesigner.data.repositories.structures.StructureRepository
import com.peldavia.dbdesigner.data.repositories.structures.data_sources.StructureLocalDataSource
import com.peldavia.dbdesigner.domain.structures.entity.StructureEntity
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.helpers.LangH
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateEditStructureViewModel : ViewModel() {
    val structureRepository: StructureRepository = StructureRepository(StructureLocalDataSource(StructureDAO(Db.getInstance())))
    val settings = SettingsWrap()
    /**
     * Zero means no id was passed, which loadArguments treats as create mode.
     */
    private var editStructureId: Long = 0
    var isOpenForEdit = false
    /**
     * Snapshot compared by wasChanges; it stays empty when creating, so any typed text counts as a
     * change.
     */
    private var oldName = ""
    private var oldDescription = ""

    /**
     * Assigned only inside init's coroutine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentStructure: StructureEntity

    // Data for data binding
    var name = ObservableField<String>("")
    var description = ObservableField<String>("")
    /**
     * Checked against RdbmsTypes.NotSelected.id in validate and copied to the entity only when
     * creating.
     */
    var rdbmsType = 0

    // Result LiveDatas
    val deleteActionResult = MutableLiveData<Boolean>()
    val saveActionResult = MutableLiveData<Boolean>()
    val cancelActionResult = MutableLiveData<Boolean>()
    val validationErrorResult = MutableLiveData<String>()
    val openErrorResult = MutableLiveData<Boolean>()

    fun loadArguments(arguments: Bundle?) {
        arguments?.let {
            // getLong yields 0 when the key is absent, which keeps create mode.
            editStructureId = arguments.getLong("EDIT_STRUCTURE_ID")
            isOpenForEdit = editStructureId != 0L
        }
    }

    fun init() {
        viewModelScope.launch(Dispatchers.Main) {
            if(isOpenForEdit) {
                val entity = loadStructure()
                if (entity != null) {
                    currentStructure = entity
                    updateView()
                } else {
                    // A null result leaves currentStructure unassigned, so the view is told
                    // through openErrorResult instead.
                    openErrorResult.postValue(true)
                }
            } else {
                // Name and description stay as the empty bound values; only the id and sort index
                // come from the repository.
                withContext(Dispatchers.IO) {
                    // get nextId for create of new element
                    val nextId = structureRepository.getNextStructureId()
                    val maxSortIdx = structureRepository.getMaxStructureSortIdx()
                    currentStructure = StructureEntity(
                        nextId,
                        sortIdx = maxSortIdx)
                }
            }
        }
    }

    private suspend fun loadStructure(): StructureEntity? {
        val structure = withContext(Dispatchers.IO) {
            structureRepository.getStructure(editStructureId)
        }
        // The snapshot is taken only when the record exists.
        if (structure != null) {
            oldName = structure.name
            oldDescription = structure.description
        }
        return structure
    }

    private fun updateView() {
        name.set(currentStructure.name)
        description.set(currentStructure.description)
    }

    fun delete() {
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                structureRepository.deleteStructure(currentStructure.id)
            }
            // Posted after withContext returns, so observers hear of the deletion only once it has
            // finished.
            deleteActionResult.postValue(true)
        }
    }

    fun validateAndSave() {
        val error = validate()
        if (error != null) {
            validationErrorResult.postValue(error)
            return
        }
        save()
    }

    private fun validate(): String? {
        if (TextUtils.isEmpty(name.get())) {
            return LangH.getLocaledString(R.string.name_not_empty)
        }
        // The RDBMS choice is required only when creating, since updateFields never changes rdbms
        // on an existing structure.
        if (!isOpenForEdit && rdbmsType == RdbmsTypes.NotSelected.id) {
            return LangH.getLocaledString(R.string.rdbms_not_selected)
        }
        return null
    }

    private fun save() {
        viewModelScope.launch(Dispatchers.Main) {
            // Written inside the IO block and read after withContext resumes on Main.
            var result = true
            withContext(Dispatchers.IO) {
                try {
                    // Any exception from copying or saving turns into a false result rather than
                    // escaping the coroutine.
                    updateFields()
                    structureRepository.saveStructure(currentStructure)
                } catch (e: Exception) {
                    e.printStackTrace()
                    result = false
                }
            }
            saveActionResult.postValue(result)
        }
    }

    fun cancel() {
        // Posts true when either field differs from the snapshot, for example a name edited from
        // "A" to "B".
        cancelActionResult.postValue(wasChanges())
    }

    private fun wasChanges(): Boolean {
        return name.get() != oldName || description.get() != oldDescription
    }

    fun updateFields() {
        // Null bound values are stored as empty strings.
        currentStructure.name = name.get() ?: ""
        currentStructure.description = description.get() ?: ""
        if (!isOpenForEdit) {
            currentStructure.rdbms = rdbmsType
        }
        // The creation time is stamped only while it is 0, so later edits keep the original value.
        if (currentStructure.createDate == 0L) {
            currentStructure.createDate = System.currentTimeMillis()
        }
    }
}
