/*
 * Ties an AppComponent2 to a GmpServiceFactory and passes itself as that factory's owner, so the
 * factory reaches the same app component through it.
 */
package app.di;

import push.PushHost;

import messaging.MessagingTarget;

import messaging.MessagingCallback;

public final class GmpComponent implements PushHost, MessagingTarget, MessagingCallback, dy.a_2 {
    public final AppComponent2 app;
    public final GmpServiceFactory gmpServiceFactory;

    public GmpComponent(AppComponent2 appComponent2) {
        this.app = appComponent2;
        this.gmpServiceFactory = new GmpServiceFactory(appComponent2, this);
    }
}
