/*
 * Per-domain site settings kept through LitePal: ad-block, image and JavaScript switches, a
 * user-agent name and value, and an ad-tag flag with its rule text. Instances also cross Android
 * components as Parcels, whose read and write sides share one field order. initWebSiteData fills
 * the user-agent pair from the app-wide agentchoose preference.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.AdapterCallback;

/**
 * 网站数据
 *
 * 保存每个网站独立的设置
 *
 */
public class WebSiteData extends LitePalSupport implements  Parcelable, AdapterCallback {

    private String domain; // 域名
    private boolean noAdBlock = false; // 关闭去广告
    private boolean noPic = false; // 无图模式
    private boolean noJavaScript = false; // 禁止加载 JavaScript
    private String uaName = ""; // UA 的名称
    private String uaValue = ""; // UA 的值
    private boolean adFlag = false; // 是否监督广告标签
    /**
     * Defaults to the literal "[]" rather than an empty string.
     */
    private String adFlagRule = "[]"; // 用于存储标签的规则

    /**
     * Field initializers run first, then every field is overwritten from the stream in
     * writeToParcel's order: domain, three flag bytes, the two UA strings, the ad-tag flag byte
     * and its rule.
     */
    public WebSiteData(Parcel in) {
        domain = in.readString();
        noAdBlock = in.readByte() != 0;
        noPic = in.readByte() != 0;
        noJavaScript = in.readByte() != 0;
        uaName = in.readString();
        uaValue = in.readString();
        adFlag = in.readByte() != 0;
        adFlagRule = in.readString();
    }

    public static final Creator<WebSiteData> CREATOR = new Creator<WebSiteData>() {
        @Override
        public WebSiteData createFromParcel(Parcel in) {
            return new WebSiteData(in);
        }

        @Override
        public WebSiteData[] newArray(int size) {
            return new WebSiteData[size];
        }
    };

    public String getAdFlagRule() {
        return adFlagRule;
    }

    public void setAdFlagRule(String adFlagRule) {
        this.adFlagRule = adFlagRule;
    }

    public boolean isAdFlag() {
        return adFlag;
    }

    public void setAdFlag(boolean adFlag) {
        this.adFlag = adFlag;
    }

    public String getUaName() {
        return uaName;
    }

    public void setUaName(String uaName) {
        this.uaName = uaName;
    }

    public String getUaValue() {
        return uaValue;
    }

    public void setUaValue(String uaValue) {
        this.uaValue = uaValue;
    }

    public boolean isNoJavaScript() {
        return noJavaScript;
    }

    public void setNoJavaScript(boolean noJavaScript) {
        this.noJavaScript = noJavaScript;
    }

    public boolean isNoPic() {
        return noPic;
    }

    public void setNoPic(boolean noPic) {
        this.noPic = noPic;
    }

    public boolean isNoAdBlock() {
        return noAdBlock;
    }

    public void setNoAdBlock(boolean noAdBlock) {
        this.noAdBlock = noAdBlock;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Only the domain is set; flags stay false and adFlagRule stays "[]" from the initializers,
     * and the UA pair stays empty until initWebSiteData fills it.
     */
    public WebSiteData(String domain) {
        this.domain = domain;
        this.uaName = "";
        this.uaValue = "";
    }

    /**
     * LitePal needs a no-argument constructor to build rows; the domain starts empty.
     */
    public WebSiteData() {
        this.domain = "";
        this.uaName = "";
        this.uaValue = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor exactly; booleans go out as byte 1 or 0 and are
        // read back with != 0.
        dest.writeString(domain);
        dest.writeByte((byte) (noAdBlock ? 1 : 0));
        dest.writeByte((byte) (noPic ? 1 : 0));
        dest.writeByte((byte) (noJavaScript ? 1 : 0));
        dest.writeString(uaName);
        dest.writeString(uaValue);
        dest.writeByte((byte) (adFlag ? 1 : 0));
        dest.writeString(adFlagRule);
    }

    public void initWebSiteData() {
        // The int preference is turned into text so the switch can match "0" to "4"; for example a
        // stored 2 becomes "2" and selects the iPhone pair.
        String uaChoice = String.valueOf(AppPreferences.getInt("agentchoose"));
        String uaName, uaValue;
        switch (uaChoice) {
            case "0":
                uaValue = "Mozilla/5.0 (Linux; Android 10; Pixel Build/QP1A.190711.019; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Mobile Safari/537.36";
                uaName = "Android";
                break;
            case "1":
                uaValue = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36";
                uaName = "电脑";
                break;
            case "2":
                uaValue = "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1";
                uaName = "iPhone";
                break;
            case "3":
                uaValue = "Mozilla/5.0 (iPad; CPU OS 11_0 like Mac OS X) AppleWebKit/604.1.34 (KHTML, like Gecko) Version/11.0 Mobile/15A5341f Safari/604.1";
                uaName = "iPad";
                break;
            case "4":
                // Choice 4 copies a user-defined agent from two string preferences instead of
                // using a preset.
                uaValue = AppPreferences.getString("userAgentValue");
                uaName = AppPreferences.getString("userAgentName");
                break;
            default:
                // Any other choice returns early, leaving the current UA name and value untouched.
                return;
        }
        // Both fields are assigned only after a case matched, so they always change together.
        this.uaName = uaName;
        this.uaValue = uaValue;
    }
}
