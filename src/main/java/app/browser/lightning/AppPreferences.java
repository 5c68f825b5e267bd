/*
 * Static wrapper over one SharedPreferences store and its editor: typed writes all funnel into
 * putPreference, which commits each change at once, while reads go straight to preferences with a
 * default fixed per key. Both static fields must be assigned before any method here runs, since
 * every method dereferences one of them. Several getters chain their defaults, so the last
 * directory falls back to the download location, which in turn falls back to a storage path chosen
 * by Android version.
 */
package app.browser.lightning;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

public class AppPreferences implements AdapterCallback {
    /**
     * Neither field is assigned in this class; each must be set before first use or calls throw
     * NullPointerException.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    /**
     * 存入搜索引擎设置
     */
    public static void setSearchEngine(int searchEngine) {
        // Written under the same "search" key that getSearchEngine reads, where 3 is returned when
        // nothing has been stored.
        putPreference("search", searchEngine);
    }

    /**
     * Chooses the typed editor call from the runtime class of value; a value of any other type,
     * such as a Double, writes nothing, yet the commit below still runs.
     */
    public static <T> void putPreference(String key, T value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // commit writes synchronously on the calling thread, so every single put pays for a full
        // write of the store.
        editor.commit();
    }
    public static <T> void put(String key, T value) {
        putPreference(key, value);
    }

    public static <T> void set(String key, T value) {
        putPreference(key, value);
    }

    public static void putString(String key, String value) {
        putPreference(key, value);
    }

    public static void putInt(String key, int value) {
        putPreference(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        putPreference(key, value);
    }

    /**
     * def is returned only when key is absent, so passing null as def can yield null.
     */
    public static String getPreference(String key, String def) {
        return preferences.getString(key, def);
    }

    /**
     * 获取String，默认值为空字符串
     */
    public static String getString(String key) {
        return getStringPreference(key);
    }

    /**
     * 获取默认值为 0 的 int值
     */
    public static int getInt(String key) {
        return getIntPreference(key);
    }

    /**
     * 获取默认值为 def 的 int值
     */
    public static int getInt(String key, int def) {
        return getIntPreference(key, def);
    }
        /**
         * 获取String，默认值为空字符串
         */
        public static String getStringPreference (String key){
            return preferences.getString(key, "");
        }
        /**
         * 获取搜索引擎设置，默认值为 3
         */
        public static int getSearchEngine () {
            return preferences.getInt("search", 3);
        }
        /**
         * 获取默认值为 def 的 int值
         */
        public static int getIntPreference (String key,int def){
            return preferences.getInt(key, def);
        }
        /**
         * 获取默认值为 0 的 int值
         */
        public static int getIntPreference (String key){
            return preferences.getInt(key, 0);
        }
        /**
         * 获取文字大小，默认值为 3
         */
        public static int getTextSize () {
            return preferences.getInt("textsize", 3);
        }

        /**
         * 获取主页地址
         */
        public static String getHomePage () {
            return preferences.getString("home", "about://modern");
        }

        /**
         * 获取下载地址
         */
        public static String getDownloadLocation (Context context){
            // The default path is computed on every call, even when a location is stored, because
            // Java evaluates the argument before getPreference runs.
            return getPreference("downloadLocation", getDefaultDownloadLocation(context));
        }

        /**
         * 获取上次选择的目录，默认为下载地址
         */
        public static String getLastDirectory (Context context){
            // Two-level fallback: the stored last directory, else the stored download location,
            // else the version-dependent default path.
            return getPreference("lastDirectory", getDownloadLocation(context));
        }

        public static String getDefaultDownloadLocation (Context context){
            // API 29 is Android 10; from there the app-specific external files directory plus
            // "/download/" is used, while older versions use a folder under the shared external
            // storage root.
            if (Build.VERSION.SDK_INT >= 29) {
                return context.getExternalFilesDir("").getPath() + "/download/";
            }
            return Environment.getExternalStorageDirectory().getPath() + "/PP浏览器/";
        }

        /**
         * 获取请求配置类型，默认值为 1
         */
        public static int getRequestConfigType () {
            return getIntPreference("req_conf_type", 1);
        }

        public static boolean getBoolean (String key,boolean def){

            return preferences.getBoolean(key, def);
        }

        /**
         * Test if the given feature is enabled 判断特性是否打开
         *
         * @param preferenceKey the key of the feature  关键特性
         * @return true if enabled, false otherwise
         */
        public static boolean isFeatureEnabled (String preferenceKey){
            // Keys not named in the switch default to false; only the listed keys default to true.
            boolean defaultValue = false;

            switch (preferenceKey) {
                case "clearHistoryExit":
                case "back_finish_in_homepage":
                case "restoreclosed":
                case "clearCookiesExit":
                case "sniff_notify":
                case "passwords":
                case "clearWebStorageExit":
                case "is_first_install":
                case "quick_sniff":
                case "touchFeedback":
                case "wideViewPort_overViewMode":
                case "sniff_play_float_HISTORY":
                case "cookies":
                case "play_next_auto":
                case "ad_rule1":
                case "ad_rule2":
                case "ad_rule3":
                case "usd_adb":
                case "java":
                case "cache":
                case "sniff_play_float_replace":
                case "invasive_adb":
                case "is_first_get_webnav":
                    // No break is needed, because every case label shares this one assignment and
                    // the switch ends right after it. Example: with nothing stored, "cookies"
                    // yields true while "adblock" yields false; a stored value for either key
                    // overrides its default.
                    defaultValue = true;
            }

            return preferences.getBoolean(preferenceKey, defaultValue);

        }
    }
