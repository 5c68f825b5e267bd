/*
 * Handles clicks on a bookmark popup menu by choosing one of two actions from the clicked item's
 * id. One id opens a confirmation dialog whose positive button hands control to
 * BookmarkImportDialogListener. Another id builds a storage-permission request for the fragment's
 * activity and passes a BookmarkExportPermissionCallback that continues once permissions are
 * resolved. Both paths read the activity from the fragment stored at construction.
 */
package app.browser.lightning;

import android.Manifest;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.Objects;

import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.view.bookmark.BookmarkExportPermissionCallback;
import pp.browser.lightning.view.bookmark.BookmarkImportDialogListener;
import pp.browser.lightning.view.bookmark.BookmarksFragment;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public final class BookmarkMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BookmarksFragment bookmarksFragment;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        BookmarksFragment fragment = bookmarksFragment;
        // Fails fast with a NullPointerException if the listener was built with a null fragment.
        Objects.requireNonNull(fragment);
        int itemId = item.getItemId();
        // Ids matching neither value fall through both branches and nothing happens.
        if (itemId != 2131362225) {
            if (itemId == 2131362594) {
                // Storage permissions are needed before the bookmark file can be written
                ThemeBrowserActivity activity = fragment.activity;
                PermissionRequest permissionRequest = new PermissionRequest(activity);
                permissionRequest.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionRequest.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionRequest.request(new BookmarkExportPermissionCallback(fragment));
            }
        } else {
            // Importing replaces the existing bookmarks, so ask for confirmation first
            BaseAlertDialog dialog = new BaseAlertDialog(fragment.activity);
            dialog.tvTitle.setVisibility(View.VISIBLE);
            dialog.tvTitle.setText("提示");
            dialog.tvMsg.setText("导入书签将会删除现有书签，是否继续 ？");
            dialog.setPositiveButton("导入", new BookmarkImportDialogListener(fragment));
            dialog.setNegativeButton("取消", null);
            dialog.show();
        }
        // Returns false for every item, so PopupMenu treats the click as not consumed.
        return false;
    }

    public BookmarkMenuListener(BookmarksFragment fragment) {
        bookmarksFragment = fragment;
    }
}
