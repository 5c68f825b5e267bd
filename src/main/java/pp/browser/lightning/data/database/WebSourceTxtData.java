/*
 * Holds the configuration of one text-type web source on top of the shared base fields. It stores
 * the list URL, charset names for list and detail pages, and rule strings for list entries: title,
 * order, link and its prefix, cover and its prefix, time and description. It also stores rule
 * strings for the detail page's title, time and content, and for a related-entry list with its
 * title and time. Every field is a plain string with a getter and setter, defaulting to empty.
 * writeToParcel appends 18 strings after the base block, and the Parcel constructor reads them
 * back in the same order.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;

/**
 * Unlike the gallery source, it has no boolean flags, so its parcel block holds only strings.
 */
public class WebSourceTxtData extends WebSourceMainData {
    private String txtListUrl = "";
    private String txtListHtmlCharset = "";
    private String txtDetailHtmlCharset = "";

    /**
     * Per-entry rules for the list page. ruleItemOrder and ruleItemDesc are the two rules the
     * gallery source lacks, and ruleItemOrder is parcelled between the title and URL rules.
     */
    private String ruleListItem = "";
    private String ruleItemTitle = "";
    private String ruleItemOrder = "";
    private String ruleItemUrl = "";
    private String ruleItemUrlPrefix = "";
    private String ruleItemCover = "";
    private String ruleItemCoverPrefix = "";
    private String ruleItemTime = "";
    private String ruleItemDesc = "";

    private String ruleDetailTitle = "";
    private String ruleDetailTime = "";
    private String ruleDetailContent = "";
    /**
     * Related-list rules are parcelled after the detail content rule: the item rule first, then
     * title and time.
     */
    private String ruleDetailRelatedListItem = "";
    private String ruleDetailRelatedTitle = "";
    private String ruleDetailRelatedTime = "";

    public String getRuleItemOrder() {
        return ruleItemOrder;
    }

    public void setRuleItemOrder(String ruleItemOrder) {
        this.ruleItemOrder = ruleItemOrder;
    }

    public String getRuleItemUrlPrefix() {
        return ruleItemUrlPrefix;
    }

    public void setRuleItemUrlPrefix(String ruleItemUrlPrefix) {
        this.ruleItemUrlPrefix = ruleItemUrlPrefix;
    }

    /**
     * Returns the stored value as is, so a null set here or read from a parcel comes back as null.
     * The gallery source's getter of the same name turns that into an empty string instead.
     */
    public String getRuleItemCoverPrefix() {
        return ruleItemCoverPrefix;
    }

    public void setRuleItemCoverPrefix(String ruleItemCoverPrefix) {
        this.ruleItemCoverPrefix = ruleItemCoverPrefix;
    }

    public String getTxtListUrl() {
        return txtListUrl;
    }

    public void setTxtListUrl(String txtListUrl) {
        this.txtListUrl = txtListUrl;
    }

    public String getTxtListHtmlCharset() {
        return txtListHtmlCharset;
    }

    public void setTxtListHtmlCharset(String txtListHtmlCharset) {
        this.txtListHtmlCharset = txtListHtmlCharset;
    }

    public String getTxtDetailHtmlCharset() {
        return txtDetailHtmlCharset;
    }

    public void setTxtDetailHtmlCharset(String txtDetailHtmlCharset) {
        this.txtDetailHtmlCharset = txtDetailHtmlCharset;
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

    public String getRuleItemDesc() {
        return ruleItemDesc;
    }

    public void setRuleItemDesc(String ruleItemDesc) {
        this.ruleItemDesc = ruleItemDesc;
    }

    public String getRuleDetailTitle() {
        return ruleDetailTitle;
    }

    public void setRuleDetailTitle(String ruleDetailTitle) {
        this.ruleDetailTitle = ruleDetailTitle;
    }

    public String getRuleDetailTime() {
        return ruleDetailTime;
    }

    public void setRuleDetailTime(String ruleDetailTime) {
        this.ruleDetailTime = ruleDetailTime;
    }

    public String getRuleDetailContent() {
        return ruleDetailContent;
    }

    public void setRuleDetailContent(String ruleDetailContent) {
        this.ruleDetailContent = ruleDetailContent;
    }

    public String getRuleDetailRelatedListItem() {
        return ruleDetailRelatedListItem;
    }

    public void setRuleDetailRelatedListItem(String ruleDetailRelatedListItem) {
        this.ruleDetailRelatedListItem = ruleDetailRelatedListItem;
    }

    public String getRuleDetailRelatedTitle() {
        return ruleDetailRelatedTitle;
    }

    public void setRuleDetailRelatedTitle(String ruleDetailRelatedTitle) {
        this.ruleDetailRelatedTitle = ruleDetailRelatedTitle;
    }

    public String getRuleDetailRelatedTime() {
        return ruleDetailRelatedTime;
    }

    public void setRuleDetailRelatedTime(String ruleDetailRelatedTime) {
        this.ruleDetailRelatedTime = ruleDetailRelatedTime;
    }

    /**
     * Leaves all 18 strings and the base fields at their declared defaults.
     */
    public WebSourceTxtData() {

    }

    /**
     * Reads the base block through super(in) first, then the 18 strings in the order writeToParcel
     * writes them. Adding a field to only one of the two methods shifts every later value. For
     * example, a new string written after txtListUrl but not read here would land in
     * txtListHtmlCharset.
     */
    public WebSourceTxtData(Parcel in) {
        super(in);
        this.txtListUrl = in.readString();
        this.txtListHtmlCharset = in.readString();
        this.txtDetailHtmlCharset = in.readString();
        this.ruleListItem = in.readString();
        this.ruleItemTitle = in.readString();
        this.ruleItemOrder = in.readString();
        this.ruleItemUrl = in.readString();
        this.ruleItemUrlPrefix = in.readString();
        this.ruleItemCover = in.readString();
        this.ruleItemCoverPrefix = in.readString();
        this.ruleItemTime = in.readString();
        this.ruleItemDesc = in.readString();
        this.ruleDetailTitle = in.readString();
        this.ruleDetailTime = in.readString();
        this.ruleDetailContent = in.readString();
        this.ruleDetailRelatedListItem = in.readString();
        this.ruleDetailRelatedTitle = in.readString();
        this.ruleDetailRelatedTime = in.readString();
    }

    /**
     * Returns 0 because the parcel holds only strings plus the base values, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base values go first through super, matching the constructor. Then come the list URL, two
     * charsets, nine list-entry rules and six detail rules.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.txtListUrl);
        dest.writeString(this.txtListHtmlCharset);
        dest.writeString(this.txtDetailHtmlCharset);
        dest.writeString(this.ruleListItem);
        dest.writeString(this.ruleItemTitle);
        dest.writeString(this.ruleItemOrder);
        dest.writeString(this.ruleItemUrl);
        dest.writeString(this.ruleItemUrlPrefix);
        dest.writeString(this.ruleItemCover);
        dest.writeString(this.ruleItemCoverPrefix);
        dest.writeString(this.ruleItemTime);
        dest.writeString(this.ruleItemDesc);
        dest.writeString(this.ruleDetailTitle);
        dest.writeString(this.ruleDetailTime);
        dest.writeString(this.ruleDetailContent);
        dest.writeString(this.ruleDetailRelatedListItem);
        dest.writeString(this.ruleDetailRelatedTitle);
        dest.writeString(this.ruleDetailRelatedTime);
    }

    /**
     * Static Creator that Android uses to unparcel this type. Creator is named unqualified because
     * the class inherits Parcelable's nested types through the base class. createFromParcel calls
     * the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<WebSourceTxtData> CREATOR = new Creator<WebSourceTxtData>() {
        @Override
        public WebSourceTxtData createFromParcel(Parcel source) {
            return new WebSourceTxtData(source);
        }

        @Override
        public WebSourceTxtData[] newArray(int size) {
            return new WebSourceTxtData[size];
        }
    };
}
