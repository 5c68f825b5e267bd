/*
 * Holds the configuration of one gallery-type web source. It stores the list page URL and its
 * index, charset names for decoding list and detail pages, and rule strings that pick out list
 * items with their title, link, cover and time. It also stores rule strings for the detail page
 * and flags that choose how page images are gathered. Every field is a plain value with a getter
 * and setter, and only the item-cover-prefix getter changes what it returns. Instances travel as a
 * Parcelable: the base class writes its six values first, then this class appends its own 28
 * values in a fixed order that the Parcel constructor reads back in the same order.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Inherits from WebSourceMainData the code, version, reading type, referer, user agent and
 * add-referer-host flag, along with LitePal persistence and Parcelable support. Every field below
 * is declared as an empty string or false, so a freshly built instance has no null fields.
 */
public class WebSourceGalleryData extends WebSourceMainData {

    //漫画列表网址索引
    private String galleryListUrlIndex = "";
    private String galleryListUrl = "";
    /**
     * This field and the next one keep separate charset names for list pages and detail pages, and
     * nothing here checks that a name is a valid charset.
     */
    private String galleryListHtmlCharset = "";
    private String galleryDetailHtmlCharset = "";

    /**
     * Rule strings applied to each list entry; the two Prefix fields sit next to the URL and cover
     * rules, and all seven are parcelled in this declaration order.
     */
    private String ruleListItem = "";
    private String ruleItemTitle = "";
    private String ruleItemUrl = "";
    private String ruleItemUrlPrefix = "";
    private String ruleItemCover = "";
    private String ruleItemCoverPrefix = "";
    private String ruleItemTime = "";

    /**
     * Detail-page rules for title, description and time, parcelled right after the seven list-item
     * rules.
     */
    private String ruleDetailTitle = "";
    private String ruleDetailDesc = "";
    private String ruleDetailTime = "";

    //<editor-fold desc="漫画详情页获取图片">
    private boolean getImgByRegular = false;
    private String ruleDetailPages = "";//最大的页数
    private String ruleDetailCoverPrefix = "";
    /**
     * Like every boolean in this class, this flag travels in a parcel as one byte, 1 for true and
     * 0 for false.
     */
    private boolean addZeroLessTen = false;
    private String ruleDetailStartIndex = "";
    private String ruleDetailCoverSuffix = "";

    //漫画详情页获取图片
    private boolean getPageByRegular = false;//表示图片地址是否需要通过正则表达式从预览界面拿 根据规则获取就为false
    private boolean getPageListByCommon = false;//如果为false 则是通过多页拿资源图片
    /**
     * Image-list, single-image and next-page rules; the three next-page strings are parcelled
     * together in prefix, rule, suffix order.
     */
    private String ruleDetailCoverList = "";
    private String ruleDetailCover = "";
    private String ruleDetailNextPagePrefix = "";
    private String ruleDetailNextPage = "";
    private String ruleDetailNextPageSuffix = "";
    //</editor-fold>


    private boolean needVPN = false;

    public String getGalleryListUrlIndex() {
        return galleryListUrlIndex;
    }

    public void setGalleryListUrlIndex(String galleryListUrlIndex) {
        this.galleryListUrlIndex = galleryListUrlIndex;
    }

    public String getRuleItemUrlPrefix() {
        return ruleItemUrlPrefix;
    }

    public void setRuleItemUrlPrefix(String ruleItemUrlPrefix) {
        this.ruleItemUrlPrefix = ruleItemUrlPrefix;
    }

    public String getRuleItemCoverPrefix() {
        // TextUtils.isEmpty is true for both null and an empty string, so a null passed to the
        // setter or read back from a parcel comes out as an empty string. For example,
        // concatenating the result with a cover path "/a.jpg" gives "/a.jpg" rather than
        // "null/a.jpg".
        if (TextUtils.isEmpty(ruleItemCoverPrefix)) {
            return "";
        }
        return ruleItemCoverPrefix;
    }

    public void setRuleItemCoverPrefix(String ruleItemCoverPrefix) {
        this.ruleItemCoverPrefix = ruleItemCoverPrefix;
    }

    public String getGalleryListUrl() {
        return galleryListUrl;
    }

    public void setGalleryListUrl(String galleryListUrl) {
        this.galleryListUrl = galleryListUrl;
    }

    public String getGalleryListHtmlCharset() {
        return galleryListHtmlCharset;
    }

    public void setGalleryListHtmlCharset(String galleryListHtmlCharset) {
        this.galleryListHtmlCharset = galleryListHtmlCharset;
    }

    public String getGalleryDetailHtmlCharset() {
        return galleryDetailHtmlCharset;
    }

    public void setGalleryDetailHtmlCharset(String galleryDetailHtmlCharset) {
        this.galleryDetailHtmlCharset = galleryDetailHtmlCharset;
    }

    public String getRuleListItem() {
        return ruleListItem;
    }

    public void setRuleListItem(String ruleListItem) {
        this.ruleListItem = ruleListItem;
    }

    public String getRuleItemTitle() {
        return ruleItemTitle;
    }

    public void setRuleItemTitle(String ruleItemTitle) {
        this.ruleItemTitle = ruleItemTitle;
    }

    public String getRuleItemUrl() {
        return ruleItemUrl;
    }

    public void setRuleItemUrl(String ruleItemUrl) {
        this.ruleItemUrl = ruleItemUrl;
    }

    public String getRuleItemCover() {
        return ruleItemCover;
    }

    public void setRuleItemCover(String ruleItemCover) {
        this.ruleItemCover = ruleItemCover;
    }

    public String getRuleItemTime() {
        return ruleItemTime;
    }

    public void setRuleItemTime(String ruleItemTime) {
        this.ruleItemTime = ruleItemTime;
    }

    public String getRuleDetailTitle() {
        return ruleDetailTitle;
    }

    public void setRuleDetailTitle(String ruleDetailTitle) {
        this.ruleDetailTitle = ruleDetailTitle;
    }

    public String getRuleDetailDesc() {
        return ruleDetailDesc;
    }

    public void setRuleDetailDesc(String ruleDetailDesc) {
        this.ruleDetailDesc = ruleDetailDesc;
    }

    public String getRuleDetailTime() {
        return ruleDetailTime;
    }

    public void setRuleDetailTime(String ruleDetailTime) {
        this.ruleDetailTime = ruleDetailTime;
    }

    public boolean isGetImgByRegular() {
        return getImgByRegular;
    }

    public void setGetImgByRegular(boolean getImgByRegular) {
        this.getImgByRegular = getImgByRegular;
    }

    public String getRuleDetailCoverPrefix() {
        return ruleDetailCoverPrefix;
    }

    public void setRuleDetailCoverPrefix(String ruleDetailCoverPrefix) {
        this.ruleDetailCoverPrefix = ruleDetailCoverPrefix;
    }

    /**
     * Held as a String, like ruleDetailPages, so this class does no numeric check on the value.
     */
    public String getRuleDetailStartIndex() {
        return ruleDetailStartIndex;
    }

    public void setRuleDetailStartIndex(String ruleDetailStartIndex) {
        this.ruleDetailStartIndex = ruleDetailStartIndex;
    }

    public String getRuleDetailCoverSuffix() {
        return ruleDetailCoverSuffix;
    }

    public void setRuleDetailCoverSuffix(String ruleDetailCoverSuffix) {
        this.ruleDetailCoverSuffix = ruleDetailCoverSuffix;
    }

    public boolean isGetPageByRegular() {
        return getPageByRegular;
    }

    public void setGetPageByRegular(boolean getPageByRegular) {
        this.getPageByRegular = getPageByRegular;
    }

    public boolean isGetPageListByCommon() {
        return getPageListByCommon;
    }

    public void setGetPageListByCommon(boolean getPageListByCommon) {
        this.getPageListByCommon = getPageListByCommon;
    }

    public String getRuleDetailCoverList() {
        return ruleDetailCoverList;
    }

    public void setRuleDetailCoverList(String ruleDetailCoverList) {
        this.ruleDetailCoverList = ruleDetailCoverList;
    }

    public String getRuleDetailCover() {
        return ruleDetailCover;
    }

    public void setRuleDetailCover(String ruleDetailCover) {
        this.ruleDetailCover = ruleDetailCover;
    }

    public String getRuleDetailNextPagePrefix() {
        return ruleDetailNextPagePrefix;
    }

    public void setRuleDetailNextPagePrefix(String ruleDetailNextPagePrefix) {
        this.ruleDetailNextPagePrefix = ruleDetailNextPagePrefix;
    }

    public String getRuleDetailNextPage() {
        return ruleDetailNextPage;
    }

    public void setRuleDetailNextPage(String ruleDetailNextPage) {
        this.ruleDetailNextPage = ruleDetailNextPage;
    }

    public String getRuleDetailNextPageSuffix() {
        return ruleDetailNextPageSuffix;
    }

    public void setRuleDetailNextPageSuffix(String ruleDetailNextPageSuffix) {
        this.ruleDetailNextPageSuffix = ruleDetailNextPageSuffix;
    }

    public String getRuleDetailPages() {
        return ruleDetailPages;
    }

    public void setRuleDetailPages(String ruleDetailPages) {
        this.ruleDetailPages = ruleDetailPages;
    }

    public boolean isAddZeroLessTen() {
        return addZeroLessTen;
    }

    public void setAddZeroLessTen(boolean addZeroLessTen) {
        this.addZeroLessTen = addZeroLessTen;
    }

    public boolean isNeedVPN() {
        return needVPN;
    }

    public void setNeedVPN(boolean needVPN) {
        this.needVPN = needVPN;
    }

    /**
     * Leaves every field, including the base fields, at its declared default.
     */
    public WebSourceGalleryData() {

    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. super(in) must run first
     * because the base values sit at the front of the parcel. Each read must match the write order
     * one for one: swapping two string reads silently exchanges their values, and moving a byte
     * read shifts every later field. A byte becomes a boolean through != 0, so 1 reads as true.
     */
    public WebSourceGalleryData(Parcel in) {
        super(in);
        this.galleryListUrlIndex = in.readString();
        this.galleryListUrl = in.readString();
        this.galleryListHtmlCharset = in.readString();
        this.galleryDetailHtmlCharset = in.readString();
        this.ruleListItem = in.readString();
        this.ruleItemTitle = in.readString();
        this.ruleItemUrl = in.readString();
        this.ruleItemUrlPrefix = in.readString();
        this.ruleItemCover = in.readString();
        this.ruleItemCoverPrefix = in.readString();
        this.ruleItemTime = in.readString();
        this.ruleDetailTitle = in.readString();
        this.ruleDetailDesc = in.readString();
        this.ruleDetailTime = in.readString();
        this.getImgByRegular = in.readByte() != 0;
        this.ruleDetailPages = in.readString();
        this.ruleDetailCoverPrefix = in.readString();
        this.addZeroLessTen = in.readByte() != 0;
        this.ruleDetailStartIndex = in.readString();
        this.ruleDetailCoverSuffix = in.readString();
        this.getPageByRegular = in.readByte() != 0;
        this.getPageListByCommon = in.readByte() != 0;
        this.ruleDetailCoverList = in.readString();
        this.ruleDetailCover = in.readString();
        this.ruleDetailNextPagePrefix = in.readString();
        this.ruleDetailNextPage = in.readString();
        this.ruleDetailNextPageSuffix = in.readString();
        // needVPN is the 28th and last value of this class's block, so a new field must be added
        // to both this constructor and writeToParcel at the same position.
        this.needVPN = in.readByte() != 0;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base block through super first, then 23 strings and 5 booleans in the exact order
     * the Parcel constructor reads them. Parcel.writeString accepts null and readString then
     * returns null, so a null set before parcelling comes back as null rather than as the empty
     * default.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.galleryListUrlIndex);
        dest.writeString(this.galleryListUrl);
        dest.writeString(this.galleryListHtmlCharset);
        dest.writeString(this.galleryDetailHtmlCharset);
        dest.writeString(this.ruleListItem);
        dest.writeString(this.ruleItemTitle);
        dest.writeString(this.ruleItemUrl);
        dest.writeString(this.ruleItemUrlPrefix);
        dest.writeString(this.ruleItemCover);
        dest.writeString(this.ruleItemCoverPrefix);
        dest.writeString(this.ruleItemTime);
        dest.writeString(this.ruleDetailTitle);
        dest.writeString(this.ruleDetailDesc);
        dest.writeString(this.ruleDetailTime);
        dest.writeByte(this.getImgByRegular ? (byte) 1 : (byte) 0);
        dest.writeString(this.ruleDetailPages);
        dest.writeString(this.ruleDetailCoverPrefix);
        dest.writeByte(this.addZeroLessTen ? (byte) 1 : (byte) 0);
        dest.writeString(this.ruleDetailStartIndex);
        dest.writeString(this.ruleDetailCoverSuffix);
        dest.writeByte(this.getPageByRegular ? (byte) 1 : (byte) 0);
        dest.writeByte(this.getPageListByCommon ? (byte) 1 : (byte) 0);
        dest.writeString(this.ruleDetailCoverList);
        dest.writeString(this.ruleDetailCover);
        dest.writeString(this.ruleDetailNextPagePrefix);
        dest.writeString(this.ruleDetailNextPage);
        dest.writeString(this.ruleDetailNextPageSuffix);
        dest.writeByte(this.needVPN ? (byte) 1 : (byte) 0);
    }

    /**
     * Android reads this static CREATOR field to rebuild the type from a parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<WebSourceGalleryData> CREATOR = new Parcelable.Creator<WebSourceGalleryData>() {
        @Override
        public WebSourceGalleryData createFromParcel(Parcel source) {
            return new WebSourceGalleryData(source);
        }

        @Override
        public WebSourceGalleryData[] newArray(int size) {
            return new WebSourceGalleryData[size];
        }
    };
}
