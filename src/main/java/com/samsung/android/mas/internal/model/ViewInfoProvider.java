/*
 * Supplies view infos measured relative to the given load time.
 */
package com.samsung.android.mas.internal.model;

import java.util.List;

public interface ViewInfoProvider {

    List<ViewInfo> getViewInfos(long loadTimeMs);
}
