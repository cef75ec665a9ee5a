/*
 * Rebuilds a composable call from captured values when the runtime restarts it. Each constructor
 * fixes or takes a kind, stores up to three captured objects and an int, and invoke dispatches on
 * that kind to one composable, passing the composer from its first argument. What target, arg1,
 * arg2 and changed hold depends on the kind, so a constructor and its case in invoke must agree on
 * field roles and casts. In most kinds changed feeds the callee's flags with the lowest bit forced
 * on; in kinds 2, 3, 6, 7 and 8 it is an ordinary argument or a selector instead. invoke always
 * returns Unit.INSTANCE.
 */
package compose.runtime;

import app.compose.tooltip.TooltipComposables;
import app.notification.ui.NotificationListComponents;
import app.weltevel.ProfileStellaHeroKt;
import app.weltevel.ProfileViewerSections;
import app.stella.model.StellaGameCharacterInfo;
import app.ui.widget.MessageText;
import app.ui.widget.TitleText;
import app.ui.widget.ToolbarTitle;
import app.util4.AppHelper;

import com.samsung.android.game.gamehome.app.notification.NotificationNavigationKt;

import compose.core.ComposeState;
import compose.core.Composer;
import compose.core.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.KFunction;
import kotlin.Unit;

import lazy.ItemProvider;

import lazylayout.DataInfoLayoutBinding;
import lazylayout.LazyItems;

import saveable.StateHolder;
import saveable.StateProvider;

import ui.ComposeModifier;

// Restart lambda for composables: "kind" selects which composable is called again with the captured arguments.
public final class ComposableLambdaAdapter implements Function2 {
    public final int kind;
    /**
     * Meaning depends on kind: flags for the callee in most kinds, a plain value handed through in
     * kinds 2, 3, 6 and 7, and a title selector in kind 8.
     */
    public final int changed;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Generic form: kind comes from the last argument, so any case in invoke can be reached,
     * including the default ActionButton path for values that have no case.
     */
    public ComposableLambdaAdapter(Object object, Object object2, Object object3, int integer, int integer2) {
        this.kind = integer2;
        this.target = object;
        this.arg1 = object2;
        this.arg2 = object3;
        this.changed = integer;
    }

    /**
     * Kind is taken from the last argument; the fifth argument is not stored.
     */
    public ComposableLambdaAdapter(int integer, Function0 supplier, KFunction function, Object object, int ignored, int integer2) {
        this.kind = integer2;
        this.changed = integer;
        this.target = supplier;
        this.arg1 = function;
        this.arg2 = object;
    }

    /**
     * The mapping is reversed here: the first argument lands in arg2 and the third in target, and
     * kind is the last argument.
     */
    public ComposableLambdaAdapter(StateHolder stateHolder, Object s, androidx.compose.runtime.internal.a_2 a_2, int integer2, int kind) {
        this.kind = kind;
        this.arg2 = stateHolder;
        this.arg1 = s;
        this.target = a_2;
        this.changed = integer2;
    }

    /**
     * Always kind 2 (NoItemMessage): the two strings go to target and arg2, the last argument
     * becomes NoItemMessage's final parameter, and the fourth is dropped.
     */
    public ComposableLambdaAdapter(String text, ComposeModifier modifier, String text2, int ignored, int integer) {
        this.kind = 2;
        this.target = text;
        this.arg1 = modifier;
        this.arg2 = text2;
        this.changed = integer;
    }

    /**
     * Always kind 3: integer is later passed to skippableItem as a plain argument between key and
     * value, not as flags.
     */
    public ComposableLambdaAdapter(ItemProvider itemProvider, Object key, int integer, Object value, int ignored) {
        this.kind = 3;
        this.target = itemProvider;
        this.arg1 = key;
        this.changed = integer;
        this.arg2 = value;
    }

    /**
     * Always kind 8: integer is later compared with 1 to choose which of the two strings becomes
     * the title.
     */
    public ComposableLambdaAdapter(ToolbarTitle toolbarTitle, int integer, String string, String string2) {
        this.kind = 8;
        this.target = toolbarTitle;
        this.changed = integer;
        this.arg1 = string;
        this.arg2 = string2;
    }

    public ComposableLambdaAdapter(androidx.compose.material3.d_2 d_2, ComposeState composeState, androidx.compose.runtime.internal.a_2 a_2, int integer) {
        this.kind = 9;
        this.arg1 = d_2;
        this.arg2 = composeState;
        this.target = a_2;
        this.changed = integer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int integer;

        switch (kind) {
            case 0:
                // Here the lowest bit is set on the result of updateChangedFlags, where the other
                // flag-forwarding cases set it on changed before conversion.
                integer = ComposerKt.updateChangedFlags(changed) | 1;
                ((androidx.compose.runtime.internal.a_2) target).g(this.arg1, this.arg2, (Composer) obj, integer);
                break;

            case 1:
                StateProvider stateProvider = (StateProvider) this.arg2;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) target;
                stateProvider.provideState(this.arg1, content, (Composer) obj, ComposerKt.updateChangedFlags(changed | 1));
                break;

            case 4:
                DataInfoLayoutBinding d = (DataInfoLayoutBinding) this.arg2;
                d.provideState(this.arg1, (androidx.compose.runtime.internal.a_2) target, (Composer) obj, ComposerKt.updateChangedFlags(changed | 1));
                break;

            case 7:
                NotificationListComponents.manageTypeScreen(this.changed, (Function0) this.target, (Function1) this.arg1, (ComposeModifier) this.arg2, (Composer) obj, ComposerKt.updateChangedFlags(49));
                break;

            case 8:
                ToolbarTitle toolbarTitle = (ToolbarTitle) target;
                Composer toolbarComposer = (Composer) obj;
                // obj2 carries the caller's flags and is read only in this kind; every other case
                // ignores it.
                int toolbarChanged = (Integer) obj2;
                // The first argument is bit 0 of the flags, and the second is false only when the
                // low two bits equal 2. For example, 2 gives (0, false) and 3 gives (1, true);
                // when shouldExecute returns false the group is skipped.
                if (toolbarComposer.shouldExecute(toolbarChanged & 1, (toolbarChanged & 3) != 2)) {
                    // changed equal to 1 shows arg1 and any other value shows arg2; the modifier
                    // is null and the flags are 0.
                    toolbarTitle.drawTitle(changed != 1 ? (String) this.arg2 : (String) this.arg1, null, toolbarComposer, 0);
                } else {
                    toolbarComposer.skipToGroupEnd();
                }
                break;

            case 9:
                TooltipComposables.TooltipTextLabel((androidx.compose.material3.d_2) this.arg1, (ComposeState) this.arg2, (androidx.compose.runtime.internal.a_2) this.target, (Composer) obj, ComposerKt.updateChangedFlags(changed | 1));
                break;

            case 3:
                // changed is forwarded as skippableItem's third argument, while the flags are the
                // fixed result of updateChangedFlags(1).
                LazyItems.skippableItem((ItemProvider) target, this.arg1, changed, this.arg2, (Composer) obj, ComposerKt.updateChangedFlags(1));
                break;

            case 5:
                Object items = this.arg1;
                androidx.compose.foundation.text.a_2 textContent = (androidx.compose.foundation.text.a_2) target;
                integer = changed | 1;
                textContent.b((Object[]) items, (Function1) this.arg2, (Composer) obj, ComposerKt.updateChangedFlags(integer));
                break;

            case 2:
                // changed becomes the last argument, after the fixed flags.
                AppHelper.NoItemMessage((String) target, (ComposeModifier) this.arg1, (String) this.arg2, (Composer) obj, ComposerKt.updateChangedFlags(1), changed);
                break;

            case 11:
                TitleText titleText = (TitleText) target;
                String title = (String) this.arg1;
                ComposeModifier titleModifier = (ComposeModifier) this.arg2;
                Composer titleComposer = (Composer) obj;
                integer =  changed | 1;


                titleText.drawTitleText(title, titleModifier, titleComposer, ComposerKt.updateChangedFlags(integer));
                break;

            case 10:
                MessageText messageText = (MessageText) target;
                String message = (String) this.arg1;
                ComposeModifier messageModifier = (ComposeModifier) this.arg2;
                Composer messageComposer = (Composer) obj;
                integer =  changed | 1;

                messageText.drawMessage(message, messageModifier, messageComposer, ComposerKt.updateChangedFlags(integer));
                break;

            case 12:
                StellaGameCharacterInfo stellaGameCharacterInfo = (StellaGameCharacterInfo) target;
                Function0 onDownloadClick = (Function0) this.arg1;
                ComposeModifier heroModifier = (ComposeModifier) this.arg2;
                Composer heroComposer = (Composer) obj;
                integer =  changed | 1;

                ProfileStellaHeroKt.HeroInfoAndPlayButton(stellaGameCharacterInfo, onDownloadClick, heroModifier, heroComposer, ComposerKt.updateChangedFlags(integer));
                break;

            case 6:
                Function0 supplier2 = (Function0) this.target;
                Function0 supplier2b = (Function0) this.arg1;
                Function0 supplier2c = (Function0) this.arg2;
                Composer composer3 = (Composer) obj;
                // changed leads the argument list here, and the three suppliers come from target,
                // arg1 and arg2 in that order; only the generic constructors can select this kind.
                NotificationNavigationKt.NotificationDeleteDialog(this.changed, supplier2, supplier2b, supplier2c, composer3, ComposerKt.updateChangedFlags(1));
                break;

            // Any kind outside 0 to 12 lands here and is handled as an ActionButton call, so
            // target must hold a String label.
            default:
                String label = (String) this.target;
                Function0 onClick = (Function0) this.arg1;
                ComposeModifier buttonModifier = (ComposeModifier) this.arg2;
                Composer buttonComposer = (Composer) obj;
                integer =  changed | 1;

                ProfileViewerSections.ActionButton(label, onClick, buttonModifier, buttonComposer, ComposerKt.updateChangedFlags(integer));
                break;
        }

        return Unit.INSTANCE;
    }
}
