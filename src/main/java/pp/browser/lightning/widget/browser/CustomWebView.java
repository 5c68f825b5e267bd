/*
 * A WebView that offers a JsBridge to page scripts under the name local_obj and injects its own
 * scripts to collect a page's images and read the selected text. Results arrive asynchronously:
 * page JavaScript calls getImages, inspector, processHTML and viaJs, and these post their UI work
 * to the view before they open a viewer or editor or report to the BrowserController. When the
 * "java" feature preference is off, JavaScript is switched on only around each injected script.
 * From API 23 on, action-mode callbacks pass through a TextActionModeWrapper.
 */
package pp.browser.lightning.widget.browser;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import javascript.webview.run.WebViewGm;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserController;
import app.browser.lightning.EvalResultCallback;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.StringConcat2;
import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.bean.IMGParcel;
import pp.browser.lightning.data.bean.ViaJsPlugin;

/**
 * Lightning Custom WebView
 */
public class CustomWebView extends WebViewGm {
	public static interface CodingWebViewCallback {
        void onProcessed(String viewSource);
        void onInspected(String searchString);
	}
	public static interface ActionSelectListener {
        void onActionSelected(String action, String input);
    }
	public static interface TextResultCallback {
        void onTextResult(String result, String action);
	}

	public ActionMode actionMode;
	public static final int DEFAULT_MODE = 0;

	public BrowserController uiController;

	public CodingWebViewCallback codingWebViewCallback;
	public ActionSelectListener actionSelectListener;

	public Context context;
	/**
	 * Label lists for the text, code and search menus, filled by init.
	 */
	public List<String> textMenuItems;
    public List<String> codeMenuItems;
	public List<String> searchMenuItems;

	public boolean selectionActive;

	public CustomWebView(Context context) {
		super(context);
		init(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void setCodingWebViewCallback(CodingWebViewCallback callback) {
		codingWebViewCallback = callback;
	}
	public void setActionSelectListener(ActionSelectListener listener) {
		actionSelectListener = listener;
	}
	public void setUIController(BrowserController browserController) {
		uiController = browserController;
	}
	public final void init(Context context) {
		this.context = context;
		// Every constructor runs init, so the injected scripts can always reach window.local_obj.
		addJavascriptInterface(new JsBridge(), "local_obj");

		textMenuItems = new ArrayList<>();
		textMenuItems.add("复制");
		textMenuItems.add("粘贴");
		textMenuItems.add("全选");

		searchMenuItems = new ArrayList<>();
		searchMenuItems.add("搜索");
		searchMenuItems.add("翻译");

		codeMenuItems = new ArrayList<>();
		codeMenuItems.add("查找");
		codeMenuItems.add("代码查重");
	}

	public void loadImages(String pageUrl) {
		// When the "java" feature is off, JavaScript is turned on just for this script and turned
		// back off after loadUrl.
		if (!AppPreferences.isFeatureEnabled("java")) getSettings().setJavaScriptEnabled(true);
        
		// The script gathers each img element's src and alt into two arrays and passes them, with
		// the document title and the escaped page URL, to JsBridge.getImages.
		loadUrl("javascript:" + StringConcat2.concat("function getImages(document) {     var imgUrl = '", escapeJsString(pageUrl), "';     var objs = document.getElementsByTagName(\"img\");     var array=new Array();     var array2=new Array();     for(var j=0;j<objs.length;j++){         array[j]=objs[j].src;         array2[j]=objs[j].alt;     }     window.local_obj.getImages(document.title,array,array2,imgUrl);}(function(){    getImages(document);})()"));
        
		if (!AppPreferences.isFeatureEnabled("java")) getSettings().setJavaScriptEnabled(false);
	}

	private static String escapeJsString(String value) {
		if (value == null) return null;
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/:.-_?=&#".indexOf(c) >= 0) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	public static void requestSelectedText(@NonNull CustomWebView webView, @Nullable final String action, @NonNull final TextResultCallback callback) {
		if (!AppPreferences.isFeatureEnabled("java")) webView.getSettings().setJavaScriptEnabled(true);
        
		// The selected text comes back through evaluateJavascript's asynchronous result to an
		// EvalResultCallback that holds the view, the callback and the action.
		webView.evaluateJavascript("" + "javascript:" + "function getSelectedText() {" + "        var txt;" + "        if (window.getSelection) {" + "            txt = window.getSelection().toString();" + "        } else if (window.document.getSelection) {" + "            txt = window.document.getSelection().toString();" + "        } else if (window.document.selection) {" + "            txt = window.document.selection.createRange().text;" + "        }" + "        return txt;" + "    }" + "    (function() {" + "        return getSelectedText();" + "    })()", new EvalResultCallback(webView, callback, action));
        
		if (!AppPreferences.isFeatureEnabled("java")) webView.getSettings().setJavaScriptEnabled(false);
	}

	@Override 
	public android.view.ActionMode startActionMode(android.view.ActionMode.Callback callback) { 
		// From API 23 on, the callback is wrapped together with this view before the action mode
		// starts; older versions pass it unchanged.
		return super.startActionMode(Build.VERSION.SDK_INT >= 23 ? new TextActionModeWrapper(this, callback) : callback);
	} 
	
	@Override 
	public android.view.ActionMode startActionMode(android.view.ActionMode.Callback callback, int type) { 
		return super.startActionMode(Build.VERSION.SDK_INT >= 23 ? new TextActionModeWrapper(this, callback) : callback, type);
	}

	/**
	 * JavascriptInterface methods run on a WebView background thread, so anything that touches the
	 * context or the views is posted to the UI thread.
	 */
	public class JsBridge {
		@JavascriptInterface
		public void getImages(String title, final String[] srcs, final String[] alt, String pageUrl) {
			final String url = pageUrl;
			ArrayList<IMGParcel> imgList = new ArrayList<>();
			final GalleryDetailParcel gallery = new GalleryDetailParcel();
			gallery.setTitle(title);
            
			// srcs and alt are read at the same index, because the script fills both arrays in one
			// loop.
			for (int x = 0; x < srcs.length; x++) {
				IMGParcel img = new IMGParcel();
				img.setImageUrl(srcs[x]);
				img.setImageTitle(alt[x]);
				imgList.add(img);
			}
            
			gallery.setIMGParcels(imgList);
			post(new Runnable() {@Override public void run(){
					// The viewer gets this view's user agent along with the gallery and the page
					// URL.
					IntentLauncher.openImageViewer(context, gallery, url, false, false, "", getSettings().getUserAgentString());
				}
			});
		}
        
		@JavascriptInterface
		public void inspector(final String html, final String type) {
			post(new Runnable(){@Override public void run(){
			        // A null uiController drops the result; inspector passes false with its type,
			        // while processHTML passes true with an empty type.
			        if (uiController != null) uiController.showCodeResult(false, html, type);
				}
			});
		}
        
		@JavascriptInterface
		public void processHTML(final String html) {
			post(new Runnable() {@Override public void run(){
					if (uiController != null) uiController.showCodeResult(true, html, "");
				}
			});
		}
        
		@JavascriptInterface
		public void viaJs(final String json) {
			post(new Runnable(){@Override public void run(){
					if (!TextUtils.isEmpty(json))
                        try {
							// The payload is Base64 text, decoded before fastjson parses it into a
							// ViaJsPlugin; empty payloads are skipped, and any decode or parse
							// error is printed and dropped.
							ViaJsPlugin js = JSON.parseObject(CommonUtil.decryptBASE64(json), ViaJsPlugin.class);
							if (js != null) IntentLauncher.openJsEditor(context, js.getName(), "", "", js.getCode(), "");
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
			});
		}
	}
}
