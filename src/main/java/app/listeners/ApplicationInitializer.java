/*
 * Keeps the MainApplication passed to its constructor in one final field, and declares no methods
 * of its own.
 */
package app.listeners;

import c.n.h2;

import videoapp.hd.videoplayer.MainApplication;

public final class ApplicationInitializer implements h2.l_2 {
    public final MainApplication application;

    public ApplicationInitializer(MainApplication application) {
        this.application = application;
    }
}
