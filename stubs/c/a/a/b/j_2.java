// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central), under the shortened name the unreached unnamed/ classes call: only the members they call.
// j_2 is the library's AboutActivity; a(activity, items) opens its FAQ screen with the items.
package c.a.a.b;

import android.content.Intent;

import com.simplemobiletools.commons.activities.BaseSimpleActivity;

import java.util.ArrayList;

public abstract class j_2 extends BaseSimpleActivity {
    public static void a(j_2 activity, ArrayList faqItems) {
        Intent intent = new Intent().setClassName(activity.getPackageName(), "com.simplemobiletools.commons.activities.FAQActivity");
        intent.putExtra("app_faq", faqItems);
        activity.startActivity(intent);
    }
}
