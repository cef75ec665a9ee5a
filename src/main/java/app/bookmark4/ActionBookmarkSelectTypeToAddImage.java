/*
 * Describes one navigation step that takes a picked image Uri to the image-adding destination,
 * always in non-edit mode with bookmark id 0. The navigation framework reads the route from
 * getActionId and the values from getArguments, and equality, hashing and text output all follow
 * the same three values.
 */
package app.bookmark4;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.R;

import java.io.Serializable;

import androidx.navigation.NavDirections;
public final class ActionBookmarkSelectTypeToAddImage implements NavDirections {
    /**
     * Must be non-null, because equals and hashCode call methods on it without a null check.
     */
    public final Uri imageUri;

    public ActionBookmarkSelectTypeToAddImage(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override // app.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        
        __outBundle.putBoolean("isEditMode", false);
        
        __outBundle.putLong("editModeBookmarkId", 0L);
        // Uri implements Parcelable, so the image is stored with putParcelable under the key
        // imageUri.
        if (Parcelable.class.isAssignableFrom(Uri.class)) {
            __outBundle.putParcelable("imageUri", this.imageUri);
        } else if (Serializable.class.isAssignableFrom(Uri.class)) {
            __outBundle.putSerializable("imageUri", (Serializable) this.imageUri);
        } else {
            throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return __outBundle;
    }

    @Override // app.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_bookmark_selectType_to_addImage;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionBookmarkSelectTypeToAddImage.class == object.getClass()) {
            ActionBookmarkSelectTypeToAddImage that = (ActionBookmarkSelectTypeToAddImage) object;
            // Only the Uri is compared, because the other two arguments are the same constants in
            // every instance.
            return this.imageUri.equals(that.imageUri);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constants still feed the hash: with an imageUri hash of 0, the result is
        // (0*31+1237)*31+0 = 38347.
        return ((this.imageUri.hashCode() * 31 + Boolean.hashCode(false)) * 31 + Long.hashCode(0L));
    }

    @Override
    public final String toString() {
        return "ActionBookmarkSelectTypeToAddImage(imageUri=" + this.imageUri + ", isEditMode=" + false + ", editModeBookmarkId=" + 0L + ")";
    }
}
