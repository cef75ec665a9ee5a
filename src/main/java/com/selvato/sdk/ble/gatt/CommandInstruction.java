/*
 * Fixed three-byte command headers, kept as shared static arrays in a holder class that has no
 * behaviour of its own.
 */
package com.selvato.sdk.ble.gatt;

/**
 * Three-letter ASCII command headers.
 */
public class CommandInstruction {

    /**
     * Only the array references are final: the bytes can still be written, and every user shares
     * the same array. Code that needs a changed header must copy it first, or the change reaches
     * every later sender of that header.
     */
    public final static byte[] batteryCmd = new byte[]{0x42, 0x41, 0x54};
    public final static byte[] InfCmd = new byte[]{0x49, 0x4e, 0x46};
    public final static byte[] wdtCmd = new byte[]{0x57, 0x44, 0x54};
    public final static byte[] bldCmd = new byte[]{0x42, 0x4c, 0x44};
    public final static byte[] ledCmd = new byte[]{0x4c, 0x45, 0x44};
    public final static byte[] modCmd = new byte[]{0x4d, 0x4f, 0x44};
    public final static byte[] usbCmd = new byte[]{0x55, 0x42, 0x4c};
    public final static byte[] timCmd = new byte[]{0x54, 0x49, 0x4d};
    public final static byte[] cenCmd = new byte[]{0x43, 0x45, 0x4e};
    public final static byte[] rotCmd = new byte[]{0x52, 0x4f, 0x54};
    public final static byte[] sopCmd = new byte[]{0x53, 0x4f, 0x50};
    public final static byte[] iosCmd = new byte[]{0x49, 0x4f, 0x53};
    /**
     * 停止注入
     */
    public final static byte[] pvmCmd = new byte[]{0x50, 0x56, 0x4d};
    /**
     * Every header here is exactly three bytes long, so code that builds a command from any of
     * them can rely on that length when placing the payload after it.
     */
    public final static byte[] svmCmd = new byte[]{0x53, 0x56, 0x4d};
    public final static byte[] svpCmd = new byte[]{0x53, 0x56, 0x50};
    public final static byte[] patCmd = new byte[]{0x50, 0x41, 0x54};
    public final static byte[] dirCmd = new byte[]{0x44, 0x49, 0x52};
    public final static byte[] cvsCmd = new byte[]{0x43, 0x56, 0x53};
    public final static byte[] prsCmd = new byte[]{0x50, 0x52, 0x53};
    public final static byte[] pskCmd = new byte[]{0x50, 0x53, 0x4b};
    public final static byte[] ipgCmd = new byte[]{0x49, 0x50, 0x47};
    public final static byte[] dtpCmd = new byte[]{0x44, 0x54, 0x50};
    public final static byte[] sisCmd = new byte[]{0x53, 0x49, 0x53};
    public final static byte[] rosCmd = new byte[]{0x52, 0x4f, 0x53};
    public final static byte[] ablCmd = new byte[]{0x41, 0x42, 0x4c};
}
