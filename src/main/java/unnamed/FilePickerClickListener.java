package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.simplemobiletools.commons.dialogs.CreateNewFolderDialog;
import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.extensions.ContextKt;
import com.simplemobiletools.commons.extensions.IntKt;
import com.simplemobiletools.commons.extensions.ResourcesKt;
import com.simplemobiletools.commons.extensions.ViewKt;

import com.simplemobiletools.commons.views.MyFloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

import videoapp.hd.videoplayer.R;

/**
 * One listener class serves three actions, chosen by id. 0 builds a CreateNewFolderDialog for the dialog, 1
 * switches between favorites and files, and 2 calls verifyPath() on the dialog.
 */
public final class FilePickerClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            FilePickerDialog dialog = (FilePickerDialog) this.target;
            // The new instance is not stored. Only its construction happens on click.
            new CreateNewFolderDialog(dialog.activity, dialog.currPath, dialog.callback);
        } else if (i != 1) {
            if (i == 2) {
                ((FilePickerDialog) this.target).verifyPath();
                return;
            }
            // throw null raises NullPointerException for any id outside 0..2.
            throw null;
        } else {
            // Toggles between the favorites list and the file list
            View dialogView = ((FilePickerDialog) this.target).mDialogView;
            Intrinsics.checkNotNullExpressionValue(dialogView, "mDialogView");
            RelativeLayout favoritesHolder = (RelativeLayout) dialogView.findViewById(R.id.filepicker_favorites_holder);
            Intrinsics.checkNotNullExpressionValue(favoritesHolder, "mDialogView.filepicker_favorites_holder");
            Intrinsics.checkNotNullParameter(favoritesHolder, "$this$isVisible");
            // Visibility 0 is View.VISIBLE. The two branches apply beGone and beVisible to the
            // favorites and files holders in opposite order. The FAB gets the star icon in this
            // branch and the folder icon in the other.
            if (favoritesHolder.getVisibility() == 0) {
                FilePickerDialog filePickerDialog = (FilePickerDialog) this.target;
                View holderView = filePickerDialog.mDialogView;
                RelativeLayout favoritesHolderView = (RelativeLayout) holderView.findViewById(R.id.filepicker_favorites_holder);
                Intrinsics.checkNotNullExpressionValue(favoritesHolderView, "filepicker_favorites_holder");
                ViewKt.beGone(favoritesHolderView);
                RelativeLayout filesHolder = (RelativeLayout) holderView.findViewById(R.id.filepicker_files_holder);
                Intrinsics.checkNotNullExpressionValue(filesHolder, "filepicker_files_holder");
                ViewKt.beVisible(filesHolder);
                Resources resources = filePickerDialog.activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "activity.resources");
                // The icon tint comes from the activity each time, so it follows the current theme
                // colors.
                Drawable drawable = ResourcesKt.getColoredDrawableWithColor(resources, R.drawable.ic_star_on_vector, IntKt.getContrastColor(ContextKt.getAdjustedPrimaryColor(filePickerDialog.activity)), 255);
                ((MyFloatingActionButton) holderView.findViewById(R.id.filepicker_fab_show_favorites)).setImageDrawable(drawable);
            } else {
                FilePickerDialog filePickerDialog = (FilePickerDialog) this.target;
                View holderView = filePickerDialog.mDialogView;
                RelativeLayout favoritesHolderView = (RelativeLayout) holderView.findViewById(R.id.filepicker_favorites_holder);
                Intrinsics.checkNotNullExpressionValue(favoritesHolderView, "filepicker_favorites_holder");
                ViewKt.beVisible(favoritesHolderView);
                RelativeLayout filesHolder = (RelativeLayout) holderView.findViewById(R.id.filepicker_files_holder);
                Intrinsics.checkNotNullExpressionValue(filesHolder, "filepicker_files_holder");
                ViewKt.beGone(filesHolder);
                Resources resources = filePickerDialog.activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "activity.resources");
                Drawable drawable = ResourcesKt.getColoredDrawableWithColor(resources, R.drawable.ic_folder_vector, IntKt.getContrastColor(ContextKt.getAdjustedPrimaryColor(filePickerDialog.activity)), 255);
                ((MyFloatingActionButton) holderView.findViewById(R.id.filepicker_fab_show_favorites)).setImageDrawable(drawable);
            }
        }
    }

    public FilePickerClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }
}
