// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.interfaces;

public interface HashListener {
    /** receivedHash, under the shortened name the unnamed/ classes call. */
    void a(String hash, int type);
}
