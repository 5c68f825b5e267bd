/*
 * Lets the user choose a text size with a slider and previews it on four sample text views.
 * initView sets a white status bar and the title, shows the stored size through applyTextSize(-1),
 * then places the slider at 6 minus the stored value and listens for changes. Each slider move
 * stores 6 minus the slider grade under the key textsize and resizes the samples at once.
 * getTextSizeForGrade maps the stored value to a size, so across slider grades 1 to 6 a larger
 * grade gives larger text.
 */
package pp.browser.lightning.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ljx.view.FontResizeView;

import app.browser.lightning.AppPreferences;
import app.browser.lightning.R;
import pp.browser.lightning.common.view.BaseActivity;
import app.browser.lightning.IPresenter;
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils;

public class SettingTextSizeActivity extends BaseActivity {

    public static final int baseGrade = 0;
    /**
     * Offset between slider grade and stored value: stored = 6 - slider grade, and the reverse, so
     * slider grade 4 is stored as 2.
     */
    public int textSizeGrade = 6;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_bar_title)
    public TextView tvBarTitle;
    @BindView(R.id.tv_1)
    public TextView tvText1;
    @BindView(R.id.tv_2)
    public TextView tvText2;
    @BindView(R.id.tv_3)
    public TextView tvText3;
    @BindView(R.id.tv_4)
    public TextView tvText4;
    @BindView(R.id.flyt_banner)
    public FrameLayout flytBanner;
    @BindView(R.id.font_resize_view)
    public FontResizeView fontResizeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_text_size;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BaseActivity activity = mActivity;
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        tvBarTitle.setText("文本大小");

        // Applies the saved value before the slider is placed, so the samples match the setting
        // before any change is made.
        applyTextSize(-1);

        // Converts the stored value back to a slider position; a stored 2 starts the slider at
        // grade 4.
        fontResizeView.setSliderGrade(textSizeGrade - AppPreferences.getTextSize());
        // Both callbacks persist, so the value is saved on every intermediate step of a drag and
        // not only when it ends.
        fontResizeView.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
            @Override
            public void onFinishChange(int grade) {
                applyTextSize(grade);
            }

            @Override
            public void onChanging(int grade) {
                applyTextSize(grade);
            }
        });

    }

    // -1 applies the stored size; any other value is a slider grade to store and apply
    public final void applyTextSize(int grade) {
        if (grade == -1) {
            tvText1.setTextSize(getTextSizeForGrade(AppPreferences.getTextSize()));
            tvText2.setTextSize(getTextSizeForGrade(AppPreferences.getTextSize()));
            tvText3.setTextSize(getTextSizeForGrade(AppPreferences.getTextSize()));
            tvText4.setTextSize(getTextSizeForGrade(AppPreferences.getTextSize()));
        } else {
            // Writes before resizing; slider grade 4 stores 2, and the samples then show size 22.
            AppPreferences.putPreference("textsize", textSizeGrade - grade);
            tvText1.setTextSize(getTextSizeForGrade(textSizeGrade - grade));
            tvText2.setTextSize(getTextSizeForGrade(textSizeGrade - grade));
            tvText3.setTextSize(getTextSizeForGrade(textSizeGrade - grade));
            tvText4.setTextSize(getTextSizeForGrade(textSizeGrade - grade));
        }


    }

    /**
     * Takes a stored value, not a slider grade, and returns a size in scaled pixels, the unit
     * TextView.setTextSize(float) uses. Values 0 to 5 shrink from 34 to 10; any other value, such
     * as 6 from slider grade 0, falls back to 17, the same as 3.
     */
    public final float getTextSizeForGrade(int grade) {
        switch (grade) {
            case 0:
                return 34f;
            case 1:
                return 26f;
            case 2:
                return 22f;
            case 3:
                return 17f;
            case 4:
                return 14f;
            case 5:
                return 10f;
            default:
                return 17f;
        }
    }


    @Override
    public IPresenter createPresenter() {
        return null;
    }


    /**
     * Only the back arrow is routed here; it closes the screen, and the last stored size stays
     * saved.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
