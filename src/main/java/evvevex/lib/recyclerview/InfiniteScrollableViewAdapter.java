package evvevex.lib.recyclerview;

/**
 * Adapter whose rows can repeat the data list endlessly.
 */
public interface InfiniteScrollableViewAdapter extends ViewAdapter {

    /**
     * 무한 스크롤 활성화 여부를 설정한다.
     *
     * @param infiniteScrollEnabled 무한 스크롤 활성화 여부
     */
    void setInfiniteScrollEnabled(boolean infiniteScrollEnabled);
}
