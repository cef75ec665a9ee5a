package com.samsung.android.sdk.spage.card;

/** Stand-in (see CardProvider): an image field of a card. */
public class ImageData {

    private String imageUri;

    public ImageData setImageUri(String imageUri) {
        this.imageUri = imageUri;
        return this;
    }
}
