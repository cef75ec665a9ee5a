/*
 * Stand-in for the gamepad SDK's video content item (com.selvato.sdk.bean.VideoCommonDetailItem) that a
 * page item can carry; the SDK's class is not in the tree and no caller reads its fields.
 */
package com.selvato.sdk.bean;

import java.io.Serializable;

public class VideoCommonDetailItem implements Serializable {
}
