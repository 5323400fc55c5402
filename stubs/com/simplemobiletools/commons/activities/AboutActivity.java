// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.activities;

import android.content.Intent;

import java.util.ArrayList;

public abstract class AboutActivity extends BaseSimpleActivity {
    /** Opens the library's FAQ screen with the given items. */
    public void launchFAQActivity(ArrayList faqItems) {
        Intent intent = new Intent().setClassName(getPackageName(), "com.simplemobiletools.commons.activities.FAQActivity");
        intent.putExtra("app_faq", faqItems);
        startActivity(intent);
    }
}
