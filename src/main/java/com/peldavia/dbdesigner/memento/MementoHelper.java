/*
 * Keeps a process-wide undo and redo history of DBStructure snapshots. add drops any redo entries
 * past the cursor, pushes a cloned snapshot and advances currentMemento. undo and redo move the
 * cursor and pass the chosen snapshot to DBStructure.Companion.restore. Listeners registered
 * through addChangedListeners are notified after add, undo and redo, and enableUndo and enableRedo
 * read the cursor to decide which actions are available. The single instance comes from get() and
 * is discarded by die().
 */
package com.peldavia.dbdesigner.memento;

import com.peldavia.dbdesigner.entities.DBStructure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public class MementoHelper {

    private static MementoHelper mem;

    private Stack<Memento> mementos;

    /**
     * Index of the snapshot currently applied; -1 while the history is empty, so getCurrentMemento
     * returns null then.
     */
    private int currentMemento;
    /**
     * Maximum number of snapshots kept in the stack.
     */
    private int size = 10;

    private ArrayList<OnMementoChanged> mementoChangedListeners = new ArrayList<>();

    private MementoHelper() {
        currentMemento = -1;
        mementos = new Stack<>();
    }


    public static MementoHelper get() {
        if (mem == null) {
            mem = new MementoHelper();
        }
        return mem;
    }

    public void add(DBStructure structure) {
        // Trimming first discards redo entries, so after two undos a new add replaces the two
        // undone snapshots.
        trim();
        Memento m = new Memento(System.currentTimeMillis(), structure.clone());
        mementos.push(m);
        // Capped at size - 1 because the oldest entries are removed below once the stack grows
        // past size.
        currentMemento = Math.min(currentMemento + 1, size - 1);
        if(mementos.size() > size){
            for(int i = 0; i < mementos.size() - size; i++){
                mementos.remove(i);
            }
        }
        updateListeners();
    }

    public void restoreLast() {
        if (!mementos.empty())
            DBStructure.Companion.restore(mementos.lastElement().structure);
    }

    public void restoreCurrent() {
        if (!mementos.empty())
            DBStructure.Companion.restore(mementos.get(currentMemento).structure);
    }

    public void undo() {
        // Stops at index 0, so the first snapshot always stays applied and cannot be undone.
        if (currentMemento - 1 >= 0) {
            Memento m = mementos.get(--currentMemento);
            DBStructure.Companion.restore(m.structure);
        }
        updateListeners();
    }

    public void redo() {
        if (currentMemento + 1 < mementos.size()) {
            Memento m = mementos.get(++currentMemento);
            DBStructure.Companion.restore(m.structure);
        }
        updateListeners();
    }

    // Drops every memento after the current one
    private void trim() {
        Iterator<Memento> itr = mementos.iterator();
        int i = 0;
        while (itr.hasNext()) {
           itr.next();
           if(i > currentMemento){
               itr.remove();
           }
           i++;
        }
    }


    public boolean enableUndo() {
        // True only when an earlier snapshot exists before the cursor.
        return currentMemento > 0;
    }

    public boolean enableRedo() {
        // True only when snapshots remain after the cursor, which happens after an undo and before
        // the next add.
        return currentMemento < mementos.size() - 1;
    }

    public DBStructure getLastStructure(){
        return this.mementos.lastElement().structure;
    }

    public Memento getCurrentMemento(){
        return currentMemento > -1 ? mementos.get(currentMemento) : null;
    }

    public void clear(){
        this.mementos.clear();
        currentMemento = -1;
    }

    /**
     * Leaves mementos null, so this instance must not be used again; the next get() builds a fresh
     * one.
     */
    public void die(){
        this.mementos.clear();
        this.mementos = null;
        mem = null;
    }

    public void addChangedListeners(OnMementoChanged changed){
        mementoChangedListeners.add(changed);
    }

    private void updateListeners(){
        for(OnMementoChanged o: mementoChangedListeners){
            if(o != null){
                o.mementoChanged();
            }
        }
    }

    public interface OnMementoChanged{
        void mementoChanged();
    }
}
