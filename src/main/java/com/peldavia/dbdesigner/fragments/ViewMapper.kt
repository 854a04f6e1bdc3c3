/*
 * Converts a stored Backup into its list view item, copying fields unchanged except creation time
 * and size, which become formatted display text.
 */
package com.peldavia.dbdesigner.fragments

import com.peldavia.dbdesigner.entities.Backup
import com.peldavia.dbdesigner.fragments.backups.BackupViewItem
import com.peldavia.dbdesigner.utils.Formatter

fun Backup.map(): BackupViewItem {
    return BackupViewItem(
        id = this.id,
        name = this.name,
        uri = this.uri,
        createDate = Formatter.timeToDateTime(this.createDate, "yyyy-MM-dd HH:mm"),
        size = Formatter.formatFileSize(this.size),
        path = this.path,
        stillLinked = this.stillLinked
    )
}
