/*
 * Base binder for one layout. Every item gets view type 0 and the layout passed to the
 * constructor, whatever its data or position. The appear, disappear and unbind callbacks do
 * nothing unless overridden.
 */
package evvevex.lib.recyclerview;

/**
 * 하나의 데이터타입에 대해 뷰를 바인딩하는 기능을 정의한다.
 *
 * @param <Data> 뷰어답터에 연결될 실제 데이터의 데이터타입
 */
public abstract class ItemViewBinder<Data>
        implements ViewBinder<Data> {

    private final int viewType;
    private final int layoutResId;

    protected ItemViewBinder(int layoutResId) {
        this.viewType = 0;
        this.layoutResId = layoutResId;
    }

    @Override
    public final int getViewType(Data data, int position) {
        return viewType;
    }

    @Override
    public final int getLayoutResId(int viewType) {
        return layoutResId;
    }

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
