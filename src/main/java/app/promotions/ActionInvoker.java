/*
 * Binds a DetailViewModel and one PromotionListItem into a no-argument callback, so a UI element
 * can trigger an action on that item later without passing the item in. The kind fixed at
 * construction is the only input that decides between onPrimaryAction and onSecondaryAction.
 */
package app.promotions;

import app.notification2.DetailViewModel;
import app.notification2.PromotionListItem;


/**
 * A no-argument callback that runs one of two view model actions on a fixed item and always
 * returns kotlin.Unit.INSTANCE.
 */
public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
    // selects which of the two actions is run on the item
    public final int kind;
    /**
     * The view model and the item are captured once, and every invoke reuses this same pair.
     */
    public final DetailViewModel action;
    public final PromotionListItem argument;

    public ActionInvoker(DetailViewModel detailViewModel, PromotionListItem promotionListItem, int i) {
        this.kind = i;
        this.action = detailViewModel;
        this.argument = promotionListItem;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1, 3, 5, 7, 9, 12 and 14 call onPrimaryAction, and kinds 2, 4, 6, 8, 10, 11 and
        // 13 call onSecondaryAction. The split is not by parity: 0 and 1 are both primary, and 10
        // and 11 are both secondary.
        switch (this.kind) {
            case 0:
                this.action.onPrimaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.action.onPrimaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.action.onSecondaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.action.onPrimaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.action.onSecondaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.action.onPrimaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.action.onSecondaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 7:
                this.action.onPrimaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 8:
                this.action.onSecondaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 9:
                this.action.onPrimaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 10:
                this.action.onSecondaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 11:
                this.action.onSecondaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 12:
                this.action.onPrimaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 13:
                this.action.onSecondaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            case 14:
                this.action.onPrimaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
            // Any kind above 14 or below 0, such as 15 or -1, lands here and runs the secondary
            // action.
            default:
                this.action.onSecondaryAction(this.argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
