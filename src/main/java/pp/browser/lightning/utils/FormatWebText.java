/*
 * Cleans page titles into a comparable key by dropping a given prefix and edition or membership
 * tags, then returning the rest in uppercase.
 */
package pp.browser.lightning.utils;

import android.text.TextUtils;

import java.util.ArrayList;

public class FormatWebText {

    /**
     * A null or empty title yields "". Example: prefix "Show" and title "Show Drama HDTV版 更新"
     * become " Drama HDTV版 更新", then " drama hdtv版 更新". Removing hdtv版 and 更新 leaves " drama  ",
     * and trimming and uppercasing give "DRAMA".
     */
    public static String normalizeTitle(String prefixTitle, String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        String prefixText = title;
        if (!TextUtils.isEmpty(prefixTitle)) {
            // Every occurrence is removed, not just a leading one. This runs before lowercasing,
            // so the prefix must match case exactly.
            prefixText = prefixText.replace(prefixTitle , "");
        }

        // Lowercasing first lets the ASCII tags below match however the page capitalised them.
        prefixText = prefixText.toLowerCase();        //小写
        // Each tag with 版 is removed before its bare word; the reverse order would leave a stray 版
        // behind, as in 会员版 becoming 版.
        prefixText = prefixText.replace("会员版", "");
        prefixText = prefixText.replace("会员", "");
        prefixText = prefixText.replace("未删减版", "");
        prefixText = prefixText.replace("未删减", "");
        prefixText = prefixText.replace("hdtv版", "");
        prefixText = prefixText.replace("hdtv", "");
        prefixText = prefixText.replace("dvd版", "");
        prefixText = prefixText.replace("dvd", "");
        prefixText = prefixText.replace("vip", "");
        prefixText = prefixText.replace("更新", "");
        // trim drops only the spaces left at the ends where tags were cut out; spaces inside the
        // title stay. The result is always uppercase.
        return prefixText.trim().toUpperCase();
    }

    //去除网页的正则表达式
    static {
        new ArrayList<String>() {
            {
                add("\\[更至\\d+集/共\\d+集]");
                add("\\[更新至\\d+集]");
                add("\\[\\d+集全已完结]");
                add("\\[更新至\\d+期]");
                add("（更新至\\d+集）");
                add("\\(更新至第\\d+集\\)");
                add("\\(更新至\\d+集\\)");
                add("（更新至\\d+期）");
                add("（更新\\d+集）");
                add("（连载至\\d+期）");
                add("（\\d+集全）");
                add("\\(第\\d+期\\)");
                add("\\(更新至第\\d+期\\)");
                add("\\(更新至\\d+\\)");
                add("\\[更新至\\d+]");
                add("\\[更新到\\d+集]");
                add("\\[更新\\d+集]");
                add("\\[更至\\d+集]");
                add("\\(更至\\d+集\\)");
                add("\\[连载至\\d+期]");
                add("\\[连载\\d+集]");
                add("\\[连载\\d+]");
                add("\\[更至\\d+]");
                add("\\[更新\\d+]");
                add("\\[完结]");
                add("\\[第\\d+集]");
                add("\\[全\\d+集]");
                add("\\[\\d+期]");
                add("\\[\\d+]");
                add("连载至\\d+期");
                add("更新至\\d+集");
                add("更新至\\d+期");
                add("更新到\\d+集");
                add("更新至\\d+");
                add("连载至\\d+");
                add("更新到\\d+");
                add("第\\d+集");
                add("共\\d+集");
                add("连载\\d+集");
                add("连载\\d+");
                add("\\d+期");
                add("\\d+集全/已完结");
                add("\\d+集全");
                add("\\d+全集");
            }
        };
    }
}
