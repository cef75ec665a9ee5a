/*
 * Stand-in for the gamepad SDK's handle-model row (com.selvato.sdk.bean.SecrowsBean); the SDK's class is
 * not in the tree. The identification is the part of a device name that tells the handle model.
 */
package com.selvato.sdk.bean;

import java.io.Serializable;

public class SecrowsBean implements Serializable {
    private String identification;

    public String getIdentification() {
        return identification;
    }
}
