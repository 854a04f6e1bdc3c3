/*
 * Activity that lets the user browse device storage and return either a folder path or, in
 * file-picking mode, a file path under KEY_DATA. The current place is kept as a stack of path
 * pieces; buildPath joins them into location and loadLists refills the list shared with the
 * adapter. An empty location or "/" shows a root list of storage volumes taken from the primary
 * external storage and from /proc/mounts. onCreate must find views before reading the intent,
 * which sets the title, and must create the adapter before the first loadLists, which notifies it.
 */
package com.peldavia.folderchooser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.helpers.LangH;
import com.peldavia.folderchooser.items.FileItem;
import com.peldavia.folderchooser.items.FileStructureItem;
import com.peldavia.folderchooser.items.FolderItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;

public class FolderPickerActivity extends AppCompatActivity implements View.OnClickListener, FileStructureAdapter.ItemClickListener {
    /**
     * When true, file rows are listed, the pick-folder and add-folder buttons are hidden, and
     * tapping a file returns its path.
     */
    boolean pickFiles;
    public static final String KEY_TITLE = "title";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_PICK_FILES = "pickFiles";
    public static final String KEY_DATA = "data";
    /**
     * Shared with the adapter by reference, so every refresh clears and refills this instance
     * instead of reassigning it.
     */
    private ArrayList<FileStructureItem> folderAndFileList = new ArrayList<>();
    private ArrayList<FolderItem> foldersList = new ArrayList<>();
    private ArrayList<FileItem> filesList = new ArrayList<>();
    /**
     * Empty stack means the root storage list; an entry can be one folder name or, for a root
     * storage row, a multi-part path such as "storage/emulated/0".
     */
    private Stack<String> stackFolders = new Stack<>();
    /**
     * Always rebuilt from stackFolders by buildPath, except when first filled from the intent
     * location.
     */
    private StringBuilder location = new StringBuilder();
    private ImageView icon_back;
    private TextView tv_title, tv_location;
    private ImageView ivAdd, ivCheck, ivUp, ivCancel;
    private RecyclerView rvContent;
    private FileStructureAdapter fileStructureAdapter;
    Intent receivedIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_picker_activity);
        // finish() does not return by itself, so the setup below is skipped explicitly.
        if (!isExternalStorageReadable()) {
            Toast.makeText(this, LangH.INSTANCE.getLocaledString(R.string.allow_storage_permission), Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        // Views are looked up first because loadIntent writes the title and hides buttons, and
        // settingsView attaches the adapter.
        findViews();
        loadIntent();
        settingsView();
        setActions();
        // With no location from the intent the stack is empty, so buildPath yields "/" and
        // loadLists shows the storage root list.
        if (TextUtils.isEmpty(location.toString()))
            buildPath();
        loadLists(location.toString());
    }

    private void findViews() {
        icon_back = findViewById(R.id.ivBack);
        tv_title = findViewById(R.id.tvTitle);
        tv_location = findViewById(R.id.tvSubTitle);
        ivAdd = findViewById(R.id.ivAdd);
        ivCheck = findViewById(R.id.ivCheck);
        ivUp = findViewById(R.id.ivUp);
        ivCancel = findViewById(R.id.ivCancel);
        rvContent = findViewById(R.id.rvContent);
    }

    private void setActions() {
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivAdd.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        ivUp.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }

    /**
     * Any exception is printed and ignored, leaving the title, location and pickFiles at their
     * defaults.
     */
    private void loadIntent() {
        try {
            receivedIntent = getIntent();
            if (receivedIntent.hasExtra(KEY_TITLE)) {
                String t = receivedIntent.getExtras().getString(KEY_TITLE);
                if (t != null)
                    tv_title.setText(t);
            }

            if (receivedIntent.hasExtra(KEY_LOCATION)) {    //загружаем предыдущий путь до файла
                String l = receivedIntent.getExtras().getString(KEY_LOCATION);
                if (l != null) {
                    //на всский случай если не существует папки выбранной - создаем пустые
                    File folder = new File(l);
                    if (!folder.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        folder.mkdirs();
                    }
                    // The location is used only if the folder exists after mkdirs; it is then
                    // split into the stack so going up walks back one piece at a time.
                    if (folder.exists()) {
                        location.append(l);
                        unBuildPath();
                    }
                }
            }
            if (receivedIntent.hasExtra(KEY_PICK_FILES)) {
                pickFiles = receivedIntent.getExtras().getBoolean(KEY_PICK_FILES);
                if (pickFiles) {
                    findViewById(R.id.ivCheck).setVisibility(View.GONE);    //скрываем кнопку Выбрать папку
                    findViewById(R.id.ivAdd).setVisibility(View.GONE);      //и кнопку Добавить папку
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands folderAndFileList itself to the adapter, which is why loadLists must mutate it in
     * place.
     */
    private void settingsView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setHasFixedSize(true);
        fileStructureAdapter = new FileStructureAdapter(this, folderAndFileList);
        rvContent.setAdapter(fileStructureAdapter);
        fileStructureAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivAdd) {   //add folder button
            newFolderDialog(view);
        } else if (view.getId() == R.id.ivCheck) {  //pick folder button
            // Reached only if the check button is tapped in file mode; loadIntent normally hides
            // it.
            if (pickFiles) {
                Toast.makeText(this, LangH.INSTANCE.getLocaledString(R.string.you_hane_no_select_file), Toast.LENGTH_SHORT).show();
                return;
            }
            // After buildPath the location is at least "/", so picking at the root list returns
            // "/".
            if (!TextUtils.isEmpty(location)) {
                if (receivedIntent == null)
                    receivedIntent = new Intent();
                // The received intent is reused as the result, so its original extras go back
                // along with KEY_DATA.
                receivedIntent.putExtra(KEY_DATA, location.toString());
                setResult(RESULT_OK, receivedIntent);
                finish();
            } else {
                Toast.makeText(this, LangH.INSTANCE.getLocaledString(R.string.con_not_select_folder), Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.ivUp) { //go back
            goBack();
        } else if (view.getId() == R.id.ivCancel) { //exit
            exit();
        }
    }

    @Override
    public void onItemFolderClickListener(View view, int position) {
        //обработчик клика по папке
        if (folderAndFileList.get(position).getPath().equals("..")) {   //go back?
            goBack();
        } else {
            // Example: stack ["storage/emulated/0"], tapping "Download" pushes it and buildPath
            // gives "/storage/emulated/0/Download".
            String name = folderAndFileList.get(position).getPath();
            stackFolders.push(name);    //сохраняем выбраное значение в стек
            buildPath();                //формируем путь
            loadLists(location.toString());
        }
    }

    /**
     * Ignores taps outside file mode and on folder rows; otherwise returns location plus separator
     * plus the file name, for example "/storage/emulated/0/Download" + "/" + "a.txt".
     */
    @Override
    public void onItemFileClickListener(View view, int position) {
        if (!pickFiles) return;
        if (folderAndFileList.get(position).isFolder()) return;
        String filePath = location + File.separator + folderAndFileList.get(position).getPath();
        receivedIntent.putExtra(KEY_DATA, filePath);
        setResult(RESULT_OK, receivedIntent);
        this.finish();
    }

    /**
     * Read-only media also counts as readable, since the picker only lists contents and creates
     * folders.
     */
    boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return (true);
        }
        return (false);
    }

    /**
     * Updates the location label first, then fills the list either with storage volumes at the
     * root or with the contents of path; any exception shows the stack trace in a toast and skips
     * the adapter refresh.
     */
    void loadLists(String path) {
        int idIcon = R.drawable.fc_ic_folder;
        try {
            tv_location.setText(path);
            if (TextUtils.isEmpty(path) || path.equals(File.separator)) {     // root: list the storages
                folderAndFileList.clear();
                // Mount points already listed, so a volume seen both as primary storage and in
                // /proc/mounts, or twice in /proc/mounts, appears once.
                Set<String> rv = new HashSet<>();
                String startPath = Environment.getExternalStorageDirectory().getPath();     //основная память
                Boolean removable = Environment.isExternalStorageRemovable();
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
                    FileStructureItem item = new FileStructureItem();   //object for main storage(or external storage)
                    item.setFolder(true);
                    if (Environment.isExternalStorageRemovable()) {     //External storage
                        item.setTitle(LangH.INSTANCE.getLocaledString(R.string.sd_card));
                        item.setIcon(R.drawable.fc_ic_sd_storage);
                    } else {
                        item.setTitle(LangH.INSTANCE.getLocaledString(R.string.internal_storage));
                        item.setIcon(R.drawable.fc_ic_storage);
                    }
                    item.setSubTitle(getRootSubtitle(startPath));
                    // The leading slash is dropped because buildPath prepends "/";
                    // "/storage/emulated/0" is stored as "storage/emulated/0".
                    item.setPath(Environment.getExternalStorageDirectory().getAbsolutePath().substring(1));
                    folderAndFileList.add(item);
                    rv.add(startPath);
                }

                BufferedReader bufferedReader = null;
                try {
                    // Each /proc/mounts line is space-separated with the device first and the
                    // mount point second; only lines mentioning vfat or /mnt are examined further.
                    bufferedReader = new BufferedReader(new FileReader("/proc/mounts"));
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        if (line.contains("vfat") || line.contains("/mnt")) {
                            StringTokenizer tokens = new StringTokenizer(line, " ");
                            String unused = tokens.nextToken(); //device
                            String mountpoint = tokens.nextToken(); //mount point

                            if (rv.contains(mountpoint))
                                continue;

                            // Only volume-managed block devices are kept; the next check then
                            // drops secure, asec, obb, mapper and tmpfs mounts.
                            if (!line.contains("/dev/block/vold"))
                                continue;

                            //skip directories of asec and obb
                            if (line.contains("/mnt/secure") || line.contains("/mnt/asec")
                                    || line.contains("/mnt/obb") || line.contains("/dev/mapper")
                                    || line.contains("tmpfs"))
                                continue;

                            // If the listed mount point is not a directory, the same last segment
                            // under /storage is tried, e.g. "/mnt/media_rw/card" becomes
                            // "/storage/card"; otherwise the original is kept.
                            if (!new File(mountpoint).isDirectory()) {
                                int slashIndex = mountpoint.lastIndexOf('/');
                                if (slashIndex != -1) {
                                    String newMountpoint = "/storage/" + mountpoint.substring(slashIndex + 1);
                                    if (new File(newMountpoint).isDirectory()) {
                                        mountpoint = newMountpoint;
                                    }
                                }
                            }

                            // Recorded before building the row, so a later duplicate line is
                            // skipped even if this row fails to build.
                            rv.add(mountpoint);
                            try {
                                FileStructureItem item = new FileStructureItem();
                                item.setFolder(true);
                                // The title is chosen only by whether the path contains "sd" in
                                // any case; every such row gets the SD-card icon.
                                if (mountpoint.toLowerCase().contains("sd")) {
                                    item.setTitle(LangH.INSTANCE.getLocaledString(R.string.sd_card));
                                } else {
                                    item.setTitle(LangH.INSTANCE.getLocaledString(R.string.external_storage));
                                }
                                item.setIcon(R.drawable.fc_ic_sd_storage);
                                item.setSubTitle(getRootSubtitle(mountpoint));
                                item.setPath(mountpoint.substring(1));
                                folderAndFileList.add(item);
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors));
                    Toast.makeText(this, "Can`t open folder\n" + errors.toString(), Toast.LENGTH_LONG).show();
                } finally {
                    // The reader is closed in finally so the mounts file is released even when
                    // parsing throws.
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                            StringWriter errors = new StringWriter();
                            e.printStackTrace(new PrintWriter(errors));
                            Toast.makeText(this, "Can`t open folder\n" + errors.toString(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else {
                File curDir;
                curDir = new File(path);
                // A location that is not a directory, for example one removed since it was listed,
                // cancels the whole picker.
                if (!curDir.isDirectory()) {
                    exit();
                    return;
                }
                File[] files = curDir.listFiles();
                // listFiles returns null for unreadable folders; treating that as empty still
                // shows the ".." row.
                if (files == null)
                    files = new File[0];
                foldersList = new ArrayList<>();
                filesList = new ArrayList<>();
                // The up row is added as a folder so a tap on it reaches
                // onItemFolderClickListener, which checks for "..".
                FolderItem i = new FolderItem("..");    // icon back(go back)
                i.setPath("..");
                i.setIcon(R.drawable.ic_subdirectory);
                foldersList.add(i);
                for (File f : files) {
                    if (f.isDirectory()) {
                        FolderItem item = new FolderItem(f.getName());
                        item.setPath(f.getName());
                        item.setIcon(idIcon);
                        foldersList.add(item);
                    } else {
                        FileItem item = new FileItem(f.getName());
                        item.setPath(f.getName());
                        item.setIcon(R.drawable.fc_ic_file);
                        filesList.add(item);
                    }
                }
                folderAndFileList.clear();
                // Folders, including the ".." row, are sorted by FolderItem's own ordering; files,
                // when shown, are sorted separately and always follow all folders.
                Collections.sort(foldersList);
                folderAndFileList.addAll(foldersList);
                if (pickFiles) {
                    Collections.sort(filesList);
                    folderAndFileList.addAll(filesList);
                }
            }
            fileStructureAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Toast.makeText(this, "Can`t open folder\n" + errors.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the "free of total" subtitle; a zero total gives "", which makes the adapter hide the
     * subtitle, and on failure the mount point itself is returned after a toast.
     */
    private String getRootSubtitle(String mountpoint) {
        try {
            StatFs stat = new StatFs(mountpoint);
            long mBlockSize = stat.getBlockSizeLong();
            long mTotalBlocks = stat.getBlockCountLong();
            long mAvailableBlocks = stat.getAvailableBlocksLong();
            // Sizes come from block size times block count, done in long so large volumes do not
            // overflow.
            long sizeTotal = mBlockSize * mTotalBlocks;
            long sizeAv = mBlockSize * mAvailableBlocks;
            if (0 == sizeTotal) return "";
            return String.format(LangH.INSTANCE.getLocaledString(R.string.free_of_total), formatFileSize(sizeAv),
                    formatFileSize(sizeTotal));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Toast.makeText(this, "Can`t open folder\n" + errors.toString(), Toast.LENGTH_LONG).show();
        }
        return mountpoint;
    }

    public static String formatFileSize(long size) {
        return formatFileSize(size, false);
    }

    /**
     * Uses 1024 steps with one decimal: 1536 gives "1.5 KB". With truncate, a whole value drops
     * the decimal: 2048 gives sizeKilo 2.0, fraction times 10 is 0, so "2 KB". String.format uses
     * the default locale, so the decimal mark may be a comma.
     */
    public static String formatFileSize(long size, boolean truncate) {
        if (size < 1024) {
            return String.format("%d B", size);
        }

        if (size < 1024 * 1024) {
            float sizeKilo = size / 1024f; // f suffix required to force floating point arithmetic
            if (truncate && (sizeKilo - (int) sizeKilo) * 10 == 0) {
                return String.format("%d KB", (int) sizeKilo);
            }
            return String.format("%.1f KB", sizeKilo);
        }

        // 1024*1024*1024 is 1073741824, still inside int range, so this int comparison does not
        // overflow.
        if (size < 1024 * 1024 * 1024) {
            float sizeMega = size / 1024f / 1024f;
            if (truncate && (sizeMega - (int) sizeMega) * 10 == 0) {
                return String.format("%d MB", (int) sizeMega);
            }
            return String.format("%.1f MB", sizeMega);
        }

        float sizeGiga = size / 1024f / 1024f / 1024f;
        if (truncate && (sizeGiga - (int) sizeGiga) * 10 == 0) {
            return String.format("%d GB", (int) sizeGiga);
        }
        return String.format("%.1f GB", sizeGiga);
    }

    /**
     * System back cancels the whole picker instead of going up a folder; going up is done by the
     * up button or the ".." row.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Example: stack ["storage/emulated/0", "Download"] gives "/storage/emulated/0/Download"; an
     * empty stack gives "/".
     */
    private String buildPath() {
        location.setLength(0);
        location.append("/");
        for (int i = 0; i < stackFolders.size(); i++) {
            location.append(stackFolders.get(i));
            if (i < stackFolders.size() - 1) {
                location.append(File.separator);
            }
        }
        return location.toString();
    }

    /**
     * Splitting "/storage/emulated/0" gives an empty first piece, which is skipped, so "storage",
     * "emulated" and "0" are pushed as three entries.
     */
    private void unBuildPath() {
        String[] parts = location.toString().split(File.separator);
        for (int i = 0; i < parts.length; i++) {
            if (!TextUtils.isEmpty(parts[i])) {
                stackFolders.push(parts[i]);
            }
        }
    }

    /**
     * Drops the last path piece and reloads; with an empty stack, as on the root list, nothing
     * happens. From a one-entry stack this returns to "/" and the root list.
     */
    public void goBack() {
        if (stackFolders.size() > 0) {
            String str = stackFolders.pop();
            str = buildPath();
            loadLists(location.toString());
        }
    }

    /**
     * Returns the received intent unchanged with RESULT_CANCELED.
     */
    void exit() {
        setResult(RESULT_CANCELED, receivedIntent);
        finish();
    }

    /**
     * The new folder goes under the current location; the result of mkdirs is not checked and the
     * list is reloaded either way, so a failed create simply does not appear.
     */
    void createNewFolder(String filename) {
        try {
            File newDir = new File(location.toString() + File.separator + filename);
            newDir.mkdirs();
            loadLists(location.toString());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, "Error:" + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The name entered in the dialog is passed straight to createNewFolder.
     */
    public void newFolderDialog(View v) {
        CreateNewFolderDialog dialog = CreateNewFolderDialog.Companion.newInstance();
        dialog.setSelectedName(new CreateNewFolderDialog.Companion.SelectedName() {
            @Override
            public void selectedName(String name) {
                createNewFolder(name);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

}
