/*
 * Turns USB broadcasts into event-bus posts and keeps a shared record of the last USB_STATE
 * connection result. Attach and detach post USBEvents(true/false) and restart a delayed
 * DetectRunnable. USB_STATE broadcasts post USBEvent, plus a connection change that depends on the
 * static usbState. UsbEvent1 is posted for every broadcast, and one summary line is logged at the
 * end.
 */
package com.selvato.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core.lib.common.util.DetectRunnable;
import core.lib.common.util.DetectTaskHolder;
import support.common.tools.bus.EventBusUtils;

import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.log.LogUtils;
import com.selvato.sdk.otto.events.USBEvent;
import com.selvato.sdk.otto.events.USBEvents;
import com.selvato.sdk.otto.events.UsbEvent1;

public class USBReceiver extends BroadcastReceiver {
    /**
     * Shared by all receiver instances: 1 after a connected USB_STATE, 2 after a disconnected one,
     * and 0 before either arrives.
     */
    public static int usbState;

    public void onReceive(Context context, Intent intent) {
        StringBuffer stringBuffer = new StringBuffer();
        String action = intent.getAction();
        if (action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
            EventBusUtils.post(new USBEvents(true));
            stringBuffer.append("TAGIN");
        }
        if (action.equals("android.hardware.usb.action.USB_DEVICE_DETACHED")) {
            EventBusUtils.post(new USBEvents(false));
            stringBuffer.append("TAGOUT");
        }
        LogUtils.i("USBReceiver", "action: " + action);
        LogUtils.i("USBReceiver", "connect: " + intent.getExtras().getBoolean("connected"));
        if (action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED") || action.equals("android.hardware.usb.action.USB_DEVICE_DETACHED")) {
            // Debounce: each attach or detach cancels the pending DetectRunnable and restarts the
            // 200 ms delay, so a burst of broadcasts runs detection only once.
            Runnable runnable = DetectTaskHolder.task;
            if (runnable != null) {
                LApplication.removeHandlerCallbacks(runnable);
            }
            DetectTaskHolder.task = new DetectRunnable();
            LApplication.postDelayed(DetectTaskHolder.task, 200);
            stringBuffer.append(" | detect");
        }
        // Posted for every action this receiver gets, including actions that match none of the
        // branches.
        EventBusUtils.post(new UsbEvent1());
        if (intent.getAction().equals("android.hardware.usb.action.USB_STATE")) {
            EventBusUtils.post(new USBEvent());
            stringBuffer.append(" | USB_STATE");
            if (intent.getExtras().getBoolean("connected")) {
                EventBusUtils.post(new USBEvents(true));
                stringBuffer.append(" | connected");
                if (usbState != 1) {
                    usbState = 1;
                }
            } else if (usbState != 2) {
                usbState = 2;
                EventBusUtils.post(new USBEvents(false));
                stringBuffer.append(" | disconn");
            }
        }
        LogUtils.d("USBReceiver", stringBuffer.toString());
    }
}
