/*
 * Turns a finite data list into a long repeating list for the view. With infinite scrolling on and
 * data present, the reported item count is fixed at 10000, and every position is wrapped back to a
 * real data index by modulo. onPreNotifyDataSetChanged scrolls to a midpoint that lines up with
 * data index 0, so the user can scroll both ways. Subclasses do the actual scrolling through
 * scrollToStartPosition.
 */
package evvevex.lib.recyclerview;

import java.util.List;

abstract class InfiniteScrollableAdapterImpl extends ViewAdapterImpl {

    private static final int INFINITE_DATA_COUNT = 10000;

    private boolean infiniteScrollEnabled;

    InfiniteScrollableAdapterImpl(ViewBindHelper viewBindHelper) {
        super(viewBindHelper);

        this.infiniteScrollEnabled = false;
    }

    void setInfiniteScrollEnabled(boolean infiniteScrollEnabled) {
        this.infiniteScrollEnabled = infiniteScrollEnabled;
    }

    @Override
    public int getItemCount() {
        List<Object> dataList = getDataList();
        // An empty list reports 0 even in infinite mode, so there are no virtual positions that
        // would map to missing data.
        return infiniteScrollEnabled ? dataList.isEmpty() ? 0 : INFINITE_DATA_COUNT
                : dataList.size();
    }

    @Override
    protected void onPreNotifyDataSetChanged() {
        List<Object> dataList = getDataList();
        if (infiniteScrollEnabled && !dataList.isEmpty()) {
            // The midpoint is rounded down to a multiple of the data size so that it maps to index
            // 0. For example, with 3 items, 5000 - (5000 % 3) = 4998, and 4998 % 3 = 0.
            scrollToStartPosition((INFINITE_DATA_COUNT / 2)
                    - ((INFINITE_DATA_COUNT / 2) % dataList.size()));
        }
    }

    @Override
    public <T> T getData(int position) {
        return super.getData(correctPosition(position));
    }

    @Override
    int correctPosition(int position) {
        if (infiniteScrollEnabled) {
            List<Object> dataList = getDataList();
            if (!dataList.isEmpty()) {
                // Maps a virtual position onto the real list; for example, 4999 with 3 items
                // becomes 1. The empty check avoids a modulo by zero.
                position %= dataList.size();
            }
        }
        return position;
    }


    /**
     * 순환 없이 표시 아이템 개수를 반환한다.
     *
     * @return 표시 아이템 개수
     */
    public int getDataCount() {
        // Calls the superclass count rather than the override above, so the fixed 10000 never
        // applies here.
        return super.getItemCount();
    }

    /**
     * 데이터 인덱스를 반환한다.
     *
     * @param data 데이터
     * @return 데이터 인덱스
     */
    public int getDataIndex(Object data) {
        return super.getDataIndex(data);
    }


    abstract void scrollToStartPosition(int startPosition);
}
