/*
 * Forwards every GroupRepository member to delegate except observe, which wraps the delegate's
 * flow in a MappedFlow bound to this instance. The marketing email answer is chosen at call time
 * from one of two sources. It reads an account preference when both the platform check and the
 * package check pass, and otherwise reads the default settings repository.
 */
package app.settings.repository

import android.content.Context
import app.account.AccountSettingProvider
import app.data.repository.GroupRepository
import app.settings.SettingsRepository
import app.support.MappedFlow
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.util8.DeviceUtils2
import com.samsung.android.game.gamehome.account.setting.AccountSettingProviderImpl
import com.samsung.android.game.gamehome.settings.respository.DefaultSettingsRepository
import kotlinx.coroutines.flow.d_2

class SettingsRepositoryImpl(
    private val context: Context,
    private val delegate: GroupRepository,
    private val settingsRepository: SettingsRepository,
    private val accountSettings: AccountSettingProvider,
) : GroupRepository by delegate {

    private var value: String = ""

    override fun observe() = MappedFlow(delegate.observe(), this, 2)

    suspend fun isMarketingEmailReceiveEnabled(): Boolean {
        // If the offset is below 60100 or the package is missing, the default settings answer is
        // used.
        return if (DeviceUtils2.getPlatformSdkOffset() >= 60100 && AppInfoUtil.isPackageInstalled(
                context,
                "com.samsung.android.dbsc"
            )
        ) {
            // This branch needs accountSettings to be an AccountSettingProviderImpl, or the cast
            // throws ClassCastException. The preference defaults to false.
            d_2.m(
                (accountSettings as AccountSettingProviderImpl).preferenceStore
                    .observeBoolean("pref_key_marketing_email_receive", false)
            )
        } else {
            (settingsRepository as DefaultSettingsRepository).isGameMarketingAgreed()
        }
    }

    @Synchronized
    fun setValue(newValue: String) {
        value = newValue
    }
}
