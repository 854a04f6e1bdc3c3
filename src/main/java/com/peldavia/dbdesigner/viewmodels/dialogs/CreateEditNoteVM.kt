/*
 * Supports a note create/edit dialog against the shared DBStructure. init either selects an
 * existing note or gives the default Note a fresh id and position. save sets the text and, for a
 * new note, adds it to both the notes list and notesMap; delete removes it from both. save depends
 * on the new-note flag that init sets.
 */
package com.peldavia.dbdesigner.viewmodels.dialogs

import androidx.lifecycle.ViewModel
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.utils.entities.UID

class CreateEditNoteVM : ViewModel() {
    var currentNote = Note()
    private var newNote = false

    fun init (id: UID?, newX: Float, newY: Float) {
        if (id != null && DBStructure.get().notesMap.containsKey(id)) {
            currentNote = DBStructure.get().notesMap[id] as Note
        }
        // A non-null id that is missing from the map keeps the default note and is not marked new,
        // so save never registers it.
        newNote = id == null
        if (id == null) {
            currentNote.id = UID.timeRandomUID()
            currentNote.x = newX
            currentNote.xOld = newX
            currentNote.y = newY
            currentNote.yOld = newY
        }
    }

    fun save (title: String, description: String) {
        currentNote.title = title
        currentNote.description = description
        if (newNote) {
            DBStructure.get().notes.add(currentNote)
            DBStructure.get().notesMap[currentNote.id] = currentNote
        }
    }

    fun delete() {
        DBStructure.get().notesMap.remove(currentNote.id)
        var ind = -1
        for (i in 0 until DBStructure.get().notes.size) {
            if (DBStructure.get().notes[i].id == currentNote.id) {
                ind = i
            }
        }
        if (ind >= 0)
            DBStructure.get().notes.removeAt(ind)
    }
}
