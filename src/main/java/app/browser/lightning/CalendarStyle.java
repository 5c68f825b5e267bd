/*
 * Reads the Material calendar style that the current theme resolves and turns its entries into
 * fixed item styles for years, days, today, selected and invalid dates and weekdays, plus a
 * divider paint. All work happens once in the constructor: resolve the style resource, open its
 * attributes, build each style from a resource id, then recycle the array, so every field is final
 * and set afterward.
 */
package app.browser.lightning;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.datepicker.MaterialCalendar;

/** Utility class to wrap the styles used by Dates in a {@link MaterialCalendar}. */
public final class CalendarStyle
{
	@NonNull public final CalendarItemStyle yearStyle;
	@NonNull public final CalendarItemStyle invalidDayStyle;
	@NonNull public final CalendarItemStyle selectedYearStyle;
	@NonNull public final CalendarItemStyle todayDayStyle;
	@NonNull public final CalendarItemStyle selectedDayStyle;
	@NonNull public final CalendarItemStyle dayStyle;
	@NonNull public final CalendarItemStyle weekdayStyle;
	@NonNull public final Paint dividerPaint;

	public CalendarStyle(@NonNull Context context)
	{
		int calendarStyleResId;
		{
			// resolves the calendar style from the theme attribute
			calendarStyleResId = ThemeAttributes.getRequiredThemeValue(context, 2130969299, MaterialCalendar.class.getCanonicalName());
		}
		TypedArray typedArray;
		{
			typedArray = context.obtainStyledAttributes(calendarStyleResId, com.google.android.material.R.styleable.Wwwwwwww);
		}
		// When an attribute is unset, getResourceId returns 0, and that 0 is passed on to
		// CalendarItemStyle.create as it stands.
		this.yearStyle = CalendarItemStyle.create(context, typedArray.getResourceId(3, 0));
		this.invalidDayStyle = CalendarItemStyle.create(context, typedArray.getResourceId(1, 0));
		this.selectedYearStyle = CalendarItemStyle.create(context, typedArray.getResourceId(2, 0));
		this.todayDayStyle = CalendarItemStyle.create(context, typedArray.getResourceId(4, 0));
		ColorStateList colorStateList;
		{
			colorStateList = ColorResolver.getColorStateList(context, typedArray, 6);
		}
		this.selectedDayStyle = CalendarItemStyle.create(context, typedArray.getResourceId(8, 0));
		this.dayStyle = CalendarItemStyle.create(context, typedArray.getResourceId(7, 0));
		this.weekdayStyle = CalendarItemStyle.create(context, typedArray.getResourceId(9, 0));
		this.dividerPaint = new Paint();
		{
			this.dividerPaint.setColor(colorStateList.getDefaultColor());
		}
		// Recycling must come after the last read, since a recycled TypedArray cannot be read
		// again.
		typedArray.recycle();
	}
}
