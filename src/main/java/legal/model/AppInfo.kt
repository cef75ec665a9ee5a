/*
 * Holds a package's name, optional label, install and update times.
 */
package legal.model

internal class AppInfo(
    val packageName: String,
    val label: String?,
    val installTime: Long,
    val updateTime: Long,
)
