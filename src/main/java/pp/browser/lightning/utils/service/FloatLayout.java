/*
 * Fills the floating window with the service's player. Once the window's layout is inflated,
 * invoke adds a new MyJzvdStd that fills the root view and stores it as the service's player.
 */
package pp.browser.lightning.utils.service;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.interfaces.OnInvokeView;

import pp.browser.lightning.utils.player.MyJzvdStd;

/**
 * Puts the service's player into the floating window once its layout is inflated.
 */
public class FloatLayout implements OnInvokeView {
    public final FloatPlayService playService;
    public final FloatPlayService.PlayerMarker marker;

    public FloatLayout(FloatPlayService playService, FloatPlayService.PlayerMarker marker) {
        this.playService = playService;
        this.marker = marker;
    }

    @Override
    public void invoke(View view) {
        // The root view must be a ViewGroup, or the cast below throws.
        MyJzvdStd player = new MyJzvdStd(playService);
        ((ViewGroup) view).addView(player, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The service's player stays unset until this callback has run.
        playService.player = player;
    }
}
