// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater, not served on Maven Central): only the members this app calls. There is no store here, so it finds no update.
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {
    private UpdateFrom updateFrom = UpdateFrom.GOOGLE_PLAY;
    private Display display = Display.DIALOG;
    private int showEvery = 1;
    private boolean showAppUpdated;
    private String titleUpdate, contentUpdate, titleNoUpdate, contentNoUpdate;
    private String buttonUpdate, buttonDismiss, buttonDoNotShowAgain;

    public AppUpdater(Context context) {
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public AppUpdater setShowEvery(int value) {
        this.showEvery = value;
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(String value) {
        this.titleUpdate = value;
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String value) {
        this.contentUpdate = value;
        return this;
    }

    public AppUpdater setTitleOnUpdateNotAvailable(String value) {
        this.titleNoUpdate = value;
        return this;
    }

    public AppUpdater setContentOnUpdateNotAvailable(String value) {
        this.contentNoUpdate = value;
        return this;
    }

    public AppUpdater setButtonUpdate(String value) {
        this.buttonUpdate = value;
        return this;
    }

    public AppUpdater setButtonDismiss(String value) {
        this.buttonDismiss = value;
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String value) {
        this.buttonDoNotShowAgain = value;
        return this;
    }

    public AppUpdater showAppUpdated(Boolean value) {
        this.showAppUpdated = value;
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
