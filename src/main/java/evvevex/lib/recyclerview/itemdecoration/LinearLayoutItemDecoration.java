/*
 * Works out the spacing around each item of a list that scrolls in one direction. The setters can
 * be chained to set the orientation and three gap sizes, and getItemOffsets applies them whenever
 * RecyclerView asks for a child's offsets. The first item gets the start gap on its leading side,
 * every non-last item gets one middle gap on its trailing side, and the last item gets the end gap
 * on its trailing side. Horizontal lists swap left and right when the context is right-to-left.
 */
package evvevex.lib.recyclerview.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 * 단방향 스크롤의 RecyclerView 에서 아이템의 간격을 알맞게 조절하는 ItemDecoration 입니다.
 * 사용법은 아래 예제 코드를 참고하세요.
 *
 * Example:
 *
 * val space = LinearLayoutItemDecoration(context)
 *     .setOrientation(LinearLayoutItemDecoration.Orientation.VERTICAL)
 *     .setSpace(resources.getDimensionPixelSize(R.dimen.space), // 처음 첫번째 아이템 주위의 간격
 *               resources.getDimensionPixelSize(R.dimen.space), // 중간 다른 아이템들 사이의 간격
 *               resources.getDimensionPixelSize(R.dimen.space)) // 마지막 아이템의 주위의 간격
 * recyclerView.addItemDecoration(space)
 *
 */
public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {

    public enum Orientation { VERTICAL, HORIZONTAL }

    private Orientation mOrientation = Orientation.VERTICAL;

    private int start = 0, middle = 0, end = 0;

    /**
     * Read once in the constructor, so this instance keeps the direction it was created with.
     */
    private final boolean IS_RTL;

    public LinearLayoutItemDecoration(Context context) {
        IS_RTL = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public LinearLayoutItemDecoration setOrientation(Orientation orientation) {
        mOrientation = orientation;
        return this;
    }

    /**
     * Uses one value for all three gaps.
     */
    public LinearLayoutItemDecoration setSpace(int space) {
        end = space;
        middle = space;
        start = space;
        return this;
    }

    /**
     * The arguments are assigned in order to start, middle and end, whatever their names suggest.
     */
    public LinearLayoutItemDecoration setSpace(int firstItemEndSpace, int betweenItemSpace, int lastItemStartSpace) {
        start = firstItemEndSpace;
        middle = betweenItemSpace;
        end = lastItemStartSpace;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter().getItemCount();
        // An empty adapter leaves outRect at zero.
        if (count == 0) return;
        // A lone item is both first and last, so it gets start and end but no middle gap.
        if (count == 1) {
            if (mOrientation == Orientation.VERTICAL) {
                outRect.top = start;
                outRect.bottom = end;
            } else if (IS_RTL) {
                outRect.right = start;
                outRect.left = end;
            } else {
                outRect.left = start;
                outRect.right = end;
            }
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // A child with no adapter position keeps zero offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int lastIndex = count - 1;
        if (mOrientation == Orientation.VERTICAL) {
            // With start=16, middle=8, end=24 and three items, the gaps from the top read 16, 8,
            // 8, 24.
            if (position == 0) {
                outRect.top = start;
                outRect.bottom = middle;
            } else if (position == lastIndex) {
                outRect.bottom = end;
            } else {
                outRect.bottom = middle;
            }
        } else {
            // In right-to-left layouts item 0 sits at the right edge, so its leading side is
            // right.
            if (IS_RTL) {
                if (position == 0) {
                    outRect.right = start;
                    outRect.left = middle;
                } else if (position == lastIndex) {
                    outRect.left = end;
                } else {
                    outRect.left = middle;
                }
            } else {
                if (position == 0) {
                    outRect.left = start;
                    outRect.right = middle;
                } else if (position == lastIndex) {
                    outRect.right = end;
                } else {
                    outRect.right = middle;
                }
            }
        }
    }

}
