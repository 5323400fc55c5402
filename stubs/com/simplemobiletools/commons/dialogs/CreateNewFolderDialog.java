// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.dialogs;

import com.simplemobiletools.commons.activities.BaseSimpleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Asks for a folder name under path; the created folder's path goes to the callback. */
public class CreateNewFolderDialog {
    public CreateNewFolderDialog(BaseSimpleActivity activity, String path, Function1<String, Unit> callback) {
    }
}
