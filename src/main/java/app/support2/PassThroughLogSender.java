/*
 * LogSender subtype that keeps its ItemHost and forwards scroll callbacks to
 * ItemHost.notifyScrolled; the base class ignores these callbacks.
 */
package app.support2;

public final class PassThroughLogSender extends LogSender {
    public final ItemHost owner;

    public PassThroughLogSender(ItemHost host) {
        super(host);
        this.owner = host;
    }

    @Override
    public final void onScrolled(final int slot, final float progress) {
        ItemHost.notifyScrolled(this.owner, slot, progress);
    }
}
