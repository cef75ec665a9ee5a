/*
 * Packs one of ten composable calls into a single two-argument function object, chosen by kind,
 * with two untyped payload fields and a flags integer. invoke receives the composer and an integer
 * argument, casts content and modifier to the types its branch needs, and forwards them with a
 * derived flags value to the target composable. Kind 5 is the one branch that does its own work:
 * it builds a notification-management screen scaffold, or skips the group when the composer
 * reports nothing to run. Every branch returns Unit.INSTANCE.
 */
package app.gamehome.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.samsung.android.game.gamehome.R;

import java.util.List;

import app.ui.ComponentsKt;
import app.ui.SeslTooltipColor;
import compose.runtime.ComposableLambdas;
import androidx.compose.ui.res.StringResources_androidKt;
import app.scaffold.ExpandableScreenConfig;
import app.scaffold.ScaffoldKt;

// kind selects which composable invoke renders.
public final class ComposeLambda implements functions.Function2<Object, Object, Object> {

    /**
     * content and modifier are untyped because each kind casts them to different types; an
     * instance whose payload does not match its kind makes invoke throw ClassCastException.
     */
    public final Object content;
    public final Object modifier;
    /**
     * flags goes through updateChangedFlags in every branch except 5, which hands it unchanged to
     * NotificationListContent3.
     */
    public final int flags;
    /**
     * Values 0 to 8 pick a numbered case; any other value, including negatives, falls to the
     * default branch that calls ProfileStellaHeroKt.show.
     */
    public final int kind;

    public ComposeLambda(Object content, Object modifier, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Fixes kind at 5 and takes arguments in a different order than the general constructor: the
     * Function0 becomes content and the Function1 becomes modifier, matching the casts in case 5.
     */
    public ComposeLambda(functions.Function0<Object> content, int flags, functions.Function1<Object, Object> modifier) {
        this.kind = 5;
        this.content = content;
        this.flags = flags;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object type, Object value) {
        switch (kind) {
            case 0:
                ComposableContent block = (ComposableContent) this.content;
                runtime.Composer composer = (runtime.Composer) type;
                ((Number) value).intValue();

                // The intValue result above is discarded; the cast only makes a non-Number
                // argument fail. Bit 0 is set before updateChangedFlags, so stored flags 4 go in
                // as 5.
                int changed = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                block.render(this.modifier, composer, changed);
                break;
            case 1:
                modifiers.ComposeModifier modifier = (modifiers.ComposeModifier) this.content;
                functions.Function1<Object, Object> function = (functions.Function1<Object, Object>) this.modifier;
                composer = (runtime.Composer) type;
                ((Number) value).intValue();

                int changedFlags;
                changedFlags = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.data.query.ColorHelper.show(modifier, function, composer, changedFlags);
                break;
            case 2:
                androidx.compose.runtime.internal.a_2 lambda = (androidx.compose.runtime.internal.a_2) this.content;
                composer = (runtime.Composer) type;
                ((Number) value).intValue();

                int updatedFlags;
                updatedFlags = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags);
                // Unlike the other branches, this one passes the stored flags through
                // updateChangedFlags unchanged and sets bit 0 on the result instead.
                lambda.i(this.modifier, composer, 1 | updatedFlags);
                break;
            case 3:
                SeslTooltipColor value3 = (SeslTooltipColor) this.content;
                androidx.compose.runtime.internal.a_2 state = (androidx.compose.runtime.internal.a_2) this.modifier;
                composer = (runtime.Composer) type;
                ((Number) value).getClass();

                int changed3;
                changed3 = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComponentsKt.SeslLabelBox(value3, state, composer, changed3);
                break;
            case 4:
                app.mapper.ContentGroup group = (app.mapper.ContentGroup) this.content;
                List items = (List) this.modifier;
                composer = (runtime.Composer) type;
                ((Number) value).intValue();

                int changedFlags3;
                changedFlags3 = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                contentlist.ContentGroupKt.show(group, items, composer, changedFlags3);
                break;
            case 5:
                functions.Function0<Object> openNotificationList = (functions.Function0<Object>) this.content;
                functions.Function1<Object, Object> modifier2 = (functions.Function1<Object, Object>) this.modifier;
                composer = (runtime.Composer) type;
                int intValue = (Integer) value;
                // Bit 0 of the argument and whether its low two bits differ from 2 decide if the
                // body runs: argument 2 gives (0, false), 3 gives (1, true).
                if (composer.shouldRun(intValue & 1, (intValue & 3) != 2)) {
                    // The same screenConfig goes both into the content lambda and to Screen, so
                    // the body and the scaffold share one remembered configuration.
                    ExpandableScreenConfig screenConfig = ScaffoldKt.rememberConfig(null, composer, 0, 3);
                    String notificationsTitle = StringResources_androidKt.stringResource(R.string.notificationlist_manage_game_notifications, composer, 0);
                    int contentFlags = this.flags;
                    androidx.compose.runtime.internal.a_2 screenContent = ComposableLambdas.create(-36716650, new app.notification.ui.NotificationListContent3(screenConfig, contentFlags, modifier2), composer);
                    // Besides config, title, the Function0 and screenContent, Screen gets the
                    // empty modifier and fixed literals for every other argument.
                    ScaffoldKt.Screen(screenConfig, notificationsTitle, openNotificationList, modifiers.Modifiers.EMPTY, false, false, false, false, 0L, 0.0f, null, 0.0f, null, null, false, null, null, screenContent, composer, 196608, 100663296, 262096);
                } else {
                    composer.skipGroup();
                }
                break;
            case 6:
                app.mapper.TextStyleSpec value4 = (app.mapper.TextStyleSpec) this.content;
                functions.Function2<Object, Object, Object> textWrapper = (functions.Function2<Object, Object, Object>) this.modifier;
                composer = (runtime.Composer) type;
                ((Number) value).intValue();

                int changed4;
                changed4 = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                styling.StyledTextKt.show(value4, textWrapper, composer, changed4);
                break;
            case 7:
                app.support2.CompoundButtonHelper state3 = (app.support2.CompoundButtonHelper) this.content;
                functions.Function2<Object, Object, Object> style = (functions.Function2<Object, Object, Object>) this.modifier;
                composer = (runtime.Composer) type;
                ((Number) value).intValue();

                int changed5;
                changed5 = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Case 7 passes one CompoundButtonHelper with the Function2 to ComposerKt, and
                // case 8 passes an array of them.
                runtime.ComposerKt.provideValue(state3, style, composer, changed5);
                break;
            case 8:
                app.support2.CompoundButtonHelper[] state4 = (app.support2.CompoundButtonHelper[]) this.content;
                functions.Function2<Object, Object, Object> contentScope = (functions.Function2<Object, Object, Object>) this.modifier;
                composer = (runtime.Composer) type;
                ((Number) value).intValue();

                int changed6;
                changed6 = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                runtime.ComposerKt.provideValues(state4, contentScope, composer, changed6);
                break;
            default:
                // Reached for any kind outside 0 to 8; here content is the Function0 and modifier
                // the ComposeModifier, the reverse of case 1's layout.
                functions.Function0<Object> onClick = (functions.Function0<Object>) this.content;
                modifiers.ComposeModifier modifier3 = (modifiers.ComposeModifier) this.modifier;
                composer = (runtime.Composer) type;
                ((Number) value).getClass();

                int changed2;
                changed2 = runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.weltevel.ProfileStellaHeroKt.show(onClick, modifier3, composer, changed2);
                break;
        }
        // Every branch breaks to here, so callers get Unit whatever the kind.
        return lang.Unit.INSTANCE;
    }
}
