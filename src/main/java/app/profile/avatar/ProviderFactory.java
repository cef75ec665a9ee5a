/*
 * Supplies one of many values from a single Function0, picking the value by the integer kind fixed
 * when the object is built. invoke switches on kind and, for most kinds, builds a new object on
 * every call: a lookup map of string resource IDs, converters, a map-backed store, gradient brush
 * specs, a dispatcher holder, or new instances of short-named classes. Kinds 1, 3, 26 and 27 only
 * read a static field, which loads that field's holder class, and return Unit or null. The class
 * keeps no state beyond kind, so a caller that wants one shared value must cache the result
 * itself, for example by wrapping an instance in kotlin.LazyKt.lazy.
 */
package app.profile.avatar;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase_Impl;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Set;

import app.common.SetDefaults;
import app.data.db.MediaPlatformBridge;
import app.db.dao.CacheConverter;
import app.db.dao.DetailPromotionConverter;
import app.db.dao.EntryConverter;
import app.db.dao.YoutubeVideoConverter;
import com.samsung.android.game.gamehome.data.db.cache.converters.YoutubeVideoListConverter;
import app.dispatch.AppDispatchers;
import kotlin.jvm.functions.Function0;
import app.locals.PrimaryLocals;
import app.locals.SecondaryLocals;
import app.network.gson.DetailPromotionListToken;
import app.network.gson.StringListToken;
import app.network.gson.YoutubeVideoListToken;
import app.state.MapStore;
import app.state.StoreLocals;
import app.ui.ComponentsKt;
import app.ui.DotBrushes;
import app.ui.IndeterminateCircularDrawSpec;
import app.ui.IndeterminateCircularGradientBrushDrawSpec;
import app.ui.SeslColorTokens;
import kotlin.collections.CollectionsKt;
import w0.y1_2;

import kotlin.Pair;

// One supplier for several lazily created values, chosen by kind.
public final class ProviderFactory implements Function0<Object> {
    /**
     * Set once by either constructor and never changed, so a given instance always produces the
     * same kind of value; it is the only input invoke reads.
     */
    public final int kind;

    /**
     * Both constructors record only the number i as kind, so an instance built either way behaves
     * the same for the same i.
     */
    public ProviderFactory(final CacheDatabase_Impl database, int i) {
        this.kind = i;
    }

    public ProviderFactory(int i) {
        this.kind = i;
    }

    /**
     * The result is typed Object, so each caller must cast it to the type its kind produces; a
     * wrong cast fails in the caller with a ClassCastException, not here.
     */
    @Override
    public final Object invoke() {
        // kind is read only in this switch; adding a new product means adding a case here and
        // building the factory with that number.
        switch (this.kind) {
            case 0:
                // Maps each string key to the ID of the string resource whose field has the same
                // name, except the key "Super organizer", whose field is Super_organizer because a
                // Java identifier cannot hold a space, so lookups must use the spaced key.
                // Kotlin's mapOf with many pairs builds an insertion-ordered map, so iteration
                // follows the order written here, and a repeated key would keep only its last
                // value. The whole map is rebuilt on every call, so callers should keep the result
                // rather than invoke again for each lookup.
                return kotlin.collections.MapsKt.mapOf(new Pair("profile_1", Integer.valueOf(R.string.profile_1)), new Pair("profile_2", Integer.valueOf(R.string.profile_2)), new Pair("profile_3", Integer.valueOf(R.string.profile_3)), new Pair("profile_4", Integer.valueOf(R.string.profile_4)), new Pair("profile_5", Integer.valueOf(R.string.profile_5)), new Pair("profile_6", Integer.valueOf(R.string.profile_6)), new Pair("profile_7", Integer.valueOf(R.string.profile_7)), new Pair("profile_8", Integer.valueOf(R.string.profile_8)), new Pair("profile_9", Integer.valueOf(R.string.profile_9)), new Pair("profile_10", Integer.valueOf(R.string.profile_10)), new Pair("profile_11", Integer.valueOf(R.string.profile_11)), new Pair("profile_12", Integer.valueOf(R.string.profile_12)), new Pair("profile_13", Integer.valueOf(R.string.profile_13)), new Pair("profile_14", Integer.valueOf(R.string.profile_14)), new Pair("profile_15", Integer.valueOf(R.string.profile_15)), new Pair("profile_16", Integer.valueOf(R.string.profile_16)), new Pair("profile_17", Integer.valueOf(R.string.profile_17)), new Pair("profile_18", Integer.valueOf(R.string.profile_18)), new Pair("profile_19", Integer.valueOf(R.string.profile_19)), new Pair("profile_20", Integer.valueOf(R.string.profile_20)), new Pair("profile_21", Integer.valueOf(R.string.profile_21)), new Pair("profile_22", Integer.valueOf(R.string.profile_22)), new Pair("profile_23", Integer.valueOf(R.string.profile_23)), new Pair("profile_24", Integer.valueOf(R.string.profile_24)), new Pair("profile_25", Integer.valueOf(R.string.profile_25)), new Pair("badge_instantplayer", Integer.valueOf(R.string.badge_instantplayer)), new Pair("badge_organizer", Integer.valueOf(R.string.badge_organizer)), new Pair("badge_poweruser", Integer.valueOf(R.string.badge_poweruser)), new Pair("badge_profile", Integer.valueOf(R.string.badge_profile)), new Pair("GLI_01", Integer.valueOf(R.string.GLI_01)), new Pair("GLI_02", Integer.valueOf(R.string.GLI_02)), new Pair("GLI_03", Integer.valueOf(R.string.GLI_03)), new Pair("H1_aquarius", Integer.valueOf(R.string.H1_aquarius)), new Pair("H1_aries", Integer.valueOf(R.string.H1_aries)), new Pair("H1_basic", Integer.valueOf(R.string.H1_basic)), new Pair("H1_cancer", Integer.valueOf(R.string.H1_cancer)), new Pair("H1_capricorn", Integer.valueOf(R.string.H1_capricorn)), new Pair("H1_gemini", Integer.valueOf(R.string.H1_gemini)), new Pair("H1_leo", Integer.valueOf(R.string.H1_leo)), new Pair("H1_libra", Integer.valueOf(R.string.H1_libra)), new Pair("H1_pisces", Integer.valueOf(R.string.H1_pisces)), new Pair("H1_sagitarius", Integer.valueOf(R.string.H1_sagitarius)), new Pair("H1_scorpio", Integer.valueOf(R.string.H1_scorpio)), new Pair("H1_taurus", Integer.valueOf(R.string.H1_taurus)), new Pair("H1_virgo", Integer.valueOf(R.string.H1_virgo)), new Pair("H2_aquarius", Integer.valueOf(R.string.H2_aquarius)), new Pair("H2_aries", Integer.valueOf(R.string.H2_aries)), new Pair("H2_basic", Integer.valueOf(R.string.H2_basic)), new Pair("H2_cancer", Integer.valueOf(R.string.H2_cancer)), new Pair("H2_capricorn", Integer.valueOf(R.string.H2_capricorn)), new Pair("H2_gemini", Integer.valueOf(R.string.H2_gemini)), new Pair("H2_leo", Integer.valueOf(R.string.H2_leo)), new Pair("H2_libra", Integer.valueOf(R.string.H2_libra)), new Pair("H2_pisces", Integer.valueOf(R.string.H2_pisces)), new Pair("H2_sagitarius", Integer.valueOf(R.string.H2_sagitarius)), new Pair("H2_scorpio", Integer.valueOf(R.string.H2_scorpio)), new Pair("H2_taurus", Integer.valueOf(R.string.H2_taurus)), new Pair("H2_virgo", Integer.valueOf(R.string.H2_virgo)), new Pair("H3_aquarius", Integer.valueOf(R.string.H3_aquarius)), new Pair("H3_aries", Integer.valueOf(R.string.H3_aries)), new Pair("H3_basic", Integer.valueOf(R.string.H3_basic)), new Pair("H3_cancer", Integer.valueOf(R.string.H3_cancer)), new Pair("H3_capricorn", Integer.valueOf(R.string.H3_capricorn)), new Pair("H3_gemini", Integer.valueOf(R.string.H3_gemini)), new Pair("H3_leo", Integer.valueOf(R.string.H3_leo)), new Pair("H3_libra", Integer.valueOf(R.string.H3_libra)), new Pair("H3_pisces", Integer.valueOf(R.string.H3_pisces)), new Pair("H3_sagitarius", Integer.valueOf(R.string.H3_sagitarius)), new Pair("H3_scorpio", Integer.valueOf(R.string.H3_scorpio)), new Pair("H3_taurus", Integer.valueOf(R.string.H3_taurus)), new Pair("H3_virgo", Integer.valueOf(R.string.H3_virgo)), new Pair("H4_aquarius", Integer.valueOf(R.string.H4_aquarius)), new Pair("H4_aries", Integer.valueOf(R.string.H4_aries)), new Pair("H4_basic", Integer.valueOf(R.string.H4_basic)), new Pair("H4_cancer", Integer.valueOf(R.string.H4_cancer)), new Pair("H4_capricorn", Integer.valueOf(R.string.H4_capricorn)), new Pair("H4_gemini", Integer.valueOf(R.string.H4_gemini)), new Pair("H4_leo", Integer.valueOf(R.string.H4_leo)), new Pair("H4_libra", Integer.valueOf(R.string.H4_libra)), new Pair("H4_pisces", Integer.valueOf(R.string.H4_pisces)), new Pair("H4_sagitarius", Integer.valueOf(R.string.H4_sagitarius)), new Pair("H4_scorpio", Integer.valueOf(R.string.H4_scorpio)), new Pair("H4_taurus", Integer.valueOf(R.string.H4_taurus)), new Pair("H4_virgo", Integer.valueOf(R.string.H4_virgo)), new Pair("H5_aquarius", Integer.valueOf(R.string.H5_aquarius)), new Pair("H5_aries", Integer.valueOf(R.string.H5_aries)), new Pair("H5_basic", Integer.valueOf(R.string.H5_basic)), new Pair("H5_cancer", Integer.valueOf(R.string.H5_cancer)), new Pair("H5_capricorn", Integer.valueOf(R.string.H5_capricorn)), new Pair("H5_gemini", Integer.valueOf(R.string.H5_gemini)), new Pair("H5_leo", Integer.valueOf(R.string.H5_leo)), new Pair("H5_libra", Integer.valueOf(R.string.H5_libra)), new Pair("H5_pisces", Integer.valueOf(R.string.H5_pisces)), new Pair("H5_sagitarius", Integer.valueOf(R.string.H5_sagitarius)), new Pair("H5_scorpio", Integer.valueOf(R.string.H5_scorpio)), new Pair("H5_taurus", Integer.valueOf(R.string.H5_taurus)), new Pair("H5_virgo", Integer.valueOf(R.string.H5_virgo)), new Pair("H6_aquarius", Integer.valueOf(R.string.H6_aquarius)), new Pair("H6_aries", Integer.valueOf(R.string.H6_aries)), new Pair("H6_basic", Integer.valueOf(R.string.H6_basic)), new Pair("H6_cancer", Integer.valueOf(R.string.H6_cancer)), new Pair("H6_capricorn", Integer.valueOf(R.string.H6_capricorn)), new Pair("H6_gemini", Integer.valueOf(R.string.H6_gemini)), new Pair("H6_leo", Integer.valueOf(R.string.H6_leo)), new Pair("H6_libra", Integer.valueOf(R.string.H6_libra)), new Pair("H6_pisces", Integer.valueOf(R.string.H6_pisces)), new Pair("H6_sagitarius", Integer.valueOf(R.string.H6_sagitarius)), new Pair("H6_scorpio", Integer.valueOf(R.string.H6_scorpio)), new Pair("H6_taurus", Integer.valueOf(R.string.H6_taurus)), new Pair("H6_virgo", Integer.valueOf(R.string.H6_virgo)), new Pair("N1_01", Integer.valueOf(R.string.N1_01)), new Pair("N1_02", Integer.valueOf(R.string.N1_02)), new Pair("N1_03", Integer.valueOf(R.string.N1_03)), new Pair("N1_04", Integer.valueOf(R.string.N1_04)), new Pair("N1_05", Integer.valueOf(R.string.N1_05)), new Pair("N1_06", Integer.valueOf(R.string.N1_06)), new Pair("N1_07", Integer.valueOf(R.string.N1_07)), new Pair("N2_01", Integer.valueOf(R.string.N2_01)), new Pair("N2_02", Integer.valueOf(R.string.N2_02)), new Pair("N2_03", Integer.valueOf(R.string.N2_03)), new Pair("N2_04", Integer.valueOf(R.string.N2_04)), new Pair("N2_05", Integer.valueOf(R.string.N2_05)), new Pair("N2_06", Integer.valueOf(R.string.N2_06)), new Pair("N2_07", Integer.valueOf(R.string.N2_07)), new Pair("N3_01", Integer.valueOf(R.string.N3_01)), new Pair("N3_02", Integer.valueOf(R.string.N3_02)), new Pair("N3_03", Integer.valueOf(R.string.N3_03)), new Pair("N3_04", Integer.valueOf(R.string.N3_04)), new Pair("N3_05", Integer.valueOf(R.string.N3_05)), new Pair("N3_06", Integer.valueOf(R.string.N3_06)), new Pair("N3_07", Integer.valueOf(R.string.N3_07)), new Pair("N4_01", Integer.valueOf(R.string.N4_01)), new Pair("N4_02", Integer.valueOf(R.string.N4_02)), new Pair("N4_03", Integer.valueOf(R.string.N4_03)), new Pair("N4_04", Integer.valueOf(R.string.N4_04)), new Pair("N4_05", Integer.valueOf(R.string.N4_05)), new Pair("N4_06", Integer.valueOf(R.string.N4_06)), new Pair("N4_07", Integer.valueOf(R.string.N4_07)), new Pair("N5_01", Integer.valueOf(R.string.N5_01)), new Pair("N5_02", Integer.valueOf(R.string.N5_02)), new Pair("N5_03", Integer.valueOf(R.string.N5_03)), new Pair("N5_04", Integer.valueOf(R.string.N5_04)), new Pair("N5_05", Integer.valueOf(R.string.N5_05)), new Pair("N5_06", Integer.valueOf(R.string.N5_06)), new Pair("N5_07", Integer.valueOf(R.string.N5_07)), new Pair("N6_01", Integer.valueOf(R.string.N6_01)), new Pair("N6_02", Integer.valueOf(R.string.N6_02)), new Pair("N6_03", Integer.valueOf(R.string.N6_03)), new Pair("N6_04", Integer.valueOf(R.string.N6_04)), new Pair("N6_05", Integer.valueOf(R.string.N6_05)), new Pair("N6_06", Integer.valueOf(R.string.N6_06)), new Pair("N6_07", Integer.valueOf(R.string.N6_07)), new Pair("Basic_01", Integer.valueOf(R.string.Basic_01)), new Pair("Basic_02", Integer.valueOf(R.string.Basic_02)), new Pair("Basic_03", Integer.valueOf(R.string.Basic_03)), new Pair("instant_player", Integer.valueOf(R.string.instant_player)), new Pair("power_user", Integer.valueOf(R.string.power_user)), new Pair("profile_wiz", Integer.valueOf(R.string.profile_wiz)), new Pair("Super organizer", Integer.valueOf(R.string.Super_organizer)), new Pair("Horoscope_unique", Integer.valueOf(R.string.Horoscope_unique)), new Pair("Nature_unique", Integer.valueOf(R.string.Nature_unique)));
            case 1:
                // Reading the field initialises its holder class.
                Set defaults = SetDefaults.VALUES;
                // Kind 1 is run only for the class loading done by the read above; Unit signals to
                // the caller that there is no value to use.
                return kotlin.Unit.INSTANCE;
            case 2:
                // Each call returns a new store over its own empty LinkedHashMap, so no two calls
                // share entries, and entries keep their insertion order.
                return new MapStore(new LinkedHashMap());
            case 3:
                // Reading the field initialises its holder class; the default value is null.
                y1_2 stateLocal = StoreLocals.CURRENT;
                return null;
            // Kinds 4 and 5 differ only in the converter class they return; both also build a
            // kind-25 supplier and read the type from the same YoutubeVideoListToken.
            case 4:
                YoutubeVideoConverter videoConverter = new YoutubeVideoConverter();
                kotlin.LazyKt.lazy(new ProviderFactory(25));
                new YoutubeVideoListToken().getType();
                return videoConverter;
            case 5:
                YoutubeVideoListConverter videoListConverter = new YoutubeVideoListConverter();
                kotlin.LazyKt.lazy(new ProviderFactory(25));
                new YoutubeVideoListToken().getType();
                return videoListConverter;
            case 6:
                return new CacheConverter();
            case 7:
                return new EntryConverter();
            case 8:
                // Builds suppliers for kinds 14 and 21 and reads the types of the promotion-list
                // and string-list tokens, then returns the promotion converter.
                DetailPromotionConverter promotionConverter = new DetailPromotionConverter();
                kotlin.LazyKt.lazy(new ProviderFactory(14));
                new DetailPromotionListToken().getType();
                kotlin.LazyKt.lazy(new ProviderFactory(21));
                new StringListToken().getType();
                return promotionConverter;
            case 9:
                // Builds four gradients in the order track, thumb, active, inactive, which is the
                // order DotBrushes receives them as constructor arguments. Arrays.copyOf with the
                // array's own length gives a same-size copy, so createDefaultGradient is handed a
                // fresh array each time rather than the shared SeslColorTokens array itself.
                return new DotBrushes(MediaPlatformBridge.createDefaultGradient(Arrays.copyOf(SeslColorTokens.TrackGradient, SeslColorTokens.TrackGradient.length)), MediaPlatformBridge.createDefaultGradient(Arrays.copyOf(SeslColorTokens.ThumbGradient, SeslColorTokens.ThumbGradient.length)), MediaPlatformBridge.createDefaultGradient(Arrays.copyOf(SeslColorTokens.ActiveGradient, SeslColorTokens.ActiveGradient.length)), MediaPlatformBridge.createDefaultGradient(Arrays.copyOf(SeslColorTokens.InactiveGradient, SeslColorTokens.InactiveGradient.length)));
            case 10:
                // Pairs the same four gradients as kind 9 with fixed angles: track with 270, thumb
                // with 0, active with 90 and inactive with 180. listOf keeps this order, so the
                // draw spec sees the brushes in exactly this sequence; reordering the array
                // changes which gradient gets which angle.
                return new IndeterminateCircularDrawSpec(CollectionsKt.listOf(new IndeterminateCircularGradientBrushDrawSpec[]{new IndeterminateCircularGradientBrushDrawSpec(MediaPlatformBridge.createDefaultGradient(Arrays.copyOf(SeslColorTokens.TrackGradient, SeslColorTokens.TrackGradient.length)), ComponentsKt.angle270), new IndeterminateCircularGradientBrushDrawSpec(MediaPlatformBridge.createDefaultGradient(Arrays.copyOf(SeslColorTokens.ThumbGradient, SeslColorTokens.ThumbGradient.length)), ComponentsKt.angle0), new IndeterminateCircularGradientBrushDrawSpec(MediaPlatformBridge.createDefaultGradient(Arrays.copyOf(SeslColorTokens.ActiveGradient, SeslColorTokens.ActiveGradient.length)), ComponentsKt.angle90), new IndeterminateCircularGradientBrushDrawSpec(MediaPlatformBridge.createDefaultGradient(Arrays.copyOf(SeslColorTokens.InactiveGradient, SeslColorTokens.InactiveGradient.length)), ComponentsKt.angle180)}));
            case 11:
                // Passes the shared DisabledColors token object directly, without the copying done
                // for the gradient arrays in kinds 9 and 10.
                return new AppDispatchers(SeslColorTokens.DisabledColors);
            case 12:
                return new androidx.compose.foundation.lazy.b_2(0, 0);
            // Kinds 13 to 25 and 28 each return a new instance of the same class, so two lazy
            // holders built on different kinds, such as 14 and 21 in kind 8, never receive the
            // same object.
            case 13:
                return new com.google.gson.e_2();
            case 14:
                return new com.google.gson.e_2();
            case 15:
                return new com.google.gson.e_2();
            case 16:
                return new com.google.gson.e_2();
            case 17:
                return new com.google.gson.e_2();
            case 18:
                return new com.google.gson.e_2();
            case 19:
                return new com.google.gson.e_2();
            case 20:
                return new com.google.gson.e_2();
            case 21:
                return new com.google.gson.e_2();
            case 22:
                return new com.google.gson.e_2();
            case 23:
                return new com.google.gson.e_2();
            case 24:
                return new com.google.gson.e_2();
            case 25:
                return new com.google.gson.e_2();
            case 26:
                // Kinds 26 and 27 work like kind 3: reading the field loads the holder class of
                // PrimaryLocals or SecondaryLocals, and the call returns null.
                y1_2 primaryLocal = PrimaryLocals.CURRENT;
                return null;
            case 27:
                y1_2 secondaryLocal = SecondaryLocals.CURRENT;
                return null;
            case 28:
                return new com.google.gson.e_2();
            // Any kind with no case above, including negative values and numbers over 28, lands
            // here and gets the same result as kinds 13 to 25 and 28, so an unexpected kind
            // produces a value instead of throwing.
            default:
                return new com.google.gson.e_2();
        }
    }
}
