/*
 * Parses a gallery listing page into GalleryData entries using a web source's list rules and
 * delivers them on the main thread through ListParseCallback. doInBackground decodes the body into
 * html, selects the item elements, and evaluates title, link, date and cover rules on each item.
 * onPostExecute then passes the success flag, the list and the raw html to the callback.
 */
package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.ParsedParcel;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

//图集列表解析任务，传入body和源规则，用AnalyzeRule解析，异步
public class GalleryDetailParseTask extends AsyncTask implements AdapterCallback {

    public ResponseBody body;
    /**
     * Written in the background and read by onPostExecute; it stays empty when body is null.
     */
    public String html = "";
    public WebSourceGalleryData sourceData;
    public ListParseCallback callback;

    public GalleryDetailParseTask(ResponseBody body, WebSourceGalleryData sourceData, ListParseCallback callback) {
        this.body = body;
        this.callback = callback;
        this.sourceData = sourceData;
    }

    @Override
    public Object doInBackground(Object[] p1) {

        List<GalleryData> list = new ArrayList<>();
        ParsedParcel parcel = new ParsedParcel();
        if (sourceData != null) {
            try {
                if (null != body) {
                    // A configured list charset decodes the raw bytes; without one
                    // ResponseBody.string() chooses the charset, and an unsupported name fails the
                    // parse through the outer catch.
                    if (!TextUtils.isEmpty(sourceData.getGalleryListHtmlCharset())) {
                        byte[] data = body.bytes();
                        html = new String(data, sourceData.getGalleryListHtmlCharset());
                    } else {
                        html = body.string();
                    }
                }
                AnalyzeRule rule = new AnalyzeRule();
                List<Object> items = rule.setContent(html).getElements(sourceData.getRuleListItem());
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        try {
                            GalleryData current = new GalleryData();
                            Object item = items.get(i);
                            // Titles go through UrlUtils.cleanTitle, while the link and cover
                            // prefixes are prepended as literal text. An exception on one item
                            // only skips that item.
                            current.setTitle(UrlUtils.cleanTitle(rule.setContent(item).getString(sourceData.getRuleItemTitle())));
                            current.setLink(sourceData.getRuleItemUrlPrefix() + rule.setContent(item).getString(sourceData.getRuleItemUrl()));
                            current.setDate(rule.setContent(item).getString(sourceData.getRuleItemTime()));
                            current.setCoverUrl(sourceData.getRuleItemCoverPrefix() + rule.setContent(item).getString(sourceData.getRuleItemCover()));
                            if (!TextUtils.isEmpty(current.getCoverUrl())) {
                                list.add(current);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Success is reported even when no item matched, in which case the list is empty.
                parcel.setSuccess(true);
                parcel.setObj(list);
            } catch (Exception e) {
                e.printStackTrace();
                parcel.setSuccess(false);
                // The list is attached on every path, so the cast in onPostExecute always finds a
                // list, possibly empty.
                parcel.setObj(list);
            }
        } else {
            parcel.setSuccess(false);
            parcel.setObj(list);
        }
        return parcel;
    }

    @Override
    public void onPostExecute(Object o) {
        ParsedParcel parcel = (ParsedParcel)o;
        super.onPostExecute(parcel);
        if(callback != null){
            // The unchecked cast relies on doInBackground storing a List of GalleryData in every
            // outcome.
            callback.onListParsed(parcel.isSuccess(),(List<GalleryData>)parcel.getObj(), html);
        }

    }

    public interface ListParseCallback {
        void onListParsed(boolean success, List<GalleryData> list, String html);
    }

}
