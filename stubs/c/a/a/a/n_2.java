// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central), under the shortened name the unreached unnamed/ classes call: only the members they call.
// n_2 is the file picker's new-folder callback: the created folder's path is handed on as the picked path.
package c.a.a.a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class n_2 implements Function1<String, Unit> {
    private final l_2 dialog;

    public n_2(l_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(String path) {
        return dialog.callback.invoke(path);
    }
}
