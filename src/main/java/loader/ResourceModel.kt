package loader

/**
 * An app icon to load: the icon resource of a package. The update time and version code are part
 * of the model, so an updated app gets its icon loaded again rather than served from the cache.
 */
data class ResourceModel(
    val iconResId: Int,
    val packageName: String,
    val lastUpdateTime: Long,
    val versionCode: Long,
)
