/*
 * Edits per-site settings for one host. initView resolves the host from the incoming string extra,
 * loads its stored WebSiteData or starts a fresh one, and fills the switches and the user-agent
 * label. The switches, the user-agent picker and the ad flag screen change only the in-memory
 * webSiteData. Nothing is stored until the bar's OK text is tapped, which inserts or updates the
 * row keyed by domain and posts RefreshWebEvent. newRecord, set once in initView, picks between
 * insert and update, and finishing any other way discards every change.
 */
package pp.browser.lightning.view.setting;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.IPresenter;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.IntentLauncher;
import app.browser.lightning.R;
import app.browser.lightning.UrlUtils;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.database.WebSiteData;
import pp.browser.lightning.data.event.RefreshWebEvent;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingWebSiteActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_bar_title)
  public TextView tvBarTitle;
  @BindView(R.id.tv_bar_ok)
  public TextView tvBarOk;
  @BindView(R.id.switch_no_ad_block)
  public SwitchButton switchNoAdBlock;
  @BindView(R.id.switch_no_pic)
  public SwitchButton switchNoPic;
  @BindView(R.id.switch_no_js)
  public SwitchButton switchNoJs;
  @BindView(R.id.tv_ua)
  public TextView tvUa;

  @BindView(R.id.flyt_banner)
  public FrameLayout flytBanner;
  /**
   * Host part of the extra, used as the row key for both lookup and update.
   */
  public String domain;
  /**
   * True when no row existed for domain at start; decides between save() and updateAll when OK is
   * tapped.
   */
  public boolean newRecord;
  /**
   * Working copy that every control edits; it is persisted only when OK is tapped.
   */
  public WebSiteData webSiteData;

  @Override
  public int getLayoutId() {
    return R.layout.activity_setting_web_site;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    StatusBarUtils.setStatusBarColor(hostActivity, ContextCompat.getColor(hostActivity, com.just.agentweb.R.color.white));
    // The extra may be a full URL; extractHost reduces it so the title and the lookup use the host
    // alone.
    domain = getIntent().getStringExtra("key_string");
    domain = UrlUtils.extractHost(domain);
    tvBarTitle.setText(domain);
    tvBarOk.setVisibility(View.VISIBLE);
    tvBarOk.setText("确定");
    webSiteData = BrowserDataStore.findWebSite(domain);
    // For a new record the switches keep the layout's initial state and the data object starts
    // from its own defaults.
    if (webSiteData==null) {
      newRecord = true;
      webSiteData = new WebSiteData(domain);
    } else {
      newRecord = false;
      switchNoAdBlock.setChecked(webSiteData.isNoAdBlock());
      switchNoPic.setChecked(webSiteData.isNoPic());
      switchNoJs.setChecked(webSiteData.isNoJavaScript());
    }
    // With no per-site user agent name, the label falls back to the global preference: 0 to 3
    // select one of the fixed labels and 4 shows the saved custom name. Any other value leaves the
    // label as the layout set it.
    if (newRecord||TextUtils.isEmpty(webSiteData.getUaName())) {
      webSiteData.initWebSiteData();
      switch (AppPreferences.getInt("agentchoose")) {
        case 0:
          tvUa.setText("Android");
          break;
        case 1:
          tvUa.setText("电脑");
          break;
        case 2:
          tvUa.setText("iPhone");
          break;
        case 3:
          tvUa.setText("iPad");
          break;
        case 4:
          tvUa.setText(AppPreferences.getString("userAgentName"));
          break;
      }
    } else {
      tvUa.setText(webSiteData.getUaName());
    }

    // Each switch copies its checked state into webSiteData when clicked; the stored row changes
    // only when OK is tapped.
    switchNoAdBlock.setOnClickListener(v -> {
      webSiteData.setNoAdBlock(((SwitchButton)v).isChecked());
    });
    switchNoPic.setOnClickListener(v -> {
      webSiteData.setNoPic(((SwitchButton)v).isChecked());
    });
    switchNoJs.setOnClickListener(v -> {
      webSiteData.setNoJavaScript(((SwitchButton)v).isChecked());
    });
  }

  @OnClick({R.id.iv_back, R.id.tv_bar_ok, R.id.llyt_ad_flag, R.id.llyt_ua})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_bar_ok:
        // An empty domain skips both storage and the refresh event, but the screen still closes.
        if (!TextUtils.isEmpty(webSiteData.getDomain())) {
          if (newRecord) {
            webSiteData.save();
          } else {
            // Existing record: update the stored row matched by domain
            ContentValues values = new ContentValues();
            values.put("noAdBlock", webSiteData.isNoAdBlock());
            values.put("noPic", webSiteData.isNoPic());
            values.put("noJavaScript", webSiteData.isNoJavaScript());
            values.put("uaValue", webSiteData.getUaValue());
            values.put("uaName", webSiteData.getUaName());
            // An empty rule or the literal "[]" counts as no rule. adFlag is then forced off and
            // the rule column is written as "[]" rather than empty; for example, an empty rule
            // stores adFlag false and "[]".
            if (TextUtils.isEmpty(webSiteData.getAdFlagRule()) || webSiteData.getAdFlagRule().equals("[]")) {
              webSiteData.setAdFlag(false);
            }
            values.put("adFlag", webSiteData.isAdFlag());
            values.put("adFlagRule", !TextUtils.isEmpty(webSiteData.getAdFlagRule()) ? webSiteData.getAdFlagRule() : "[]");
            LitePal.updateAll(WebSiteData.class, values, "domain = ?", webSiteData.getDomain());
          }
          // Posted only after storing, so any subscriber that reads the row sees the new values.
          EventBus.getDefault().post(new RefreshWebEvent());
        }
        finish();
        break;
      case R.id.llyt_ua:
        // Passes the current name and value to the picker. onActivityResult treats any OK result
        // whose request code is not 95 as this picker's reply.
        IntentLauncher.openUserAgentSettings(hostActivity, true, webSiteData.getUaName(), webSiteData.getUaValue());
        break;
      case R.id.llyt_ad_flag:
        Intent intent = new Intent(hostActivity, WebSiteAdFlagActivity.class);
        intent.putExtra("key_string", webSiteData.getDomain());
        intent.putExtra("key_boolean", true);
        // Request code 95 is the value onActivityResult checks to route the returned rule back
        // into webSiteData.
        hostActivity.startActivityForResult(intent, 95);
        break;
    }
  }

  @Override
  public IPresenter createPresenter() {
    return null;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results change nothing.
    if (resultCode==Activity.RESULT_OK) {
      // 95 is the ad flag request; any other result comes from the user agent picker
      if (requestCode!=95) {
        webSiteData.setUaName(data.getStringExtra("key_string"));
        webSiteData.setUaValue(data.getStringExtra("key_string_1"));
        tvUa.setText(webSiteData.getUaName());
      } else {
        // Normalised the same way as on OK: empty or "[]" clears adFlag and stores "[]", while any
        // other rule sets adFlag and is kept as returned.
        String rule = data.getStringExtra("key_string");
        if (TextUtils.isEmpty(rule)||rule.equals("[]")) {
          webSiteData.setAdFlag(false);
          rule = "[]";
        } else {
          webSiteData.setAdFlag(true);
        }
        webSiteData.setAdFlagRule(rule);
      }
    }
  }
}
