// Stand-in for the Google native ads templates (nativetemplates, not served on Maven Central): only the members this app calls.
package com.google.android.ads.nativetemplates;

/** The look of a template; this app uses the default style only. */
public class NativeTemplateStyle {
    public NativeTemplateStyle() {
    }
}
