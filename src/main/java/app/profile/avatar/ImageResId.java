/*
 * Value type that pairs an image resource id with a content description resource id; equality,
 * hashing and text form all depend on both ints.
 */
package app.profile.avatar;

public final class ImageResId {
    public final int contentDescription;
    public final int imageRes;

    public ImageResId(int imageRes, int contentDescription) {
        this.imageRes = imageRes;
        this.contentDescription = contentDescription;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ImageResId) {
            ImageResId imageResId = (ImageResId) obj;
            if (this.imageRes == imageResId.imageRes && this.contentDescription == imageResId.contentDescription) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the image id's hash plus the description's hash, so imageRes 2 with
        // contentDescription 5 gives 2*31+5 = 67.
        return Integer.hashCode(this.contentDescription) + (Integer.hashCode(this.imageRes) * 31);
    }

    @Override
    public final String toString() {
        return "ImageResId(imageRes=" + this.imageRes + ", contentDescription=" + this.contentDescription + ")";
    }
}
