/*
 * Keeps a list of active values and writes whether it is non-empty into c. Each value passed to a
 * is cast to i, and the mode picks which types count: one type is added to the list, while the
 * other listed types remove the object they hold in their field a. After each call, c becomes true
 * exactly when the list has entries.
 */
package g0;

import kotlin.Unit;

import java.util.ArrayList;

import w0.s0_2;

public final class d_2 implements jz.f_2 {

    /**
     * Set once in the constructor: 0 and 1 select the first two branch sets, and any other value
     * selects the last.
     */
    public final int a;
    public final ArrayList b;
    public final s0_2 c;

    public d_2(ArrayList list, s0_2 state, int mode) {
        this.a = mode;
        this.b = list;
        this.c = state;
    }

    @Override
    public final Object a(Object value, ly.b_2 continuation) {
        i interaction = (i) value;

        switch (a) {
            case 0: {
                if (interaction instanceof b_2) {
                    b.add(interaction);
                } else if (interaction instanceof c_2) {
                    // ArrayList.remove drops only the first equal element, so an object added
                    // twice stays until it is removed twice. Example: add x, add x, remove x
                    // leaves [x], and c stays true.
                    b.remove(((c_2) interaction).a);
                } else if (interaction instanceof a_2) {
                    b.remove(((a_2) interaction).a);
                }
                // Recomputed after every value, even one that matched no branch, so c keeps
                // following the list.
                c.setValue(!b.isEmpty());
                return Unit.INSTANCE;
            }

            case 1: {
                if (interaction instanceof g_2) {
                    b.add(interaction);
                } else if (interaction instanceof h_2) {
                    b.remove(((h_2) interaction).a);
                }
                c.setValue(!b.isEmpty());
                return Unit.INSTANCE;
            }

            default: {
                if (interaction instanceof l_2) {
                    b.add(interaction);
                } else if (interaction instanceof m_2) {
                    b.remove(((m_2) interaction).a);
                } else if (interaction instanceof k_2) {
                    b.remove(((k_2) interaction).a);
                }
                c.setValue(!b.isEmpty());
                return Unit.INSTANCE;
            }
        }
    }
}
