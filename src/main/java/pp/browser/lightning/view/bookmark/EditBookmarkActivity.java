/*
 * Lets the user edit one bookmark, rename a bookmark folder, or create a new folder, choosing
 * among these from the launching intent's extras in initView and keeping the choice in mode.
 * initView fills in the fields and shows or hides them to suit the mode. onViewClicked checks the
 * typed text, then writes to the LitePal BookmarkData table asynchronously or hands the work to
 * BrowserDataStore. After a write finishes, a refresh event is posted on the default EventBus
 * before the screen closes, so other lists reload. The folder is picked through FolderListActivity
 * and comes back by onActivityResult.
 */
package pp.browser.lightning.view.bookmark;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.R;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.CreateFolderCallback;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.ValuesBuilder;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.BookmarkData;
import pp.browser.lightning.data.database.HomeMarkData;
import pp.browser.lightning.data.event.RefreshBookmarkEvent;
import pp.browser.lightning.data.event.RefreshHomeMarkEvent;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class EditBookmarkActivity extends BaseActivity {
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.et_url)
    public EditText etUrl;
    @BindView(R.id.tv_ok)
    public TextView tvOk;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.llyt_folder)
    public LinearLayout llytFolder;
    @BindView(R.id.view_line_title)
    public View viewLineTitle;
    @BindView(R.id.view_line_url)
    public View viewLineUrl;

    /**
     * Set only in initView and read by the tv_ok branch of onViewClicked to choose which write to
     * perform.
     */
    public int mode = 0;//0 编辑页面, 1 修改文件夹名, 2新建文件夹
    /**
     * These three hold the values the screen was opened with and are never changed afterwards, so
     * updates can find the row by its old url and folder, or a folder row by its old title.
     */
    public String originalTitle;
    public String originalUrl;
    public String folder;
    /**
     * Label shown in tvFolder when a bookmark has no folder; wherever tvFolder's text is read
     * back, this label is turned into the empty string that stands for no folder.
     */
    public String defaultFolderName = "收藏夹";
    /**
     * Passed on in RefreshBookmarkEvent after an edit or a rename.
     */
    public boolean fromHome;

    @BindView(R.id.tv_folder)
    public TextView tvFolder;
    @BindView(R.id.llyt_home_mark)
    public LinearLayout llytHomeMark;

    @Override
    public int getLayoutId() {
        return R.layout.my_edit_bookmark_activity;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(hostActivity, ContextCompat.getColor(hostActivity,R.color.white));
        // When key_boolean is true a new folder is being created, and the title, url and folder
        // extras are not read.
        boolean isCreateFolder = getIntent().getBooleanExtra("key_boolean", false);
        fromHome = getIntent().getBooleanExtra("key_boolean_1", false);

        if (!isCreateFolder) {
            originalTitle = getIntent().getStringExtra("key_string");
            originalUrl = getIntent().getStringExtra("key_string_1");
            folder = getIntent().getStringExtra("key_string_2");
            //通过文件夹名与标题是否相同判断当前是编辑网页连接还是编辑文件夹
            if (originalTitle.equals(folder)) {
                // A folder row is being edited, so only the title field stays visible.
                mode = 1;
                tvName.setText("编辑文件夹");

                etUrl.setVisibility(View.GONE);
                llytFolder.setVisibility(View.GONE);
                llytHomeMark.setVisibility(View.GONE);
            } else {
                mode = 0;
                tvName.setText("编辑收藏");

                etUrl.setText(originalUrl);
                etUrl.setVisibility(View.VISIBLE);
                llytHomeMark.setVisibility(View.VISIBLE);

                // An empty folder means no folder, shown with the default label.
                tvFolder.setText(TextUtils.isEmpty(folder) ? defaultFolderName : folder);
                llytFolder.setVisibility(View.VISIBLE);
            }
            etTitle.setHint("");
            etTitle.setText(originalTitle);
            // Puts the cursor after the existing title.
            etTitle.setSelection(originalTitle.length());
        } else {
            mode = 2;
            etTitle.setHint("请输入文件名");
            etUrl.setVisibility(View.GONE);
            llytFolder.setVisibility(View.GONE);
            llytHomeMark.setVisibility(View.GONE);
            tvName.setText("新建文件夹");
        }
        etTitle.requestFocus();
        showSoftKeyboard();
        // The underlines follow the visibility of their fields, so the url underline hides along
        // with the url field in modes 1 and 2.
        viewLineTitle.setVisibility(etTitle.getVisibility());
        viewLineUrl.setVisibility(etUrl.getVisibility());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 carries a folder name under key_string; an empty name is shown as the
        // default label.
        if (resultCode == 10) {
            String currentFolder = data.getStringExtra("key_string");
            if (TextUtils.isEmpty(currentFolder))
                tvFolder.setText(defaultFolderName);
            else
                tvFolder.setText(currentFolder);
        }
    }

    /**
     * One handler for four clickable views, dispatched by view id; the same views are wired to it
     * in the binding class.
     */
    @OnClick({R.id.llyt_home_mark, 2131362244, R.id.tv_ok, R.id.tv_folder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_folder:
                String currentFolder = tvFolder.getText().toString();
                // The default label is turned back into the empty name before the current choice
                // is passed to the picker.
                if (currentFolder.equals(defaultFolderName))
                    currentFolder = "";
                Intent intent = new Intent(hostActivity, FolderListActivity.class);
                intent.putExtra("key_string", currentFolder);//当前选中文件夹
                // IntentExtras is a shared singleton, and any key_parcel_list entry in it is
                // dropped before the picker starts.
                IntentExtras.getInstance().values.remove("key_parcel_list");
                hostActivity.startActivityForResult(intent, 11);
                break;
            case 2131362244: // cancel
                // Both fields are released from the keyboard because either one may hold focus.
                hideKeyboard(etTitle);
                hideKeyboard(etUrl);
                finish();
                break;
            case R.id.llyt_home_mark:
                String title = etTitle.getText().toString();
                String url = etUrl.getText().toString();

                // A home mark needs both title and url. The callback closes the screen only when
                // BrowserDataStore reports success and shows a toast either way, so on failure the
                // screen stays open.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                    BrowserDataStore.addHomeMark(title, url, new BrowserDataStore.HomeMarkCallback() {
                        @Override
                        public void onResult(final boolean isSuccess, HomeMarkData homeMarkData) {
                            hideKeyboard(etTitle);
                            hideKeyboard(etUrl);
                            if (isSuccess) {
                                EventBus.getDefault().post(new RefreshHomeMarkEvent());
                                finish();
                            }
                            String toast = isSuccess ? "已添加到主页" : "已存在";
                            new ToastHelper(toast).toast.show();
                        }
                    });
                } else {
                    new ToastHelper("请完整填写").toast.show();
                }
                break;
            case R.id.tv_ok:
                switch (mode) {
                    //修改网址名
                    case 0:
                        final String titleValue = etTitle.getText().toString();
                        final String urlValue = etUrl.getText().toString();
                        String tempFolder = tvFolder.getText().toString();
                        // For example, if tvFolder shows the default label, the bookmark is saved
                        // with folder "".
                        String finalFolder = tempFolder.equals(defaultFolderName) ? "" : tempFolder;

                        if (!TextUtils.isEmpty(titleValue) && !TextUtils.isEmpty(urlValue)) {
                            // Runs after the asynchronous update whatever rowsAffected is, so a
                            // match of zero rows still refreshes and closes the screen.
                            UpdateOrDeleteCallback callback = new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {
                                    hideKeyboard(etTitle);
                                    hideKeyboard(etUrl);
                                    EventBus.getDefault().post(new RefreshBookmarkEvent(fromHome));
                                    finish();
                                }
                            };
                            // Url, title and folder are written in one update, so renaming a
                            // bookmark and moving it to another folder happen together.
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("url", urlValue);
                            contentValues.put("title", titleValue);
                            contentValues.put("folder", finalFolder);
                            // Matches by the URL and folder the screen was opened with, so the same
                            // URL in other folders is left alone.
                            LitePal.updateAllAsync(BookmarkData.class, contentValues, "url = ? and folder = ?", originalUrl, TextUtils.isEmpty(folder) ? "" : folder)
                                    .listen(callback);
                        } else {
                            new ToastHelper("请完整填写").toast.show();
                        }
                        break;
                    //修改文件夹名
                    case 1:
                        String value = etTitle.getText().toString();
                        // Final copy of the typed name for use inside the callback.
                        final String newName = value;
                        if (!TextUtils.isEmpty(value)) {
                            // Runs after the folder row itself has been renamed. The bookmarks
                            // inside it are then updated synchronously inside this callback,
                            // before the refresh is posted.
                            UpdateOrDeleteCallback folderRenameCallback = new UpdateOrDeleteCallback() {
                                @Override
                                public void onFinish(int rowsAffected) {
                                    // The folder's bookmarks follow it to the new name
                                    LitePal.updateAll(BookmarkData.class, ValuesBuilder.of("folder", newName), "folder = ?  and isFolder = ?", originalTitle, "0");
                                    hideKeyboard(etTitle);
                                    hideKeyboard(etUrl);
                                    EventBus.getDefault().post(new RefreshBookmarkEvent(fromHome));
                                    finish();
                                }
                            };
                            // Renames the folder row, which is matched by isFolder "1" and a title
                            // equal to the old name.
                            LitePal.updateAllAsync(BookmarkData.class,
                                    ValuesBuilder.of("title", value),
                                    "title = ?  and isFolder = ?", originalTitle, "1")
                                    .listen(folderRenameCallback);
                        } else {
                            new ToastHelper("请完整填写").toast.show();
                        }
                        break;
                    //新建文件夹
                    case 2:
                        value = etTitle.getText().toString();
                        if (!TextUtils.isEmpty(value)) {
                            // Only a successful save closes the screen; on failure the activity
                            // stays open.
                            SaveCallback saveCallback = new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                    if (success) {
                                        hideKeyboard(etTitle);
                                        hideKeyboard(etUrl);
                                        EventBus.getDefault().post(new RefreshBookmarkEvent(false));
                                        finish();
                                    }
                                }
                            };
                            // Creation goes through BrowserDataStore.countFolderBookmark with a
                            // CreateFolderCallback holding saveCallback and the new name;
                            // saveCallback is the only way this mode closes the screen.
                            BrowserDataStore.countFolderBookmark(value, new CreateFolderCallback(saveCallback, value));
                        } else {
                            new ToastHelper("请完整填写").toast.show();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
