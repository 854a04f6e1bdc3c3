/*
 * Lazily created singleton over one private SharedPreferences file named after the application
 * class. It holds backup state, device registration, version and hint markers, and billing
 * records. Billing data lives in two JSON strings. Purchase attempts are keyed by purchase token,
 * and bought SKUs are mapped to true. Each billing update parses the stored string, changes one
 * entry and writes the whole object back.
 */
package com.peldavia.dbdesigner.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peldavia.dbdesigner.DbMakerApplication;

import java.util.HashMap;

import org.json.JSONObject;

public class SharedSettings {

    private static SharedSettings settings;
    private HashMap<String, Object> cachedSettings = new HashMap<>();
    private SharedPreferences sPref;

    /**
     * Preference keys. Changing a value leaves data already saved under the old key unreadable by
     * these methods.
     */
    private String BACKUPS = "backups";
    private String NEED_SHOW_BACKUP_RESTORED = "need_show_backup_restored";
    private String DEVICE_ID = "device_id";
    private String DEVICE_REGISTERED = "device_registered";
    private String RELEASE_NOTES_SHOWED_VERSION = "release_notes_showed_version";
    private String APPICATION_NEW_VERSION = "application_new_version";
    private String APPLICATION_SHOWED_HINT = "application_showed_hint";
    private String BILLINGS_ATTEMPTS = "billing_attempts";
    private String BILLINGS = "billings";

    private SharedSettings() {
        sPref = DbMakerApplication.Companion.getContext().getSharedPreferences(DbMakerApplication.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Creates the single instance on first call. Creating it reads the application context to open
     * the preferences file, so that context must already be available.
     */
    public static SharedSettings get() {
        if (settings == null) {
            settings = new SharedSettings();
        }

        return settings;
    }

    /**
     * Backups
     */
    public void setBackups(String baseState) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(BACKUPS, baseState);
        // commit writes synchronously and returns a success flag, which is ignored. Every setter
        // in this class follows the same pattern.
        ed.commit();
    }

    public String getBackups() {
        // Defaults to an empty JSON object string when no backups have been stored.
        return sPref.getString(BACKUPS, "{}");
    }


    /**
     * NeedShowBackupRestored
     */
    public void setNeedShowBackupRestored(boolean showed) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(NEED_SHOW_BACKUP_RESTORED, showed);
        ed.commit();
    }

    public boolean getNeedShowBackupRestored() {
        return sPref.getBoolean(NEED_SHOW_BACKUP_RESTORED, false);
    }


    /**
     * DeviceId
     */
    public void setDeviceId(String deviceId) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(DEVICE_ID, deviceId);
        ed.commit();
    }

    public String getDeviceId() {
        return sPref.getString(DEVICE_ID, "");
    }


    /**
     * DeviceRegistered
     */
    public void setDeviceRegistered(boolean deviceRegistered) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(DEVICE_REGISTERED, deviceRegistered);
        ed.commit();
    }

    public boolean isDeviceRegistered() {
        return sPref.getBoolean(DEVICE_REGISTERED, false);
    }


    /**
     * ReleaseNotesShowedVersion
     */
    public void setReleaseNotesShowedVersion(String version) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(RELEASE_NOTES_SHOWED_VERSION, version);
        ed.commit();
    }

    public String getReleaseNotesShowedVersion() {
        // Defaults to "1.0" until a version has been saved.
        return sPref.getString(RELEASE_NOTES_SHOWED_VERSION, "1.0");
    }


    /**
     * ApplicationNewVersion
     */
    public void setApplicationNewVersion(String version) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(APPICATION_NEW_VERSION, version);
        ed.commit();
    }

    /**
     * Before any setApplicationNewVersion call, this falls back to the installed package's
     * versionName. If the package lookup fails, the fallback stays "1.0".
     */
    public String getApplicationNewVersion() {

        String appVersion = "1.0";
        try {
            PackageInfo pInfo = DbMakerApplication.Companion.getContext().getPackageManager()
                    .getPackageInfo(DbMakerApplication.Companion.getContext().getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return sPref.getString(APPICATION_NEW_VERSION, appVersion);
    }


    /**
     * ApplicationShowedHint
     */
    public void setApplicationShowedHint(String hint) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(APPLICATION_SHOWED_HINT, hint);
        ed.commit();
    }

    public String getApplicationShowedHint() {
        // Defaults to an empty JSON object string, so callers can parse it directly.
        return sPref.getString(APPLICATION_SHOWED_HINT, "{}");
    }


    /**
     * Billings
     */
    public void addPurchaseAttempt(String orderId, String skuKey, String purchaseToken, Long purchaseTime, int purchaseState) {

        try {
            JSONObject attempts = new JSONObject(sPref.getString(BILLINGS_ATTEMPTS, "{}"));

            JSONObject purchase = new JSONObject();
            purchase.put("skuKey", skuKey);
            purchase.put("orderId", orderId);
            purchase.put("purchaseToken", purchaseToken);
            purchase.put("purchaseTime", purchaseTime);
            purchase.put("purchaseState", purchaseState);

            // Records are keyed by purchase token, so adding a token again replaces the earlier
            // record.
            attempts.put(purchaseToken, purchase);

            setPurchasesAttempts(attempts.toString());

        } catch (Exception e) {
            // A corrupt stored string or a failed put is printed, and the attempt is not saved.
            e.printStackTrace();
        }

    }

    /**
     * Replaces the whole attempts string, so callers must pass the complete serialized object.
     */
    public void setPurchasesAttempts(String attempts) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(BILLINGS_ATTEMPTS, attempts);
        ed.commit();
    }

    public void updatePurchaseState(String purchaseToken, int purchaseState) {

        try {
            JSONObject attempts = new JSONObject(sPref.getString(BILLINGS_ATTEMPTS, "{}"));

            // Only a token already recorded is updated. Unknown tokens are ignored without any
            // error.
            if (attempts.has(purchaseToken)) {
                JSONObject purchase = attempts.getJSONObject(purchaseToken);
                purchase.put("purchaseState", purchaseState);

                setPurchasesAttempts(attempts.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SavedPurchase getSavedPurchase(String purchaseToken) {

        try {
            JSONObject attempts = new JSONObject(sPref.getString(BILLINGS_ATTEMPTS, "{}"));

            if (attempts.has(purchaseToken)) {
                JSONObject purchase = attempts.getJSONObject(purchaseToken);

                // Any missing field throws and leads to null. For example, a record saved with a
                // null orderId has no such key, because org.json removes a key whose value is
                // null.
                return new SavedPurchase(purchase.getString("orderId"), purchase.getString("skuKey"),
                        purchase.getString("purchaseToken"), purchase.getLong("purchaseTime"), purchase.getInt("purchaseState"));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the token is absent or the stored text cannot be parsed.
        return null;
    }

    public void addBoughtSku(String skuKey) {

        try {
            JSONObject boughtSkus = new JSONObject(sPref.getString(BILLINGS, "{}"));
            // Adding the same SKU twice leaves a single entry.
            boughtSkus.put(skuKey, true);

            setBillings(boughtSkus.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setBillings(String boughtSkus) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(BILLINGS, boughtSkus);
        ed.commit();
    }

    /**
     * Callers must handle a null result when the stored text is not a valid JSON object.
     */
    public JSONObject getBillings() {

        try {
            return new JSONObject(sPref.getString(BILLINGS, "{}"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return new JSONObject("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Inner non-static class, so instances need an enclosing SharedSettings, as in
     * getSavedPurchase. Its fields mirror the keys written by addPurchaseAttempt.
     */
    public class SavedPurchase {

        public String orderId;
        public String skuKey;
        public String purchaseToken;
        public Long purchaseTime;
        public int purchaseState;

        public SavedPurchase(String orderId, String skuKey, String purchaseToken, Long purchaseTime, int purchaseState) {
            this.orderId = orderId;
            this.skuKey = skuKey;
            this.purchaseToken = purchaseToken;
            this.purchaseTime = purchaseTime;
            this.purchaseState = purchaseState;
        }
    }

}
