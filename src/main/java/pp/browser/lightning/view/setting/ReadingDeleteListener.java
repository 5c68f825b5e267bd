/*
 * Deletes one reading-mode entry when its popup item is chosen. It drops the row from the settings
 * screen's list adapter and turns reading mode off for that code in the data store. If that code
 * was the one to open at start, it also clears that preference and unchecks the switch.
 */
package pp.browser.lightning.view.setting;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.BrowserDataStore;
import app.browser.lightning.PopupMenus;
import pp.browser.lightning.adapter.ReadingSupportAdapter;
import pp.browser.lightning.data.database.WebReadingData;
import pp.browser.lightning.view.setting.SettingReadingActivity.ReadingAdapterListener;

public class ReadingDeleteListener implements PopupMenus.PositionListener {

  public final ReadingAdapterListener activity;
  public final WebReadingData readingData;
  public ReadingDeleteListener(ReadingAdapterListener activity, WebReadingData readingData) {
    this.activity = activity;
    this.readingData = readingData;
  }

  @Override
  public void onSelect(int idx) {
    ReadingSupportAdapter adapter = activity.settingActivity.readingAdapter;
    String code = readingData.getCode();
    // The bounds check guards only the list removal; the store update and start-code reset below
    // run even for an out-of-range index.
    if (idx >= 0 && idx < adapter.readings.size()) {
      // clear the selection when the selected entry is the one being removed
      if (adapter.selectedCode.equals(code)) {
        adapter.selectedCode = "";
      }
      adapter.readings.remove(idx);
      adapter.notifyDataSetChanged();
    }
    BrowserDataStore.updateReadingMode(readingData.getCode(), false, "", "");
    if (readingData.getCode().equals(activity.settingActivity.readingCode)) {
      AppPreferences.putPreference("go_reading_code_when_start", "");
      activity.settingActivity.switchGoReadingWhenStart.setChecked(false);
    }
  }
}
