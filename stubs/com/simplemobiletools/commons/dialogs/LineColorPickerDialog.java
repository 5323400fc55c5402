// Stand-in for the Simple Mobile Tools commons library (not served on Maven Central): only the members this app calls.
package com.simplemobiletools.commons.dialogs;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Colour picker dialog: its view, whether it picks the primary colour, and the (confirmed, colour) callback. */
public class LineColorPickerDialog {
    public View view;
    public boolean isPrimaryColorPicker;
    public Function2<Boolean, Integer, Unit> callback;
}
