/*
 * Supplies a value according to a fixed kind. Kind 0 returns sh.a_2.e(); kinds 1 and 2 return the
 * Firebase Performance RemoteConfigManager and SessionManager from their getInstance() accessors,
 * each passed through aw.b_2.j; any other kind returns a new zx.f_2.
 */
package factory;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import ey.c_2;

import app.consent3.n;

import zx.f_2;

public final class ServiceFactory implements c_2 {
    public final int kind;

    /**
     * The no-argument form fixes kind at 3, which reaches the default branch, so get() returns a
     * new zx.f_2 on each call.
     */
    public ServiceFactory() {
        kind = 3;
    }

    public ServiceFactory(n module, int i) {
        kind = i;
    }

    @Override // ey.c_2
    public final Object get() {
        switch (this.kind) {
            case 0:
                sh.a_2 configHolder = sh.a_2.e();
                aw.b_2.j(configHolder);
                return configHolder;
            case 1:
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                aw.b_2.j(remoteConfigManager);
                return remoteConfigManager;
            case 2:
                SessionManager sessionManager = SessionManager.getInstance();
                aw.b_2.j(sessionManager);
                return sessionManager;
            default:
                return new f_2();
        }
    }
}
