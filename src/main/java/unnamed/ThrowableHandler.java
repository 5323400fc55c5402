/*
 * Kotlin one-argument function over a Throwable, with two shared instances that differ only in id.
 * For ids 0 and 1, invoke casts the argument to Throwable, passes it to g.f labelled "it" and
 * returns null; any other id raises NullPointerException through throw null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import m.n.c.g;

public final class ThrowableHandler extends Lambda implements Function1 {
    public static final ThrowableHandler alternateInstance = new ThrowableHandler(1);
    public static final ThrowableHandler ignoreInstance = new ThrowableHandler(0);
    public final int id;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.id;
        if (i == 0) {
            Throwable th = (Throwable) obj;
            g.f(th, "it");
            return null;
        } else if (i == 1) {
            Throwable th2 = (Throwable) obj;
            g.f(th2, "it");
            return null;
        } else {
            throw null;
        }
    }

    public ThrowableHandler(int i) {
        // super(1) gives the lambda its arity of one parameter.
        super(1);
        this.id = i;
    }
}
