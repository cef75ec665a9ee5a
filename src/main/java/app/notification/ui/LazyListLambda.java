/*
 * Holds the arguments of a notification list and, depending on kind, either composes the list body
 * or forwards everything to CommonUtils.NotificationList. Kind 0 draws a lazy column over a
 * background taken from the current SeslColorScheme, with its item content held in a remembered
 * ConnectionCallback that is rebuilt only when one of its inputs changes. Kind 1 replays a
 * NotificationList call with the same stored values.
 */
package app.notification.ui;

import composition.ComposerHelpers;
import composition.ContinuationHolder;
import composition.UiComposer;
import kotlin.Unit;
import app.data.query.ColorHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import graphics.BasicShapes;
import layout.AlphaModifiers;
import layout.ContentPadding;
import layout.ListColorScheme;
import layout.PaddingModifiers;
import androidx.compose.ui.Modifier;
import notificationlist.CommonUtils;
import app.theme3.SeslColorScheme;
import app.theme3.SeslColorSchemes;
import texts.GameInfo;

import java.util.List;

public final class LazyListLambda implements Function2<Object, Object, Object> {
    // Selects between building the list content and delegating to the list composable.
    public final int kind;
    public final float spacing;
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final androidx.compose.foundation.lazy.b_2 listState;
    public final List items;
    public final boolean enabled;
    public final int count;
    public final Function1<Object, Object> onItemClick;
    public final Function1<Object, Object> onItemSelect;

    /**
     * Kind 0 constructor, used to compose the list body directly.
     */
    public LazyListLambda(float spacing, Modifier modifier, Modifier contentModifier, androidx.compose.foundation.lazy.b_2 listState, List list, boolean enabled, int count, Function1<Object, Object> onItemClick, Function1<Object, Object> onItemSelect) {
        this.kind = 0;
        this.spacing = spacing;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.listState = listState;
        this.items = list;
        this.enabled = enabled;
        this.count = count;
        this.onItemClick = onItemClick;
        this.onItemSelect = onItemSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                int flags = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the incoming flags equal 2 and
                // the composer allows skipping; otherwise it composes.
                if (((flags & 3) != 2 || !composer.getSkipping())) {
                    // Reads the color scheme from the composer; its containerColor paints the list
                    // background and the scheme itself is handed to the item content.
                    SeslColorScheme seslColorScheme = (SeslColorScheme) composer.consume(SeslColorSchemes.defaultShapes);
                    // Content padding built from the stored spacing, with the other two arguments
                    // fixed.
                    ContentPadding insets = PaddingModifiers.paddingValues(7, 0.0F, this.spacing);
                    ListColorScheme fillMaxSize = AlphaModifiers.FILL_MAX_SIZE;
                    // The chain runs the caller modifier, then fill-max-size, then the background
                    // in containerColor with the default shape, and appends contentModifier last.
                    Modifier listModifier = ColorHelper.background(this.modifier.then(fillMaxSize), seslColorScheme.containerColor, BasicShapes.DEFAULT_SHAPE).then(this.contentModifier);
                    List items = this.items;
                    // Each changed call compares against the value recorded at the same point on
                    // the previous pass, so these checks must run in the same order every time;
                    // the results are ORed so any single change forces a rebuild.
                    boolean itemsChanged = composer.changedInstance(items);
                    boolean enabled = this.enabled;
                    boolean invalid = itemsChanged | composer.changedBoolean(enabled);
                    int count = this.count;
                    invalid = invalid | composer.changedInt(count);
                    Function1<Object, Object> onItemClick = this.onItemClick;
                    invalid = invalid | composer.changed(onItemClick);
                    Function1<Object, Object> onItemSelect = this.onItemSelect;
                    invalid = invalid | composer.changed(onItemSelect) | composer.changed(seslColorScheme);
                    Object remembered = composer.rememberedValue();
                    // Example: if only count goes from 3 to 4, changedInt reports true and a new
                    // ConnectionCallback replaces the remembered one; with no change the earlier
                    // instance is passed on, and it is also built when the slot holds
                    // ContinuationHolder.EMPTY.
                    if (invalid || remembered == ContinuationHolder.EMPTY) {
                        ConnectionCallback listContent = new ConnectionCallback(items, enabled, count, onItemClick, onItemSelect, seslColorScheme);
                        composer.updateRememberedValue(listContent);
                        remembered = listContent;
                    }
                    // The remembered ConnectionCallback is passed as the list content, together
                    // with the stored list state and the insets.
                    GameInfo.lazyColumn(listModifier, this.listState, insets, null, null, null, false, null, (Function1<Object, Object>) remembered, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 1 forwards every stored value to NotificationList with a fixed flag value; here
            // the incoming flags are read only for the cast.
            default:
                ((Number) obj2).intValue();
                CommonUtils.NotificationList(this.items, this.enabled, this.count, this.listState, this.onItemClick, this.onItemSelect, this.modifier, this.spacing, this.contentModifier, (UiComposer) obj, ComposerHelpers.updateChangedFlags(100663297));
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor, whose parameter order follows NotificationList's arguments.
     */
    public LazyListLambda(List list, boolean enabled, int count, androidx.compose.foundation.lazy.b_2 listState, Function1<Object, Object> onItemClick, Function1<Object, Object> onItemSelect, Modifier modifier, float spacing, Modifier contentModifier, int flags) {
        this.kind = 1;
        this.items = list;
        this.enabled = enabled;
        this.count = count;
        this.listState = listState;
        this.onItemClick = onItemClick;
        this.onItemSelect = onItemSelect;
        this.modifier = modifier;
        this.spacing = spacing;
        this.contentModifier = contentModifier;
    }
}
