/*
 * Holds one app's install and version state. Gson reads the package name from the JSON key name,
 * and the Boolean setters store flags as the strings Y and N. The type field drives isMobile and
 * isSticker. equals, hashCode and toString all cover the same eight fields.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

class GmpAppInfo {

    fun getPackageName(): String? {
        return packageName
    }

    /**
     * The comparison ignores case, so mobile and Mobile both match. A null type gives false.
     */
    val isMobile: Boolean
        get() {
            return type.equals(TYPE_MOBILE, ignoreCase = true)
        }

    val isSticker: Boolean
        get() {
            return type.equals(TYPE_STICKER, ignoreCase = true)
        }

    @JvmField
    var type: String? = null
    @JvmField
    var installed: String? = null
    @JvmField
    var disabled: String? = null
    @JvmField
    var firstInstallTime: Long? = null
    @JvmField
    var versionCode: Int? = null
    @JvmField
    var versionName: String? = null
    @JvmField
    var installer: String? = null

    /**
     * Stores the flag as Y or N. Assigning the public field directly skips this encoding.
     */
    fun setInstalled(installed: Boolean) {
        this.installed = if (installed) "Y" else "N"
    }

    fun setDisabled(disabled: Boolean) {
        this.disabled = if (disabled) "Y" else "N"
    }

    fun setFirstInstallTime(firstInstallTime: Long?) {
        this.firstInstallTime = firstInstallTime
    }

    fun setVersionCode(versionCode: Int?) {
        this.versionCode = versionCode
    }

    fun setVersionName(versionName: String?) {
        this.versionName = versionName
    }

    fun setInstaller(installer: String?) {
        this.installer = installer
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is GmpAppInfo) return false

        if (packageName != o.packageName) return false
        if (type != o.type) return false
        if (installed != o.installed) return false
        if (disabled != o.disabled) return false
        if (firstInstallTime != o.firstInstallTime) return false
        if (versionCode != o.versionCode) return false
        if (versionName != o.versionName) return false
        if (installer != o.installer) return false
        return true
    }

    /**
     * packageName and type must be non-null, because !! throws otherwise. The other nullable
     * fields contribute 0 when null, through Kotlin's Any?.hashCode.
     */
    override fun hashCode(): Int {
        var result = packageName!!.hashCode()
        result = 31 * result + type!!.hashCode()
        result = 31 * result + installed.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + firstInstallTime.hashCode()
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + installer.hashCode()
        return result
    }

    override fun toString(): String {
        return "GmpAppInfo(packageName=$packageName, type=$type, installed=$installed, disabled=$disabled, firstInstallTime=$firstInstallTime, versionCode=$versionCode, versionName=$versionName, installer=$installer)"
    }

    /**
     * Nothing in this class assigns it. Gson fills it from the JSON key name, and getPackageName
     * exposes it read-only.
     */
    @SerializedName("name")
    private var packageName: String? = null

    companion object {
        private const val TYPE_MOBILE = "MOBILE"
        private const val TYPE_STICKER = "STICKER"
    }
}
