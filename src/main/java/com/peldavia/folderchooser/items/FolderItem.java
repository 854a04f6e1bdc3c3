package com.peldavia.folderchooser.items;

/**
 * A folder row; folders sort by title, ignoring case.
 */
public class FolderItem extends FileStructureItem implements Comparable<FolderItem> {

    public FolderItem(String title) {
        setTitle(title);
        setFolder(true);
    }

    @Override
    public int compareTo(FolderItem o) {
        return getTitle().compareToIgnoreCase(o.getTitle());
    }
}
