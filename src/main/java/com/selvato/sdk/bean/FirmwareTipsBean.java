/*
 * Serializable firmware tip with a default and an English (En) variant of both its text and its
 * image; content with image and contentEn with imageEn form the two pairs.
 */
package com.selvato.sdk.bean;

import java.io.Serializable;

public class FirmwareTipsBean implements Serializable {
    private String content;

    private String contentEn;

    private String image;

    private String imageEn;

    public String getContent() {
        return content;
    }

    public String getContentEn() {
        return contentEn;
    }

    public String getImage() {
        return image;
    }

    public String getImageEn() {
        return imageEn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageEn(String imageEn) {
        this.imageEn = imageEn;
    }
}
