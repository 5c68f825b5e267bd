/*
 * Shows the title of the video for the selected banner page in a text view. Positions past the end
 * of the list or with a null entry leave the current text unchanged.
 */
package pp.browser.lightning.widget.autoScrollPager;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import pp.browser.lightning.data.bean.VideoParcel;

public class OnBannerChangeListener implements ViewPager.OnPageChangeListener {

    public List<VideoParcel> videos;
    public TextView titleView;

    public OnBannerChangeListener(TextView titleView, List<VideoParcel> videos){
        this.videos = videos;
        this.titleView = titleView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position < videos.size() && videos.get(position) != null){
            titleView.setText(videos.get(position).getTitle());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
