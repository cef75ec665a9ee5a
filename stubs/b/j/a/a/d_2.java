/*
 * Stand-in for the HTTP download helper the gamepad SDK bundles, under its shrunk name (b.j.a.a.d_2;
 * not served). a() starts a GET request builder.
 */
package b.j.a.a;

import b.j.a.a.a.c_2;

public final class d_2 {
    private d_2() {
    }

    public static c_2 a() {
        return new c_2();
    }
}
