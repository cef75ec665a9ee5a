/*
 * Handles clicks on the add-image bookmark screen by a type code. Code 0 opens a gallery pick of
 * external images through the fragment's result launcher, 1 saves, and any other code navigates up
 * and logs a cancel event.
 */
package app.bookmark2

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragment
import app.analytics.events.AddBookmarkEvents
import androidx.navigation.fragment.NavHostFragment

class BookmarkImageClickListener(private val fragment: BookmarkAddImageFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                // The intent names one gallery activity explicitly and asks for local images only.
                Intent(Intent.ACTION_PICK)
                  .setClassName("com.sec.android.gallery3d", "com.samsung.android.gallery.app.activity.external.GalleryExternalActivity")
                  .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                  .setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                  .let { fragment.galleryResultLauncher.launch(it) }
            }

            1 -> {
                // Save and cancel act only while the fragment's disposables are not yet disposed.
                if (!fragment.disposables.isDisposed) {
                    fragment.getViewModel().save()
                }
            }

            else -> {
                if (!fragment.disposables.isDisposed) {
                    NavHostFragment.findNavController(fragment).navigateUp()
                    fragment.bigData.logEventWithoutDetail(AddBookmarkEvents.cancel)
                }
            }
        }
    }
}
