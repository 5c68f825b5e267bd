/*
 * Stores a user script's metadata as a LitePal row that can also be serialised or parcelled: name,
 * namespace, description, download, update and install URLs, version, an include string and an
 * enabled flag. setScript fills most fields from a UserScript object, while enable is changed only
 * through setEnable and starts true. writeToParcel and the Parcel constructor share one fixed
 * field order that both must keep.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.UserScript;

public class ScriptData extends LitePalSupport implements Serializable, Parcelable {
    private String description;
    private String downloadUrl;
    private boolean enable;
    private String include;
    private String installUrl;
    private String name;
    private String nameSpace;
    private String updateUrl;
    private String version;

    /**
     * Copies seven fields from the given UserScript and leaves enable as it was; include is
     * normalised so null and "" both become "", and any other value is kept as is. Returns this
     * for chaining, so new ScriptData().setScript(script, null) yields include "" with enable
     * still true.
     */
    public ScriptData setScript(UserScript userScript, String include) {
        this.name = userScript.name;
        this.nameSpace = userScript.nameSpace;
        this.description = userScript.description;
        this.downloadUrl = userScript.downloadUrl;
        this.updateUrl = userScript.updateUrl;
        this.installUrl = userScript.installUrl;
        this.version = userScript.version;
        if (TextUtils.isEmpty(include)) {
            this.include = "";
        } else {
            this.include = include;
        }
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getInclude() {
        return this.include;
    }

    public String getInstallUrl() {
        return this.installUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getNameSpace() {
        return this.nameSpace;
    }

    public String getUpdateUrl() {
        return this.updateUrl;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Writes eight strings and then the enable flag as one byte; the Parcel constructor reads them
     * in this same order, so adding or moving a field here needs the matching change there.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.nameSpace);
        parcel.writeString(this.description);
        parcel.writeString(this.downloadUrl);
        parcel.writeString(this.updateUrl);
        parcel.writeString(this.installUrl);
        parcel.writeString(this.version);
        parcel.writeString(this.include);
        parcel.writeByte(this.enable ? (byte) 1 : 0);
    }

    public static final Parcelable.Creator<ScriptData> CREATOR = new Parcelable.Creator<ScriptData>() {
        public ScriptData createFromParcel(Parcel parcel) {
            return new ScriptData(parcel);
        }

        public ScriptData[] newArray(int size) {
            return new ScriptData[size];
        }
    };

    /**
     * Every string starts empty rather than null, and a new script starts enabled.
     */
    public ScriptData() {
        this.name = "";
        this.nameSpace = "";
        this.description = "";
        this.downloadUrl = "";
        this.updateUrl = "";
        this.installUrl = "";
        this.version = "";
        this.include = "";
        this.enable = true;
    }

    /**
     * The defaults are assigned first and then overwritten by the parcel reads, so after
     * construction each string holds whatever was parcelled, null included if null was written.
     */
    public ScriptData(Parcel parcel) {
        this.name = "";
        this.nameSpace = "";
        this.description = "";
        this.downloadUrl = "";
        this.updateUrl = "";
        this.installUrl = "";
        this.version = "";
        this.include = "";
        this.enable = true;
        this.name = parcel.readString();
        this.nameSpace = parcel.readString();
        this.description = parcel.readString();
        this.downloadUrl = parcel.readString();
        this.updateUrl = parcel.readString();
        this.installUrl = parcel.readString();
        this.version = parcel.readString();
        this.include = parcel.readString();
        // A nonzero byte means enabled; writeToParcel writes 1 or 0.
        this.enable = parcel.readByte() != 0;
    }
}
