/*
 * Holds an AppComponent2 and a provider built over a no-argument ServiceFactory, whose fixed kind
 * 3 makes get() return a new zx.f_2.
 */
package app.di;

import factory.ServiceFactory;

public final class ServiceComponent implements ay.a_2, ay.f_2, dy.a_2 {
    public final AppComponent2 app;
    public final ServiceComponent self = this;
    public final ey.c_2 lazyProvider = ey.a_2.a(new ServiceFactory());

    public ServiceComponent(AppComponent2 app) {
        this.app = app;
    }
}
