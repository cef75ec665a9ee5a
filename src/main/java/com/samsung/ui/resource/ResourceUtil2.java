package com.samsung.ui.resource;

import com.samsung.ui.util.ResourceHelper;

/** The payment SDK's name for its resource lookup by name (see ResourceHelper, which does it). */
public final class ResourceUtil2 extends ResourceHelper {

    private ResourceUtil2() {
    }
}
