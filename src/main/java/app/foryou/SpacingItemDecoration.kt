/*
 * Computes per-item offsets for a RecyclerView, choosing one of several spacing schemes from a
 * fixed integer mode given at construction. RecyclerView calls getItemOffsets for each child
 * during layout. Each branch reads dimension resources and writes some sides of outRect; this code
 * does not touch the sides a branch leaves unset. Many branches mirror start and end spacing when
 * the layout direction is right-to-left. The two grid branches also read the GridLayoutManager's
 * orientation, span count and reverse flag, and the fallback branch zeroes the offsets and applies
 * rounded corners to the view instead.
 */
package app.foryou

import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.popup.getHorizontalMargin
import app.ui2.ViewEffectUtils

import com.samsung.android.game.gamehome.R

/**
 * mode selects the branch in getItemOffsets: values 0 to 16 have their own schemes, and any other
 * value falls to the rounded-corner branch.
 */
class SpacingItemDecoration(val mode: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Dimensions are read from resources on every call rather than cached in fields.
        when (mode) {
            /* 0 */ 0 -> {
                // Mode 0 pads both horizontal sides equally and leaves top and bottom unset.
                val horizontalMargin = view.context.resources
                    .getDimensionPixelSize(R.dimen.main_contents_common_card_padding_horizontal)
                outRect.left = horizontalMargin
                outRect.right = horizontalMargin
            }
            /* 1 */ 1 -> {
                // Modes 1, 2, 11 and 12 only add a bottom gap below every item, each from its own
                // dimension.
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.gamer_profile_dashboard_list_item_margin)
            }
            /* 2 */ 2 -> {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.each_play_log_detail_item_space)
            }
            /* 3 */ 3 -> {
                // Curation Category — grid spacing
                val targetView = view
                val vert = targetView.resources.getDimensionPixelSize(R.dimen.main_contents_curation_category_item_vertical_distance)
                val horz = targetView.resources.getDimensionPixelSize(R.dimen.main_contents_curation_category_item_horizontal_distance)
                // Uses state.itemCount, the count for the current layout pass, rather than the
                // adapter's count used by the list modes below.
                val stateObj = state.itemCount
                // Throws if the RecyclerView's layout manager is not a GridLayoutManager.
                val gridLayoutManager = parent.layoutManager as GridLayoutManager
                val insetTop = parent.getChildAdapterPosition(view)
                // Orientation 0 is horizontal and 1 is vertical; in a horizontal grid the spans
                // are rows and the lines run left to right.
                val insetLeft = gridLayoutManager.orientation
                val leftInset = gridLayoutManager.spanCount
                // Layout direction 1 is right-to-left.
                val isRtl = parent.getContext().resources.configuration.layoutDirection == 1
                // In RTL the boolean from gridLayoutManager.t is inverted, so the horizontal branch
                // mirrors by flipping the flag; the vertical branch swaps left and right instead.
                val reverseLayout = if (isRtl) {
                    gridLayoutManager.reverseLayout xor true
                } else {
                    gridLayoutManager.reverseLayout
                }
                // Ceiling division gives the number of lines: 7 items in 3 spans give 3 lines, and
                // 6 items give 2.
                val totalCols = if (stateObj % leftInset != 0) stateObj / leftInset + 1 else stateObj / leftInset
                // In horizontal grids topInset is the line (column) index and bottomInset the span
                // (row) index; in vertical grids topInset is the span (column) and bottomInset the
                // line (row).
                val topInset = if (insetLeft == 0) insetTop / leftInset else insetTop % leftInset
                val bottomInset = if (insetLeft == 0) insetTop % leftInset else insetTop / leftInset
                // True for the last span of a horizontal grid or the last row of a vertical one.
                val isLastCol = if (insetLeft == 0) bottomInset == leftInset - 1 else bottomInset == totalCols - 1
                val showHorz: Boolean
                // showHorz is true for the final item and for every item in the last line of a
                // horizontal grid or the last column of a vertical grid.
                if (insetTop != stateObj - 1 && (if (insetLeft == 0) topInset != totalCols - 1 else topInset != leftInset - 1)) {
                    showHorz = false
                } else {
                    showHorz = true
                }
                // applyHorz is used only by vertical grids and is 0 on their last row.
                val applyHorz = if (!isLastCol) horz else 0
                // applyVert is used only by horizontal grids and is 0 wherever showHorz holds.
                val applyVert = if (showHorz) 0 else vert
                if (insetLeft == 0) {
                    // For a horizontal grid, the line gap goes on the left when the RTL-adjusted
                    // reverse flag is set and on the right otherwise, and horz is shared across
                    // rows. With 3 spans and horz 30, rows 0, 1 and 2 get top/bottom of 0/20,
                    // 10/10 and 20/0, which leaves 30 pixels between neighbours.
                    outRect.left = if (reverseLayout) applyVert else 0
                    outRect.top = horz * bottomInset / leftInset
                    outRect.right = if (!reverseLayout) applyVert else 0
                    outRect.bottom = (leftInset - (bottomInset + 1)) * horz / leftInset
                } else if (insetLeft == 1) {
                    // For a vertical grid, vert is split across columns in the same way, taking
                    // the mirrored share in RTL. With 3 spans and vert 30, column 0 gets left 0
                    // and right 20 in LTR, and left 20 and right 0 in RTL.
                    outRect.left = if (isRtl) (leftInset - (topInset + 1)) * vert / leftInset else vert * topInset / leftInset
                    // The row gap uses the layout manager's own reverse flag, not the RTL-adjusted
                    // one, so it sits above items in reversed layouts and below them otherwise.
                    outRect.top = if (gridLayoutManager.reverseLayout) applyHorz else 0
                    outRect.right = if (isRtl) vert * topInset / leftInset else (leftInset - (topInset + 1)) * vert / leftInset
                    outRect.bottom = if (!gridLayoutManager.reverseLayout) applyHorz else 0
                }
            }
            /* 4, 5, 6, 7 */ 4, 5, 6, 7 -> {
                // Modes 4 to 7 give each item a trailing gap toward the next one, on the right in
                // LTR and on the left in RTL, while the last item gets none on either side.
                val spacing = view.resources.getDimensionPixelSize(R.dimen.main_contents_curation_item_distance)
                val insetTop = parent.getChildAdapterPosition(view)
                val adapterRef = parent.adapter
                // With no adapter itemCount is 0, so only a view whose adapter position is -1
                // counts as last.
                val itemCount = adapterRef?.itemCount ?: 0

                if (insetTop == itemCount - 1) {
                    outRect.left = 0
                    outRect.right = 0
                } else if (view.context.resources.configuration.layoutDirection == 1) {
                    outRect.right = 0
                    outRect.left = spacing
                } else {
                    outRect.left = 0
                    outRect.right = spacing
                }
            }
            /* 8 */ 8 -> {
                // Same scheme as modes 4 to 7, using the card spacing dimension.
                val spacing = view.resources.getDimensionPixelSize(R.dimen.main_contents_for_you_card_item_space)
                val insetTop = parent.getChildAdapterPosition(view)
                val adapterRef = parent.adapter
                val itemCount = adapterRef?.itemCount ?: 0

                if (insetTop == itemCount - 1) {
                    outRect.left = 0
                    outRect.right = 0
                } else if (view.context.resources.configuration.layoutDirection == 1) {
                    outRect.right = 0
                    outRect.left = spacing
                } else {
                    outRect.left = 0
                    outRect.right = spacing
                }
            }
            /* 9 */ 9 -> {
                // For You Card — grid spacing
                val targetView = view
                val spacing = targetView.resources.getDimensionPixelSize(R.dimen.main_contents_for_you_card_item_space)
                // Mode 9 repeats mode 3's index arithmetic, but one spacing serves both axes and
                // RTL is handled by swapping sides instead of flipping the reverse flag.
                val stateObj = state.itemCount
                val gridLayoutManager = parent.layoutManager as GridLayoutManager
                val insetTop = parent.getChildAdapterPosition(view)
                val insetLeft = gridLayoutManager.orientation
                val leftInset = gridLayoutManager.spanCount
                val bottomInset = gridLayoutManager.reverseLayout
                val isRtl = parent.getContext().resources.configuration.layoutDirection == 1

                val totalCols = if (stateObj % leftInset != 0) stateObj / leftInset + 1 else stateObj / leftInset
                val topInset = if (insetLeft == 0) insetTop / leftInset else insetTop % leftInset
                val spanPosition = if (insetLeft == 0) insetTop % leftInset else insetTop / leftInset
                val isLastCol = if (insetLeft == 0) spanPosition == leftInset - 1 else spanPosition == totalCols - 1

                // showVert is the inverse of mode 3's showHorz: spacing applies except to the
                // final item and to items in the last line (horizontal) or the last span
                // (vertical).
                val showVert: Boolean
                if (insetTop != stateObj - 1 && (if (insetLeft == 0) topInset != totalCols - 1 else topInset != leftInset - 1)) {
                    showVert = true
                } else {
                    showVert = false
                }
                val applyVert = if (showVert) spacing else 0
                val applyHorz = if (isLastCol) 0 else spacing

                if (insetLeft == 0) {
                    // For a horizontal grid, the line gap sits on the left in reversed layouts and
                    // on the right otherwise, and the two sides are then exchanged for RTL.
                    val leftV = if (bottomInset) applyVert else 0
                    val rightV = if (bottomInset) 0 else applyVert
                    if (isRtl) {
                        outRect.left = rightV
                        outRect.right = leftV
                    } else {
                        outRect.left = leftV
                        outRect.right = rightV
                    }
                    // Rows share the spacing as in mode 3: with spacing 24 and 2 spans, row 0 gets
                    // top 0 and bottom 12, and row 1 gets top 12 and bottom 0.
                    outRect.top = (spacing * spanPosition) / leftInset
                    outRect.bottom = (spacing * (leftInset - (spanPosition + 1))) / leftInset
                } else if (insetLeft == 1) {
                    // For a vertical grid, the column shares are computed once and swapped for
                    // RTL; the row gap is zero on the last row and goes above items when the
                    // layout is reversed.
                    val leftH = (spacing * topInset) / leftInset
                    val rightH = (spacing * (leftInset - (topInset + 1))) / leftInset
                    outRect.left = if (isRtl) rightH else leftH
                    outRect.right = if (isRtl) leftH else rightH
                    outRect.top = if (bottomInset) applyHorz else 0
                    outRect.bottom = if (bottomInset) 0 else applyHorz
                }
            }
            /* 10 */ 10 -> {
                // Mode 10 copies the left margin into the right so both sides match.
                outRect.left = view.resources.getDimensionPixelSize(R.dimen.library_item_icon_margin_horizontal)
                outRect.right = outRect.left
            }
            /* 11 */ 11 -> {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.my_play_log_detail_favorite_genre_recyclerview_item_space)
            }
            /* 12 */ 12 -> {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.my_play_log_detail_recyclerview_item_space)
            }
            /* 13 */ 13 -> {
                outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.my_play_log_detail_item_space)
                // Mode 13 combines a bottom gap with a horizontal margin from getHorizontalMargin
                // on both sides.
                val hMargin = getHorizontalMargin(view.context)
                outRect.left = hMargin
                outRect.right = hMargin
            }
            /* 14 */ 14 -> {
                val spacing = view.resources.getDimensionPixelSize(R.dimen.main_contents_my_games_item_decoration_space)
                // Unlike modes 4 to 8, mode 14 gives every item a trailing gap, the last item
                // included.
                if (view.context.resources.configuration.layoutDirection == 1) {
                    outRect.right = 0
                    outRect.left = spacing
                } else {
                    outRect.left = 0
                    outRect.right = spacing
                }
            }
            /* 15 */ 15 -> {
                val spacing = view.resources.getDimensionPixelSize(R.dimen.main_contents_my_games_item_decoration_space)
                val horizontalMargin = view.context.resources
                    .getDimensionPixelSize(R.dimen.main_contents_common_card_padding_horizontal)
                val insetTop = parent.getChildAdapterPosition(view)
                val adapterRef = parent.adapter
                val itemCount = adapterRef?.itemCount ?: 0
                // In mode 15 a single item is both first and last, so it gets horizontalMargin on
                // both sides; middle items get 0 at the start and spacing at the end.
                val isFirst = insetTop == 0
                val isLast = insetTop == itemCount - 1

                if (view.context.resources.configuration.layoutDirection == 1) {
                    outRect.right = if (isFirst) horizontalMargin else 0
                    outRect.left = if (isLast) horizontalMargin else spacing
                } else {
                    outRect.left = if (isFirst) horizontalMargin else 0
                    outRect.right = if (isLast) horizontalMargin else spacing
                }
            }
            /* 16 */ 16 -> {
                val spacing = view.resources.getDimensionPixelSize(R.dimen.stella_playon_item_spacing)
                val horizontalMargin = view.context.resources
                    .getDimensionPixelSize(R.dimen.main_contents_common_card_padding_horizontal)
                val insetTop = parent.getChildAdapterPosition(view)
                val adapterRef = parent.adapter
                val itemCount = adapterRef?.itemCount ?: 0
                val isFirst = insetTop == 0
                val isLast = insetTop == itemCount - 1
                val isRtl = view.context.resources.configuration.layoutDirection == 1

                // The view with id add_button gets its own start margin. When it is last, its end
                // offset is half the parent width minus half the button size, so a width of 1080
                // and a size of 200 give 440.
                if (view.id == R.id.add_button) {
                    val addButtonMargin = view.resources.getDimensionPixelSize(R.dimen.stella_playon_add_button_start_margin)
                    val addButtonSize = view.resources.getDimensionPixelSize(R.dimen.stella_playon_add_button_size)
                    val rightMargin = parent.width / 2 - addButtonSize / 2
                    // Clamped at zero because half of parent.width can be smaller than half the
                    // button, for example when the width is 0 before the parent is measured.
                    val safeRightMargin = if (rightMargin >= 0) rightMargin else 0

                    if (isRtl) {
                        outRect.right = if (isFirst) horizontalMargin else addButtonMargin
                        outRect.left = if (isLast) safeRightMargin else spacing
                    } else {
                        outRect.left = if (isFirst) horizontalMargin else addButtonMargin
                        outRect.right = if (isLast) safeRightMargin else spacing
                    }
                } else if (isRtl) {
                    outRect.right = if (isFirst) horizontalMargin else 0
                    outRect.left = if (isLast) horizontalMargin else spacing
                } else {
                    outRect.left = if (isFirst) horizontalMargin else 0
                    outRect.right = if (isLast) horizontalMargin else spacing
                }
            }
            /* else */ else -> {
                // The base implementation sets all four sides to 0.
                super.getItemOffsets(outRect, view, parent, state)
                val insetTop = parent.getChildAdapterPosition(view)
                // Skips views with no adapter position (-1).
                if (insetTop != -1) {
                    val context = view.context
                    val typedValue = TypedValue()
                    context.theme.resolveAttribute(R.attr.roundedCornerColor, typedValue, true)
                    // Falls back to colour 0 when the theme attribute does not resolve to a
                    // resource.
                    val cornerColor = if (typedValue.resourceId > 0) {
                        context.resources.getColor(typedValue.resourceId, null)
                    } else 0
                    // Runs on every offset pass for each positioned item, not once per view.
                    ViewEffectUtils.setRoundedCorners(view, 15, cornerColor)
                }
            }
        }
    }
}
