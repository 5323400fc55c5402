// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.interfaces;

public interface HashListener {
    void receivedHash(String hash, int type);

    /** The shortened name the unnamed/ classes call for receivedHash. */
    void a(String hash, int type);
}
