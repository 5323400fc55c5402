/*
 * Click handler for a file-picker dialog, held as target and cast to l_2, where the id chooses one
 * of three actions. Id 0 builds a new c.a.a.a.f from the dialog's h_3 and i plus an n_2 wrapping
 * the dialog, and id 2 calls the dialog's e(). Id 1 switches between the favorites and files
 * holders inside the dialog's g_3 view and also swaps the floating button's icon. Any other id
 * reaches throw null, raising NullPointerException.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import c.a.a.a.l_2;
import c.a.a.a.n_2;
import c.a.a.e.m_2;

import com.simplemobiletools.commons.views.MyFloatingActionButton;

import m.n.c.g;

import videoapp.hd.videoplayer.R;

public final class FilePickerClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            l_2 dialog = (l_2) this.target;
            // The new instance is not kept by this listener.
            new c.a.a.a.f(dialog.h_3, dialog.i, new n_2(dialog));
        } else if (i != 1) {
            if (i == 2) {
                ((l_2) this.target).e();
                return;
            }
            throw null;
        } else {
            // Toggles between the favorites list and the file list
            View dialogView = ((l_2) this.target).g_3;
            g.d(dialogView, "mDialogView");
            RelativeLayout favoritesHolder = (RelativeLayout) dialogView.findViewById(R.id.filepicker_favorites_holder);
            g.d(favoritesHolder, "mDialogView.filepicker_favorites_holder");
            g.e(favoritesHolder, "$this$isVisible");
            // A getVisibility() result of 0 is View.VISIBLE, so this branch runs while the
            // favorites holder is showing.
            if (favoritesHolder.getVisibility() == 0) {
                l_2 filePickerDialog = (l_2) this.target;
                View holderView = filePickerDialog.g_3;
                RelativeLayout favoritesHolderView = (RelativeLayout) holderView.findViewById(R.id.filepicker_favorites_holder);
                g.d(favoritesHolderView, "filepicker_favorites_holder");
                // In this branch the favorites holder goes to c.a.a.e.a.d and the files holder to
                // c.a.a.e.a.f; the else branch swaps which holder each call receives.
                c.a.a.e.a.d(favoritesHolderView);
                RelativeLayout filesHolder = (RelativeLayout) holderView.findViewById(R.id.filepicker_files_holder);
                g.d(filesHolder, "filepicker_files_holder");
                c.a.a.e.a.f(filesHolder);
                Resources resources = filePickerDialog.h_3.getResources();
                g.d(resources, "activity.resources");
                // The icon is built from the value c.a.a.e.a.o derives from m_2.c of the activity,
                // with extra arguments 0 and 4; this branch sets the star icon and the other
                // branch sets the folder icon.
                Drawable drawable = m_2.g(resources, R.drawable.ic_star_on_vector, c.a.a.e.a.o(m_2.c(filePickerDialog.h_3)), 0, 4);
                ((MyFloatingActionButton) holderView.findViewById(R.id.filepicker_fab_show_favorites)).setImageDrawable(drawable);
            } else {
                l_2 filePickerDialog = (l_2) this.target;
                View holderView = filePickerDialog.g_3;
                RelativeLayout favoritesHolderView = (RelativeLayout) holderView.findViewById(R.id.filepicker_favorites_holder);
                g.d(favoritesHolderView, "filepicker_favorites_holder");
                c.a.a.e.a.f(favoritesHolderView);
                RelativeLayout filesHolder = (RelativeLayout) holderView.findViewById(R.id.filepicker_files_holder);
                g.d(filesHolder, "filepicker_files_holder");
                c.a.a.e.a.d(filesHolder);
                Resources resources = filePickerDialog.h_3.getResources();
                g.d(resources, "activity.resources");
                Drawable drawable = m_2.g(resources, R.drawable.ic_folder_vector, c.a.a.e.a.o(m_2.c(filePickerDialog.h_3)), 0, 4);
                ((MyFloatingActionButton) holderView.findViewById(R.id.filepicker_fab_show_favorites)).setImageDrawable(drawable);
            }
        }
    }

    public FilePickerClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
