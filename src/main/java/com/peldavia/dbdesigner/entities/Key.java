/*
 * Describes one key on a column: its KeyType, the ids of a referenced table and column, and direct
 * Table and Column references. Its delete and update actions start as NO_ACTION.
 */
package com.peldavia.dbdesigner.entities;

import com.peldavia.dbdesigner.enums.ConstraintActionType;
import com.peldavia.dbdesigner.enums.KeyType;

public class Key {
    public long primTableId;
    public long primColumnId;
    public KeyType keyType;
    public ConstraintActionType onDeleteAction = ConstraintActionType.NO_ACTION;
    public ConstraintActionType onUpdateAction = ConstraintActionType.NO_ACTION;
    public Table keyTable;
    public Column keyColumn;

    public Key() {
    }

    public Key(KeyType keyType) {
        this.keyType = keyType;
    }

    /**
     * Copies every field into a new Key, but keyTable and keyColumn still point to the same
     * objects as the original. Changes made to them show through both keys.
     */
    @Override
    public Key clone() {
        Key key = new Key();
        key.keyType = this.keyType;
        key.primTableId = this.primTableId;
        key.primColumnId = this.primColumnId;
        key.onDeleteAction = this.onDeleteAction;
        key.onUpdateAction = this.onUpdateAction;
        key.keyTable = this.keyTable;
        key.keyColumn = this.keyColumn;
        return key;
    }
}
