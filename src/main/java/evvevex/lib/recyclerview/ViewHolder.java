/*
 * Lets binders read a bound row's views, data index, adapter, context, view type and current
 * payload.
 */
package evvevex.lib.recyclerview;

import android.content.Context;
import android.view.View;

public interface ViewHolder {

    View getRoot();

    <T extends View> T get(int id);

    int getDataIndex();

    ViewAdapter getAdapter();

    Context getContext();

    int getViewType();

    boolean hasPayload();

    <T> T getPayload();
}
