package evvevex.lib.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Infinite-scroll adapter that also exposes the RecyclerView it is attached to.
 */
public interface RecyclerViewAdapter extends InfiniteScrollableViewAdapter {

    /**
     * 연결된 리사이클러뷰를 반환한다.
     *
     * @return 리사이클러뷰
     */
    RecyclerView getRecyclerView();
}
