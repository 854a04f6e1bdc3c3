/*
 * Pairs a DBStructure snapshot with the millisecond time it was taken, for MementoHelper's undo
 * and redo history.
 */
package com.peldavia.dbdesigner.memento;

import com.peldavia.dbdesigner.entities.DBStructure;

public class Memento {
    long time;
    DBStructure structure;
    public Memento(long time, DBStructure structure){
        this.time = time;
        this.structure = structure;
    }

    public long getTime(){
        return time;
    }
}
