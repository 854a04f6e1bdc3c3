/*
 * SQL strings that each drop a table if it exists and then recreate it, with square-bracket quoted
 * names and a primary key on id. Every string holds two statements split by a semicolon, so the
 * code that runs them must accept more than one statement per call. Running any of them throws
 * away all rows already in that table.
 */
package com.peldavia.dbdesigner.db;

public  class MigrationCreateScripts {
    /**
     * First Sessions layout, with a BIGINT id and time columns named start and end.
     */
    public final static String CREATE_SESSIONS_TABLE =
            "DROP TABLE IF EXISTS Sessions; CREATE TABLE [Sessions] (\n" +
            " [id]           BIGINT,\n" +
            " [sessionFrom]  VARCHAR,\n" +
            " [start]        BIGINT,\n" +
            " [end]          BIGINT,\n" +
            " PRIMARY KEY (id))";

    /**
     * Second Sessions layout. The id becomes a 16-byte blob, the time columns are renamed
     * startTime and endTime, and status and sent are added. It drops the table first, so no rows
     * from the first layout carry over.
     */
    public final static String CREATE_SESSIONS_TABLE_V2 =
            "DROP TABLE IF EXISTS Sessions; CREATE TABLE [Sessions] (\n" +
            " [id]           BLOB(16),\n" +
            " [sessionFrom]  VARCHAR,\n" +
            " [startTime]    BIGINT,\n" +
            " [endTime]      BIGINT,\n" +
            " [status]       INTEGER,\n" +
            " [sent]         BOOLEAN,\n" +
            " PRIMARY KEY (id))";

    public final static String CREATE_SETTINGS_TABLE =
            "DROP TABLE IF EXISTS Settings; CREATE TABLE [Settings] (\n" +
            " [id]        INTEGER,\n" +
            " [name]      VARCHAR,\n" +
            " [defValue]  VARCHAR,\n" +
            " [value]     VARCHAR,\n" +
            " PRIMARY KEY (id))";

    /**
     * Notes rows use a 16-byte blob id, like the second Sessions layout and Feedbacks, while
     * structureId, x and y are plain integers.
     */
    public final static String CREATE_NOTES =
            "DROP TABLE IF EXISTS Notes; CREATE TABLE [Notes] (\n" +
            " [id]            BLOB(16),\n" +
            " [structureId]   INTEGER,\n" +
            " [title]         VARCHAR,\n" +
            " [description]   VARCHAR,\n" +
            " [x]             INTEGER,\n" +
            " [y]             INTEGER,\n" +
            " [color]         VARCHAR,\n" +
            " PRIMARY KEY (id))";

    /**
     * Feedbacks stores createDate as a BIGINT and a sent BOOLEAN flag beside the text fields.
     */
    public final static String CREATE_FEEDBACKS =
            "DROP TABLE IF EXISTS Feedbacks; CREATE TABLE [Feedbacks] (\n" +
            " [id]            BLOB(16),\n" +
            " [name]          VARCHAR,\n" +
            " [email]         VARCHAR,\n" +
            " [wishes]        VARCHAR,\n" +
            " [createDate]    BIGINT,\n" +
            " [sent]          BOOLEAN,\n" +
            " PRIMARY KEY (id))";

}
