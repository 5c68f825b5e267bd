/*
 * Parses a text list page off the UI thread. doInBackground decodes the response body into text,
 * splits it into elements with the source's list-item rule and turns each element into a
 * TxtParcel. onPostExecute then passes the success flag, the collected list and the decoded text
 * to callback on the UI thread. Parsing is rule-driven throughout, so the webSource fields decide
 * what is extracted.
 */
package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.ParsedParcel;
import pp.browser.lightning.data.bean.TxtParcel;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

public class TxtListTask extends AsyncTask<Void, ParsedParcel, ParsedParcel> implements AdapterCallback {

    public TxtListCallback callback;
    /**
     * Filled in doInBackground and handed to the callback afterwards, so the caller can inspect
     * exactly what was parsed.
     */
    public String text = "";
    public ResponseBody body;
    public WebSourceTxtData webSource;

    @Override
    public ParsedParcel doInBackground(Void... voids) {
        final List<TxtParcel> txtList = new ArrayList<>();
        ParsedParcel parsedParcel = new ParsedParcel();
        if (webSource != null) {
            try {
                if (body != null) {
                    // An explicit source charset decodes the raw bytes; without one, OkHttp picks
                    // the charset from the response. A bad charset name throws, and the outer
                    // catch reports failure with an empty list.
                    if (!TextUtils.isEmpty(webSource.getTxtListHtmlCharset())) {
                        byte[] bytes = body.bytes();
                        text = new String(bytes, webSource.getTxtListHtmlCharset());
                    } else {
                        text = body.string();
                    }
                }
                AnalyzeRule analyzeRule = new AnalyzeRule();
                // The shared AnalyzeRule is first bound to the whole page to find the items, then
                // rebound with setContent to each item before every field rule.
                List<Object> txtParseList = analyzeRule.setContent(text).getElements(webSource.getRuleListItem());
                if (txtParseList != null && txtParseList.size() > 0) {
                    for (int i = 0; i < txtParseList.size(); i++) {
                        try {
                            final TxtParcel txtParcel = new TxtParcel();
                            final Object txtParseItem =  txtParseList.get(i);
                            txtParcel.setTitle(analyzeRule.setContent(txtParseItem).getString(webSource.getRuleItemTitle()));
                            txtParcel.setLink(webSource.getRuleItemUrlPrefix() + analyzeRule.setContent(txtParseItem).getString(webSource.getRuleItemUrl()));
                            txtParcel.setTime(analyzeRule.setContent(txtParseItem).getString(webSource.getRuleItemTime()));
                            txtParcel.setCoverUrl(webSource.getRuleItemCoverPrefix() + analyzeRule.setContent(txtParseItem).getString(webSource.getRuleItemCover()));
                            txtParcel.setDesc(analyzeRule.setContent(txtParseItem).getString(webSource.getRuleItemDesc()));
                            txtParcel.setOrder(analyzeRule.setContent(txtParseItem).getString(webSource.getRuleItemOrder()));
                            // Only items with a non-empty title are kept; an exception on a single
                            // item skips just that item.
                            if (!TextUtils.isEmpty(txtParcel.getTitle())) {
                                txtList.add(txtParcel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Success is reported even when no item matched, so an empty list with true means
                // the page parsed but yielded nothing.
                parsedParcel.setSuccess(true);
                parsedParcel.setObj(txtList);
                return parsedParcel;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        parsedParcel.setSuccess(false);
        parsedParcel.setObj(txtList);
        return parsedParcel;
    }

    @Override
    public void onPostExecute(ParsedParcel parsedParcel) {
        super.onPostExecute(parsedParcel);
        if (callback != null) {
            // Both return paths store a List of TxtParcel, which is what makes this unchecked cast
            // hold.
            callback.showList(parsedParcel.isSuccess(), (List<TxtParcel>) parsedParcel.getObj(), text);
        }
    }

    public interface TxtListCallback {
        void showList(boolean success, List<TxtParcel> txtList, String text);
    }

    public TxtListTask(ResponseBody body, WebSourceTxtData webSource, TxtListCallback txtListCallback) {
        this.body = body;
        callback = txtListCallback;
        this.webSource = webSource;
    }
}
