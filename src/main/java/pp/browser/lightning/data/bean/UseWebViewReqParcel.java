/*
 * Bundles what is needed to load a request through a WebView: the URL, the user agent and the
 * hosting Activity. Depending on the constructor used, it also carries either a POST body or extra
 * headers. No constructor sets both extras, so the one not passed keeps its default: an empty
 * string for the body, null for the headers.
 */
package pp.browser.lightning.data.bean;

import android.app.Activity;

import java.io.Serializable;
import java.util.HashMap;

//使用webview请求接口数据实体类
public class UseWebViewReqParcel implements Serializable {
    private String url;
    /**
     * Stays empty unless the String postData constructor or setSearchPostData supplies a body.
     */
    private String searchPostData="";
    private String userAgent;
    /**
     * Null unless the header constructor or setHeaders supplies a map; the map is stored by
     * reference, so later changes the caller makes to it show through getHeaders.
     */
    private HashMap<String,String> headers=null;

    private Activity context;

    public UseWebViewReqParcel(Activity ctx, String _url, String _userAgent) {
        context = ctx;
        url = _url;
        userAgent = _userAgent;
    }

    /**
     * 搜索的post请求使用构造方法
     */
    public UseWebViewReqParcel(Activity ctx, String _url, String _userAgent, String postData) {
        context = ctx;
        url = _url;
        userAgent = _userAgent;
        searchPostData=postData;
    }

    public UseWebViewReqParcel(Activity ctx, String _url, String _userAgent,HashMap<String,String> _headers) {
        context = ctx;
        url = _url;
        userAgent = _userAgent;
        headers=_headers;
    }

    public Activity getContext() {
        return context;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public String getSearchPostData() {
        return searchPostData;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setSearchPostData(String searchPostData) {
        this.searchPostData = searchPostData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
