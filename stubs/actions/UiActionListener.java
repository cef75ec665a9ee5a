/*
 * Stand-in for the consent vendor SDK's listener of its screens' actions (the SDK's UI, which no
 * registry serves), written once for the packages its screens import it from (actions,
 * app.consent2.listener/listeners): a screen reports what closed it (1 dismissed, 3 the vendor
 * list closed, ...).
 */
package actions;

public interface UiActionListener {
    void onAction(int actionType);
}
