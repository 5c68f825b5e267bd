/*
 * Recolours the browser header once a Palette has been generated. onGenerated takes the vibrant
 * swatch and, if its grey level is low, blends it with the default colour. It then runs a 300 ms
 * animation on the header layout. Each frame blends the activity's shared currentColor toward that
 * target and stores the result back. The frame also repaints the header and applies either white
 * mode or the white-text styling, depending on the frame colour.
 */
package pp.browser.lightning.view

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.just.agentweb.R
import app.browser.lightning.ColorBlend
import app.browser.lightning.TintUtils
import pp.browser.lightning.utils.statusbarutils.StatusBarUtils

class PaletteColorListener(val activity:BrowserActivity,val defaultColor: Int) :
    Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        // A null palette or a missing vibrant swatch both fall back to defaultColor; the OR below
        // then forces full opacity.
        var color = palette?.getVibrantColor(defaultColor)?:defaultColor
        color=color.or(0xff000000.toInt())
        //低亮度自动调高
        val r1 = Color.red(color).toLong()
        val g1 = Color.green(color).toLong()
        val b1 = Color.blue(color).toLong()
        // Weighted grey level 0.3R + 0.59G + 0.11B. The maximum is 76+150+28=254, so the final
        // mask never wraps. Pure red (255,0,0) gives 76.
        val tempDarkness = r1.times(0.3f).toInt().and(0xFF)
            .plus(g1.times(0.59).toInt().and(0xFF))
            .plus(b1.times(0.11).toInt().and(0xFF))
            .and(0xFF)
        // Repeats the grey level in all three bytes (g·65793), so the test below holds exactly
        // when g < 114; red's 76 takes the blend branch.
        val lowDarkness = tempDarkness.plus(tempDarkness.shl(8)).plus(tempDarkness.shl(16))
        if (lowDarkness < 7500402) {
            val r0 = Color.red(defaultColor).toLong()
            val g0 = Color.green(defaultColor).toLong()
            val b0 = Color.blue(defaultColor).toLong()
            // Per channel, 75% extracted plus 25% default, truncated and kept opaque. Red with a
            // default of (0,0,255) becomes (191,0,63).
            color = 0xff000000.toInt().or(
                ((r1.times(0.75f)).plus(r0.times(0.25f)).toInt().and(0xff).shl(16))
                    .or((g1.times(0.75f).plus(g0.times(0.25f)).toInt().and(0xff).shl(8)))
                    .or(b1.times(0.75f).plus(b0.times(0.25f)).toInt().and(0xff))
            )
        }
        val window = activity.getWindow()
        // These two only drive the toolbar tint and header bar; the head layout uses currentColor
        // → newMainColor instead.
        val startColor = activity.mixColor(activity.currentColor, defaultColor)
        val endColor = activity.mixColor(color, defaultColor)
        val newMainColor = color
        val animation: Animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation
            ) {
                val newColor = ColorBlend.interpolate(interpolatedTime, activity.currentColor, newMainColor)
                activity.paint.color = newColor
                activity.mainHandler.post(ColorUpdateRunnable(this))
                activity.currentColor = newColor
                activity.findViewById<RelativeLayout>(R.id.layout_head).setBackgroundColor(newColor)
                //开始设置不同状态
                if (newColor == Color.WHITE) {
                    activity.setWhiteMode(true)
                } else {
                    activity.lightTheme = false
                    activity.urlInput?.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    activity.urlInput?.setHintTextColor(ContextCompat.getColor(activity, R.color.white));
                    val colorBlend = ColorBlend.interpolate(interpolatedTime, startColor, endColor)
                    activity.toolbar?.getBackground()?.let { TintUtils.tint(it, colorBlend) }
                    activity.tabBar?.setBackgroundColor(ContextCompat.getColor(activity,R.color.white))
                    activity.headerBar?.setBackgroundColor(ColorBlend.interpolate(interpolatedTime, startColor, endColor))
                    StatusBarUtils.setLightStatusBar(activity, false)
                    activity.menuIcon?.setImageResource(R.drawable.icon_menu_navigation_white)
                    activity.findViewById<ImageView>(R.id.search_refresh).apply {
                        val searchIcon =
                            if (tag as Boolean) R.drawable.icon_bookmark_true_white else R.drawable.icon_bookmark_false_white
                        setImageResource(searchIcon)
                    }
                    activity.findViewById<ImageView>(R.id.view_reload).setImageResource(R.drawable.icon_refresh_white)
                }
            }
        }
        animation.duration = 300 // in ms
        // Starting it on the head layout ties applyTransformation calls to that view's drawing.
        activity.findViewById<RelativeLayout>(R.id.layout_head).startAnimation(animation)
    }
}
