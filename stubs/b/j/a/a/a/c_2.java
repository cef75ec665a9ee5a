/*
 * Stand-in for the bundled HTTP helper's GET builder (shrunk name b.j.a.a.a.c_2; not served).
 * a(url) sets the address.
 */
package b.j.a.a.a;

public final class c_2 extends a_2 {
    public c_2 a(String url) {
        this.url = url;
        return this;
    }
}
