/*
 * Parses a text detail page off the UI thread. doInBackground decodes the response body into html,
 * then uses AnalyzeRule with the rules from webSource to extract the title, time and content. It
 * also builds a list of related items. onPostExecute then passes the success flag, the
 * TxtDetailParcel and the decoded html to callback on the UI thread. The body is read inside
 * doInBackground, so each task instance consumes its body once.
 */
package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.ParsedParcel;
import pp.browser.lightning.data.bean.TxtDetailParcel;
import pp.browser.lightning.data.database.WebSourceTxtData;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

public class TxtDetailTask extends AsyncTask<Void, ParsedParcel, ParsedParcel> implements AdapterCallback {

    public TxtDetailCallback callback;
    /**
     * Written in doInBackground and read again in onPostExecute, so the callback receives the same
     * text the rules were run against; a null body leaves it at its initial value.
     */
    public String html = "";
    public ResponseBody body;
    public WebSourceTxtData webSource;

    @Override
    public ParsedParcel doInBackground(Void... voids) {
        TxtDetailParcel txtDetailParcel = new TxtDetailParcel();
        ParsedParcel parsedParcel = new ParsedParcel();
        if (webSource != null) {
            try {
                if (body != null) {
                    // A charset named by the source decodes the raw bytes with it; otherwise
                    // OkHttp's string() chooses the charset from the response headers. An unknown
                    // charset name throws, which the outer catch turns into a failed result.
                    if (!TextUtils.isEmpty(webSource.getTxtDetailHtmlCharset())) {
                        byte[] bytes = body.bytes();
                        html = new String(bytes, webSource.getTxtDetailHtmlCharset());
                    } else {
                        html = body.string();
                    }
                }
                // One AnalyzeRule is reused for every extraction, so each getString is preceded by
                // setContent to rebind it; otherwise a rule would run against whatever content was
                // bound last.
                AnalyzeRule analyzeRule = new AnalyzeRule();
                txtDetailParcel.setTitle(analyzeRule.setContent(html).getString(webSource.getRuleDetailTitle()));
                txtDetailParcel.setTime(analyzeRule.setContent(html).getString(webSource.getRuleDetailTime()));
                txtDetailParcel.setContent(analyzeRule.setContent(html).getString(webSource.getRuleDetailContent()));
                List<Object> txtParseList = analyzeRule.setContent(html).getElements(webSource.getRuleDetailRelatedListItem());
                List<TxtDetailParcel> relatedList = new ArrayList<>();
                if (txtParseList != null && txtParseList.size() > 0) {
                    for (int i = 0; i < txtParseList.size(); i++) {
                        // The per-item try means one malformed related item is skipped without
                        // losing the other items or the main detail fields.
                        try {
                            final TxtDetailParcel txtParcel = new TxtDetailParcel();
                            final Object txtParseItem =  txtParseList.get(i);
                            // Related items reuse the main detail title rule, but their time comes
                            // from a separate related-time rule.
                            txtParcel.setTitle(analyzeRule.setContent(txtParseItem).getString(webSource.getRuleDetailTitle()));
                            txtParcel.setTime(analyzeRule.setContent(txtParseItem).getString(webSource.getRuleDetailRelatedTime()));
                            // Items whose title extracts to null or empty are dropped.
                            if (!TextUtils.isEmpty(txtParcel.getTitle())) {
                                relatedList.add(txtParcel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The related list is attached only when at least one item survived, so otherwise
                // the parcel keeps whatever default TxtDetailParcel holds.
                if (!relatedList.isEmpty()) {
                    txtDetailParcel.setRelatedList(relatedList);
                }
                // Success means parsing finished without an exception, even if the title or
                // content came out empty.
                parsedParcel.setSuccess(true);
                parsedParcel.setObj(txtDetailParcel);
                return parsedParcel;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when webSource is null or when decoding or top-level parsing threw; the parcel
        // carries any fields set before the failure.
        parsedParcel.setSuccess(false);
        parsedParcel.setObj(txtDetailParcel);
        return parsedParcel;
    }

    @Override
    public void onPostExecute(ParsedParcel parsedParcel) {
        super.onPostExecute(parsedParcel);
        if (callback != null) {
            // The cast holds because both return paths in doInBackground store a TxtDetailParcel.
            callback.showDetail(parsedParcel.isSuccess(), (TxtDetailParcel) parsedParcel.getObj(), html);
        }
    }

    public interface TxtDetailCallback {
        void showDetail(boolean success, TxtDetailParcel txtDetail, String text);
    }

    public TxtDetailTask(ResponseBody body, WebSourceTxtData webSource, TxtDetailCallback txtDetailCallback) {
        this.body = body;
        callback = txtDetailCallback;
        this.webSource = webSource;
    }
}
