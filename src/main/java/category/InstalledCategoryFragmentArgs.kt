package category

import android.os.Bundle
import androidx.navigation.NavArgs
import java.io.Serializable

/** One genre the installed-category screen is opened with: its name and whether it is a favourite. */
data class CategoryGenre(val genre: String, val isFavorite: Boolean) : Serializable

/** The installed-category screen's arguments: the genre shown ("ETC" for the others) and the genres listed. */
data class InstalledCategoryFragmentArgs(
    val filterText: String,
    val genres: Array<CategoryGenre>? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): InstalledCategoryFragmentArgs = InstalledCategoryFragmentArgs(
            bundle.getString("filterText") ?: throw IllegalArgumentException("Argument \"filterText\" is missing"),
            (bundle.getSerializable("genres") as? List<CategoryGenre>)?.toTypedArray(),
        )
    }
}
