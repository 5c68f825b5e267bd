/*
 * Shows a panel while the user is searching. When displayed, it offers the current tab's address
 * and title for copying or editing, plus a clipboard address that has not been offered before. As
 * the user types, it fetches and lists query suggestions. The hosting Context must be a
 * BrowserController, since init casts it and the click handlers load pages through it. setActivity
 * should be called before setShow(true), because clipboard reading and copying run only when an
 * Activity is set. loadSuggestions replaces the hint panel with the suggestion list, and its
 * replies go to a SuggestionCallback built on this view.
 */
package pp.browser.lightning.widget.browser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.AppPreferences;
import app.browser.lightning.AppUtils;
import app.browser.lightning.BrowserController;
import app.browser.lightning.R;
import app.browser.lightning.RetrofitFactory;
import app.browser.lightning.SuggestionCallback;
import app.browser.lightning.TextInputDialog;
import app.browser.lightning.UiUtils;
import app.browser.lightning.UrlUtilsKt;
import pp.browser.lightning.adapter.SearchFuzzyAdapter;

/** 搜索状态辅助视图 **/
public class SearchHitView extends LinearLayout implements AdapterCallback {

    /**
     * ButterKnife.bind in init assigns these from ids in the inflated layout. They are null before
     * binding and again after unbinding.
     */
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_url) public TextView tvUrl;
    @BindView(R.id.llyt_copy_url) public LinearLayout llytCopyUrl;
    @BindView(R.id.tv_ClipboardUrl) public TextView tvClipboardUrl;
    @BindView(R.id.llyt_go_clipboard) public LinearLayout llytGoClipboard;
    @BindView(R.id.view_line_copy) public View viewLineCopy;
    @BindView(R.id.view_line_clipboard) public View viewLineClipboard;
    @BindView(R.id.llyt_search_hint) public LinearLayout llytSearchHint;
    @BindView(R.id.rv_fuzzy) public RecyclerView rvFuzzy;

    /**
     * Set in init by casting the Context, so a Context that is not a BrowserController fails there
     * with a ClassCastException.
     */
    public BrowserController browserController;
    public SearchCallback callback;
    /**
     * Refreshed from the current tab on each setShow(true). Copy and edit use this raw, undecoded
     * value.
     */
    public String currentUrl = "";
    /**
     * Holds the clipboard URL on offer, or empty when none is shown. The clipboard row loads it
     * only when it is non-empty.
     */
    public String clipboardUrl = "";
    /**
     * The last non-empty query passed to loadSuggestions, cleared when an empty query arrives.
     */
    public String searchQuery = "";
    /**
     * Null until setActivity is called. While it is null, no clipboard is read and the copy action
     * does nothing.
     */
    public Activity activity;
    public Context context;

    public SearchHitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchHitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both constructors run this. It inflates the layout with this view as parent, binds the
     * fields, and gives the suggestion list a vertical layout manager, which a RecyclerView needs
     * before it can lay out items.
     */
    public final void init(Context context) {
        this.context = context;
        this.browserController = (BrowserController) context;
        View rootView = LinearLayout.inflate(getContext(), R.layout.v_web_search_hit, this);
        ButterKnife.bind(this, rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFuzzy.setLayoutManager(layoutManager);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Showing resets the panel to its hint state (list hidden, hint panel visible) and refills
     * both rows. Hiding only sets GONE and leaves the fields as they were.
     */
    public void setShow(boolean show) {
        if (show) {
            this.setVisibility(VISIBLE);
            rvFuzzy.setVisibility(GONE);
            llytSearchHint.setVisibility(VISIBLE);

            String title = "";
            try {
                currentUrl = browserController.getCurrentTab().currentTab.getUrl();
                title = browserController.getCurrentTab().currentTab.getTitle();
                // Empty or homepage addresses get no copy row, so there is nothing to copy or
                // edit.
                if(TextUtils.isEmpty(currentUrl) || UrlUtilsKt.isHomepage(currentUrl)) {
                    llytCopyUrl.setVisibility(GONE);
                } else {
                    llytCopyUrl.setVisibility(VISIBLE);
                    try {
                        // Percent-escapes are shown decoded, so a%20b displays as a b. A malformed
                        // escape such as %zz makes decode throw, and the raw address is shown
                        // instead.
                        tvUrl.setText(URLDecoder.decode(currentUrl, "UTF-8"));
                    } catch(Exception exception) {
                        tvUrl.setText(currentUrl);
                    }

                    tvTitle.setText(TextUtils.isEmpty(title) ? "N/A" : title);
                }
            } catch(Exception exception) {
                llytCopyUrl.setVisibility(GONE);
            }
            // The divider follows the copy row, so no stray line shows when the row is gone.
            viewLineCopy.setVisibility(llytCopyUrl.getVisibility());

            if (activity != null) {
                AppUtils.readClipboard(activity, new AppUtils.ClipboardCallback() {
                    @Override
                    public void onTextReady(String text) {
                        // An address is offered only if it looks like a URL and differs from the
                        // one stored under clipboard_content. Storing it here means the same
                        // clipboard text is offered once and hidden on later showings.
                        if(!TextUtils.isEmpty(text) && UrlUtilsKt.isUrl(text) && !AppPreferences.getString("clipboard_content").equals(text)) {
                            AppPreferences.putString("clipboard_content", text);
                            llytGoClipboard.setVisibility(VISIBLE);
                            try {
                                tvClipboardUrl.setText(URLDecoder.decode(text, "UTF-8"));
                            } catch(Exception exception) {
                                tvClipboardUrl.setText(text);
                            }
                            clipboardUrl = text;
                        } else {
                            llytGoClipboard.setVisibility(GONE);
                            clipboardUrl = "";
                        }
                    }
                });
            } else {
                llytGoClipboard.setVisibility(GONE);
                clipboardUrl = "";
            }
            // The clipboard divider copies the row's visibility as it stands at this point.
            viewLineClipboard.setVisibility(llytGoClipboard.getVisibility());
        } else {
            this.setVisibility(GONE);
        }
    }

    @OnClick({R.id.tv_copy_url, R.id.tv_edit_url, R.id.llyt_go_clipboard})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.tv_copy_url:
                // Copying requires an Activity to be set, even though only currentUrl is passed.
                if(activity != null) {
                    AppUtils.copyToClipboard(currentUrl);
                }
                break;
            case R.id.tv_edit_url:
                TextInputDialog inputDialog = new TextInputDialog(context, "加载");
                inputDialog.builder.setTitle("修改链接");
                if (inputDialog.editText != null && !TextUtils.isEmpty("搜索或输入网址")) {
                    inputDialog.editText.setHint("搜索或输入网址");
                }
                try {
                    // The field starts with the decoded address and falls back to the raw one, as
                    // the display row does.
                    inputDialog.setText(URLDecoder.decode(currentUrl, "UTF-8"));
                } catch(Exception exception) {
                    inputDialog.setText(currentUrl);
                }
                inputDialog.listener = new TextInputDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(AppCompatEditText editText, @NonNull String content) {
                        try {
                            // Failures to hide the keyboard are only logged, so the load still
                            // happens.
                            UiUtils.hideKeyboard(context, editText);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // The submitted text goes to loadUrl unchanged, whether it is an address
                        // or search words.
                        browserController.loadUrl(content);
                    }
                };
                inputDialog.builder.show();
                break;
            case R.id.llyt_go_clipboard:
                if(browserController != null && !TextUtils.isEmpty(clipboardUrl)) {
                    // The panel is hidden before the page loads.
                    setVisibility(GONE);
                    browserController.loadUrl(clipboardUrl);
                }
                break;
        }
    }

    /**
     * Created on the first loadSuggestions call and reused for every later query.
     */
    public SearchFuzzyAdapter fuzzyAdapter;
    public void loadSuggestions(String title) {
        // Any call, even with an empty query, swaps the hint panel out.
        if(llytSearchHint.getVisibility() == VISIBLE) {
            llytSearchHint.setVisibility(GONE);
        }
        if (fuzzyAdapter == null){
            fuzzyAdapter = new SearchFuzzyAdapter(this.context, new ClickHandler(this));
            rvFuzzy.setAdapter(fuzzyAdapter);
        }

        // An empty query clears the list and sends no request.
        if(TextUtils.isEmpty(title)) {
            searchQuery = "";
            rvFuzzy.setVisibility(GONE);
            fuzzyAdapter.setItems(new ArrayList<>());
            return;
        } else {
            searchQuery = title;
        }

        String encodedQuery;
        try {
            // Spaces become + and non-ASCII text becomes UTF-8 percent escapes, so a b becomes
            // a+b. Java requires every platform to support UTF-8, so the early return below is not
            // expected to run.
            encodedQuery = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            return;
        }
        // The query goes to Baidu's suggestion service. The cb parameter asks for the reply
        // wrapped in a named callback rather than as bare data, and the reply is handed to a
        // SuggestionCallback holding this view.
        String url = "https://suggestion.baidu.com/su?wd=" + encodedQuery + "&cb=window.bdsug.sug";
        RetrofitFactory.createApiForUrl(url, false).get(url).enqueue(new SuggestionCallback(this));
    }

    /**
     * The fuzzy list's listener. SearchFuzzyAdapter reads this view as view and hands the
     * tapped text to its callback.
     */
    public static class ClickHandler implements SearchFuzzyAdapter.SearchListener {
        /**
         * The owning panel, kept so the listener can reach it.
         */
        public final SearchHitView view;

        public ClickHandler(SearchHitView view) {
            this.view = view;
        }
    }

    public interface SearchCallback {
        void onClick(String text);
    }
}
