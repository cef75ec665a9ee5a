/*
 * Lookup table indexed by TermsType position that gives each listed position a small case number.
 */
package app.util6;

import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType;

public abstract class TermsTypeOrdinalMap {
	public static final int[] $SwitchMap$com$samsung$android$game$gamehome$app_domain$subclass$terms$TermsType;

	static {
		int[] switchMap = new int[TermsType.values().length];
		try {
			TermsType type = TermsType.TermsOfService;
			// Slots 1, 6 and 0 get 1, 2 and 3. All other slots stay 0. A NoSuchFieldError just
			// skips its entry and keeps the rest.
			switchMap[1] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			TermsType type = TermsType.TermsOfService;
			switchMap[6] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			TermsType type = TermsType.TermsOfService;
			switchMap[0] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$samsung$android$game$gamehome$app_domain$subclass$terms$TermsType = switchMap;
	}
}
