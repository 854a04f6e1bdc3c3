/*
 * Holds one backup row's display fields, document uri and linked state.
 */
package com.peldavia.dbdesigner.fragments.backups

class BackupViewItem(
    var id: Long,
    var name: String,
    var uri: String,
    var createDate: String,
    var size: String,
    var path: String,
    var stillLinked: Boolean
)
