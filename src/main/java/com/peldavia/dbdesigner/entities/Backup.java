package com.peldavia.dbdesigner.entities;

/**
 * A backup archive: BackupH keeps these as JSON in SharedSettings. uri is set for a backup chosen
 * through the document picker; stillLinked says whether the app still holds permission to it.
 */
public class Backup {
    public long id;
    public String name;
    public String path;
    public long createDate;
    public long size;
    public String uri;
    public boolean stillLinked;

    public Backup() {
    }
}
