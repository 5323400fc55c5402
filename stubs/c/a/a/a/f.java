// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central), under the shortened name the unreached unnamed/ classes call: only the members they call.
// f is the library's CreateNewFolderDialog: asks for a folder name under path; the created folder's path goes to the callback.
package c.a.a.a;

import com.simplemobiletools.commons.activities.BaseSimpleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class f {
    public f(BaseSimpleActivity activity, String path, Function1<String, Unit> callback) {
    }
}
