/*
 * Holds one delegate. c reads it as p51, takes an a61 from its c.a() and returns E4 for input.x,
 * while g only casts its argument to zm2.
 */
package app.glue;

import j4.a61;
import j4.lw0;
import j4.o51;
import j4.p22;
import j4.p51;
import j4.w50;
import j4.ym2;
import j4.zm2;

public final class RequestAdapter implements o51, lw0 {
    public RequestAdapter(Object delegate) {
        this.delegate = delegate;
    }

    public RequestAdapter(ym2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final p22 c(w50 input) {
        a61 e = (a61) ((p51) this.delegate).c.a();
        return e.E4(input.x);
    }

    @Override
    public final void g(Object object) {
        zm2 value = (zm2) object;
    }

    public final Object delegate;
}
