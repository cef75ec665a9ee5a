/*
 * Assembles a PackageInfo for one package name from its version name, install time and app size,
 * and emits it as a success on the inherited liveData. No error Resource is ever produced here, so
 * observers see either a single success or nothing.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.domain.data.PackageInfo
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.extension.getInstallTime
import com.samsung.android.game.gamehome.utility.extension.getVersionName
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class GetPackageInfoTask(packageName: String) :
    UseCase<Resource2<PackageInfo>, String>(packageName) {
    private val context: Context by inject()
    private val packageManager: PackageManager by inject()

    override fun doTask(eventValue: String): LiveData<Resource2<PackageInfo>> {
        // The version name and install time are read inside this async block. The result is set only when
        // the app size callback fires.
        onIoThread {

            val versionName = packageManager.getVersionName(eventValue)
            val installedTime = packageManager.getInstallTime(eventValue)
            // The callback captures versionName and installedTime, so the emitted PackageInfo
            // pairs them with whatever size getAppSize reports. It uses the liveData.value setter,
            // which LiveData allows only on the main thread.
            AppInfoUtil.getAppSize(context, eventValue) { appSize ->
                liveData.value =
                    Resource2.ResourceFactory.success<PackageInfo>(
                        result = PackageInfo(
                            packageName = eventValue,
                            versionName = versionName,
                            installedTime = installedTime,
                            fileSize = appSize
                        )
                    )
            }
        }

        // Returned straight away, so callers must observe it rather than read its value now.
        return liveData
    }
}
