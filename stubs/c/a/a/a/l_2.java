// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central), under the shortened name the unreached unnamed/ classes call: only the members they call.
// l_2 is the library's FilePickerDialog: h_3 its activity, i the shown path, g_3 the dialog view; e() hands the path on.
package c.a.a.a;

import android.view.View;

import com.simplemobiletools.commons.activities.BaseSimpleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class l_2 {
    public BaseSimpleActivity h_3;
    public String i;
    public View g_3;
    public Function1<String, Unit> callback;

    public void e() {
        callback.invoke(i);
    }
}
