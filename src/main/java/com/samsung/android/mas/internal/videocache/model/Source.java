/*
 * Declares a byte source with a length that is opened, read from a given offset into a buffer,
 * written to and closed, reporting failures as ProxyCacheException.
 */
package com.samsung.android.mas.internal.videocache.model;

public interface Source {
    long length() throws ProxyCacheException;

    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void write(byte[] data, int length) throws ProxyCacheException;

    void open() throws ProxyCacheException;

    void close() throws ProxyCacheException;

    boolean isOpen();
}
