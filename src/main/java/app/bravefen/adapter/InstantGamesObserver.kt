/*
 * Sets up the fragment's game grid from header data and then reacts to the list's load states,
 * with one class serving both roles according to the type given at construction. For type 0 it
 * measures the usable screen width and picks a column width for the card type. From these it
 * builds the adapter, grid layout manager and decorations, and stores them on the fragment. It
 * then registers a type-1 instance of this class for load states and an InstantGamesPagingCallback
 * for paging data, and fills the app bar, toolbar and description from the header. For any other
 * type it shows either the list or an error text, depending on the refresh state.
 */
package app.bravefen.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.common2.AppUtils
import app.common2.CommonUtils
import app.compat.ComponentContext
import app.display.GameInfo
import app.popup.applyHorizontalMargin
import app.popup.getSideMargin
import app.ui2.FragmentUtils
import app.ui2.WindowInsetUtils
import app.logging.Forest
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.decoration.RoundedBackgroundDecoration
import app.util6.GridSpacingDecoration
import bookmark.FunctionCallbackAdapter
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bravefen.CardTypes
import com.samsung.android.game.gamehome.app.bravefen.InstantGamesClickHandler
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragment
import com.samsung.android.game.gamehome.app.bravefen.InstantGamesPagingCallback
import com.samsung.android.game.gamehome.network.NoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import kotlin.math.min

/**
 * Keeps no state of its own. Type 0 writes listAdapter, concatAdapter and rvLayoutManager onto the
 * fragment, so those fields hold whatever the latest header emission built.
 */
class InstantGamesObserver(
    private val fragment: BraveFenFragment,
    private val type: Int
) : Function1<Any?, Any?> {

    /**
     * Type 0 expects a GamesHeaderInfo and every other type expects a CombinedLoadStates; a value of
     * the wrong class throws ClassCastException at the cast.
     */
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val headerInfo = value as GamesHeaderInfo
                val displayType = headerInfo.displayType.toString()
                fragment.binding.let { currentBinding ->
                    val colSpacing = FragmentUtils.getFragmentDimensionPixelSize(fragment, R.dimen.subpage_contents_curation_list_grid_item_margin)
                    currentBinding.gameListContainer.applyHorizontalMargin(isFullBleed = false)
                    val displaySize = GameInfo.getDisplaySize(currentBinding.root.context)
                    // The side margin is removed from both edges. For example, a 1080 px display
                    // with a 24 px margin leaves 1080 - 48 = 1032 px.
                    val effectiveScreenWidth = displaySize.x - (currentBinding.root.context.getSideMargin(isFullBleed = false, isSesl = false) * 2)
                    // Landscape medium, banner and straight share the square size. Landscape small
                    // and image share the landscape width, and both portrait types share the
                    // portrait width.
                    val columnWidth = when (CommonUtils.findCardType(displayType)) {
                        CardTypes.APP_LIST_LANDSCAPE_MEDIUM -> fragment.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_square_width_height)
                        CardTypes.APP_LIST_LANDSCAPE_SMALL -> fragment.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_landscape_width)
                        CardTypes.APP_LIST_IMAGE -> fragment.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_landscape_width)
                        CardTypes.APP_LIST_PORTRAIT_MEDIUM -> fragment.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_portrait_width)
                        CardTypes.APP_LIST_BANNER -> fragment.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_square_width_height)
                        CardTypes.APP_LIST_PORTRAIT_SMALL -> fragment.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_portrait_width)
                        CardTypes.APP_LIST_STRAIGHT -> fragment.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_square_width_height)
                        CardTypes.APP_LIST_VIDEO_MEDIUM -> fragment.resources.getDimensionPixelSize(R.dimen.subpage_contents_curation_video_width)
                    }
                    val col =
                        AppUtils.computeGridLayout(
                            totalWidth = effectiveScreenWidth,
                            columnWidth = columnWidth,
                            columnSpacing = colSpacing
                        )
                    val actualColumnCount = col.span
                    // Capping at the design width keeps a card from growing when the computed item
                    // width is larger. For example, a 300 px design width and a 330 px computed
                    // width give 300.
                    val boundedColumnWidth = min(columnWidth, col.itemWidth)
                    val clickHandler = InstantGamesClickHandler(fragment)
                    val cardType = CommonUtils.findCardType(displayType)
                    // The bounded column width is passed as the adapter's third argument, which
                    // the adapter hands to every GameItemViewHolder it creates.
                    fragment.listAdapter = InstantGamesAdapter(clickHandler, cardType, boundedColumnWidth)
                    fragment.concatAdapter =
                        fragment.listAdapter.d(fragment.spanSizeLookup)
                    // This span count must equal the spanCount given to GridSpacingDecoration
                    // below, or the spacing would be worked out for a different number of columns.
                    fragment.rvLayoutManager = GridLayoutManager(fragment.requireContext(), actualColumnCount)
                    // Spare width is split across the gaps between and around the columns. For
                    // example, (1032 - 3 * 300) / 4 = 33. If the columns overfill the width, as
                    // with 4 * 270 = 1080 > 1032, the negative result is clamped to 0.
                    var itemSpacing = (effectiveScreenWidth - (boundedColumnWidth * actualColumnCount)) / (actualColumnCount + 1)
                    if (itemSpacing < 0) {
                        itemSpacing = 0
                    }
                    currentBinding.gameList.let { rv ->
                        // Drop any decorations left from an earlier setup
                        while (rv.itemDecorationCount > 0) {
                            rv.z0()
                        }
                        rv.i(
                            RoundedBackgroundDecoration(
                                fragment.requireContext()
                            )
                        )
                        rv.i(
                            GridSpacingDecoration(
                                spanCount = actualColumnCount,
                                columnSpacing = itemSpacing,
                                rowSpacing = colSpacing
                            )
                        )

                        rv.layoutManager = fragment.rvLayoutManager
                        rv.adapter = fragment.concatAdapter
                        rv.G0(true)
                        // setHasFixedSize(false) tells RecyclerView that adapter changes may alter
                        // its size. Clearing the item animator turns off change animations when
                        // pages update.
                        rv.setHasFixedSize(false)
                        rv.itemAnimator = null
                    }
                    // Load-state observation starts only after the adapter and list are wired.
                    // Each state goes to a new type-1 instance of this class, registered against
                    // the view's lifecycle owner.
                    androidx.lifecycle.b_2.b(
                        fragment.listAdapter.k,
                        androidx.lifecycle.b_2.d(fragment).b,
                        2
                    )
                        .e(
                            fragment.viewLifecycleOwner,
                            FunctionCallbackAdapter(

                                14,
                                InstantGamesObserver(fragment, 1)
                            )
                        )

                    // Paging data is delivered to InstantGamesPagingCallback and is tied to the
                    // same view lifecycle owner as the load-state observer.
                    fragment.viewModel.pagingData.e(fragment.viewLifecycleOwner, FunctionCallbackAdapter(14, InstantGamesPagingCallback(fragment)))

                    // Set up collapsing app bar
                    headerInfo.let { header ->
                        val title = header.title
                        val description = header.subtitle


                        // If the activity is not a ComponentContext, the title, toolbar,
                        // description, insets and options menu are all skipped, while the grid set
                        // up above still works.
                        val activity = fragment.activity as? ComponentContext
                        if (activity != null) {
                            fragment.binding.collapsingAppBar.setTitle(title)

                            // Set up toolbar
                            activity.setSupportActionBar(fragment.binding.collapsingToolbar)
                            activity.supportActionBar?.apply {
                                r(title)
                                n(true)
                            }


                            // Set the description text
                            if (description.isNotEmpty()) {
                                fragment.binding.description.visibility = View.VISIBLE
                                fragment.binding.description.text = description
                            } else {
                                fragment.binding.description.visibility = View.GONE
                            }

                            // The app bar starts collapsed each time a header is applied.
                            fragment.binding.appBar.setExpanded(false)
                            WindowInsetUtils.setupAppBarInsets(fragment.binding.root, fragment.binding.appBar, fragment.binding.seslFloatingToolbarLayout, fragment.binding.gameList, true)
                            // Enable options menu
                            fragment.setHasOptionsMenu(true)
                        }
                    }
                }
            }
            else -> {
                // Every refresh state is logged at error level, including successful and loading
                // states.
                val state = value as CombinedLoadStates
                Forest.error("GetBraveFen state : ${state.refresh}")
                // On an Error load state the list is hidden and the error text is shown in its place;
                // a later successful load restores the list.
                when (val status = state.refresh) {
                    is LoadState.Error -> {
                        Forest.error("GetBraveFen error")
                        fragment.binding.gameList.setVisibility(View.GONE)
                        fragment.binding.error.visibility = View.VISIBLE
                        fragment.binding.error.text = fragment.binding.error.context.getString(
                            when (status.error) {
                                is NetworkNoConnectivityException, is NoConnectivityException -> R.string.network_error
                                else -> R.string.something_went_wrong_try_again_later
                            }
                        )
                    }
                }
                // A Loading state matches neither branch, so the list and error views keep the
                // visibility set by the previous state. Each NotLoading state binds the app bar's
                // scrolling to the list again.
                if (state.refresh is LoadState.NotLoading) {
                    fragment.binding.gameList.setVisibility(View.VISIBLE)
                    fragment.binding.error.visibility = View.GONE
                    WindowInsetUtils.bindScrollableAppBar(fragment.binding.appBar, fragment.binding.gameList)
                }
            }
        }

        // Both branches return Unit; the result carries nothing for the caller.
        return Unit
    }

}
