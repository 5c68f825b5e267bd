/*
 * Builds category listing URLs for a video web source and turns its JSON category definitions into
 * tag lists. buildPageUrl picks a set of URL templates by catalog index (1 to 4), tries special
 * per-tag rules, then falls back to a page-one or a common template. fetchWebSource and
 * createRequest both get their URL from it. saveVideoData parses the id and name lists for types,
 * areas and years and hands the built tags to the ListenerCallback. pendingUrl overrides the next
 * built URL once, and matchVideo starts a search task only while pendingUrl is empty.
 */
package app.browser.lightning;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pp.browser.lightning.data.bean.CategoryTagParcel;
import pp.browser.lightning.data.bean.UseWebViewReqParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;

import retrofit2.Call;

public class VideoWebSourcePresenter extends BasePresenter<ListenerCallback> implements VideoWebService{
    /**
     * Public one-shot override: the next buildPageUrl call returns it and resets it to empty;
     * nothing in this class sets it to a non-empty value.
     */
    public String pendingUrl ="";

    @Override
    public void setCallback(@NonNull ContextProvider callback) {
        this.callback = callback;
    }

    @Override
    public void release() {

    }

    /**
     * In whichever template is chosen, {type}, {year} and {area} are replaced with the tags' links
     * and {page} with pageIndex, so all three tags must be non-null unless a pending URL is
     * returned.
     */
    public final String buildPageUrl(int type, CategoryTagParcel typeTag, CategoryTagParcel areaTag, CategoryTagParcel yearTag,
                                int pageIndex, WebSourceVideoData webSourceData) {
        // 如果有外部传入的URL，直接使用
        if (!TextUtils.isEmpty(pendingUrl)) {
            String url = pendingUrl;
            // Cleared before returning so that a second call builds the URL normally.
            pendingUrl = "";
            return url;
        }

        // 获取对应类型的网站数据
        String urlSpecial = "";
        String urlPage = "";
        String urlCommon = "";
        // Any other type leaves all three templates empty, so the result is an empty string unless
        // a pending URL was set.
        switch (type) {
            case 1:
                urlSpecial = webSourceData.getWebMovieUrlSpecial();
                urlPage = webSourceData.getWebMovieUrlP1();
                urlCommon = webSourceData.getWebMovieUrlCommon();
                break;
            case 2:
                urlSpecial = webSourceData.getWebTVUrlSpecial();
                urlPage = webSourceData.getWebTVUrlP1();
                urlCommon = webSourceData.getWebTVUrlCommon();
                break;
            case 3:
                urlSpecial = webSourceData.getWebArtUrlSpecial();
                urlPage = webSourceData.getWebArtUrlP1();
                urlCommon = webSourceData.getWebArtUrlCommon();
                break;
            case 4:
                urlSpecial = webSourceData.getWebAnimUrlSpecial();
                urlPage = webSourceData.getWebAnimUrlP1();
                urlCommon = webSourceData.getWebAnimUrlCommon();
                break;
        }

        // 处理特殊URL规则
        String url = "";
        if (!TextUtils.isEmpty(urlSpecial)) {
            // Declared outside the loop, so a rule with an unknown key is compared against the
            // link picked by the previous rule, or against empty for the first rule.
            String tagLink = "";
            // Rules are separated by '*' and each has the form key@value@template; every matching
            // rule overwrites url, so the last match wins.
            for (String rule : urlSpecial.trim().split("\\*")) {
                // Each rule needs at least two '@' parts to be compared and a third when it
                // matches, or the array index throws.
                String[] parts = rule.split("@");
                switch (parts[0]) {
                    case "type":
                        tagLink = typeTag.getLink();
                        break;
                    case "year":
                        tagLink = yearTag.getLink();
                        break;
                    case "area":
                        tagLink = areaTag.getLink();
                        break;
                }
                // For the rule year@2020@/list/{year}/{page}.html with year link 2020 and
                // pageIndex 3, url becomes /list/2020/3.html.
                if (tagLink.equals(parts[1])) {
                    url = parts[2]
                            .replace("{type}", typeTag.getLink())
                            .replace("{year}", yearTag.getLink())
                            .replace("{area}", areaTag.getLink())
                            .replace("{page}", String.valueOf(pageIndex));
                }
            }
        }

        // 使用首页或通用URL模板
        if (!TextUtils.isEmpty(url) || pageIndex != 1 || TextUtils.isEmpty(urlPage)) {
            // A special match wins. Otherwise every page after the first, or any page when there
            // is no page-one template, uses the common template. For example, pageIndex 2 fills
            // urlCommon, while pageIndex 1 with urlPage set fills urlPage.
            return !TextUtils.isEmpty(url) ? url :
                    urlCommon.replace("{type}", typeTag.getLink())
                            .replace("{year}", yearTag.getLink())
                            .replace("{area}", areaTag.getLink())
                            .replace("{page}", String.valueOf(pageIndex));
        } else {
            return urlPage.replace("{type}", typeTag.getLink())
                    .replace("{year}", yearTag.getLink())
                    .replace("{area}", areaTag.getLink())
                    .replace("{page}", String.valueOf(pageIndex));
        }
    }

    @Override
    public UseWebViewReqParcel createRequest(Activity activity, int catalogDataIndex, CategoryTagParcel typeTag,
                                             CategoryTagParcel areaTag, CategoryTagParcel yearTag, int pageIndex,
                                             WebSourceVideoData webSourceData) {
        // Returns null unless the source is flagged to load through a WebView request.
        if(!webSourceData.isUseWebViewReq())return null;
        // This consumes pendingUrl, so a following fetchWebSource call builds its URL from the
        // templates.
        String targetUrl = buildPageUrl(catalogDataIndex, typeTag, areaTag, yearTag, pageIndex, webSourceData);
        return new UseWebViewReqParcel(activity,targetUrl,webSourceData.getUserAgent());
    }

    /**
     * The request URL follows the same rules as createRequest, including consuming pendingUrl.
     */
    @Override
    public Call<ResponseBody> fetchWebSource(int catalogDataIndex, CategoryTagParcel typeTag, CategoryTagParcel areaTag, CategoryTagParcel yearTag, int pageIndex, WebSourceVideoData webSourceData) {
        // 构建请求URL
        String targetUrl = buildPageUrl(catalogDataIndex, typeTag, areaTag, yearTag, pageIndex, webSourceData);

        // 执行网络请求
        return RetrofitFactory.createApi(
                webSourceData.getWebSourceBaseUrl(),
                webSourceData.getUserAgent(),
                false
        ).get(targetUrl);
    }

    /**
     * Loads categories for catalog index 1 to 4 from JSON string arrays of ids, used as links, and
     * of names. Names default to the ids when they are absent or empty. A null webSourceData
     * yields three empty tag lists. The callback is cast to ListenerCallback to receive the
     * result.
     */
    @Override
    public void saveVideoData(int catalogDataIndex, WebSourceVideoData webSourceData) {
        // 初始化类型数据列表
        ArrayList<String> typeList = new ArrayList<>();
        ArrayList<String> typeLinkList = new ArrayList<>();
        ArrayList<String> areaList = new ArrayList<>();
        ArrayList<String> areaLinkList = new ArrayList<>();
        ArrayList<String> yearLinkList = new ArrayList<>();
        ArrayList<String> yearList = new ArrayList<>();

        // 从网站数据中提取类型信息
        if (webSourceData != null) {
            switch (catalogDataIndex) {
                case 1:
                    // Ids are parsed unconditionally, unlike names, which are skipped when their
                    // JSON string is empty.
                    typeLinkList.addAll(JSON.parseObject(webSourceData.getJsonMovieId(), new TypeReference<List<String>>() {
                    }));
                    if (!TextUtils.isEmpty(webSourceData.getJsonMovieName()))
                        typeList.addAll(JSON.parseObject(webSourceData.getJsonMovieName(), new TypeReference<List<String>>() {
                        }));
                    // Without names, each id doubles as its label.
                    if (typeList.isEmpty()) typeList.addAll(typeLinkList);
                    break;
                case 2:
                    typeLinkList.addAll(JSON.parseObject(webSourceData.getJsonTVId(), new TypeReference<List<String>>() {
                    }));
                    if (!TextUtils.isEmpty(webSourceData.getJsonTVName()))
                        typeList.addAll(JSON.parseObject(webSourceData.getJsonTVName(), new TypeReference<List<String>>() {
                        }));
                    if (typeList.isEmpty()) typeList.addAll(typeLinkList);
                    break;
                case 3:
                    typeLinkList.addAll(JSON.parseObject(webSourceData.getJsonArtId(), new TypeReference<List<String>>() {
                    }));
                    if (!TextUtils.isEmpty(webSourceData.getJsonArtName()))
                        typeList.addAll(JSON.parseObject(webSourceData.getJsonArtName(), new TypeReference<List<String>>() {
                        }));
                    if (typeList.isEmpty()) typeList.addAll(typeLinkList);
                    break;
                case 4:
                    typeLinkList.addAll(JSON.parseObject(webSourceData.getJsonAnimId(), new TypeReference<List<String>>() {
                    }));
                    if (!TextUtils.isEmpty(webSourceData.getJsonAnimName()))
                        typeList.addAll(JSON.parseObject(webSourceData.getJsonAnimName(), new TypeReference<List<String>>() {
                        }));
                    if (typeList.isEmpty()) typeList.addAll(typeLinkList);
                    break;
            }

            // 提取地区和年份数据
            areaLinkList.addAll(JSON.parseObject(webSourceData.getJsonAreaId(), new TypeReference<List<String>>() {
            }));
            if (!TextUtils.isEmpty(webSourceData.getJsonAreaName()))
                areaList.addAll(JSON.parseObject(webSourceData.getJsonAreaName(), new TypeReference<List<String>>() {
                }));
            if (areaList.isEmpty()) areaList.addAll(areaLinkList);

            yearLinkList.addAll(JSON.parseObject(webSourceData.getJsonYearId(), new TypeReference<List<String>>() {
            }));
            if (!TextUtils.isEmpty(webSourceData.getJsonYearName()))
                yearList.addAll(JSON.parseObject(webSourceData.getJsonYearName(), new TypeReference<List<String>>() {
                }));
            if (yearList.isEmpty()) yearList.addAll(yearLinkList);
        }

        // 构建类型标签列表
        ArrayList<CategoryTagParcel> typeTags = new ArrayList<>();
        try {
            // Type tags iterate over names and stop at the shorter list, so their count is the
            // smaller of the two sizes; area and year tags below iterate over links instead, with
            // the same result.
            for (int i = 0; i < typeList.size(); i++) {
                if (i < typeLinkList.size()) {
                    CategoryTagParcel itemData = new CategoryTagParcel();
                    if (TextUtils.isEmpty(typeList.get(i))) {
                        // An empty name becomes the catch-all label 全部. For example, ids ["", "5"]
                        // with no names give the tags (全部, "") and (5, 5).
                        itemData.setName("全部");
                    } else {
                        itemData.setName(typeList.get(i));
                    }
                    itemData.setLink(typeLinkList.get(i));
                    typeTags.add(itemData);
                }
            }
        } catch (Exception e) {
            // Failures are only logged; tags built before the failure are kept.
            e.printStackTrace();
        }

        // 构建地区标签列表
        ArrayList<CategoryTagParcel> areaTags = new ArrayList<>();
        try {
            for (int i = 0; i < areaLinkList.size(); i++) {
                if (i < areaList.size()) {
                    CategoryTagParcel item = new CategoryTagParcel();
                    if (TextUtils.isEmpty(areaList.get(i))) {
                        item.setName("全部");
                    } else {
                        item.setName(areaList.get(i));
                    }
                    item.setLink(areaLinkList.get(i));
                    areaTags.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 构建年份标签列表
        ArrayList<CategoryTagParcel> yearTags = new ArrayList<>();
        try {
            for (int i = 0; i < yearLinkList.size(); i++) {
                if (i < yearList.size()) {
                    CategoryTagParcel item = new CategoryTagParcel();
                    if (TextUtils.isEmpty(yearList.get(i))) {
                        item.setName("全部");
                    } else {
                        item.setName(yearList.get(i));
                    }
                    item.setLink(yearLinkList.get(i));
                    yearTags.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((ListenerCallback) callback).onCategoriesLoaded(catalogDataIndex,typeTags,areaTags,yearTags);
    }

    /**
     * Returns true while pendingUrl is non-empty, without starting anything; otherwise it runs a
     * VideoSearchTask for the hooked URL and returns false.
     */
    @Override
    public boolean matchVideo(int catalogDataIndex, String hooked_url, int pagination, WebSourceVideoData webSourceData) {
        if (TextUtils.isEmpty(pendingUrl)) {
            VideoSearchTask task = new VideoSearchTask(webSourceData, hooked_url, new VideoSearchTask.ResultCallback() {

            });
            task.execute();
            return false;
        }
        return true;
    }


}
