/*
 * An android.util.Property that reads and writes a Drawable's alpha, so code that takes a Property
 * can change a drawable's opacity.
 */
package app.browser.lightning;

import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property {
	
	/**
	 * A single shared instance. set and get cast their arguments, so a non-Drawable target or a
	 * non-Integer value throws ClassCastException.
	 */
	public static final Property<Drawable, Integer> ALPHA = new DrawableAlphaProperty();
	
	public DrawableAlphaProperty() {
		super(Integer.class, "drawableAlphaCompat");
		new WeakHashMap<>();
	}
	
	@Override
	public void set(@NonNull Object object, @NonNull Object value) {
		((Drawable) object).setAlpha((Integer) value);
	}
	
	@Nullable
	@Override
	public Object get(@NonNull Object object) {
		return ((Drawable) object).getAlpha();
	}
}
