/*
 * Registers binders by the data class each one declares and finds the binder for any data object:
 * an exact class match first, then the first registered binder whose class is assignable from the
 * object's class. Each result is cached by runtime class. It also records the layout id for every
 * adapter view type it hands out, so that a view type alone later yields its layout.
 */
package evvevex.lib.recyclerview;

import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.List;

import evvevex.lib.util.AssertionHelper;

class ViewBindHelper {

    private final HashMap<Class<?>, ViewBinderImpl<?>> viewBinderMap
            = new HashMap<>();
    private final SparseIntArray layoutResIdSparseArray
            = new SparseIntArray();
    /**
     * Cache from runtime data class to resolved binder, cleared on every put because a new binder
     * can change which binder a class resolves to.
     */
    private final HashMap<Class<?>, ViewBinderImpl<?>> dataClassViewBinderMap
            = new HashMap<>();

    boolean hasViewBinder() {
        return !viewBinderMap.isEmpty();
    }

    /**
     * Duplicates are detected by declared data class, not by binder instance.
     */
    boolean isDuplicated(ViewBinderImpl<?> viewBinderImpl) {
        return viewBinderMap.containsKey(viewBinderImpl.getDataTypeClass());
    }

    void put(ViewBinderImpl<?> viewBinderImpl) {
        Class<?> dataTypeClass = viewBinderImpl.getDataTypeClass();

        viewBinderMap.put(dataTypeClass, viewBinderImpl);
        dataClassViewBinderMap.clear();
    }

    int getViewType(Object data, int position) {
        ViewBinderImpl<?> viewBinderImpl = getViewBinderImpl(data);

        int viewType = viewBinderImpl.getViewType(data, position);
        int layoutResId = viewBinderImpl.getLayoutResId(viewType);
        // Recording the layout here is what lets getLayoutResId answer later from the view type
        // alone.
        layoutResIdSparseArray.put(viewType, layoutResId);

        return viewType;
    }

    int getLayoutResId(int viewType) {
        // Returns 0 for a view type that getViewType never produced.
        return layoutResIdSparseArray.get(viewType);
    }

    ViewBinderImpl<?> getViewBinderImpl(Object data) {
        Class<?> dataClass = data.getClass();

        if (dataClassViewBinderMap.containsKey(dataClass)) {
            return dataClassViewBinderMap.get(dataClass);
        }

        if (viewBinderMap.containsKey(dataClass)) {
            ViewBinderImpl<?> viewBinderImpl = viewBinderMap.get(dataClass);
            dataClassViewBinderMap.put(dataClass, viewBinderImpl);
            return viewBinderImpl;
        }

        // When several binders are assignable, the choice follows HashMap iteration order; a class
        // with no match returns null and is not cached, so it is searched again next time.
        for (ViewBinderImpl<?> viewBinderImpl : viewBinderMap.values()) {
            if (viewBinderImpl.isBindable(dataClass)) {
                dataClassViewBinderMap.put(dataClass, viewBinderImpl);
                return viewBinderImpl;
            }
        }
        return null;
    }

    void assertBindableData(Object data) {
        Class<?> dataClass = data.getClass();
        // For a com.example.Item that no binder accepts, the reported name is
        // ViewBinder<com.example.Item>.
        String expected = String.format("ViewBinder<%s>", dataClass.getName());
        AssertionHelper.exist(expected, getViewBinderImpl(data) != null);
    }

    void assertBindableData(Object[] data) {
        for (Object item : data) {
            assertBindableData(item);
        }
    }

    void assertBindableData(List<?> dataList) {
        for (Object item : dataList) {
            assertBindableData(item);
        }
    }
}
