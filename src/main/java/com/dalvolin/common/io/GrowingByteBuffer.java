/*
 * Accumulates bytes from an InputStream into an array that grows when needed, then copies out only
 * the filled part.
 */
package com.dalvolin.common.io;

import java.io.InputStream;

/**
 * 一个类似于 {@link java.io.ByteArrayOutputStream} 的类，
 * 方法没有加 synchronized
 */
public class GrowingByteBuffer {

    private byte[] buffer;
    private int size;

    public GrowingByteBuffer(int initSize) {
        buffer = new byte[initSize];
    }

    public int readFrom(InputStream inputStream, int maxRead) {
        try {
            int spaceLeft = buffer.length - size;
            // Growth is at least half the current length. With length 8, size 6 and maxRead 10:
            // spaceLeft 2, needGrow 8, new length 16.
            int needGrow = maxRead - spaceLeft;
            if (needGrow > 0) {
                int growSize = Math.max(buffer.length / 2, needGrow);
                byte[] prev = buffer;
                buffer = new byte[prev.length + growSize];
                System.arraycopy(prev, 0, buffer, 0, size);
            }
            // At end of stream read returns -1; size grows only on positive counts, and the raw
            // count is passed back.
            int readSize = inputStream.read(buffer, size, maxRead);
            if (readSize > 0) {
                size += readSize;
            }
            return readSize;
        } catch (Throwable cause) {
            throw rethrow(cause);
        }
    }

    public byte[] toByteArray() {
        byte[] result = new byte[size];
        if (size > 0) {
            System.arraycopy(buffer, 0, result, 0, size);
        }
        return result;
    }

    /**
     * Throws the cause unchanged, so checked exceptions such as IOException escape without being
     * wrapped or declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
