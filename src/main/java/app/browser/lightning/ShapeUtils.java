/*
 * Pushes elevation values into a view's MaterialShapeDrawable state and picks a shape model by
 * type code. Both elevation helpers compare the new value with the stored one and call the
 * drawable's Wwwwww() only when it changed, so repeating a value does no extra work.
 * updateParentElevation acts only when the drawable's elevation overlay exists and is enabled by
 * the theme, while applyElevation acts only when the view's background is a MaterialShapeDrawable.
 */
package app.browser.lightning;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

public class ShapeUtils
{
	public static void updateParentElevation(@NonNull View view, @NonNull MaterialShapeDrawable background)
	{
		ElevationOverlay elevationOverlay = background.Wwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

		if ((elevationOverlay != null) && elevationOverlay.themeElevationOverlayEnabled)
		{
			float parentElevation = WindowInsetsHelper.getParentElevation(view);
			MaterialShapeDrawable.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww state = background.Wwwwwwwwwwwwwwwwwwwwww;

			if (state.Wwwwwwwwwwwwwwwwwwwww != parentElevation)
			{
				state.Wwwwwwwwwwwwwwwwwwwww = parentElevation;
				background.Wwwwww();
			}
		}
	}

	public static void applyElevation(@NonNull View view, float elevation)
	{
		Drawable background = view.getBackground();

		if (background instanceof MaterialShapeDrawable)
		{
			MaterialShapeDrawable drawable = (MaterialShapeDrawable) background;
			MaterialShapeDrawable.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww state = drawable.Wwwwwwwwwwwwwwwwwwwwww;

			if (state.Wwwwwwwwwwwwwwwwwwww != elevation)
			{
				state.Wwwwwwwwwwwwwwwwwwww = elevation;
				drawable.Wwwwww();
			}
		}
	}

	@NonNull
	public static ShapeModel createModel(int type)
	{
		// Type 1 gives a CutShapeModel, while 0 and any other value, negatives included, give a
		// DefaultShapeModel.
		switch (type)
		{
			case 0:
				return new DefaultShapeModel();

			case 1:
				return new CutShapeModel();

			default:
				return new DefaultShapeModel();
		}
	}
}
