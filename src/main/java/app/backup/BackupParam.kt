/*
 * Bundles a package name, a file URL and a local backup file as one value, printed under the label
 * Param.
 */
package app.backup

import java.io.File

data class BackupParam(val packageName: String, val fileUrl: String, val backupFile: File){
    override fun toString(): String {
        return "Param(packageName=$packageName, fileUrl=$fileUrl, backupFile=$backupFile)"
    }
}
