package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import pp.browser.lightning.data.bean.LocalInputParcel;
import pp.browser.lightning.data.bean.SiteAllParcel;
import pp.browser.lightning.data.bean.VersionParcel;
import pp.browser.lightning.data.event.GetedVersionEvent;
import pp.browser.lightning.utils.SKUtils;
import pp.browser.lightning.utils.ToastHelper;
import pp.browser.lightning.view.setting.ConfActivity;

/**
 * Background import of a settings file. doInBackground reads the file at filePath and parses it as
 * a LocalInputParcel whose fields each go through SKUtils.decrypt and ContentDecoder.decode. It
 * stores the site list in AppPreferences and installs the version config globally. onPostExecute
 * then reports the result on the main thread. filePath and callback must be set before the task is
 * executed.
 */
public class ImportConfigTask extends AsyncTask<Void, Void, Boolean> implements AdapterCallback {

    /**
     * Carries no methods; onPostExecute casts it to ConfActivity.ImportListener, so any other
     * implementation throws ClassCastException there.
     */
    public interface ImportCallback {

    }

    public ImportCallback callback;
    public String filePath = "";

    @Override
    public Boolean doInBackground(Void... params) {
        // An unset or empty path fails at once without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        StringBuilder builder = null;
        BufferedReader reader = null;
        try {
            // If opening fails, builder stays null and the task returns false. If a read fails
            // midway, the lines already read are still parsed.
            reader = new BufferedReader(new FileReader(filePath));
            builder = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined with no separator, so the JSON must not depend on line breaks.
                builder.append(line);
            }
            reader.close();
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        String json = builder == null ? null : builder.toString();
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            LocalInputParcel parcel = JSON.parseObject(json, LocalInputParcel.class);
            // A file containing only the JSON null counts as success, with nothing imported.
            if (parcel == null) {
                return true;
            }
            String siteJson = ContentDecoder.decode(SKUtils.decrypt(parcel.getUrlSite()));
            List list = JSON.parseObject(siteJson, new TypeReference<List<SiteAllParcel>>() { });
            // The preference is written only when the decoded text parses to a non-empty list, so
            // an empty or null list keeps the previously stored sites.
            if (list != null && !list.isEmpty()) {
                AppPreferences.putString("site_list_json", siteJson);
            }

            VersionParcel conf = JSON.parseObject(ContentDecoder.decode(SKUtils.decrypt(parcel.getConf())), VersionParcel.class);
            if (conf != null) {
                // The config replaces the global copy, then subscribers are notified through the
                // EventBus and its web reading list is synced.
                BrowserApp.versionParcel = conf;
               org.greenrobot.eventbus.EventBus.getDefault().post(new GetedVersionEvent(true));
                BrowserDataStore.syncWebReading(conf.getWebReadingList(), null);
            }
            ContentDecoder.decode(SKUtils.decrypt(parcel.getReadingList()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (null != callback) {
            ((ConfActivity.ImportListener) callback).activity.showProgress(false);
            (result
                    ? new ToastHelper("\u5bfc\u5165\u6210\u529f\uff0c\u91cd\u542f\u540e\u751f\u6548")
                    : new ToastHelper("\u5bfc\u5165\u5931\u8d25")).toast.show();
        }
    }
}
