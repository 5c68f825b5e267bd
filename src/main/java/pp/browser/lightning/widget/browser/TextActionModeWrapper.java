/*
 * Wraps the web view's existing text-selection ActionMode callback. Creation, destruction and
 * content-rect queries pass straight through, while the menu is reshaped and clicks are
 * intercepted. On prepare it appends the web view's code or search titles after an anchor item,
 * choosing the list by selectionActive, and tags each added item with an intent naming the app's
 * own package. It then hides every item not in the allowed title lists. A click on an added title
 * asks the web view for the selected text, routes the result to listeners or the browser
 * controller, and finishes the mode saved in webView.actionMode during prepare.
 */
package pp.browser.lightning.widget.browser;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.browser.lightning.BrowserController;

/** 文本操作模式包装类，提供自定义菜单项功能 */
public class TextActionModeWrapper extends ActionMode.Callback2 {

    /** 原始ActionMode回调 */
    public final ActionMode.Callback callback;
    /** WebView引用 */
    public final CustomWebView webView;

    /** 构造函数 */
    public TextActionModeWrapper(CustomWebView webView, ActionMode.Callback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    /** 创建ActionMode时的回调 */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return callback.onCreateActionMode(mode, menu);
    }

    /** 准备ActionMode时的回调 */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The wrapped callback fills the menu first, so the anchor item can be found and the
        // hiding pass below also sees the system items. Its return value is ignored and true is
        // returned instead.
        callback.onPrepareActionMode(mode, menu);
        boolean floatingToolbarEnabled = false;
        if (mode != null) {
            Menu actionMenu = mode.getMenu();
            // These defaults are never used for adding: if no anchor matches,
            // floatingToolbarEnabled stays false and nothing is added.
            int groupId = 0;
            int order = 0;

            // 查找 "复制" 菜单项作为插入点
            for (int i = 0; i < actionMenu.size(); i++) {
                MenuItem item = actionMenu.getItem(i);
                // Titles are matched by exact equality to a fixed literal. If several items match,
                // the last one supplies the group and order.
                if ("\u590d\u5236".equals(item.getTitle())) {
                    groupId = item.getGroupId();
                    // Places added items after the anchor. An anchor with order 3 gives order 503,
                    // and every added item shares that one value.
                    order = item.getOrder() + 500;
                    floatingToolbarEnabled = true;
                }
            }

            // 添加自定义菜单项
            if(floatingToolbarEnabled){
                // selectionActive selects the code list; otherwise the search list is offered.
                if(webView.selectionActive){
                    if(webView.codeMenuItems != null) {
                        for (int i = 0; i < webView.codeMenuItems.size(); i++) {
                            Intent intent = new Intent();
                            // The component names this app's package. The hiding pass later uses
                            // that package to recognise these added items, which all carry item id
                            // 0.
                            intent.setComponent(new ComponentName(webView.getContext().getPackageName(), ""));
                            MenuItem item = actionMenu.add(groupId, 0, order, webView.codeMenuItems.get(i));
                            item.setIntent(intent);
                        }
                    }
                }else {
                    if(webView.searchMenuItems != null) {
                        for (int i = 0; i < webView.searchMenuItems.size(); i++) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(webView.getContext().getPackageName(), ""));
                            MenuItem item = actionMenu.add(groupId, 0, order, webView.searchMenuItems.get(i));
                            item.setIntent(intent);
                        }
                    }
                }
            }
            // Saved so onActionItemClicked can finish the mode after a handled click.
            webView.actionMode = mode;
        }

        // 隐藏不在菜单列表中的菜单项
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            CharSequence itemTitle = item == null ? "" : item.getTitle();
            boolean isTextMenuItem = false;
            if(webView.selectionActive) {
                isTextMenuItem = (webView.textMenuItems != null && webView.textMenuItems.contains(itemTitle))
                        || (webView.codeMenuItems != null && webView.codeMenuItems.contains(itemTitle));
            }else {
                isTextMenuItem = (webView.textMenuItems != null && webView.textMenuItems.contains(itemTitle))
                        || (webView.searchMenuItems != null && webView.searchMenuItems.contains(itemTitle));
            }
            boolean isVisible = false;
            if(isTextMenuItem){
                // Id 0 is the id given to the added items, so such items must also carry the
                // package-tagged intent. Items with any other id need only a listed title.
                if(item.getItemId() == 0){
                    Intent intent = item.getIntent();
                    ComponentName component = intent == null ? null : intent.getComponent();
                    if(component != null && webView.getContext().getPackageName().equals(component.getPackageName())){
                        isVisible = true;
                    }
                } else {
                    isVisible = true;
                }
            }
            // Unlisted items, system ones included, are hidden rather than removed.
            item.setVisible(isVisible);
        }
        return true;
    }

    /** 处理菜单项点击事件 */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Untitled items skip all custom handling and go straight to the wrapped callback.
        if (item!=null && !TextUtils.isEmpty(item.getTitle())) {
            String title = item.getTitle().toString();
            if(webView.selectionActive) {
                if (webView.codeMenuItems != null && webView.codeMenuItems.contains(title)) {
                    try {
                        // The selected text arrives later through this callback, with the clicked
                        // title handed back alongside it.
                        CustomWebView.requestSelectedText(webView, title, new CustomWebView.TextResultCallback() {
                            @Override
                            public void onTextResult(String title, String formatText) {
                                if (webView.actionSelectListener != null)
                                    webView.actionSelectListener.onActionSelected(title, formatText);
                                // Fixed title literals decide which coding callback receives the
                                // text. Other titles reach only the select listener.
                                if (title.equals("\u67e5\u627e")) {
                                    if (webView.codingWebViewCallback != null)
                                        webView.codingWebViewCallback.onInspected(formatText);
                                } else if (title.equals("\u4ee3\u7801\u67e5\u91cd")) {
                                    if (webView.codingWebViewCallback != null)
                                        webView.codingWebViewCallback.onProcessed(formatText);
                                }
                            }
                        });
                        // Finishes the mode right after issuing the request, without waiting for
                        // the text result.
                        if (webView.actionMode != null) {
                            webView.actionMode.finish(); // 关闭 ActionMode
                            webView.actionMode = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the wrapped callback from also handling the click, even
                    // when the request threw.
                    return true; // 表示已处理，不调用系统默认行为
                } else {
                    // Titles outside the code list are reported with empty text, then still fall
                    // through to the wrapped callback.
                    if (webView.actionSelectListener != null) {
                        webView.actionSelectListener.onActionSelected(title, "");
                    }
                }
            } else {
                if (webView.searchMenuItems != null && webView.searchMenuItems.contains(title)) {
                    try {
                        CustomWebView.requestSelectedText(webView, title, new CustomWebView.TextResultCallback(){
                            @Override
                            public void onTextResult(String title, String formatText) {
                                if (webView.actionSelectListener != null)
                                    webView.actionSelectListener.onActionSelected(title, formatText);
                                // Fixed title literals choose between search and translate on the
                                // browser controller. If the controller is null, the text is
                                // dropped.
                                if (title.equals("\u641c\u7d22")) {
                                    BrowserController browserController = webView.uiController;
                                    if (browserController != null)
                                        browserController.search(formatText);
                                } else if (title.equals("\u7ffb\u8bd1")) {
                                    BrowserController browserController = webView.uiController;
                                    if (browserController != null)
                                        browserController.translate(formatText);
                                }
                            }
                        });
                        if (webView.actionMode != null) {
                            webView.actionMode.finish(); // 关闭 ActionMode
                            webView.actionMode = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // As in the code branch, true is returned whether or not the request
                    // succeeded.
                    return true; // 表示已处理，不调用系统默认行为
                } else {
                    if (webView.actionSelectListener != null) {
                        webView.actionSelectListener.onActionSelected(title, "");
                    }
                }
            }
        }

        // Reached for untitled items and for titles not in the list matching selectionActive.
        return callback.onActionItemClicked(mode, item);
    }

    /** ActionMode销毁时的回调 */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        callback.onDestroyActionMode(mode);
    }

    /** 获取内容矩形区域的回调 */
    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // Only a Callback2 can report a content rect. A plain Callback gets the superclass default
        // instead.
        if (callback instanceof ActionMode.Callback2) {
            ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
        } else {
            super.onGetContentRect(mode, view, outRect);
        }
    }

}
