/*
 * Holds a settings repository and a PackageManager in private constructor fields, and no members
 * use them.
 */
package app.games.list

import android.content.pm.PackageManager
import app.flow.switching.SettingsRepositoryOps

class PackageSource(
    private val settingRepository: SettingsRepositoryOps,
    private val packageManager: PackageManager
)
