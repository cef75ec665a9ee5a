package evvevex.lib.recyclerview;

/**
 * 데이터타입 하나에 대해 아이템뷰의 타입, 레이아웃, 바인딩을 정의한다.
 *
 * @param <Data> 바인딩할 데이터의 데이터타입
 */
public interface ViewBinder<Data> {

    /**
     * Each binder owns VIEW_TYPE_MOD adapter view types, so its own view types lie in
     * 0..VIEW_TYPE_MOD-1.
     */
    int VIEW_TYPE_MOD = 100;

    int getViewType(Data data, int position);

    int getLayoutResId(int viewType);

    void bind(ViewHolder holder, Data data);

    void onViewAppeared(ViewHolder holder, Data data);

    void onViewDisappeared(ViewHolder holder, Data data);

    void unbind(ViewHolder holder);
}
