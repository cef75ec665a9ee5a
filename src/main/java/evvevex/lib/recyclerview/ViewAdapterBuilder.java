package evvevex.lib.recyclerview;

import evvevex.lib.util.AssertionHelper;

/**
 * {@link ViewAdapter}를 생성하기 위한 빌더클래스이다.
 */
public class ViewAdapterBuilder {

    private DataDiffer dataDiffer;
    /**
     * One helper holds every binder added here, and build hands that same instance to the adapter.
     */
    private final ViewBindHelper viewBindHelper = new ViewBindHelper();

    /**
     * Base view type for the next binder. It grows by 100 per binder, giving 0, 100, 200 and so
     * on.
     */
    private int baseViewType = 0;

    private boolean viewAppearingEventEnabled = false;

    /**
     * 아이템뷰와 데이터와의 바인딩을 담당할 {@link ItemViewBinder}를 추가한다.
     *
     * @param binder {@link ItemViewBinder}
     * @param <Data> 바인딩할 데이터의 데이터타입
     * @return 뷰어답터빌더
     */
    public <Data> ViewAdapterBuilder addViewBinder(ItemViewBinder<Data> binder) {
        AssertionHelper.nonNull("viewBinder", binder);
        // Both public overloads null-check the binder and then funnel into the private overload.
        // The cast is what selects it.
        return addViewBinder(
                (ViewBinder<Data>) binder
        );
    }

    /**
     * 아이템뷰타입 다양화 기능이 지원되는 아이템뷰와 데이터와의 바인딩을 담당할
     * {@link MultiItemViewBinder}를 추가한다.
     * 하나의 데이터 속성에 대해 뷰타입을 {@link ViewBinder#getViewType(Object, int)}을 통해 동적으로 설정할 수 있다.
     *
     * @param binder {@link MultiItemViewBinder}
     * @param <Data> 바인딩할 데이터의 데이터타입
     * @return 뷰어답터빌더
     */
    public <Data> ViewAdapterBuilder addViewBinder(MultiItemViewBinder<Data> binder) {
        AssertionHelper.nonNull("viewBinder", binder);
        return addViewBinder(
                (ViewBinder<Data>) binder
        );
    }

    private <Data> ViewAdapterBuilder addViewBinder(ViewBinder<Data> binder) {
        ViewBinderImpl<Data> binderImpl = new ViewBinderImpl<>(binder, baseViewType);
        // This is incremented before the duplicate check, so a rejected binder still uses up its
        // base value.
        baseViewType += 100;

        // Fails when the helper reports this binder as duplicated. The data type name identifies
        // it in the error.
        AssertionHelper.notExist(binderImpl.getDataTypeName(), viewBindHelper.isDuplicated(binderImpl));

        viewBindHelper.put(binderImpl);
        return this;
    }

    boolean hasViewBinder() {
        return viewBindHelper.hasViewBinder();
    }

    ViewBindHelper getViewBindHelper() {
        return viewBindHelper;
    }

    /**
     * 뷰어답터에서 나타나거나 사라지는 뷰에게 이벤트를 등록할 수 있는 기능을 설정한다.
     *
     * @param viewAppearingEventEnabled 뷰의 등장 및 사라짐에 대한 이벤트 사용가능 여부
     * @return 뷰어답터빌더
     */
    public ViewAdapterBuilder setViewAppearingEventEnabled(boolean viewAppearingEventEnabled) {
        this.viewAppearingEventEnabled = viewAppearingEventEnabled;
        return this;
    }

    boolean isViewAppearingEventEnabled() {
        return viewAppearingEventEnabled;
    }

    /**
     * 뷰어답터가 데이터 변경시 안정적으로 처리하기 위해 데이터셋에 변경이 발생했을 때 기존 데이터와 새로운 데이터와의
     * 비교를 함으로써 달라진 부분만 화면에 다시 갱신되도록 한다.
     * 이 기능은 아이템개수가 많고 자주 데이터가 변화되는 경우, 즉 부분적 변화가 요구되는 경우 사용을 권장한다.
     *
     * @param dataDiffer 데이터변경점 비교기능
     * @return 뷰어답터빌더
     */
    public ViewAdapterBuilder setDataDiffer(DataDiffer dataDiffer) {
        // Stays null unless set. build passes it to the adapter as is.
        this.dataDiffer = dataDiffer;
        return this;
    }

    DataDiffer getDataDiffer() {
        return dataDiffer;
    }

    /**
     * 설정된 구성요소를 포함하여 뷰어답터를 생성한다.
     *
     * @return 뷰어답터
     */
    public ViewAdapter build() {
        // Always builds a plain ViewAdapterImpl, without infinite scroll or a RecyclerView.
        // Repeated calls create new adapters that share the same helper.
        ViewAdapterImpl adapter = new ViewAdapterImpl(viewBindHelper);
        adapter.setViewAppearingEventEnabled(viewAppearingEventEnabled);
        adapter.setDataDiffer(dataDiffer);
        return adapter;
    }
}
