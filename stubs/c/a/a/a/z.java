// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central), under the shortened name the unreached unnamed/ classes call: only the members they call.
// z is the library's LineColorPickerDialog: g_3 its view, j whether it picks the primary colour, n the (confirmed, colour) callback.
package c.a.a.a;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class z {
    public View g_3;
    public boolean j;
    public Function2<Boolean, Integer, Unit> n;
}
