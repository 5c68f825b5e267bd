/*
 * Binds the views of a video detail layout onto fields of VideoDetailActivity and sends clicks on
 * five of them to the activity's single onViewClicked method. The constructor looks up every view
 * by id under the given root and casts it to the field's type. Butter Knife's Utils throws with
 * the quoted field or method description if a view is missing or of the wrong type, so a layout
 * change fails at bind time and not later. Clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners after clearing the activity's references.
 * unbind may run only once, because a second call throws.
 */
package pp.browser.lightning.view.reading.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.browser.lightning.R;
import pp.browser.lightning.widget.ExpandableTextView;
import pp.browser.lightning.widget.RoundImageView;

/**
 * Each instance belongs to one activity binding; the activity keeps it as an Unbinder and calls
 * unbind when its views are no longer used.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
    public VideoDetailActivity target;

    /**
     * These five fields hold the views that carry click listeners; llytFav has no field on the
     * activity, so viewLlytFav is its only reference.
     */
    public View viewLlytSequence;

    public View viewLlytGrid;

    public View viewTvPlayType;

    public View viewTvSource;

    public View viewLlytFav;

    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup and cast; it is used for every view that
        // needs only a field and no listener.
        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.ivPoster, "field 'ivPoster'", RoundImageView.class);
        target.rvChanel = Utils.findRequiredViewAsType(source, R.id.rvChanel, "field 'rvChanel'", RecyclerView.class);
        target.rvEpisode = Utils.findRequiredViewAsType(source, R.id.rvEpisode, "field 'rvEpisode'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // A lookup followed by a separate cast is used here because the same view must be stored
        // in a field, kept for unbinding and given a listener.
        view = Utils.findRequiredView(source, R.id.tvSource, "field 'tvSource' and method 'onViewClicked'");
        target.tvSource = Utils.castView(view, R.id.tvSource, "field 'tvSource'", TextView.class);
        viewTvSource = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the reset posted
        // by the previous click has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler, which gets the clicked view v as its
                // only way to tell them apart.
                target.onViewClicked(v);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", ExpandableTextView.class);
        target.tvNoDesc = Utils.findRequiredViewAsType(source, R.id.tvNoDesc, "field 'tvNoDesc'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.ivCovetBg = Utils.findRequiredViewAsType(source, R.id.ivCovetBg, "field 'ivCovetBg'", ImageView.class);
        target.tvLastEpisode = Utils.findRequiredViewAsType(source, R.id.tvLastEpisode, "field 'tvLastEpisode'", TextView.class);
        target.flytBanner = Utils.findRequiredViewAsType(source, R.id.flytBanner, "field 'flytBanner'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvSequence = Utils.findRequiredViewAsType(source, R.id.tvSequence, "field 'tvSequence'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvPlayType, "field 'tvPlayType' and method 'onViewClicked'");
        target.tvPlayType = Utils.castView(view, R.id.tvPlayType, "field 'tvPlayType'", TextView.class);
        viewTvPlayType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llytSequence, "field 'llytSequence' and method 'onViewClicked'");
        target.llytSequence = Utils.castView(view, R.id.llytSequence, "field 'llytSequence'", LinearLayout.class);
        viewLlytSequence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGrid = Utils.findRequiredViewAsType(source, R.id.tvGrid, "field 'tvGrid'", TextView.class);
        target.ivGrid = Utils.findRequiredViewAsType(source, R.id.ivGrid, "field 'ivGrid'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llytGrid, "field 'llytGrid' and method 'onViewClicked'");
        target.llytGrid = Utils.castView(view, R.id.llytGrid, "field 'llytGrid'", LinearLayout.class);
        viewLlytGrid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // llytFav is looked up only to attach the click handler; no field on the activity receives
        // it.
        view = Utils.findRequiredView(source, R.id.llytFav, "method 'onViewClicked'");
        viewLlytFav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the nulling below go through after this.target is cleared.
        VideoDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding its old views after unbinding.
        target.ivPoster = null;
        target.rvChanel = null;
        target.rvEpisode = null;
        target.tvTitle = null;
        target.tvSource = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tvDesc = null;
        target.tvNoDesc = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.collapsingToolbar = null;
        target.ivCovetBg = null;
        target.tvLastEpisode = null;
        target.flytBanner = null;
        target.scrollView = null;
        target.tvSequence = null;
        target.tvPlayType = null;
        target.llytSequence = null;
        target.tvGrid = null;
        target.ivGrid = null;
        target.llytGrid = null;

        // Removing each listener drops the anonymous listeners, which refer to the activity
        // through target, from the views before the references here are cleared.
        viewTvSource.setOnClickListener(null);
        viewTvSource = null;
        viewTvPlayType.setOnClickListener(null);
        viewTvPlayType = null;
        viewLlytSequence.setOnClickListener(null);
        viewLlytSequence = null;
        viewLlytGrid.setOnClickListener(null);
        viewLlytGrid = null;
        viewLlytFav.setOnClickListener(null);
        viewLlytFav = null;
    }
}
