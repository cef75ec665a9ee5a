/*
 * Zero-argument supplier that reads three state values and returns them as a Triple, with kind
 * choosing the order of the elements.
 */
package app.weltevel;

import app.data.query.u0_2;

import kotlin.Triple;

import w0.x0_2;
import w0.y0_2;

public final class TripleProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final u0_2 density;
    public final x0_2 start;
    public final x0_2 end;
    public final y0_2 count;

    public TripleProvider(u0_2 density, x0_2 start, x0_2 end, y0_2 count, int kind) {
        this.kind = kind;
        this.density = density;
        this.start = start;
        this.end = end;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Example: start 10.5 and end 4.0 give an offset of 6.5, placed between
                // density.a.g() and count.g().
                Float offset = start.g() - end.g();
                return new Triple<Integer, Float, Integer>(this.density.a.g(), offset, count.g());
            }
            default: {
                // The same difference as above, but placed first, followed by count and then
                // density.a.
                Float expr = start.g() - end.g();
                return new Triple<Float, Integer, Integer>(expr, count.g(), this.density.a.g());
            }
        }
    }
}
