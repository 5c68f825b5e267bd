/*
 * Holds one ad rule string as a LitePal-backed row that can also be passed between Android
 * components as a Parcelable; the parcel carries only the value field.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class AdRulesData extends LitePalSupport implements Parcelable {
    private String value;

    public AdRulesData() {
        this.value = "";
    }

    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Writes value alone, so the Parcel constructor must read exactly one string back to stay in
     * step.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    public static final Parcelable.Creator<AdRulesData> CREATOR = new Parcelable.Creator<AdRulesData>() {
        public AdRulesData createFromParcel(Parcel source) {
            return new AdRulesData(source);
        }

        public AdRulesData[] newArray(int size) {
            return new AdRulesData[size];
        }
    };

    /**
     * Starts from the empty default, then takes whatever string the parcel holds, which is null if
     * a null value was written.
     */
    public AdRulesData(Parcel in) {
        this.value = "";
        this.value = in.readString();
    }
}
