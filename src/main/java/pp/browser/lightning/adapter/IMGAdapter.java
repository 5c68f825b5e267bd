/*
 * Pages through a list of images, inflating one page view per position with a zoomable image, a
 * progress spinner and a status text. Each page starts in a loading state and, when a load can
 * run, starts a Glide request whose target hides the spinner and then shows either the drawable or
 * a failure message. The inflated page view is itself the key object that instantiateItem returns,
 * destroyItem removes and isViewFromObject compares. No pager state is saved or restored.
 */
package pp.browser.lightning.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.ImageLoader;
import app.browser.lightning.R;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import pp.browser.lightning.common.view.BaseActivity;
import pp.browser.lightning.data.bean.IMGParcel;
import pp.browser.lightning.widget.PinchImageView;

public class IMGAdapter extends PagerAdapter implements AdapterCallback {
    public List<IMGParcel> images = new ArrayList<>();
    public LayoutInflater inflater;

    /**
     * Referer and cookie are passed into every image request built in instantiateItem.
     */
    public String referer,cookie;

    /**
     * Only pages created after this is set get the listener, since it is attached once in
     * instantiateItem.
     */
    public View.OnClickListener clickListener;
public Context context;
    public IMGAdapter(Context context, List<IMGParcel> images, String referer,String cookie) {
        new Random();
        this.inflater = LayoutInflater.from(context);
        this.referer = referer;
    this.cookie=cookie;
        this.context = context;
        // The adapter keeps its own list holding the caller's elements, so later additions to the
        // caller's list do not change getCount; a null list throws here.
        this.images.clear();
        this.images.addAll(images);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the inflated page view, so it can be cast and removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check holds because instantiateItem returns the page view as its key.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_image, container, false);
        final PinchImageView imageView = view.findViewById(R.id.ivPic);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        final TextView textView = view.findViewById(R.id.networkStateTextView);
        final FrameLayout retryFrameLayout = view.findViewById(R.id.retryFramelayout);
        // Reset the page to loading: image and spinner shown, status text and retry area hidden.
        textView.setVisibility(View.GONE);
        retryFrameLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        if (clickListener != null) {
            imageView.setOnClickListener(clickListener);
        }

        final IMGParcel image = images.get(position);
                    SimpleTarget resourceTarget = new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition marker) {
                            // The cast holds because the request below is built with
                            // as(Drawable.class).
                            Drawable drawable = (Drawable) resource;
                            progressBar.setVisibility(View.GONE);
                            textView.setVisibility(View.GONE);
                            imageView.setImageDrawable(drawable);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            progressBar.setVisibility(View.GONE);
                            // On failure the spinner is hidden and the status text is shown with a
                            // fixed message.
                            textView.setVisibility(View.VISIBLE);
                            textView.setText("图片加载失败 :(");
                        }
                    };
                    // No request runs for an empty URL or a finishing BaseActivity; the page then
                    // keeps its spinner with no callback to hide it.
                    if (!TextUtils.isEmpty(image.getImageUrl())
                            && (!(context instanceof BaseActivity) || !((BaseActivity) context).isFinishing())) {
                        RequestManager requestManager = Glide.with(context);
                        // ImageLoader builds the request model from the URL together with the
                        // referer and cookie.
                        Object model = ImageLoader.buildUrlModel(image.getImageUrl(), referer,cookie);
                        RequestBuilder<Drawable> requestBuilder = requestManager.as(Drawable.class);
                        // set the request's model directly on the builder
                        requestBuilder = requestBuilder.load(model);
                        // The placeholder shows until the target gets onResourceReady or
                        // onLoadFailed.
                        requestBuilder.placeholder(R.drawable.placeholder).into(resourceTarget);
                    }

        // The page view is added at index 0 of the container and returned as the key.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // Null tells the pager there is no adapter state to save, matching the empty restoreState.
        return null;
    }
}
