/*
 * Shows a page's source text in a code-rendering web view, with a toggle between wrapped and
 * unwrapped lines and a find-in-page search bar. initView reads the text from IntentExtras, wires
 * the search field and the web view's find results, and loads the code; onViewClicked handles the
 * toolbar buttons. Search state is shared through findController, which is rebuilt on each
 * non-empty query and dropped when the bar closes, and through searchPending, which lets a search
 * started from inside the web view step once to a match.
 */
package pp.browser.lightning.view.web;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.R;

import app.browser.lightning.IPresenter;
import app.browser.lightning.FindController;
import app.browser.lightning.IntentExtras;
import app.browser.lightning.UiUtils;
import app.browser.lightning.UrlUtils;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;
import pp.browser.lightning.widget.browser.CustomWebView;
import pp.browser.lightning.widget.codeView.CodeWebView;

public class SourceCodeActivity extends BaseActivity {
    @BindView(R.id.code_view)
    public CodeWebView codeView;
    @BindView(R.id.tv_ok)
    public TextView tvBarOk;
    @BindView(R.id.search_bar)
    public LinearLayout searchBar;
    @BindView(R.id.searchQuery)
    public EditText searchQuery;
    @BindView(R.id.tv_search_count)
    public TextView tvSearchCount;
    /**
     * Null until the first non-empty query and again after the search bar closes, so prev/next
     * clicks do nothing in those states.
     */
    public FindController findController;
    /**
     * Set by onInspected just before it fills the search field, so the text change that follows
     * performs one findPrevious and then resets it.
     */
    public boolean searchPending;
    public String sourceText = "";
    /**
     * Passed to every loadCode call; the tv_ok button flips it.
     */
    public boolean wrapLines = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_code;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // This initial label matches wrapLines starting as false; onViewClicked swaps the label on
        // each toggle.
        tvBarOk.setText("换行");

        StatusBarUtils.setStatusBarColor(context, ContextCompat.getColor(context, com.just.agentweb.R.color.white));
        // The source comes from the shared IntentExtras holder rather than the Intent itself, and
        // is normalized once so the first render and every reload use the same text.
        sourceText = (String) IntentExtras.getInstance().get("key_string");
        sourceText = UrlUtils.normalizeText(sourceText);

        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                String query = e.toString();
                if (!TextUtils.isEmpty(query)) {
                    // Highlights all matches asynchronously; counts arrive later through the
                    // FindListener registered below.
                    codeView.findAllAsync(query);
                    findController = new FindController() {
                        @Override
                        public void findNext() {
                            codeView.findNext(true);
                        }

                        @Override
                        public void findPrevious() {
                            // findNext(false) moves backwards through the matches.
                            codeView.findNext(false);
                        }

                        @Override
                        public void clear() {
                            codeView.clearMatches();
                            tvSearchCount.setVisibility(View.GONE);
                        }
                    };
                    // Only the first text change after onInspected steps once; later typing just
                    // re-runs findAllAsync.
                    if (searchPending) {
                        findController.findPrevious();
                        searchPending = false;
                    }
                } else {
                    // An emptied field, for example after the search button's setText(""), drops
                    // highlights and hides the counter, while findController keeps its last value.
                    codeView.clearMatches();
                    tvSearchCount.setVisibility(View.GONE);
                }
            }
        });


        codeView.setFindListener(new WebView.FindListener() {
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {

                if (numberOfMatches > 0) {
                    if (tvSearchCount.getVisibility() == View.GONE) {
                        tvSearchCount.setVisibility(View.VISIBLE);
                    }
                    // activeMatchOrdinal is zero-based, so ordinal 2 with 7 matches shows "3 of
                    // 7".
                    tvSearchCount.setText((activeMatchOrdinal + 1) + " of " + numberOfMatches);

                } else {
                    tvSearchCount.setVisibility(View.GONE);
                }

            }
        });
        // WebView timers are global to all WebViews, so resuming them here lets page scripts run
        // even if another view paused them.
        codeView.resumeTimers();
        // First render uses wrapLines as false; the reload in onViewClicked passes the same
        // trailing null and false.
        codeView.loadCode(sourceText, wrapLines, null, false);

        codeView.setCodingWebViewCallback(new CustomWebView.CodingWebViewCallback() {
            @Override
            public void onInspected(String searchString) {

                if (!TextUtils.isEmpty(searchString)) {
                    // Must be set before setText, because setText triggers afterTextChanged
                    // synchronously and the flag is read there.
                    searchPending = true;
                    searchBar.setVisibility(View.VISIBLE);
                    searchQuery.setText(searchString);
                    searchQuery.requestFocus();
                    // The keyboard is shown after a short delay following the focus request.
                    UiUtils.showKeyboardDelayed(context, searchQuery, 50);
                }
            }

            @Override
            public void onProcessed(String content) {

            }
        });


    }

    @OnClick({R.id.tv_ok, R.id.iv_back, R.id.iv_search, R.id.iv_next, R.id.iv_prev, R.id.iv_close_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Each toggle reloads the whole source with the new wrap setting.
                wrapLines = !wrapLines;
                if (wrapLines) {
                    tvBarOk.setText("单行");
                } else {
                    tvBarOk.setText("换行");
                }
                codeView.loadCode(sourceText, wrapLines, null, false);
                break;
            case R.id.iv_back:
                // A failure while hiding the keyboard is printed and ignored, so finish() still
                // runs.
                try {
                    UiUtils.hideKeyboard(context, searchQuery);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.iv_search:
                searchBar.setVisibility(View.VISIBLE);
                // Clearing the field runs the empty branch of the text watcher, removing any
                // earlier highlights.
                searchQuery.setText("");
                searchQuery.requestFocus();
                UiUtils.showKeyboardDelayed(context, searchQuery, 50);
                break;
            case R.id.iv_prev:
                if (findController != null) {
                    findController.findPrevious();
                }
                break;
            case R.id.iv_next:
                if (findController != null) {
                    findController.findNext();
                }
                break;
            case R.id.iv_close_search:
                if (findController != null) {
                    // Clearing first removes highlights and the counter; nulling afterwards makes
                    // prev/next clicks no-ops until a new query is typed.
                    findController.clear();
                    findController = null;
                }
                searchBar.setVisibility(View.GONE);
                UiUtils.hideKeyboard(context, searchQuery);
                break;
        }
    }

}
