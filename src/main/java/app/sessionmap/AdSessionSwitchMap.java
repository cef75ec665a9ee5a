/*
 * Sized by j_2.values().length, with only slot 0 set to 1 and every other slot left at 0.
 */
package app.sessionmap;

import com.iab.omid.library.samsung.adsession.j_2;

public abstract class AdSessionSwitchMap {
    public static final int[] $SwitchMap$com$iab$omid$library$samsung$adsession$j_2 = new int[j_2.values().length];

    static {
        try {
            $SwitchMap$com$iab$omid$library$samsung$adsession$j_2[0] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
