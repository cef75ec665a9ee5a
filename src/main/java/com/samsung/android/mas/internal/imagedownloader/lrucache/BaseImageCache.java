/*
 * Empty abstract base type for image caches; it declares no members.
 */
package com.samsung.android.mas.internal.imagedownloader.lrucache;

public abstract class BaseImageCache {
}
