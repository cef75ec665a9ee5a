/*
 * Supplies values according to a fixed kind. Kinds 0 to 3 read fields a, b, c and d of the module
 * cast to n, pass each through aw.b_2.j, and return it. Every other kind wraps this factory in a
 * new ProviderHolder.
 */
package factory;

import app.di.ProviderHolder;

import dg.g_2;

import ey.c_2;

import jh.e_2;

import app.consent3.n;

public final class ProviderFactory implements c_2 {
    public final int kind;
    public final Object module;

    public ProviderFactory(Object obj, int i) {
        this.kind = i;
        this.module = obj;
    }

    @Override // ey.c_2
    public final Object get() {
        // Kinds 0 to 3 require the module to be an n, and any other object there throws
        // ClassCastException. AppComponent uses kind 4, which lands in the default branch.
        switch (this.kind) {
            case 0:
                g_2 config = (g_2) ((n) this.module).a;
                aw.b_2.j(config);
                return config;
            case 1:
                e_2 data = (e_2) ((n) this.module).b;
                aw.b_2.j(data);
                return data;
            case 2:
                ih.b_2 primaryCallback = (ih.b_2) ((n) this.module).c;
                aw.b_2.j(primaryCallback);
                return primaryCallback;
            case 3:
                ih.b_2 secondaryCallback = (ih.b_2) ((n) this.module).d;
                aw.b_2.j(secondaryCallback);
                return secondaryCallback;
            default:
                return new ProviderHolder(this);
        }
    }
}
