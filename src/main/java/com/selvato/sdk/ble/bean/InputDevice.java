/*
 * Represents a remote Bluetooth input device by address and name and can open an RFCOMM link to
 * it. connect builds a socket and hands it to connectSocket, which starts bonding if needed, then
 * connects and closes the socket on failure. connect repeats this until one attempt succeeds or
 * four have been made. The socket is neither kept nor returned, and vid and pid change only
 * through their setters.
 */
package com.selvato.sdk.ble.bean;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.selvato.sdk.log.LogUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

public class InputDevice {
    private String address;
    private String name;
    private boolean isConnecting;

    private String vid;
    private String pid;

    public InputDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }


    private boolean connectSocket(BluetoothDevice device, BluetoothSocket socket) {

        try {
            // createBond only starts pairing and returns at once, so the connect below runs
            // without waiting for bonding to finish; any failure here is printed and ignored.
            if (device.getBondState() == BluetoothDevice.BOND_NONE) { // 系统配对过则不需要手动配对
                Method method = BluetoothDevice.class.getMethod("createBond", new Class[0]);
                method.invoke(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Blocks until the link is made or fails, so connect must be called off the UI thread.
            socket.connect();
            return true;
        } catch (Exception e3) {
            // When socket is null, the connect above has already thrown and there is nothing to
            // close.
            if (socket != null) {
                try {
                    socket.close(); // 要执行这一句才能释放 Socket
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
        return false;
    }


    public void connect() {
        // The flag is set here and nothing in this class clears it, so only the first connect call
        // on an instance does any work.
        if (isConnecting) return;
        isConnecting = true;

        // Requires Bluetooth hardware, since getDefaultAdapter returns null without it, and a
        // valid hardware address, or getRemoteDevice throws IllegalArgumentException.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // The well-known Serial Port Profile UUID.
        String uuid = "00001101-0000-1000-8000-00805F9B34FB";

        BluetoothSocket socket = null;

        boolean success = false;

        // i runs from 0 to 3, so there are at most four attempts; each builds a fresh socket, and
        // the loop ends after the first one that connects.
        for (int i = 0; !success && i <= 3; i++) { // 重试连接
            try {
                socket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString(uuid));
            } catch (IOException e1) {
                LogUtils.e("createInsecureRfcommSocketToServiceRecord " + e1);

                // If this also throws, socket keeps its value from the previous pass, or null on
                // the first pass. That socket was already closed or never existed, so
                // connectSocket returns false for it.
                try {
                    socket = device.createRfcommSocket(1);
                } catch (IOException e2) {
                    e2.printStackTrace();

                    LogUtils.e("createRfcommSocket " + e2);
                }
            }

            success = connectSocket(device, socket);
        }
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getVid() {
        return vid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
