package com.peldavia.folderchooser.items;

/**
 * One row of the folder picker: a storage, a folder or a file. path is the name that
 * FolderPickerActivity pushes on its stack (or joins to the location for a file).
 */
public class FileStructureItem {
    private String title;
    private String subTitle;
    private int icon;
    private String path;
    private boolean folder;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }
}
