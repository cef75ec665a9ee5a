/*
 * Holds the required detailType navigation argument for MyLordeBexFragment. fromBundle reads and
 * validates it from a Bundle, and equality, hashing and toString follow that one value.
 */
package app.playlog2;

import android.os.Bundle;
import android.os.Parcelable;

import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType;

import java.io.Serializable;

import androidx.navigation.NavArgs;


public final class MyLordeBexFragmentArgs implements NavArgs {
    public final MyPlayLogDetailType detailType;

    public MyLordeBexFragmentArgs(MyPlayLogDetailType detailType) {
        this.detailType = detailType;
    }

    public static final MyLordeBexFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader first lets the Bundle unmarshal the app's own
        // MyPlayLogDetailType class when it is read below.
        bundle.setClassLoader(MyLordeBexFragmentArgs.class.getClassLoader());
        // A missing key, a type that is neither Parcelable nor Serializable, and a stored null
        // each throw, so an instance returned from fromBundle always holds a non-null detailType.
        if (!bundle.containsKey("detailType")) {
            throw new IllegalArgumentException("Required argument \"detailType\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(MyPlayLogDetailType.class) && !Serializable.class.isAssignableFrom(MyPlayLogDetailType.class)) {
            throw new UnsupportedOperationException(MyPlayLogDetailType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        MyPlayLogDetailType type = (MyPlayLogDetailType) bundle.get("detailType");
        if (type == null) {
            throw new IllegalArgumentException("Argument \"detailType\" is marked as non-null but was passed a null value.");
        }
        return new MyLordeBexFragmentArgs(type);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyLordeBexFragmentArgs)) {
            return false;
        }
        MyLordeBexFragmentArgs other = (MyLordeBexFragmentArgs) o;
        // Compared by reference, which matches only when both hold the identical detailType
        // instance.
        return detailType == other.detailType;
    }

    @Override
    public final int hashCode() {
        return detailType.hashCode();
    }

    @Override
    public final String toString() {
        return "MyLordeBexFragmentArgs(detailType=" + detailType + ")";
    }
}
