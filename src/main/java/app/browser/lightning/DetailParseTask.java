/*
 * Builds a GalleryDetailParcel in the background, either from a saved offline folder and its list
 * of file names or by running a web source's rules over a downloaded page. The second constructor
 * supplies only gallery data, so doInBackground builds local image paths from it. The first
 * constructor supplies a response body and source rules; doInBackground reads the body into html
 * and queries it with AnalyzeRule for the title, description, time, image links and further page
 * links. The result travels as a ParsedParcel to onPostExecute, which on the main thread passes
 * the success flag, the parcel and html to the callback.
 */
package app.browser.lightning;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.GalleryDetailParcel;
import pp.browser.lightning.data.bean.IMGParcel;
import pp.browser.lightning.data.bean.ParsedParcel;
import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

public class DetailParseTask extends AsyncTask implements AdapterCallback {

    public ResponseBody body;
    /**
     * Filled in the background from body and read afterwards by onPostExecute, so the callback
     * receives the raw page text; it stays empty on the offline path or when body is null.
     */
    public String html = "";
    public WebSourceGalleryData sourceData;
    public DetailParseCallback callback;
    /**
     * Only consulted when the source gets pages by a regular pattern and not through the common
     * page list; when false, that branch adds no further page links.
     */
    public boolean pagesByRegular = false;
    /**
     * Only the common page-list branch checks new links against this list.
     */
    public List<String> knownPages = new ArrayList<>();

    public DetailParseTask(Context context, ResponseBody body, List<String> knownPages, WebSourceGalleryData sourceData, boolean pagesByRegular, DetailParseCallback callback) {
        this.body = body;
        this.callback = callback;
        this.sourceData = sourceData;
        this.pagesByRegular = pagesByRegular;
        // The caller's entries are copied into this task's own list, so later changes to the
        // caller's list do not reach it; a null argument leaves it empty.
        if (knownPages != null) {
            this.knownPages.clear();
            this.knownPages.addAll(knownPages);
        }
    }

    /**
     * Only the second constructor sets this; when it is non-null, doInBackground takes the offline
     * branch and ignores body and sourceData.
     */
    public GalleryData galleryData;

    public DetailParseTask(Context context, GalleryData galleryData, DetailParseCallback callback) {
        this.galleryData = galleryData;
        this.callback = callback;
    }


    public interface DetailParseCallback {
        public void onDetailParsed(boolean success, GalleryDetailParcel parcel, String html);
    }

    @Override
    public Object doInBackground(Object[] p1) {
        GalleryDetailParcel parcel = new GalleryDetailParcel();
        ParsedParcel sparcel = new ParsedParcel();
        if (galleryData != null) {
            String offlineNameFolder = galleryData.getOfflineNameFolder();
            String offlineNameListJson = galleryData.getOfflineNameListJson();
            // A null or empty name array yields no images but still reports success.
            List<String> names = JSON.parseArray(offlineNameListJson, String.class);
            if (names != null && names.size() > 0) {
                for (int i = 0; i < names.size(); i++) {
                    try {
                        IMGParcel core = new IMGParcel();
                        // For example, folder "/g" and name "a.jpg" give the path "/g/a.jpg".
                        String url = offlineNameFolder + "/" + names.get(i);
                        core.setImageUrl(url);
                        parcel.getIMGParcels().add(core);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            sparcel.setSuccess(true);
            sparcel.setObj(parcel);
            return sparcel;
        }
        if (sourceData != null) {
            try {
                if (null != body) {
                    // With a configured charset the raw bytes are decoded with it; otherwise
                    // ResponseBody.string() chooses the charset. An unsupported charset name
                    // throws, and the outer catch then reports failure.
                    if (!TextUtils.isEmpty(sourceData.getGalleryDetailHtmlCharset())) {
                        byte[] data = body.bytes();
                        html = new String(data, sourceData.getGalleryDetailHtmlCharset());
                    } else {
                        html = body.string();
                    }
                }
                // One AnalyzeRule is reused, so setContent is called again before each page-level
                // query because the per-item loops point it at single elements.
                AnalyzeRule rule = new AnalyzeRule();
                String title = rule.setContent(html).getString(sourceData.getRuleDetailTitle());
                // The literal text "null" counts as no result and leaves the field unset.
                if (!TextUtils.isEmpty(title) && !title.equals("null")) {
                    parcel.setTitle(title);
                }
                String desc = rule.setContent(html).getString(sourceData.getRuleDetailDesc());
                if (!TextUtils.isEmpty(desc) && !desc.equals("null")) {
                    parcel.setDesc(desc);
                }
                String time = rule.setContent(html).getString(sourceData.getRuleDetailTime());
                if (!TextUtils.isEmpty(time) && !time.equals("null")) {
                    parcel.setTime(time);
                }

                // Regular mode builds image URLs from a page count and a prefix instead of reading
                // image elements. A page count or start index that is not an integer throws
                // NumberFormatException and fails the whole parse.
                if (sourceData.isGetImgByRegular()) {
                    parcel.setPages(Integer.parseInt(rule.setContent(html).getString(sourceData.getRuleDetailPages())));

                    // Here the cover prefix is a rule evaluated against the page, whereas the
                    // element branch below prepends it as literal text.
                    String prefix = rule.setContent(html).getString(sourceData.getRuleDetailCoverPrefix());
                    String suffix = sourceData.getRuleDetailCoverSuffix();
                    int startInt = Integer.parseInt(sourceData.getRuleDetailStartIndex());
                    if (!TextUtils.isEmpty(prefix)) {
                        String zero = sourceData.isAddZeroLessTen() ? "0" : "";
                        // Example: start 1, pages 12, prefix "p/", suffix ".jpg", padding on gives
                        // p/01.jpg to p/09.jpg and then p/10.jpg to p/12.jpg. A start above the
                        // page count adds nothing, and an empty prefix adds no images although the
                        // page count is still set.
                        for (int i = startInt; i <= parcel.getPages(); i++) {
                            String si;
                            if (i < 10) {
                                si = prefix + zero + i + suffix;
                            } else {
                                si = prefix + i + suffix;
                            }
                            IMGParcel core = new IMGParcel();
                            core.setImageUrl(si);
                            parcel.getIMGParcels().add(core);
                        }
                    }
                } else {
                    List<Object> items = rule.setContent(html).getElements(sourceData.getRuleDetailCoverList());
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            try {
                                Object item = items.get(i);
                                IMGParcel core = new IMGParcel();
                                // A failure on one item is caught here, so that item is skipped
                                // and the rest are kept.
                                String url = sourceData.getRuleDetailCoverPrefix() + rule.setContent(item).getString(sourceData.getRuleDetailCover());
                                core.setImageUrl(url);
                                parcel.getIMGParcels().add(core);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (sourceData.isGetPageListByCommon()) {
                        try {
                            List<Object> pagesItems = rule.setContent(html).getElements(sourceData.getRuleDetailPages());
                            if (pagesItems != null && pagesItems.size() > 0) {
                                for (int i = 0; i < pagesItems.size(); i++) {
                                    try {
                                        Object item = pagesItems.get(i);
                                        String link = sourceData.getRuleDetailNextPagePrefix() + rule.setContent(item).getString(sourceData.getRuleDetailNextPage()) + sourceData.getRuleDetailNextPageSuffix();
                                        // The check is only against knownPages, so a link that
                                        // appears twice on this page is added twice.
                                        if (!this.knownPages.contains(link)) {
                                            parcel.getOtherPages().add(link);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a regular page pattern, one next-page link is read and prefixed;
                        // an empty result adds nothing.
                        if (!sourceData.isGetPageByRegular()) {
                            String next = rule.setContent(html).getString(sourceData.getRuleDetailNextPage());
                            if (!TextUtils.isEmpty(next)) {
                                parcel.getOtherPages().add(sourceData.getRuleDetailNextPagePrefix() + next);
                            }
                        } else {
                            if (pagesByRegular) {
                                try {
                                    int pages = Integer.parseInt(rule.setContent(html).getString(sourceData.getRuleDetailPages()));
                                    String ruleDetailNextPagePrefix;
                                    // A prefix beginning with "http" is used as a literal URL; any
                                    // other value is treated as a rule and evaluated against the
                                    // page.
                                    if (!TextUtils.isEmpty(sourceData.getRuleDetailNextPagePrefix()) && sourceData.getRuleDetailNextPagePrefix().startsWith("http")) {
                                        ruleDetailNextPagePrefix = sourceData.getRuleDetailNextPagePrefix();
                                    } else {
                                        ruleDetailNextPagePrefix = rule.setContent(html).getString(sourceData.getRuleDetailNextPagePrefix());
                                    }
                                    String ruleDetailNextPageSuffix = sourceData.getRuleDetailNextPageSuffix();
                                    String ruleDetailNextPage = rule.setContent(html).getString(sourceData.getRuleDetailNextPage());
                                    int startInt = Integer.parseInt(sourceData.getRuleDetailStartIndex());
                                    String zero = sourceData.isAddZeroLessTen() ? "0" : "";
                                    // Example: prefix "a/", next-page value "p", start 2, pages 3,
                                    // empty suffix and padding on give "a/p02" and "a/p03". A
                                    // failure in this block is swallowed, so success stays true
                                    // with whatever links were already added.
                                    for (int i = startInt; i <= pages; i++) {
                                        String link;
                                        if (i < 10) {
                                            link = ruleDetailNextPagePrefix + ruleDetailNextPage + zero + i + ruleDetailNextPageSuffix;
                                        } else {
                                            link = ruleDetailNextPagePrefix + ruleDetailNextPage + i + ruleDetailNextPageSuffix;
                                        }
                                        parcel.getOtherPages().add(link);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                sparcel.setSuccess(true);
                sparcel.setObj(parcel);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception not caught inside the branches marks the parse as failed, but the
                // partly filled parcel is still attached below.
                sparcel.setSuccess(false);
            }
        } else {
            sparcel.setSuccess(false);
        }
        // Every return path sets the object, so onPostExecute always receives a parcel, even when
        // sourceData is null.
        sparcel.setObj(parcel);
        return sparcel;
    }

    @Override
    public void onPostExecute(Object o) {
        // Runs on the main thread after doInBackground, whose return value is always a
        // ParsedParcel, so this cast holds.
        ParsedParcel parcel = (ParsedParcel) o;
        super.onPostExecute(parcel);
        if (callback != null) {
            callback.onDetailParsed(parcel.isSuccess(), (GalleryDetailParcel) parcel.getObj(), html);
        }

    }

}
