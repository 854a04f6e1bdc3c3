/*
 * Adapts an Android Cursor so callers can read columns by name as well as by index. A BoostCursor
 * is built from an existing cursor or from SQL run through the Db singleton, and from then on most
 * Cursor methods delegate to the one instance held in the cursor field. Row position, registered
 * observers and open state all live in that wrapped cursor, so moving or closing through the
 * wrapper or through the field has the same effect. The usual order is to construct, move to a
 * row, read values by name or index, then close.
 */
package com.peldavia.dbdesigner.data.db;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

/**
 * Wraps a Cursor and forwards each Cursor call to it, adding getters that take a column name
 * instead of an index.
 */
public class BoostCursor implements Cursor {

    /**
     * Public and not final, so other code can read or replace the wrapped cursor directly; each
     * method reads the field at call time rather than keeping a copy.
     */
    public Cursor cursor = null;

    /**
     * A null cursor is rejected here, so every forwarded call can use the field without a null
     * check.
     */
    public BoostCursor(Cursor cursor) throws Exception {
        // The field is assigned before the check, but when the check throws, the constructor never
        // returns the object.
        this.cursor = cursor;
        if (cursor == null) {
            String error = "AntCursorWrapper: cursor is null";
            throw new Exception(error);
        }
    }

    /**
     * Runs the query through the Db singleton and wraps the result; a null result throws like the
     * other constructor.
     */
    public BoostCursor(String sql) throws Exception {
        // The query runs during construction, so a BoostCursor built from SQL already holds its
        // result set and starts before the first row.
        this.cursor = Db.Companion.getInstance().selectSQL(sql);
        if (cursor == null) {
            String error = "AntCursorWrapper: cursor is null";
            throw new Exception(error);
        }
    }

    @Override
    public void close() {
        // The wrapper has no state of its own, so closing the wrapped cursor is all the cleanup
        // needed.
        cursor.close();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        cursor.copyStringToBuffer(columnIndex, buffer);
    }

    @Override
    public void deactivate() {
        cursor.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        return cursor.getBlob(columnIndex);
    }

    @Override
    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName)
        throws IllegalArgumentException {
        // Unlike the name-keyed getters below, this fails fast with IllegalArgumentException when
        // the column name is absent.
        return cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return cursor.getColumnNames();
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public double getDouble(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    @Override
    public Bundle getExtras() {
        return cursor.getExtras();
    }

    @Override
    public float getFloat(int columnIndex) {
        return cursor.getFloat(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    @Override
    public int getPosition() {
        // A fresh cursor reports -1 here until one of the move methods succeeds.
        return cursor.getPosition();
    }

    @Override
    public short getShort(int columnIndex) {
        return cursor.getShort(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return cursor.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return cursor.isClosed();
    }

    @Override
    public boolean isFirst() {
        return cursor.isFirst();
    }

    @Override
    public boolean isLast() {
        return cursor.isLast();
    }

    @Override
    public boolean isNull(int columnIndex) {
        return cursor.isNull(columnIndex);
    }

    @Override
    public boolean move(int offset) {
        // The offset is relative to the current row: with three rows at position 0, move(2)
        // reaches the last row and returns true, while move(3) runs past the end and returns
        // false.
        return cursor.move(offset);
    }

    @Override
    public boolean moveToFirst() {
        // Returns false on an empty result, so callers can use it to test for rows before reading
        // any column.
        return cursor.moveToFirst();
    }

    @Override
    public boolean moveToLast() {
        return cursor.moveToLast();
    }

    @Override
    public boolean moveToNext() {
        // Starting from position -1, repeated calls visit each row once and return false after the
        // last, which makes it the natural loop condition.
        return cursor.moveToNext();
    }

    @Override
    public boolean moveToPosition(int position) {
        // Valid targets run from -1 to getCount(); any target outside the rows gives false.
        return cursor.moveToPosition(position);
    }

    @Override
    public boolean moveToPrevious() {
        return cursor.moveToPrevious();
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        // Observers are registered on the wrapped cursor, so an observer registered through the
        // wrapper can be removed through the field, and the reverse also works.
        cursor.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        cursor.registerDataSetObserver(observer);
    }

    /**
     * Any exception from the wrapped requery is printed and reported as false, so callers never
     * see it thrown.
     */
    @Override
    public boolean requery() {
        try {
            return cursor.requery();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after the catch, so false means the wrapped requery threw, or it returned
        // false itself.
        return false;
    }

    @Override
    public Bundle respond(Bundle extras) {
        return cursor.respond(extras);
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        cursor.setNotificationUri(cr, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        cursor.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        cursor.unregisterDataSetObserver(observer);
    }

    /**
     * The name-keyed getters pass the result of getColumnIndex straight through, so an unknown
     * column name reaches the wrapped cursor as index -1.
     */
    public double getDouble(String key) {
        return cursor.getDouble(cursor.getColumnIndex(key));
    }

    public float getFloat(String key) {
        return cursor.getFloat(cursor.getColumnIndex(key));
    }

    public int getInt(String key) {
        // With columns id and name, getInt("id") resolves index 0 and reads that column from the
        // current row.
        return cursor.getInt(cursor.getColumnIndex(key));
    }

    public long getLong(String key) {
        return cursor.getLong(cursor.getColumnIndex(key));
    }

    public short getShort(String key) {
        return cursor.getShort(cursor.getColumnIndex(key));
    }

    public String getString(String key) {
        return cursor.getString(cursor.getColumnIndex(key));
    }

    /**
     * Returns defValue only when the column holds SQL NULL; an empty string is returned as is. The
     * value is read twice, once for the check and once for the result.
     */
    public String getString(String key, String defValue) {
        if (cursor.getString(cursor.getColumnIndex(key)) == null) {
            return defValue;
        }
        // Reached only when the first read found a non-null value.
        return cursor.getString(cursor.getColumnIndex(key));
    }

    public byte[] getBlob(String key) {
        // Uses the same name-to-index lookup as the other keyed getters, so the cursor must
        // already be on a valid row.
        return cursor.getBlob(cursor.getColumnIndex(key));
    }

    @Override
    public void setExtras(Bundle arg0) {
    }

    @Override
    public Uri getNotificationUri() {
        return null;
    }

    @Override
    public int getType(int column) {
        return 0;
    }

}
