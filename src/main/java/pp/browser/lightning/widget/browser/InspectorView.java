/*
 * Builds an inspector panel that shows a selected block's source in a code web view and offers two
 * searches over it: a free-text search typed into searchQuery and an attribute search built from
 * etClass and etClassName. initView casts the constructing context to BrowserController, and most
 * button clicks are handed to that controller. Both searches share the code view's single find
 * listener, and classSearchActive, set by resetSearch, decides whether a result updates the text
 * count or the attribute count and rule row. The code view's callbacks open the search bar in one
 * mode or the other. activity is assigned only through setActivity, and the keyboard helpers and
 * updateSelectColor read it.
 */
package pp.browser.lightning.widget.browser;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.king.zxing.R;

import app.browser.lightning.AppUtils;
import app.browser.lightning.ClassFinder;
import app.browser.lightning.BrowserController;
import app.browser.lightning.FindController;
import app.browser.lightning.UiUtils;
import app.browser.lightning.UrlUtils;
import app.browser.lightning.AdapterCallback;
import pp.browser.lightning.utils.ToastHelper;
import app.browser.lightning.StringWrapper;
import pp.browser.lightning.widget.codeView.CodeWebView;

public class InspectorView extends LinearLayout implements AdapterCallback {

    /**
     * Assigned in initView from the constructing context; receives the navigation, selection and
     * edit actions from onViewClicked.
     */
    public BrowserController browser;
    /**
     * Each finder is null when no search of its kind is running; every path here that drops one
     * calls clear first so its highlighted matches are removed.
     */
    public FindController textFinder;
    public FindController classFinder;
    public boolean fullscreen;
    /**
     * Routes find results in the shared find listener: true sends them to tvClassNum and tvRule,
     * false to tvSearchCount.
     */
    public boolean classSearchActive;
    public Activity activity;
    /**
     * Raw source and title of the block last given to loadSource, passed unchanged to preview,
     * undo and block selection.
     */
    public String blockSource = "";
    public String blockTitle = "";
    /**
     * Shown in tvRule when an attribute search finds nothing; the tv_copy branch refuses to copy
     * this text.
     */
    public String notFoundText = "未找到";
    /**
     * Copies of the two attribute fields taken when an attribute search starts; the find listener
     * builds the rule text from these, so later edits to the fields do not change it until the
     * next search.
     */
    public String attrName = "";
    public String attrValue = "";

    @BindView(R.id.search_bar) public LinearLayout searchBar;
    @BindView(R.id.rlyt_inspector) public RelativeLayout rlytInspector;
    @BindView(R.id.rlyt_ad) public RelativeLayout rlytAdFlag;
    @BindView(R.id.keyboard_placeholder) public View keyboardPopPlaceholder;
    @BindView(R.id.inspector) public LinearLayout inspectorLayout;
    @BindView(R.id.llyt_find) public LinearLayout llytFind;
    @BindView(R.id.rlyt_recheck) public LinearLayout rlytRechecking;
    @BindView(R.id.tv_blocks) public TextView tvBlock;
    @BindView(R.id.tv2) public TextView tvNewline;
    @BindView(R.id.tv4) public TextView tvNewline2;
    @BindView(R.id.tv_parent) public TextView tvParent;
    @BindView(R.id.tv_parent2) public TextView tvParent2;
    @BindView(R.id.tv_preview) public TextView tvPreview;
    @BindView(R.id.tv_coding) public TextView tvCoding;
    @BindView(R.id.tv_undo) public TextView tvUndo;
    @BindView(R.id.tv_select) public TextView tvSelect;
    @BindView(R.id.tv_search_count) public TextView tvSearchCount;
    @BindView(R.id.tv_class_count) public TextView tvClassNum;
    @BindView(R.id.et_class) public EditText etClass;
    @BindView(R.id.et_class_name) public EditText etClassName;
    @BindView(R.id.tv_rule) public TextView tvRule;
    @BindView(R.id.iv) public ImageView ivClose;
    @BindView(R.id.iv_close) public ImageView ivClose2;
    @BindView(R.id.iv_fullscreen) public ImageView ivFullscreen;
    @BindView(R.id.codeView) public CodeWebView codeView;
    @BindView(R.id.search_query) public EditText searchQuery;

    public InspectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InspectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Does nothing in fullscreen. Otherwise active input hides the inspector body, and the
     * keyboard placeholder shows only when the attribute search is active; with input active and
     * classSearchActive false, both are hidden.
     */
    public void updateInputVisibility(boolean isInputActive) {
        if (!fullscreen) {
            keyboardPopPlaceholder.setVisibility(isInputActive && classSearchActive ? VISIBLE : GONE);
            inspectorLayout.setVisibility(isInputActive ? GONE : VISIBLE);
        }
    }

    /**
     * selected picks the search that stays: true tears down the text search and shows
     * rlytRechecking, false tears down the attribute search and shows llytFind. With resetAll both
     * blocks run in order, so the second block's settings win (llytFind visible, rlytRechecking
     * gone), and the search bar is then hidden.
     */
    public final void resetSearch(boolean selected, boolean resetAll) {
        classSearchActive = selected;
        if (selected || resetAll) {
            llytFind.setVisibility(GONE);
            rlytRechecking.setVisibility(VISIBLE);
            // Clearing searchQuery fires its text watcher, whose empty-text branch clears the
            // highlights and hides the count.
            searchQuery.setText("");
            tvSearchCount.setVisibility(GONE);
            if (textFinder != null) {
                textFinder.clear();
                textFinder = null;
            }
        }
        if (!selected || resetAll) {
            llytFind.setVisibility(VISIBLE);
            rlytRechecking.setVisibility(GONE);
            etClass.setText("");
            etClassName.setText("");
            tvClassNum.setText("0 of 0");
            tvRule.setText("");
            if (classFinder != null) {
                classFinder.clear();
                classFinder = null;
            }
        }
        if (resetAll) {
            searchBar.setVisibility(GONE);
        }
    }

    /**
     * Drops both finders and resets the attribute result row before new source is shown, so
     * matches and counts from the previous block do not carry over. blockSource and blockTitle
     * keep the raw source, while the code view gets the text after UrlUtils.normalizeText.
     */
    public void loadSource(String source, String title, boolean visible, String tag, boolean parseHtml) {
        if (textFinder != null) {
            textFinder.clear();
            textFinder = null;
        }
        if (classFinder != null) {
            classFinder.clear();
            classFinder = null;
        }
        tvRule.setText("");
        tvClassNum.setText("0 of 0");
        blockSource = source;
        blockTitle = title;
        codeView.showSource(UrlUtils.normalizeText(source), visible, null, parseHtml);
    }

    @OnClick({
            R.id.btn_reset, R.id.btn_prev_text, R.id.btn_next_text,
            R.id.btn_prev_className, R.id.btn_next_className, R.id.btn_close_find_text,
            R.id.btn_close_find_className, R.id.iv, R.id.iv_close,
            R.id.tv_select, R.id.iv_fullscreen, R.id.tv2, R.id.tv4,
            R.id.tv_parent, R.id.tv_parent2, R.id.tv_preview, R.id.tv_coding,
            R.id.tv_undo, R.id.btn_findClassName, R.id.tv_blocks, R.id.tv_copy
    })
    public void onViewClicked(View view) {
        FindController findController;
        switch (view.getId()) {
            case R.id.btn_reset:
                browser.reset();
                break;
            // The previous and next buttons return without action while their finder is null,
            // meaning no search of that kind has started or it was cleared.
            case R.id.btn_prev_text:
                if (textFinder != null) {
                    findController = textFinder;
                } else
                    return;
                findController.findPrevious();
                break;
            case R.id.btn_next_text:
                if (textFinder != null) {
                    findController = textFinder;
                } else
                    return;
                findController.findNext();
                break;
            case R.id.btn_prev_className:
                if (classFinder != null) {
                    findController = classFinder;
                } else
                    return;
                findController.findPrevious();
                break;
            case R.id.btn_next_className:
                if (classFinder != null) {
                    findController = classFinder;
                } else
                    return;
                findController.findNext();
                break;
            // Both close buttons clear both finders, then resetSearch(false, true) restores the
            // default rows and hides the search bar before the keyboard is hidden and the browser
            // is told the bar is gone.
            case R.id.btn_close_find_text:
            case R.id.btn_close_find_className:
                if (textFinder != null) {
                    textFinder.clear();
                    textFinder = null;
                }
                if (classFinder != null) {
                    classFinder.clear();
                    classFinder = null;
                }
                resetSearch(false, true);
                UiUtils.hideKeyboard(activity, searchQuery);
                browser.setSearchBarVisible(false);
                break;
            // Closes the whole inspector, first resetting every search so no matches or bar remain
            // when it is next shown.
            case R.id.iv:
            case R.id.iv_close:
                resetSearch(false, true);
                browser.closeInspector();
                browser.setSearchBarVisible(false);
                break;
            case R.id.iv_fullscreen:
                browser.toggleFullscreen();
                break;
            case R.id.tv_select:
                browser.toggleSelect();
                break;
            case R.id.tv_parent:
            case R.id.tv_parent2:
                browser.selectParent();
                break;
            case R.id.tv_newline:
            case R.id.tv_newline2:
                browser.insertNewline();
                break;
            case R.id.tv_coding:
                browser.showPageSource();
                break;
            case R.id.tv_preview:
                browser.previewCode(blockSource, blockTitle);
                break;
            case R.id.tv_undo:
                browser.undoEdit(blockSource, blockTitle);
                break;
            case R.id.tv_blocks:
                browser.selectBlock(blockSource, blockTitle);
                break;
            // Both fields are required, otherwise only a toast appears. With attrName "tag" and
            // attrValue "div" the keyword is "<div" and the rule wraps "div" in double quotes; for
            // any other name, the prefix name=" plus the value and a closing quote go through
            // StringWrapper.wrap, and the rule uses a "[name='value']" form.
            case R.id.btn_findClassName:
                attrName = etClass.getText().toString();
                attrValue = etClassName.getText().toString();
                if(!TextUtils.isEmpty(attrName) && !TextUtils.isEmpty(attrValue)) {
                    String keyword, rule;
                    if (attrName.equals("tag")) {
                        keyword = new StringBuilder("<").append(attrValue).toString();
                        rule = StringWrapper.wrap(new StringBuilder("\""), attrValue, "\"");
                    } else {
                        keyword = StringWrapper.wrap(new StringBuilder().append(attrName).append("=\""), attrValue, "\"");
                        rule = StringWrapper.wrap(new StringBuilder("\"[").append(attrName).append("='"), attrValue, "']\"");
                    }
                    // findAllAsync starts the highlight search whose results arrive in the find
                    // listener; classFinder is replaced by a ClassFinder bound to this view and
                    // stepped once, and the browser gets the rule text separately through
                    // searchCode.
                    codeView.findAllAsync(keyword);
                    classFinder = new ClassFinder(this);
                    classFinder.findPrevious();
                    browser.searchCode(rule);
                }else {
                    new ToastHelper("请完整填写").toast.show();
                }
                break;
            // Copies the rule text only when there is one; empty text and notFoundText are
            // skipped.
            case R.id.tv_copy:
                String temp = tvRule.getText().toString();
                if(!TextUtils.isEmpty(temp) && !temp.equals(notFoundText))
                    AppUtils.copyToClipboard(temp);
                break;
        }
    }

    /**
     * Called from both constructors. The cast means this view can only be built with a context
     * that implements BrowserController, otherwise a ClassCastException is thrown.
     * ButterKnife.bind must follow inflate so the bound fields exist before any of them is used
     * below.
     */
    public final void initView(Context context) {
        browser = (BrowserController) context;
        View inspector = inflate(getContext(), R.layout.view_inspector, this);
        ButterKnife.bind(this, inspector);
        codeView.showSource("请点击页面元素", false, null, false);
        tvNewline.setText("换行");
        tvNewline2.setText("换行");
        ivFullscreen.setImageResource(R.drawable.ic_fullscreen);
        etClass.setTag("etClassName");
        searchQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty edit restarts the search and replaces textFinder with a
                // controller over the code view's matches, where findNext(true) steps forward and
                // findNext(false) steps backward; the controller's clear also hides the count.
                if (!TextUtils.isEmpty(editable.toString())) {
                    codeView.findAllAsync(editable.toString());
                    textFinder = new FindController() {
                        @Override
                        public void findNext() {
                            codeView.findNext(true);
                        }

                        @Override
                        public void findPrevious() {
                            codeView.findNext(false);
                        }

                        @Override
                        public void clear() {
                            codeView.clearMatches();
                            tvSearchCount.setVisibility(GONE);
                        }
                    };
                    // One backward step right after the search starts, so the listener reports a
                    // match position.
                    textFinder.findPrevious();
                } else {
                    codeView.clearMatches();
                    tvSearchCount.setVisibility(GONE);
                }
            }
        });
        // One listener serves both searches; classSearchActive decides which row shows the result.
        // The ordinal activeMatchOrdinal is 0-based and numberOfMatches is the total, so
        // activeMatchOrdinal=0 with numberOfMatches=3 shows "1 of 3".
        codeView.setFindListener(new WebView.FindListener() {
            @Override
            public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
                // Attribute search branch: the active ordinal goes to the browser and also ends
                // the rule text, so attrName "class", attrValue "item" and ordinal 2 give the rule
                // "class.item.2" and the count "3 of N".
                if (classSearchActive) {
                    // No matches shows "0 of 0" and notFoundText, which the copy button then
                    // refuses.
                    if (numberOfMatches <= 0) {
                        tvClassNum.setText("0 of 0");
                        tvRule.setText(notFoundText);
                        return;
                    }
                    browser.showMatchIndex(activeMatchOrdinal);
                    try {
                        tvRule.setText(attrName + "." + attrValue + "." + activeMatchOrdinal);
                    } catch (Exception e) {}
                    tvClassNum.setText(new StringBuilder().
                            append(activeMatchOrdinal + 1)
                            .append(" of ")
                            .append(numberOfMatches)
                            .toString());
                } else {
                    if (numberOfMatches <= 0) {
                        tvSearchCount.setVisibility(GONE);
                        return;
                    }
                    // The text count is hidden until the first result with at least one match.
                    if (tvSearchCount.getVisibility() == GONE) {
                        tvSearchCount.setVisibility(VISIBLE);
                    }
                    tvSearchCount.setText(new StringBuilder().append(activeMatchOrdinal + 1).append(" of ").append(numberOfMatches).toString());
                }
            }
        });
        // Switches to the attribute search: the processed text fills etClassName, the attribute
        // name is cleared for the user to type, resetSearch(true, false) drops any text search,
        // and the keyboard opens on etClass.
        codeView.setCodingWebViewCallback(new CustomWebView.CodingWebViewCallback() {
            @Override
            public void onProcessed(String viewSource) {
                if (!TextUtils.isEmpty(viewSource))
                    etClassName.setText(viewSource);
                else etClassName.setText("");
                etClass.setText("");
                tvClassNum.setText("0 of 0");
                tvRule.setText("");
                searchBar.setVisibility(VISIBLE);
                resetSearch(true, false);
                etClass.requestFocus();
                UiUtils.showKeyboard(activity, etClass);
                browser.setSearchBarVisible(true);
                browser.onInspectorChanged();
            }

            // Switches to the text search: setting searchQuery fires its watcher, which starts a
            // text search on the selected text, and resetSearch(false, false) then drops only the
            // attribute search, keeping that new text search.
            @Override
            public void onInspected(String selectedText) {
                if (!TextUtils.isEmpty(selectedText))
                    searchQuery.setText(selectedText);
                else searchQuery.setText("");
                searchBar.setVisibility(VISIBLE);
                resetSearch(false, false);
                browser.setSearchBarVisible(false);
                browser.onInspectorChanged();
            }
        });
    }

    /**
     * Fullscreen uses the caller's height in pixels; leaving it restores 300 dp converted by
     * UiUtils.dpToPx. The params are set back so the new height is applied, and the fullscreen
     * flag makes updateInputVisibility ignore input changes.
     */
    public void setFullscreen(boolean value, int heightPx) {
        fullscreen = value;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inspectorLayout.getLayoutParams();
        if (value) {
            ivFullscreen.setImageResource(R.drawable.ic_exit_fullscreen);
            lp.height = heightPx;
        } else {
            ivFullscreen.setImageResource(R.drawable.ic_fullscreen);
            lp.height = UiUtils.dpToPx(300);
        }
        inspectorLayout.setLayoutParams(lp);
    }

    /**
     * The color is looked up through activity, which only setActivity assigns.
     */
    public void updateSelectColor(boolean isSelectMode) {
        int recId = isSelectMode ? R.color.icon_checked : R.color.icon;
        tvSelect.setTextColor(ContextCompat.getColor(activity, recId));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
