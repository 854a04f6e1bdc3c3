/*
 * Stores backup records as one JSON object in shared settings, keyed by the backup id as text.
 * Each value holds id, name, path, createDate, size and uri. Every read and write parses the whole
 * stored string, and writes store the re-serialised object back. Parse and field errors are
 * printed and swallowed: reads return null or the records gathered so far, and writes that fail
 * before setBackups leave the stored string as it was.
 */
package com.peldavia.dbdesigner.helpers;

import com.peldavia.dbdesigner.entities.Backup;
import com.peldavia.dbdesigner.utils.SharedSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BackupH {
    public static final String BACKUP_EXTENSION = "ddbkp";

    public Backup getById(long id) {

        List<Backup> backups = new ArrayList<>();
        String strJson = SharedSettings.get().getBackups();
        try {
            JSONObject jsonBackups = new JSONObject(strJson);

            // Keys are the id in decimal text, so id 7 is looked up under "7", the same key save
            // writes.
            if (jsonBackups.has("" + id)) {
                JSONObject jsonBackup = jsonBackups.getJSONObject("" + id);

                Backup backup = new Backup();
                backup.id = jsonBackup.getLong("id");
                backup.name = jsonBackup.getString("name");
                backup.path = jsonBackup.getString("path");
                backup.createDate = jsonBackup.getLong("createDate");
                // size and uri use opt getters, so records lacking them still load as 0 and an
                // empty string. A missing id, name, path or createDate throws instead and ends in
                // the catch with null.
                backup.size = jsonBackup.optLong("size");
                backup.uri = jsonBackup.optString("uri");

                return backup;
            }

            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<Backup> getAll() {

        List<Backup> backups = new ArrayList<>();
        String strJson = SharedSettings.get().getBackups();
        try {
            JSONObject jsonBackups = new JSONObject(strJson);

            // One malformed entry sends control to the catch, so the returned list holds only the
            // entries read before it.
            Iterator<String> i = jsonBackups.keys();
            while (i.hasNext()) {
                String keyJson = i.next();
                JSONObject jsonBackup = jsonBackups.getJSONObject(keyJson);

                Backup backup = new Backup();
                backup.id = jsonBackup.getLong("id");
                backup.name = jsonBackup.getString("name");
                backup.path = jsonBackup.getString("path");
                backup.createDate = jsonBackup.getLong("createDate");
                backup.size = jsonBackup.optLong("size");
                backup.uri = jsonBackup.optString("uri");

                backups.add(backup);
            }

            return backups;

        } catch (Exception e) {
            e.printStackTrace();
            return backups;
        }
    }

    public void save(Backup backup) {
        String strJson = SharedSettings.get().getBackups();

        try {
            JSONObject jsonBackups = new JSONObject(strJson);

            if (jsonBackups.has("" + backup.id)) {
                jsonBackups.remove("" + backup.id);
            }

            JSONObject jsonBackup = new JSONObject();
            jsonBackup.put("id", backup.id);
            jsonBackup.put("name", backup.name);
            jsonBackup.put("path", backup.path);
            jsonBackup.put("createDate", backup.createDate);
            jsonBackup.put("size", backup.size);
            jsonBackup.put("uri", backup.uri);

            // Putting under the same key replaces any earlier record with that id, so save acts as
            // both insert and update.
            jsonBackups.put("" + backup.id, jsonBackup);

            SharedSettings.get().setBackups(jsonBackups.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges every given backup into the stored object and writes once at the end. If any one
     * entry fails, setBackups is never reached and none of the batch is stored.
     */
    public void saveAll(List<Backup> backups) {
        String strJson = SharedSettings.get().getBackups();

        try {
            JSONObject jsonBackups = new JSONObject(strJson);

            for (Backup backup : backups) {
                if (jsonBackups.has("" + backup.id)) {
                    jsonBackups.remove("" + backup.id);
                }

                JSONObject jsonBackup = new JSONObject();
                jsonBackup.put("id", backup.id);
                jsonBackup.put("name", backup.name);
                jsonBackup.put("path", backup.path);
                jsonBackup.put("createDate", backup.createDate);
                jsonBackup.put("size", backup.size);
                jsonBackup.put("uri", backup.uri);

                jsonBackups.put("" + backup.id, jsonBackup);
            }

            SharedSettings.get().setBackups(jsonBackups.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unknown id still writes the parsed content back unchanged.
     */
    public void delete(long id) {
        String strJson = SharedSettings.get().getBackups();

        try {
            JSONObject jsonBackups = new JSONObject(strJson);

            if (jsonBackups.has("" + id)) {
                jsonBackups.remove("" + id);
            }

            SharedSettings.get().setBackups(jsonBackups.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets storage to an empty JSON object, which every reader above parses as having no
     * backups.
     */
    public void clear() {
        SharedSettings.get().setBackups("{}");
    }

    /**
     * Keys are parsed as numbers, so keys "3" and "10" give 11 and an empty store gives 1. A
     * non-numeric key ends the scan in the catch, and the maximum seen so far is used.
     */
    public long getNextId() {
        long id = 0;
        long maxId = 0;

        String strJson = SharedSettings.get().getBackups();

        try {
            JSONObject jsonBackups = new JSONObject(strJson);

            Iterator<String> i = jsonBackups.keys();
            while (i.hasNext()) {
                String keyJson = i.next();
                id = Long.parseLong(keyJson);
                maxId = Math.max(id, maxId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return maxId + 1;
    }
}
