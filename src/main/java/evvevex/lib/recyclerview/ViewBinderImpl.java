/*
 * Adapts one ViewBinder to the adapter. It records the data class the binder handles, casts Object
 * data from the adapter to that type for each callback, and converts in both directions between
 * the binder's own view types and adapter-wide types offset by baseViewType.
 */
package evvevex.lib.recyclerview;

import evvevex.lib.util.AssertionHelper;

class ViewBinderImpl<Data> {

    private final Class<?> dataTypeClass;
    private final String dataTypeName;
    private final ViewBinder<Data> viewBinder;
    private final int baseViewType;

    @SuppressWarnings("unchecked")
    ViewBinderImpl(ViewBinder<Data> viewBinder, int baseViewType) {
        // Obtained through ReflectionHelper from viewBinder and cast to Class, so a result that is
        // not a Class fails here with ClassCastException.
        dataTypeClass = (Class<?>) ReflectionHelper.getGenericSuperclassParameterType(viewBinder);
        dataTypeName = dataTypeClass.getName();

        this.viewBinder = viewBinder;
        this.baseViewType = baseViewType;
    }

    boolean isBindable(Class<?> dataClass) {
        // True for the declared class and for any subclass or implementing class.
        return dataTypeClass.isAssignableFrom(dataClass);
    }

    Class<?> getDataTypeClass() {
        return dataTypeClass;
    }

    String getDataTypeName() {
        return dataTypeName;
    }

    int getViewType(Object data, int position) {
        @SuppressWarnings("unchecked")
        int viewType = viewBinder.getViewType((Data) data, position);

        // The binder's own view type must lie between 0 and VIEW_TYPE_MOD - 1.
        AssertionHelper.interior(
                "binderViewType",
                viewType, 0, ViewBinder.VIEW_TYPE_MOD - 1);

        return convertToAdapterViewType(viewType);
    }

    /**
     * With baseViewType 200, binder type 3 becomes adapter type 203, and
     * convertToBinderViewType(203) gives back 3.
     */
    private int convertToAdapterViewType(int binderViewType) {
        return baseViewType + binderViewType;
    }

    int convertToBinderViewType(int adapterViewType) {
        return adapterViewType - baseViewType;
    }

    /**
     * Takes an adapter view type, as ViewBindHelper stores them, and converts it back before
     * asking the binder.
     */
    int getLayoutResId(int adapterViewType) {
        int binderViewType = convertToBinderViewType(adapterViewType);
        return viewBinder.getLayoutResId(binderViewType);
    }

    @SuppressWarnings("unchecked")
    void bind(ViewHolderImpl viewHolderImpl, Object data) {
        viewBinder.bind(viewHolderImpl, (Data) data);
    }

    @SuppressWarnings("unchecked")
    void onViewAppeared(ViewHolderImpl viewHolderImpl, Object data) {
        viewBinder.onViewAppeared(viewHolderImpl, (Data) data);
    }

    @SuppressWarnings("unchecked")
    void onViewDisappeared(ViewHolderImpl viewHolderImpl, Object data) {
        viewBinder.onViewDisappeared(viewHolderImpl, (Data) data);
    }

    void unbind(ViewHolderImpl viewHolderImpl) {
        viewBinder.unbind(viewHolderImpl);
    }
}
