// Stand-in for AppUpdater (com.github.javiersantos:AppUpdater, not served on Maven Central): only the members this app calls. There is no store here, so it finds no update.
package com.github.javiersantos.appupdater.enums;

public enum Display {
    DIALOG
}
