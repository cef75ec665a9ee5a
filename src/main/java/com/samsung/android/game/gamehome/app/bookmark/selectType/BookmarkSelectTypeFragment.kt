/*
 * Shows the first step of adding a bookmark: a toolbar and a list of three bookmark types.
 * Choosing web or app navigates straight to the next screen. Choosing image first opens a gallery
 * picker and navigates only when a picture comes back. Navigation failures are logged instead of
 * thrown, and each type selection and up-navigation is reported through the injected BigData
 * tracker.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectType

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.BookmarkBigDataLogger
import com.samsung.android.game.gamehome.app.extension.getDimensionPixelSizeOf
import com.samsung.android.game.gamehome.app.recyclerview.itemdecoration.ItemSpacingDecoration
import com.samsung.android.game.gamehome.app.recyclerview.itemdecoration.ListItemSpacingDecoration
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.databinding.BookmarkAddFragmentBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.GalleryIntents

import javax.inject.Inject

class BookmarkSelectTypeFragment : BaseBookmarkSelectTypeFragment() {

  /**
   * Set by injection; must be ready before any menu or row click, since both report events through
   * it.
   */
  @Inject
  lateinit var bigData: BigData

  private lateinit var binding: BookmarkAddFragmentBinding
  private lateinit var galleryResultLauncher: ActivityResultLauncher<Intent>
  /**
   * The listener is an inner class, so a row click reaches this fragment's nav controller and
   * gallery launcher.
   */
  private val adapter: BookmarkSelectTypeAdapter = BookmarkSelectTypeAdapter(BookmarkTypeSelectListener())

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Activity-result launchers must be registered before the fragment starts, so this cannot move
    // into the click handler.
    galleryResultLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleGalleryResult(it) }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    binding = BookmarkAddFragmentBinding.inflate(inflater, container, false)
    setupToolbar()
    setupRecyclerView()
    return binding.root
  }

  private fun setupRecyclerView() {
    binding.recyclerView.adapter = adapter
    // The list is fixed, so it is submitted once each time the view is created.
    adapter.submitList(buildItems())
    binding.recyclerView.addItemDecoration(ListItemSpacingDecoration())
    binding.recyclerView.addItemDecoration(
        ItemSpacingDecoration(
            1,
            getDimensionPixelSizeOf(R.dimen.basic_list_subheader_layout_min_height)
        )
    )
    ViewUtils.setupRecyclerView(binding.recyclerView)
  }

  private fun setupToolbar() {
    // Without an AppCompatActivity host, the whole toolbar setup is skipped, including the
    // options-menu flag.
    val activity = activity as? AppCompatActivity ?: return
    activity.setSupportActionBar(binding.toolbar)
    activity.supportActionBar?.apply {
      setTitle(R.string.bookmark_add_title)
      setDisplayHomeAsUpEnabled(true)
    }
    // Needed so a tap on the up arrow reaches onOptionsItemSelected.
    setHasOptionsMenu(true)
  }

  /**
   * The order here is the on-screen order: web page, image, app shortcut.
   */
  fun buildItems(): List<BookmarkSelectTypeInfo> {
    return listOf(
        BookmarkSelectTypeInfo(
            bookmarkType = BookmarkType.WEB_URL,
            iconResId = R.drawable.ic_internet_web,
            titleResId = R.string.webpage
        ),
        BookmarkSelectTypeInfo(
            bookmarkType = BookmarkType.IMAGE_URL,
            iconResId = R.drawable.ic_image,
            titleResId = R.string.bookmark_image
        ),
        BookmarkSelectTypeInfo(
            bookmarkType = BookmarkType.APP,
            iconResId = R.drawable.ic_app_opened,
            titleResId = R.string.app_shortcut
        )
    )
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // The up tap is consumed here, so the activity does not handle it as well.
      findNavController().navigateUp()
      bigData.trackEvent(BigDataEvents.AddBookmarkScreen.navigateUp)
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  inner class BookmarkTypeSelectListener {
    fun onTypeSelected(bookmarkType: BookmarkType) {
      when (bookmarkType) {
        // If navigate throws, for instance because the current destination has no such action, the
        // error is logged instead of crashing.
        BookmarkType.WEB_URL -> runCatching { findNavController().navigate(R.id.action_bookmark_selectType_to_addWeb) }
            .onFailure { throwable ->
              AppLogger2.logException(throwable)
            }
        BookmarkType.APP -> runCatching { findNavController().navigate(R.id.action_bookmark_selectType_to_selectApp) }
            .onFailure { throwable ->
              AppLogger2.logException(throwable)
            }
        // Image does not navigate here; handleGalleryResult navigates once the picker returns.
        BookmarkType.IMAGE_URL -> galleryResultLauncher.launch(GalleryIntents.getGalleryPickIntent())
      }
      // Tracked for every type right after selection, even if navigation failed or the picker is
      // later cancelled.
      val type: String = BookmarkBigDataLogger.getTypeName(bookmarkType)
      bigData.trackEventWithValue(BigDataEvents.AddBookmarkScreen.selectType, type)
    }
  }

  private fun handleGalleryResult(result: ActivityResult) {
    // A cancelled picker leaves the user on this screen.
    if (result.resultCode != Activity.RESULT_OK) return
    // A null result intent or a null Uri is ignored in the same way.
    result.data?.data?.let {
      runCatching { findNavController().navigate(BookmarkSelectTypeDirections.actionToAddImage(it)) }
          .onFailure { throwable ->
            AppLogger2.logException(throwable)
          }
    }
  }
}
