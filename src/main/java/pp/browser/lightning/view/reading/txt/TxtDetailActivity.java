/*
 * Shows one text article from a web source. initView reads the item link and source rules from the
 * intent and hands them to the SourceDownloadPresenter that createPresenter makes. The presenter
 * answers through the TxtDetailCallback methods. They either fill the title, time and content
 * views or show a toast. showMessage and hideLoading drive the base activity's loading indicator
 * while the article is fetched and parsed.
 */
package pp.browser.lightning.view.reading.txt;

import android.os.Bundle;
import android.widget.TextView;

import app.browser.lightning.IPresenter;
import app.browser.lightning.R;
import app.browser.lightning.SourceDownloadPresenter;
import app.browser.lightning.ISourceDownloadPresenter;
import app.browser.lightning.TxtDetailCallback;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.TxtDetailParcel;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.utils.ToastHelper;

/**
 * 标题：文章详情
 * Loads the item link under "key_string" with the source rules under "key_parcel" and shows the
 * parsed title, time and content.
 */
public class TxtDetailActivity extends BaseActivity implements TxtDetailCallback {

    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvContent;

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
        String link = getIntent().getStringExtra("key_string");
        WebSourceTxtData webSourceData = getIntent().getParcelableExtra("key_parcel");
        ((ISourceDownloadPresenter) presenter).onTxtDataLoaded(webSourceData, link);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_txt_detail;
    }

    @Override
    public IPresenter createPresenter() {
        return new SourceDownloadPresenter();
    }

    @Override
    public void showDetail(boolean isPlay, TxtDetailParcel txtDetailParcel, String sourceTag) {
        // A false isPlay is treated as a parse failure and reuses onDetailFailed, so the three
        // text views stay empty.
        if (!isPlay) {
            onDetailFailed();
            return;
        }
        tvTitle.setText(txtDetailParcel.getTitle());
        tvTime.setText(txtDetailParcel.getTime());
        tvContent.setText(txtDetailParcel.getContent());
    }

    @Override
    public void onDetailFailed() {
        new ToastHelper("解析失败").toast.show();
    }

    @Override
    public void onError(String error) {
        new ToastHelper(error).toast.show();
    }

    @Override
    public void onDismiss() {
        new ToastHelper("加载失败").toast.show();
    }

    @Override
    public void showMessage(String message) {
        // The message goes into the base loading overlay, which stays up until hideLoading calls
        // setLoading(false).
        setLoading(true, message);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }
}
