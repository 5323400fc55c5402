// Stand-in for an unidentified library type c.n.h2 (library unknown, not served): only what its callers need.
package c.n;

public final class h2 {
    public interface l_2 {
    }
}
