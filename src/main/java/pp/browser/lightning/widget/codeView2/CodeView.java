/*
 * Renders a text document as a scrollable, zoomable code view, drawing it character by character
 * with syntax colours from spans computed off the UI thread, plus a caret, a two-handle selection
 * and clipboard copy and paste. Touches go to a ScaleGestureDetector and a GestureDetector: taps
 * place the caret, long presses select a word, drags move handles or scroll along one locked axis,
 * flings scroll vertically and pinches change the text size. Caret and selection positions are
 * Caret objects holding both a document offset and pixel coordinates, so metric changes and edits
 * rebuild them from their offsets through makeCaret. Edits arrive through the TextChangeListener
 * callbacks, which shift the caret, resize the scroll range and schedule a new highlighting pass.
 */
package pp.browser.lightning.widget.codeView2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Scroller;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.jface.text.DocumentAdapter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.TextChangeListener;
import org.eclipse.jface.text.TextChangingEvent;

import app.browser.lightning.ColorScheme;
import app.browser.lightning.EditorConfig;
import app.browser.lightning.R;
import pp.browser.lightning.view.web.EditJsActivity.EditJsPanel;

public class CodeView extends View implements TextChangeListener
{

	/**
	 * Static, so every CodeView shares one worker thread and highlighting passes run one at a time
	 * in submission order.
	 */
	public static ExecutorService executor = Executors.newSingleThreadExecutor();


	public DocumentAdapter document;

	public float lineHeight;
	public float charWidth;
	public float descent;
	public int textSize;
	public float lineNumberWidth;
	public GestureDetector gestureDetector;
	public ScaleGestureDetector scaleDetector;
	public Scroller scroller;
	public Paint paint;
	public ColorScheme colors;
	public ClipboardManager clipboard;
	public CaretHandle caretHandle;
	public SelectionHandles selectionHandles;
	public boolean showHandles;
	public SpanLookup spanLookup;
	public Span rootSpan;
	public Context context;
	public Highlighter highlighter;
	public GestureHandler gestureHandler;
	
	public interface Highlighter
	{

	}

	/**
	 * Runs on the executor and rebuilds the span list for the whole current text; postInvalidate
	 * is used because this is not the UI thread.
	 */
	public Runnable updateRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			rootSpan = spanLookup.getSpan(document.getText());
			postInvalidate();
		}
	};


	/**
	 * caret is the start and endCaret the end, but they may cross while dragging, so users of them
	 * order the offsets with min and max. Each handle keeps a path for drawing and a bounds
	 * rectangle that pressAt hit-tests in content coordinates.
	 */
	public class SelectionHandles
	{
		public RectF startBounds = new RectF();
		public Path startPath = new Path();

		public RectF endBounds = new RectF();
		public Path endPath = new Path();

		public Caret caret = new Caret();
		public Caret endCaret = new Caret();

		public boolean startHit = false;
		public boolean endHit = false;

		public void setCaretFrom(final Caret src)
		{
			caret.copyFrom(src);

			// A circle two character widths across lies below and right of the caret point; the
			// path runs right along y, then arcs 270 degrees from the circle's top round to its
			// left, leaving a square corner at the caret point.
			float diameter = charWidth * 2;
			float x = src.x;
			float y = src.y;

			startBounds.set(x, y, x + diameter, y + diameter);
			startPath.reset();
			startPath.moveTo(x, y);
			startPath.lineTo(x + charWidth, y);
			startPath.arcTo(startBounds, -90, 270);
			startPath.close();
		}

		public void setEndCaretFrom(final Caret src)
		{
			// The end caret doubles as the caret handle, so the plain caret follows the end of the
			// selection.
			caretHandle.copyFrom(src);
			endCaret.copyFrom(src);

			float diameter = charWidth * 2;
			float x = src.x;
			float y = src.y;

			// Mirror image of the start handle: the circle lies below and left of the caret and
			// the square corner points up-right at it.
			endBounds.set(x - diameter, y, x, y + diameter);
			endPath.reset();
			endPath.moveTo(x, y);
			endPath.lineTo(x, y + charWidth);
			endPath.arcTo(endBounds, 0, 270);
			endPath.close();
		}

		/**
		 * Equal offsets mean no selection, in which case the view shows a plain caret instead.
		 */
		public boolean isSelectionVisible()
		{
			return endCaret.offset != caret.offset;
		}

	}

	/**
	 * time is when the handle was last placed or dragged; drawing and hit testing only count the
	 * handle within 3000 ms of it.
	 */
	public class CaretHandle extends Caret
	{
		public long time;
		public boolean visible = true;
		public RectF bounds = new RectF();
		public Path path = new Path();
		public boolean hit = false;

		@Override
		public void copyFrom(Caret src)
		{
			super.copyFrom(src);
			// Teardrop under the caret: a circle of diameter 2 * charWidth centred on x starts
			// half a diameter below y, and two quadratic curves join its sides to the caret point.
			// Example with charWidth 10 at (50, 40): bounds become (40, 50, 60, 70).
			float diameter = charWidth * 2;
			float x = this.x;
			float y = this.y;
			float y2 = y + diameter / 2;
			float left = x - charWidth;
			float right = x + charWidth;

			bounds.set(left, y2, right, y2 + diameter);
			path.reset();
			path.moveTo(x, y);
			path.quadTo(right, y2 + charWidth / 2, right, y2 + charWidth);
			path.arcTo(bounds, 0, 180);
			path.quadTo(left, y2 + charWidth / 2, x, y);
		}
	}

	/**
	 * offset is the absolute character index, line and column are zero-based, x counts from the
	 * view's left edge including the line-number gutter, and y is the bottom of the line in
	 * content coordinates.
	 */
	public static class Caret
	{
		public float y;
		public float x;
		public int line = 0;
		public int column = 0;
		public int offset = 0;

		public void copyFrom(final Caret src)
		{
			line = src.line;
			column = src.column;
			offset = src.offset;
			x = src.x;
			y = src.y;
		}

		@Override
		public String toString()
		{
			return String.format("l:%d c:%d p:%d", line, column, offset);
		}

	}

	/**
	 * downX and downY are not touch positions: downX is the widest line width found by the last
	 * onDraw and downY the content height set by updateScrollSize, and both serve as scroll
	 * limits.
	 */
	public class GestureHandler implements GestureDetector.OnGestureListener, View.OnLongClickListener
	{
		public float downY = 0;
		public float downX = 0;
		public int scrollAxis = 0; // 0: undetermined, 1: x, 2: y

		/**
		 * True while a pinch is in progress, so onScroll ignores finger movement during zoom.
		 */
		public boolean scrolling = false;


		/**
		 * Consumes the view's long click; the word selection itself happens in onLongPress.
		 */
		@Override
		public boolean onLongClick(View v)
		{
			return true;
		}


		@Override
		public void onLongPress(MotionEvent e)
		{
			CodeView.this.performLongClick();

			float x = e.getX();
			float y = e.getY();

			final Caret caret = caretAt(x, y);
			final String lineText = document.getLine(caret.line);

			// A press past the last character selects nothing and leaves caret and selection as
			// they were.
			if (caret.column == lineText.length())
			{ // on end of line
				return; 
			}
			else
			{
				// Scans left from the character before the caret while identifier characters
				// continue, then steps forward past the separator. Example: in "foo.bar" at column
				// 5, index 4 is 'b' and index 3 is '.', so wordBegin becomes 4.
				int wordBegin = caret.column - 1;

				while (wordBegin >= 0)
				{
					if (!Character.isJavaIdentifierPart(lineText.charAt(wordBegin)))
					{
						wordBegin = wordBegin + 1;
						break;
					}

					wordBegin = wordBegin - 1;
				}

				// Scans right from the caret column to the first non-identifier or the line end;
				// in the same example wordEnd stops at 7, selecting "bar".
				int wordEnd = caret.column;
				int lineEnd = lineText.length();

				while (wordEnd < lineEnd)
				{
					if (!Character.isJavaIdentifierPart(lineText.charAt(wordEnd)))
					{
						break;
					}

					wordEnd = wordEnd + 1;
				}

				// Reached when the scan ran off the line start, or the column was 0, without
				// meeting a separator.
				if (wordBegin < 0)
					wordBegin = 0;

				int lineBegin = document.getOffsetAtLine(caret.line);

				showHandles = true;

				Caret startCaret = makeCaret(lineBegin + wordBegin);
				selectionHandles.setCaretFrom(startCaret);

				Caret endCaret = makeCaret(lineBegin + wordEnd);
				selectionHandles.setEndCaretFrom(endCaret);

				postInvalidate();

				// If neither the character before the press nor the one under it is an identifier
				// character, both ends match and no copy or cut controls appear.
				if (selectionHandles.isSelectionVisible())
				{
					if (CodeView.this.highlighter != null)
					{
						// A non-null highlighter is used as the EditJsPanel whose activity owns
						// the copy and cut views.
						EditJsPanel panel = (EditJsPanel) CodeView.this.highlighter;
						panel.activity.tvCopy.setVisibility(View.VISIBLE);
						panel.activity.tvCut.setVisibility(View.VISIBLE);
					}
				}

			}
		}

		@Override
		public void onShowPress(MotionEvent e)
		{

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{

			tapAt(e.getX(), e.getY());
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e)
		{

			// Hit-tests the handles at touch-down so onScroll knows whether this gesture drags
			// one.
			pressAt(e.getX(), e.getY());

			// Each new touch decides the scroll axis afresh.
			scrollAxis = 0;

			return true;
		}


		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			if (scrolling)
			{
				return true;
			}

			float screenX = e2.getX();
			float screenY = e2.getY();
			boolean dragging = false;


			// Selection handles take priority over the caret handle and can only be dragged while
			// a selection exists and its handles are shown.
			if (selectionHandles.isSelectionVisible() && showHandles)
			{
				Caret draggedCaret;

				if (selectionHandles.startHit)
				{
					dragging = true;

					// Raised by one character width because the handles hang below the caret
					// point, so a finger on a handle maps back toward the caret's own line.
					draggedCaret = caretAt(screenX, screenY - charWidth);
					selectionHandles.setCaretFrom(draggedCaret);
					scrollToCaret(draggedCaret);
					invalidate();
				}
				else if (selectionHandles.endHit)
				{
					dragging = true;

					draggedCaret = caretAt(screenX, screenY - charWidth);
					selectionHandles.setEndCaretFrom(draggedCaret);
					scrollToCaret(draggedCaret);
					invalidate();
				}

			}

			if (!dragging && caretHandle.hit)
			{
				dragging = true;

				Caret draggedCaret = caretAt(screenX, screenY - charWidth);
				caretHandle.copyFrom(draggedCaret);
				scrollToCaret(draggedCaret);
				// Dragging refreshes the timestamp so the handle stays visible and grabbable past
				// the 3000 ms window.
				caretHandle.time = System.currentTimeMillis();
				caretHandle.visible = true;
			}

			if (dragging)
				return true;

			float scrollX = 0;
			float scrollY = 0;

			// The first move locks the gesture to x if its horizontal distance is larger,
			// otherwise to y; a tie goes to y.
			if (scrollAxis == 0)
			{ // determine scroll direction
				if (Math.abs(distanceX) > Math.abs(distanceY))
				{
					scrollAxis = 1;
				}
				else
				{
					scrollAxis = 2;
				}
			}

			if (scrollAxis == 1)
			{
				scrollX = distanceX;
			}
			else
			{
				scrollY = distanceY;
			}


			// clamp scrolling so we can always reach the last line or character
			int w = getWidth();

			// No horizontal scroll while the widest drawn line fits; otherwise scrolling runs
			// until that line's end sits mid-view. Example: a 1500 px line in a 1000 px view gives
			// a limit of 1000.
			float maxScrollX = downX < w ? 0 : downX - w / 2;
			float maxScrollY = maxScrollY();

			// distanceX and distanceY are previous minus current finger position, so adding them
			// moves the content with the finger.
			scrollX = getScrollX() + scrollX;
			if (scrollX < 0)
				scrollX = 0;
			if (scrollX > maxScrollX)
				scrollX = maxScrollX;

			scrollY = getScrollY() + scrollY;
			if (scrollY < 0)
				scrollY = 0;
			if (scrollY > maxScrollY)
				scrollY = maxScrollY;

			scrollTo((int)scrollX, (int)scrollY);

			return true;
		}

		/**
		 * Content height minus half the view height, or 0 when the content is shorter than the
		 * view. Example: 100 lines of 40 px in a 1000 px view allow scrolling to 3500.
		 */
		public final float maxScrollY()
		{
			int h = getHeight();
			return downY < h ?0: downY - h / 2;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{

			// Vertical fling only: min and max x are both the current scroll x. Velocity is
			// negated because a downward fling must reduce the scroll offset; computeScroll
			// applies each step.
			int x = getScrollX();
			scroller.fling(getScrollX(), getScrollY(), 0, (int)-velocityY, x, x, 0, (int)maxScrollY());
			
			postInvalidate();
			
			return true;
		}
		
	}


	/**
	 * Keeps the text under the pinch focus in place while the text size steps up or down.
	 */
	public class ScaleHandler implements ScaleGestureDetector.OnScaleGestureListener
	{
		public float scrollRatioX;
		public float scrollRatioY;
		public float focusX;
		public float focusY;

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector)
		{
			focusX = detector.getFocusX();
			focusY = detector.getFocusY();
			// The content position under the focus in character and line units; focus y 200 with
			// scroll y 800 and 40 px lines gives 25 lines.
			scrollRatioX = (focusX + getScrollX()) / charWidth;
			scrollRatioY = (focusY + getScrollY()) / lineHeight;
			gestureHandler.scrolling = true;

			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{
			float scaleFactor = detector.getScaleFactor() - 1;
			
			// Returning false makes the detector keep measuring from the last accepted event, so a
			// slow pinch still adds up to a step.
			if (Math.abs(scaleFactor) < 0.01f)
			{ // ignore tiny scale changes
				return false;
			}
			
			int textSize = CodeView.this.textSize;
			
			// Each accepted event changes the size by exactly one point whatever the factor;
			// setTextSize clamps it to 8 through 72.
			if (scaleFactor >0)textSize++;
			else textSize--;

			setTextSize(textSize);
			
			// Rebuilds the scroll from the saved ratios with the new metrics; in the example, 42
			// px lines give 25 * 42 - 200 = 850.
			float scrollX = scrollRatioX * charWidth - focusX;
			float scrollY = scrollRatioY * lineHeight - focusY;
			
			if (scrollX < 0)
				scrollX = 0;
			if (scrollY < 0)
				scrollY = 0;
			
			scrollTo((int)scrollX, (int)scrollY);
			
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector)
		{
			gestureHandler.scrolling = false;
		}

	}


	public CodeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context);
	}


	public void tapAt(float x, float y)
	{
		// Takes focus from the panel's name and include fields before the caret is placed in the
		// code.
		if (highlighter != null)
		{
			EditJsPanel panel = (EditJsPanel) highlighter;
			panel.activity.etJsName.clearFocus();
			panel.activity.etJsInclude.clearFocus();
		}
		setCaretAt(caretAt(x, y));
		// Restarts the caret handle's 3000 ms visibility window.
		caretHandle.time = System.currentTimeMillis();
		caretHandle.visible = true;
	}

	public void pressAt(float x, float y)
	{
		// Any touch stops a running fling where it is.
		if (scroller.computeScrollOffset())
		{
			scroller.abortAnimation();
		}

		// Handle bounds are kept in content coordinates, so the touch is shifted by the scroll
		// offset first.
		x += getScrollX() ;
		y += getScrollY() ;
	
		selectionHandles.startHit = selectionHandles.startBounds.contains(x, y);
		selectionHandles.endHit = selectionHandles.endBounds.contains(x, y);

		long thenTime = caretHandle.time;
		long nowTime = System.currentTimeMillis();
		// Same rule as onDraw: a caret handle idle for 3000 ms or more is hidden and cannot be
		// grabbed.
		caretHandle.hit = nowTime - thenTime < 3000 && caretHandle.bounds.contains(x, y);
	}

	/**
	 * Collapses the selection onto one caret; setEndCaretFrom also moves caretHandle, which is
	 * then scrolled into view.
	 */
	public final void setCaretAt(Caret caret)
	{
		selectionHandles.setCaretFrom(caret);
		selectionHandles.setEndCaretFrom(caret);
		showHandles = false;
		if(highlighter!=null){
			((EditJsPanel)highlighter).activity.tvCopy.setVisibility(View.GONE);
			((EditJsPanel)highlighter).activity.tvCut.setVisibility(View.GONE);
		}
		scrollToCaret(caretHandle);
	}


	/**
	 * Order matters: the handles must exist before setCaretOffset, and gestureHandler before
	 * updateMetrics, because updateScrollSize writes its downY and moves the caret.
	 */
	public void init(Context context)
	{
		this.context = context;
		this.spanLookup = SpanLookup.DefaultSpanLookup.instance;

		this.showHandles = false;


		// activate scrollbars
		setVerticalScrollBarEnabled(true);
		setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
		setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		this.scroller = new Scroller(context);
		this.textSize = 14;

		this.clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

		// initialize handles
		this.caretHandle = new CaretHandle();
		this.selectionHandles = new SelectionHandles();

		document = new DocumentAdapter();
		document.addTextChangeListener(this);


		colors = ColorScheme.DEFAULT;

		Typeface typeface = EditorConfig.typeface;
		int defaultTextSize = textSize;
		// textScale is shared config, loaded from a dimension resource when still 0; pixel size is
		// point size times this scale.
		if (EditorConfig.textScale == 0)
			EditorConfig.textScale = context.getResources().getDimension(R.dimen.text_scale);
		float scaledTextSize = defaultTextSize * EditorConfig.textScale;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(typeface);
		paint.setTextSize(scaledTextSize);
		paint.setStrokeWidth(EditorConfig.textScale);
		
		
		this.gestureHandler = new GestureHandler();
		setLongClickable(true);
		this.setOnLongClickListener(gestureHandler);
		this.gestureDetector = new GestureDetector(context, gestureHandler);
		this.scaleDetector = new ScaleGestureDetector(context, new ScaleHandler());

		updateMetrics();
		rootSpan = Span.emptySpan;
		setCaretOffset(0);

		selectionHandles.startHit = false;
		selectionHandles.endHit = false;
		updateScrollSize();
		scrollTo(0, 0);
	}
	
	/**
	 * Orders the two offsets because a dragged start handle may pass the end one; equal offsets
	 * give a zero-length region at the caret.
	 */
	public IRegion getSelectionRegion()
	{
		int start = Math.min(selectionHandles.endCaret.offset, selectionHandles.caret.offset);
		int end = Math.max(selectionHandles.endCaret.offset, selectionHandles.caret.offset);
		int length = end - start;
		return new Region(start, length);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		canvas.drawColor(colors.background);

		float scrollTop = getScrollY();
		float scrollLeft = getScrollX();
		float scrollBottom = scrollTop + getHeight();
		float scrollRight = scrollLeft + getWidth();

		int lineCount = document.getLineCount();
		// First visible line from the scroll offset; lineY is its top and scrollY its bottom in
		// content coordinates.
		int firstLine = (int)(scrollTop / lineHeight);
		
		float lineY = firstLine * lineHeight; // top of the current line
		float scrollY = lineHeight + lineY; // bottom of the current line
		float scrollX;
		float lineWidth;
		float lastScrollX = 0;
		
		// The span search resumes from the span that covered the previous line's start, so the
		// list is only walked forward; a line no span covers uses emptySpan.
		Span span = rootSpan;
		Span lineSpan;
		Paint paint = this.paint;
		
		String text;
		char[] charRef = new char[2];

		int oldColor;
		int lineBegin;
		int lineLength;
		int next;
		int charCount;

		char ch;

		for (int line = firstLine; line < lineCount; line++)
		{
			scrollX = 0;
			lineWidth = 0;
			lineBegin = document.getOffsetAtLine(line);
			lineSpan = null;

			while (span != null)
			{
				if (span.start <= lineBegin && span.end >= lineBegin)
				{
					lineSpan = span;
					break;
				}

				span = span.next;
			}

			if (lineSpan == null)
			{
				lineSpan = Span.emptySpan;
			}

			span = lineSpan;
			
			float lineTop = lineY - 1;
			float baseline = scrollY - descent;

			// With line numbers on, text starts after the gutter that updateScrollSize sizes to
			// the digit count.
			if (EditorConfig.showLineNumbers)
			{
				scrollX = scrollX + lineNumberWidth;
				text = String.valueOf(line + 1);
				paint.setColor(colors.lineNumber);
				canvas.drawText(text, 0, baseline, paint);

			}

			text = document.getLine(line);

			// get length and offset for next syntax color
			if (text != null)
			{
				lineLength = text.length();
				oldColor = colors.text;

				// The current-line band appears only with a plain caret, not during a selection.
				if (line == caretHandle.line && onCheckIsTextEditor() && !selectionHandles.isSelectionVisible())
				{  // highlight current line

					paint.setColor(colors.currentLine);
					canvas.drawRect(scrollX, lineTop, scrollRight, scrollY, paint);

				}

				// -1 makes the first character take the line span's colour and boldness.
				next = -1;

				// render line per character so we can preserve horizontal scroll
				int i = 0;
				// Runs one cell past the last character, drawn as a space of width charWidth, so a
				// caret or selection at line end still has a cell.
				while (i <= lineLength)
				{

					// lineBegin is now the running absolute offset; once it passes the current
					// span's end, the style switches to the next span.
					if (lineBegin > next)
					{
						next = lineSpan.end;
						oldColor = lineSpan.style.gerColor(colors);
						if (lineSpan.style.isBold)
						{
							paint.setFakeBoldText(true);
						}
						else
						{
							paint.setFakeBoldText(false);
						}

						// advance to the span that follows
						lineSpan = lineSpan.next;
					}

					// draw caret
					if (caretHandle.visible && onCheckIsTextEditor() && lineBegin == caretHandle.offset && !selectionHandles.isSelectionVisible())
					{
						paint.setColor(colors.text);
						canvas.drawLine(scrollX, lineTop, scrollX, scrollY, paint);
					}

					float width = charWidth;
					charCount = 1;

					// get the number of code units to draw, a surrogate pair takes two
					if (i == lineLength)
					{
						charRef[0] = ' '; // end of line, draw single space character for selections
					}
					else
					{
						ch = text.charAt(i);
						charRef[0] = ch;

						// A valid surrogate pair is measured and drawn as one glyph two code units
						// wide.
						if (ch != ' ' && Character.isHighSurrogate(ch) && i + 1 < lineLength && Character.isLowSurrogate(text.charAt(i + 1)))
						{
							charRef[1] = text.charAt(i + 1);
							charCount = 2;
						}
						else
						{
							charCount = 1;
						}

						width = paint.measureText(charRef, 0, charCount);
					}
					
					float nextX = scrollX + width;

					// Selected cells get the selection colour behind them and their text in the
					// background colour.
					if (lineBegin >= Math.min(selectionHandles.endCaret.offset, selectionHandles.caret.offset) && lineBegin < Math.max(selectionHandles.endCaret.offset, selectionHandles.caret.offset))
					{
						paint.setColor(colors.selection);
						canvas.drawRect(scrollX, lineTop, nextX, scrollY, paint);
						paint.setColor(colors.background);
					}
					else
					{
						paint.setColor(oldColor);
					}

					// Characters outside the horizontal viewport are measured but not drawn, so
					// lineWidth is still the full line width.
					if (nextX > scrollLeft && scrollX < scrollRight)
					{ // draw if we're in horizontal bounds
						canvas.drawText(charRef, 0, charCount, scrollX, baseline, paint);
					}
					
					i = i + charCount;
					lineBegin = lineBegin + charCount;
					scrollX = nextX;
			
				}
				
				lineWidth = scrollX;
			}
			
			lastScrollX = Math.max(lastScrollX, lineWidth);
			
			// Stops after the first line whose bottom passes the view's bottom.
			if (scrollY > scrollBottom)
			{ // break before scanning past the draw area
				break;
			}
			
			lineY = scrollY;
			scrollY = scrollY + lineHeight;
			
		}
		

		this.paint.setColor(this.colors.handle);

		// With a selection, both handles show only while showHandles is set; otherwise the caret
		// handle shows for 3000 ms after its last placement.
		if (selectionHandles.isSelectionVisible())
		{
			if (this.showHandles)
			{
				canvas.drawPath(selectionHandles.endPath, this.paint);
				canvas.drawPath(selectionHandles.startPath, this.paint);
			}
		}
		else
		{
			final CaretHandle handle = caretHandle;
			final long lastActiveTime = caretHandle.time;

			if (CodeView.this.onCheckIsTextEditor() && System.currentTimeMillis() - lastActiveTime < 3000)
			{
				canvas.drawPath(handle.path, this.paint);
			}
		}

		// Only lines drawn in this frame count, so the horizontal scroll limit follows which lines
		// are on screen.
		gestureHandler.downX = lastScrollX;
	}

	public void setTextSize(int textSize)
	{
		// An unchanged size after clamping returns early, with no relayout.
		textSize = Math.min(72, Math.max(textSize, 8));
		if (textSize == this.textSize)
			return;
		this.textSize = textSize;

		if (context != null && EditorConfig.textScale == 0)
			EditorConfig.textScale = context.getResources().getDimension(R.dimen.text_scale);
		float scaledTextSize = textSize * EditorConfig.textScale;
		paint.setTextSize(scaledTextSize);
		paint.setStrokeWidth(scaledTextSize / 20f);

		// Scroll is kept in line and character units across the metric change, so the same text
		// stays at the top left.
		float y = getScrollY() / lineHeight;
		float x = getScrollX() / charWidth;

		updateMetrics();
		// update handles positions
		float scrollX = x * charWidth;
		float scrollY = y * lineHeight;

		// Carets store pixel positions, so all three are rebuilt from their offsets with the new
		// metrics.
		Caret caretPosition = makeCaret(selectionHandles.endCaret.offset);
		selectionHandles.setCaretFrom(caretPosition);

		caretPosition = makeCaret(this.selectionHandles.caret.offset);
		selectionHandles.setEndCaretFrom(caretPosition);

		caretPosition = makeCaret(caretHandle.offset);
		caretHandle.copyFrom(caretPosition);

		// adjust scroll
		this.scrollTo((int)scrollX, (int)scrollY);

		invalidate();
	}

	/**
	 * charWidth, the width of "W", is the nominal cell used for handle sizes, the end-of-line
	 * cell, gutter width and zoom scroll units.
	 */
	public final void updateMetrics()
	{
		final Paint.FontMetrics metrics = paint.getFontMetrics();
		lineHeight = metrics.bottom - metrics.top;
		descent = metrics.descent;
		charWidth = paint.measureText("W");

		updateScrollSize();
	}

	/**
	 * Caret y is its line's bottom: scrolling up puts that line at the top, and scrolling down
	 * leaves one extra line below it. scrollTo redraws when the position changes, so only an
	 * unchanged position needs invalidate.
	 */
	public void scrollToCaret(Caret caretPosition)
	{
		float scrollX = getScrollX();
		float scrollY = getScrollY();

		float scrollBottom = scrollY + getHeight();
		float scrollRight = scrollX + getWidth();

		float caretX = caretPosition.x;
		float caretY = caretPosition.y;

		if (caretX < scrollX)
		{
			scrollX = Math.max(0, caretX - charWidth);
		}
		else if (caretX > scrollRight)
		{
			scrollX = caretX + charWidth - getWidth();
		}

		if (caretY < scrollY)
		{
			scrollY = caretY - lineHeight;
		}
		else if (caretY > scrollBottom)
		{
			scrollY = caretY + lineHeight - getHeight();
		}

		if (scrollX == getScrollX() && scrollY == getScrollY())
		{
			invalidate();
		}
		else
		{
			this.scrollTo((int)scrollX, (int)scrollY);
		}
	}

	/**
	 * Adds character widths from the gutter edge and stops before a character whose midpoint
	 * passes maxX, so a point in its right half lands after it. Example with 10 px characters, no
	 * gutter and maxX 14: midpoint 5 fits, 15 does not, giving column 1 and x 10. endColumn -1
	 * means the whole line.
	 */
	public final int findColumn(Caret caret, int line, int endColumn, float maxX)
	{

		final String lineText = document.getLine(line);

		float lineX = 0;

		if (EditorConfig.showLineNumbers) lineX = lineX + lineNumberWidth;

		int charBegin = 0;
		int charEnd;

		if (endColumn == -1)
			endColumn = lineText.length();


		while (charBegin < endColumn)
		{

			char ch = lineText.charAt(charBegin);


			if (Character.isHighSurrogate(ch) && (charBegin + 1 < endColumn) && Character.isLowSurrogate(lineText.charAt(charBegin + 1)))
			{
				charEnd = charBegin + 2;
			}
			else
			{
				charEnd = charBegin + 1;
			}

			float dx = paint.measureText(lineText, charBegin, charEnd);

			if (lineX + dx / 2 > maxX)
				break;

			lineX = lineX + dx;
			charBegin = charEnd;

		}
		caret.x = lineX;
		return charBegin;
	}

	public void scheduleUpdate()
	{
		executor.execute(updateRunnable);
	}

	/**
	 * Offset to line and column through the document; y is the line bottom and findColumn measures
	 * x up to the column.
	 */
	public Caret makeCaret(int offset)
	{
		Caret caret = new Caret();
		final int line = document.getLineAtOffset(offset);
		final int column = offset - document.getOffsetAtLine(line);

		caret.offset = offset;
		caret.line = line;
		caret.column = column;
		caret.y = lineHeight * (line + 1);
		findColumn(caret, line, column, Float.MAX_VALUE);
		return caret;
	}

	public Caret caretAt(float x, float y)
	{
		// Content y to line index, clamped so touches above or below the text land on the first or
		// last line.
		int line = (int)((getScrollY() + y) / lineHeight);

		line = Math.max(0, line);
		line = Math.min(line, document.getLineCount() - 1);

		float screenX = getScrollX() + x;

		Caret caret = new Caret();
		int column = findColumn(caret, line, -1, screenX);

		int lineOffset = document.getOffsetAtLine(line);

		caret.y = lineHeight * (line + 1);
		caret.line = line;
		caret.column = column;
		caret.offset = lineOffset + column;

		return caret;
	}

	public void setCaretOffset(int offset)
	{
		final Caret caret = makeCaret(offset);
		setCaretAt(caret);
	}

	public IDocument getDocument()
	{
		return document.getDocument();
	}

	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
		}
	}

	/**
	 * After copying, the selection collapses to caretHandle, which holds the end caret.
	 */
	public IRegion copy()
	{
		IRegion selectionRegion = this.getSelectionRegion();
		ClipData clip = ClipData.newPlainText(null, document.getTextRange(selectionRegion.getOffset(), selectionRegion.getLength()));
		clipboard.setPrimaryClip(clip);
		setCaretAt(caretHandle);
		return selectionRegion;
	}

	/**
	 * An empty clipboard changes nothing; otherwise the first item replaces the selection, or is
	 * inserted at the caret when nothing is selected.
	 */
	public void paste()
	{
		final ClipData clip = clipboard.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0)
			return;
		IRegion select = this.getSelectionRegion();

		String text = clip.getItemAt(0).coerceToText(getContext()).toString();
		document.replaceTextRange(select.getOffset(),select.getLength(),text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The scale detector sees every event, but only the gesture detector's result decides
		// whether the event counts as handled.
		scaleDetector.onTouchEvent(event);
		return gestureDetector.onTouchEvent(event);
	}

	public void setHighlighting(SpanLookup spanLookup)
	{
		this.spanLookup = spanLookup;
		this.scheduleUpdate();
	}



	/**
	 * Only the offset moves here; textChanged later rebuilds the caret's pixels through
	 * updateScrollSize. Example: start 5, replacing 3 chars with 10: a caret at 20 moves to 27,
	 * one at 6 snaps to 15, one at 4 stays.
	 */
	@Override
	public void textChanging(TextChangingEvent event)
	{
		Caret sel = caretHandle;

		int offset = sel.offset; 
		if (offset > event.start + event.replaceCharCount)
		{
			offset = offset - event.replaceCharCount + event.newCharCount;
		}
		else if (offset >= event.start)
		{
			// snap cursor
			offset = event.start + event.newCharCount;
		}	
		
		sel.offset = offset;
		
	}

	/**
	 * New text drops the old spans until the next pass finishes, puts the caret at 0 and scrolls
	 * to the top.
	 */
	@Override
	public void textSet()
	{
		rootSpan = Span.emptySpan;
		setCaretOffset(0);
		selectionHandles.startHit = false;
		selectionHandles.endHit = false;
		updateScrollSize();
		this.scrollTo(0, 0);
	}

	@Override
	public void textChanged()
	{
		updateScrollSize();
		invalidate();
	}

	public void setText(String text)
	{
		document.setText(text);
	}

	/**
	 * The gutter is the digit count plus one cell, so 250 lines gives 4 * charWidth. Also sets the
	 * vertical scroll limit, queues a highlighting pass and re-places the caret from its offset,
	 * which collapses any selection and hides the handles.
	 */
	public final void updateScrollSize()
	{
		int lineCount = document.getLineCount();

		if (EditorConfig.showLineNumbers)
		{
			int lenLine = String.valueOf(lineCount).length();
			lineNumberWidth = (lenLine + 1) * charWidth;
		}
		gestureHandler.downY = lineCount * lineHeight;

		scheduleUpdate();
		setCaretOffset(caretHandle.offset);
	}

}
