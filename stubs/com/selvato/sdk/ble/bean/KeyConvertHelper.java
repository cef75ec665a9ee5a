/*
 * Stand-in for the gamepad SDK's key-bit tables (com.selvato.sdk.ble.bean.KeyConvertHelper); not in the
 * tree. bitTable[i] is the mask of bit i; keyBitTable[v] lists the bits set in the byte v, lowest
 * first, so a changed-bits byte gives the indices of the keys that changed.
 */
package com.selvato.sdk.ble.bean;

public final class KeyConvertHelper {
    public static final int[] bitTable = new int[8];
    public static final byte[][] keyBitTable = new byte[256][];

    static {
        for (int i = 0; i < 8; i++) {
            bitTable[i] = 1 << i;
        }
        for (int v = 0; v < 256; v++) {
            byte[] bits = new byte[Integer.bitCount(v)];
            for (int i = 0, n = 0; i < 8; i++) {
                if ((v & bitTable[i]) != 0) {
                    bits[n++] = (byte) i;
                }
            }
            keyBitTable[v] = bits;
        }
    }

    private KeyConvertHelper() {
    }
}
