package evvevex.lib.recyclerview;

/**
 * 데이터타입에 대해 각 아이템마다의 뷰의 타입을 다르게 설정할 수 있도록 구현된 바인더클래스이다.
 *
 * @param <Data> 데이터타입
 */
public abstract class MultiItemViewBinder<Data>
        implements ViewBinder<Data> {

    /**
     * The lifecycle hooks default to no-ops. View type and layout are left to subclasses.
     */
    @Override
    public void onViewAppeared(ViewHolder holder, Data data) {

    }

    @Override
    public void onViewDisappeared(ViewHolder holder, Data data) {

    }

    @Override
    public void unbind(ViewHolder holder) {

    }
}
