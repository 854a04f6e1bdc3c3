package com.peldavia.folderchooser.items;

/**
 * A file row; files sort by title, ignoring case.
 */
public class FileItem extends FileStructureItem implements Comparable<FileItem> {

    public FileItem(String title) {
        setTitle(title);
        setFolder(false);
    }

    @Override
    public int compareTo(FileItem o) {
        return getTitle().compareToIgnoreCase(o.getTitle());
    }
}
