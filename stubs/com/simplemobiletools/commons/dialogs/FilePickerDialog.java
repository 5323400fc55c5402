// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.dialogs;

import android.view.View;

import com.simplemobiletools.commons.activities.BaseSimpleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Folder/file picker: the activity, the shown path, the dialog view; picking a path tells the callback. */
public class FilePickerDialog {
    public BaseSimpleActivity activity;
    public String currPath;
    public View mDialogView;
    public Function1<String, Unit> callback;

    /** Hands the shown path to the callback. */
    public void verifyPath() {
        callback.invoke(currPath);
    }
}
