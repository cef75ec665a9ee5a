/*
 * Fixed navigation direction to the settings-to-terms action. Its arguments are always termsType
 * PrivacyPolicyFromSettings, a null termsUrl and fromTermsList false. All instances compare equal
 * and share one hash, because nothing varies between them.
 */
package app.setting.listener;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType;

import java.io.Serializable;

public final class SettingsToTermsAction implements NavDirections {

    @Override
    public Bundle getArguments() {
        TermsType termsType = TermsType.PrivacyPolicyFromSettings;
        Bundle result = new Bundle();
        // Parcelable is checked before Serializable. If TermsType were neither, every getArguments
        // call would throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TermsType.class)) {
            result.putParcelable("termsType", (Parcelable) (Object) termsType);
        } else if (Serializable.class.isAssignableFrom(TermsType.class)) {
            result.putSerializable("termsType", (Serializable) termsType);
        } else {
            throw new UnsupportedOperationException(TermsType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Both keys are written even with null or false values, so the destination finds them
        // present.
        result.putString("termsUrl", null);
        result.putBoolean("fromTermsList", false);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_settings_to_terms;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any other instance of this class is equal, because every argument is fixed.
        if (!(object instanceof SettingsToTermsAction)) {
            return false;
        }
        TermsType termsType = TermsType.TermsOfService;
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is termsType's hash times 961 plus Boolean.hashCode(false), which is 1237. The
        // result is the same for every instance, matching equals.
        int result = TermsType.PrivacyPolicyFromSettings.hashCode() * 961;
        return Boolean.hashCode(false) + result;
    }

    @Override
    public String toString() {
        // The text is built from the same fixed values that getArguments writes.
        return "ActionSettingsToTerms(termsType=" + TermsType.PrivacyPolicyFromSettings + ", termsUrl=null, fromTermsList=false)";
    }
}
