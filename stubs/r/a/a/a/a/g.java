// Stand-in for an unidentified library type r.a.a.a.a.g (library unknown, not served): only what its callers need.
package r.a.a.a.a;

public interface g {
}
