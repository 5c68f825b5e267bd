/*
 * Runs when the user confirms deleting a completed M3U8 download. It removes the item's
 * play-history rows, empties its directory and cancels each child download task. It then drops the
 * entry from the fragment's list, refreshes the adapter and switches to the empty view when
 * nothing remains.
 */
package pp.browser.lightning.view.download;

import android.view.View;

import com.arialyy.aria.core.Aria;

import java.util.List;

import org.litepal.LitePal;

import app.browser.lightning.DownloadFileUtils;
import pp.browser.lightning.data.bean.MyDownData;
import pp.browser.lightning.data.database.DownPlayHistoryData;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class M3u8DeleteDialog implements BaseAlertDialog.OnConfirmListener {
    public final DownloadListM3U8CompleteFragment.AdapterListener fragmentOwner;
    public final MyDownData downData;
    public final int position;

    public M3u8DeleteDialog(DownloadListM3U8CompleteFragment.AdapterListener fragmentOwner, MyDownData downData, int position) {
        this.fragmentOwner = fragmentOwner;
        this.downData = downData;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The delete runs asynchronously with a null listener, so the rows may still exist while
        // the later steps run, and no result is reported.
        LitePal.deleteAllAsync(DownPlayHistoryData.class, "dirName = ?", downData.getDirName()).listen(null);
        DownloadFileUtils.deleteDirectoryContents(downData.getDirPath());
        for (int i = 0; i < downData.getChildList().size(); i++) {
            Aria.download(fragmentOwner.fragment.activity).load(downData.getChildList().get(i).getId()).cancel(false);
        }
        List<MyDownData> dataList = fragmentOwner.fragment.dataList;
        // A position past the end, e.g. 3 in a 3-item list, skips the list and UI update even
        // though the files were already removed.
        if (dataList != null && dataList.size() > position) {
            fragmentOwner.fragment.dataList.remove(position);
            fragmentOwner.fragment.adapter.setData(fragmentOwner.fragment.dataList, false);
            if (fragmentOwner.fragment.dataList.isEmpty()) {
                fragmentOwner.fragment.llytContent.setVisibility(View.GONE);
                fragmentOwner.fragment.llytEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
