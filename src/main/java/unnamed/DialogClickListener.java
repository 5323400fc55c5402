/*
 * Dialog click listener that reports a result through the n callback of the stored target, cast to
 * z, with the id choosing which result is sent.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import c.a.a.a.z;

import com.simplemobiletools.commons.views.LineColorPicker;

import videoapp.hd.videoplayer.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        LineColorPicker lineColorPicker;
        int listenerId = this.id;
        // Id 1 reports Boolean.FALSE with colour 0, and id 0 reports Boolean.TRUE with a picker's
        // current colour; any other id reaches throw null and raises NullPointerException.
        if (listenerId != 0) {
            if (listenerId == 1) {
                ((z) this.target).n.invoke(Boolean.FALSE, 0);
                return;
            }
            throw null;
        } else if (((z) this.target).j) {
            z lineColorDialog = (z) this.target;
            View view = lineColorDialog.g_3;
            lineColorPicker = (LineColorPicker) view.findViewById(R.id.secondary_line_color_picker);
            int color = lineColorPicker.getCurrentColor();
            lineColorDialog.n.invoke(Boolean.TRUE, Integer.valueOf(color));
        } else {
            z lineColorDialog = (z) this.target;
            View view = lineColorDialog.g_3;
            lineColorPicker = (LineColorPicker) view.findViewById(R.id.primary_line_color_picker);
            int color = lineColorPicker.getCurrentColor();
            lineColorDialog.n.invoke(Boolean.TRUE, Integer.valueOf(color));
        }
    }

    public DialogClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
