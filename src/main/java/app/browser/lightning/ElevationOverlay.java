package app.browser.lightning;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

/**
 * Tints surface-coloured backgrounds with the theme overlay colour, more strongly at higher
 * elevation.
 */
public class ElevationOverlay {
	public final boolean enabled;
	public final int overlayColor;
	public final int surfaceColor;
	public final float displayDensity;

	/** Creates a new instance of {@link ElevationOverlay} for the given context. */
	public ElevationOverlay(@NonNull Context context) {
		this.enabled =
				ThemeAttributes.getThemeBoolean(
						context, 2130968943, false);
		this.overlayColor = ArgbUtils.resolveColorAttr(context, 2130968942, Color.TRANSPARENT);
		this.surfaceColor = ArgbUtils.resolveColorAttr(context, 2130968817, Color.TRANSPARENT);
		// Density turns the pixel elevation into dp for the alpha formula.
		this.displayDensity = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Composites the overlay color over the given surface color, with an opacity that grows with the
	 * elevation, if the overlay is enabled and the color is the theme surface color; otherwise
	 * returns the surface color unchanged.
	 *
	 * @param surfaceColor The initial surface color
	 * @param elevation The elevation of the view
	 * @return The composited color, or the surface color.
	 */
	@ColorInt
	public int compositeSurface(@ColorInt int surfaceColor, float elevation) {
		if (this.enabled
				&& isThemeSurfaceColor(surfaceColor)) {
			// Compositing is done on the opaque colour and the original alpha is put back
			// afterwards, so translucent surfaces keep their transparency.
			float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
			int initialAlpha = Color.alpha(surfaceColor);
			return ColorUtils.setAlphaComponent(
							ArgbUtils.compositeOverlay(
									ColorUtils.setAlphaComponent(surfaceColor, 255),
									this.overlayColor,
									overlayAlphaFraction),
							initialAlpha);
		} else {
			return surfaceColor;
		}
	}

	/**
	 * Calculates the opacity fraction of the overlay color given the elevation value of the view.
	 *
	 * @param elevation The elevation value of the view in pixels.
	 * @return A float representing the opacity of the color overlay.
	 */
	private float calculateOverlayAlphaFraction(float elevation) {
		// Zero or negative elevation, or a non-positive density, gives no overlay rather than the
		// 2% base.
		if (this.displayDensity > 0 && elevation > 0) {
			float dp = elevation / this.displayDensity;
			// Example: 8 px at density 2 is 4 dp; 4.5 * ln(5) + 2 ≈ 9.24, so the alpha is about
			// 0.092.
			float alphaPercent =
					(4.5f * (float) Math.log1p(dp) + 2f) / 100f;
			return Math.min(alphaPercent, 1f);
		} else {
			return 0;
		}
	}

	/** Returns true if the color, ignoring its alpha, is the theme surface color. */
	private boolean isThemeSurfaceColor(@ColorInt int color) {
		// Alpha is forced opaque so translucent variants of the surface colour still match.
		return ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor;
	}
}
