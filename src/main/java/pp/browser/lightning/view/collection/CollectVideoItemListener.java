/*
 * Handles the correct and delete actions of a popup menu for one collected video entry. onCorrect
 * opens a dialog prefilled with the entry's URL. On confirm, non-empty input asynchronously
 * replaces the url column of every VideoCollectData row that still holds the old URL, and the
 * fragment then reloads. onDelete removes the stored record by URL and drops the item at the given
 * position from the fragment's adapter, showing an empty message once no items remain. Both
 * actions reach the activity, adapter and reload through controller.fragment.
 */
package pp.browser.lightning.view.collection;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.just.agentweb.R;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.PopupMenus;
import app.browser.lightning.UiUtils;
import app.browser.lightning.ValuesBuilder;
import pp.browser.lightning.adapter.CollectVideoListAdapter;
import pp.browser.lightning.data.database.VideoCollectData;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.widget.dialog.BaseAlertDialog;

public class CollectVideoItemListener implements PopupMenus.IndexActionListener
{
    /**
     * The entry this listener acts on; its URL is the key for both the update and the delete.
     */
    public final VideoCollectData videoData;
    public final CollectVideoFragment.CollectVideoListener controller;

    @Override
    public void onCorrect(int position)
    {
        /*-------提示修改网址-------*/
        BaseAlertDialog alertDialog;
        View customView = LayoutInflater.from(controller.fragment.activity).inflate(R.layout.not_chick_title_message_edit_item,null);
        EditText editmessage_et = customView.findViewById(R.id.edittext);
        TextInputLayout tilMsg = customView.findViewById(R.id.til_edit_msg);
        // Only the edit field is used, so the message input layout is hidden.
        tilMsg.setVisibility(View.GONE);  //隐藏
        editmessage_et.setText(videoData.getUrl());
        alertDialog = new BaseAlertDialog(controller.fragment.activity);
        alertDialog.tvTitle.setVisibility(View.VISIBLE);
        alertDialog.tvTitle.setText("校正网页地址");
        alertDialog.setCustomView(customView);
        alertDialog.setNegativeButton("取消",null);
        alertDialog.setPositiveButton("校正", new BaseAlertDialog.OnConfirmListener()
                {
                    @Override
                    public void onConfirm()
                    {
                        // The text is read when the confirm button is pressed, so it reflects any
                        // edits made in the dialog.
                        final String newDetailUrl = editmessage_et.getText().toString();  // 获取新的网址
                        // Empty input shows a toast and returns before any update. There is no
                        // trim, so whitespace-only input passes.
                        if (TextUtils.isEmpty(newDetailUrl))
                        {
                            new ToastHelper("请完整填写网址").toast.show();
                            return;
                        }

                        UiUtils.hideKeyboard(controller.fragment.activity, editmessage_et);  // 隐藏键盘
                        // The old URL is the match key in the where clause. This code never
                        // changes videoData, so getUrl still returns the old value here.
                        String originUrl = videoData.getUrl();      // 前一个地址
                        UpdateOrDeleteCallback updateCallback = new UpdateOrDeleteCallback() {
                            @Override
                            public void onFinish(int rowsAffected)
                            {
                                // rowsAffected is not checked, so this toast and the reload also
                                // happen when no row matched.
                                new ToastHelper("校正完成").toast.show();
                                controller.fragment.loadData();
                            }
                        };
                        LitePal.updateAllAsync(VideoCollectData.class, ValuesBuilder.of("url", newDetailUrl), "url = ?", originUrl)
                                .listen(updateCallback);
                    }
                });
        alertDialog.show();
    }

    @Override
    public void onDelete(int position)
    {
        BrowserDataStore.deleteVideoCollect(videoData.getUrl());
        CollectVideoListAdapter adapter = controller.fragment.adapter;
        // A null list or an out-of-range position leaves the adapter untouched, but the stored
        // record has already been deleted.
        if (adapter.videos != null)
            if (position < adapter.videos.size())
            {
                adapter.videos.remove(position);
                // With 3 items and position 1, the list drops to 2 items and the whole list
                // redraws. When the count reaches 0, the fragment shows its empty message.
                adapter.notifyDataSetChanged();
            }
        // 没有更多数据了
        if (adapter.getItemCount() == 0)
            controller.fragment.setRetryMessageShown(true, "空空如也", null);
    }

    /**
     * Each listener serves one entry of the list.
     */
    public CollectVideoItemListener(CollectVideoFragment.CollectVideoListener controller, VideoCollectData videoData)
    {
        this.controller = controller;
        this.videoData = videoData;
    }
}
