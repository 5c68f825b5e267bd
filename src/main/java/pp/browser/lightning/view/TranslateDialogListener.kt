/*
 * Handles the translate dialog choice: item 0 injects a translation widget script into the current
 * page, and item 1 loads the page through an external page-translation URL in the activity.
 */
package pp.browser.lightning.view

import app.browser.lightning.AppPreferences
import pp.browser.lightning.utils.ToastHelper
import pp.browser.lightning.widget.browser.LightningView
import pp.browser.lightning.widget.dialog.BaseAlertDialog

class TranslateDialogListener(private val view: LightningView, private val activity: BrowserActivity) : BaseAlertDialog.OnItemClickListener {

    // 0: in-page Google translation via injected script, 1: open the page in Baidu's page translator
    override fun onItemClick(which: Int, item: String) {
        when (which) {
            0 -> {
                // Injection needs the "java" preference; without it only a toast appears.
                if (AppPreferences.isFeatureEnabled("java")) {
                    // The script appends the remote element.js loader with
                    // googleTranslateElementInit as its callback. It sets the googtrans cookie to
                    // English when the page's lang starts with "zh", so "zh-TW" gives
                    // googtrans=/auto/en, and to zh-CN otherwise. It then appends an inline script
                    // that defines the callback with the listed languages and automatic display.
                    // The doubled backslashes become \n escapes inside the JavaScript string, so
                    // the text node holds a multi-line function.
                    view.evaluateJavascript(
                            ("javascript: (function () {"
                                    + "var script = document.createElement('script');\n"
                                    + "script.src = 'https://translate.google.cn/translate_a/element.js?"
                                    + "cb=googleTranslateElementInit';\n"
                                    + "document.getElementsByTagName('head')[0].appendChild(script);\n"
                                    + "if (document.documentElement.lang.substr(0, 2) === \"zh\") {\n"
                                    + "    document.cookie = \"googtrans=/auto/en\";\n"
                                    + "} else {\n"
                                    + "    document.cookie = \"googtrans=/auto/zh-CN\";\n"
                                    + "}\n"
                                    + "var languages = \"en,zh-CN,zh-TW,ja,ru,th,ko,hmn,de,da,eo,nl,ar\";\n"
                                    + "var fanyi_config = document.createElement(\"script\");\n"
                                    + "var fanyi_config_content = document.createTextNode("
                                    + "\"function googleTranslateElementInit() {\\n"
                                    + "    new google.translate.TranslateElement({\\n"
                                    + "        pageLanguage: 'auto',\\n"
                                    + "        includedLanguages: '\" + languages + \"',\\n"
                                    + "        layout: google.translate.TranslateElement."
                                    + "InlineLayout.SIMPLE,\\n"
                                    + "        autoDisplay: true\\n"
                                    + "    });\\n"
                                    + "}\");\n"
                                    + "fanyi_config.appendChild(fanyi_config_content);\n"
                                    + "document.body.appendChild(fanyi_config);"
                                    + "})();"))
                } else {
                    ToastHelper("请先启用JavaScript选项").toast.show()
                }
            }
            // The current URL is URL-encoded and appended as the query; source and target languages are left
            // on auto.
            1 -> activity.loadUrl(
                    0,
                    StringBuilder("https://fanyi.baidu.com/transpage?query=")
                            .append(java.net.URLEncoder.encode(view.url ?: "", "UTF-8"))
                            .append("&source=url&ie=utf8&from=auto&to=auto&render=1")
                            .toString()
            )
        }
    }
}
