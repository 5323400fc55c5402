// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater, not served on Maven Central): only the members this app calls. There is no store here, so it finds no update.
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {
    public AppUpdater(Context context) {
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        return this;
    }

    public AppUpdater setShowEvery(int value) {
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(String value) {
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String value) {
        return this;
    }

    public AppUpdater setTitleOnUpdateNotAvailable(String value) {
        return this;
    }

    public AppUpdater setContentOnUpdateNotAvailable(String value) {
        return this;
    }

    public AppUpdater setButtonUpdate(String value) {
        return this;
    }

    public AppUpdater setButtonDismiss(String value) {
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String value) {
        return this;
    }

    public AppUpdater showAppUpdated(Boolean value) {
        return this;
    }

    /** Looks for a newer version in the store; none is found here, so nothing is shown. */
    public void start() {
    }

    /** The callers' short name for {@link #start()}. */
    public void c() {
        start();
    }
}
