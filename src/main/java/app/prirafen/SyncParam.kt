package app.prirafen

/**
 * Equality is still generated over all three fields, so equal params hash alike.
 */
data class SyncParam(
    val syncAll: Boolean,
    val addIfRemoved: Boolean,
    val packageNameList: List<String>
) {
    // Hash and text list the package names first, then the flags
    override fun hashCode(): Int =
        (packageNameList.hashCode() * 31 + syncAll.hashCode()) * 31 + addIfRemoved.hashCode()

    override fun toString(): String =
        "Param(packageNameList=$packageNameList, syncAll=$syncAll, addIfRemoved=$addIfRemoved)"
}
