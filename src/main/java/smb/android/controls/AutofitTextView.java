/*
 * A TextView that shrinks its text size to fit the available width. It binary-searches between 0
 * and the size it had when created, and never goes below 15 px. Fitting runs on measure, on a
 * width change and on a text change, each passing the current text and width to fitText.
 */
package smb.android.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutofitTextView extends TextView {
	private Paint paint;

	/** Minimum size of the text in pixels */
	private float minTextSize;
	/** Text size to start with */
	private float defaultTextSize;
	/** Precision for adjusting text. In pixels. */
	private float precision;

	public AutofitTextView(Context context) {
		super(context);
		init();
	}

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		minTextSize = 15;
		// Captured once, so every fit starts from this size and shorter text can grow back up to
		// it.
		defaultTextSize = getTextSize();
		precision = 0.5f;
		paint = new Paint();
	}

	private void fitText(String text, int textViewWidth) {
		// A width of 0, as before layout, skips fitting entirely.
		if (textViewWidth > 0) {

			Context context = getContext();
			Resources r = Resources.getSystem();
			int availableWidth = textViewWidth - getPaddingLeft() - getPaddingRight();
			float size = defaultTextSize, high = defaultTextSize;

			if (context != null) {
				r = context.getResources();
			}
			// 复制原先的Paint
			paint.set(getPaint());
			paint.setTextSize(size);
			// Text that fits at the starting size keeps that size, which is reapplied below.
			if (paint.measureText(text) <= availableWidth) {
				// 文本长度没超过View指定的长度的话，不进行任何动作
			} else {
				// 进行二分法测试
				float low = 0;
				float textWidth;
				float Width = availableWidth;

				do {
					// 2分法HALVES
					size = (low + high) / 2;
					// Converting with COMPLEX_UNIT_PX leaves size unchanged, so the paint is
					// measured at exactly the candidate pixel size.
					paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, r.getDisplayMetrics()));
					textWidth = paint.measureText(text);
					// When the range is narrower than 0.5 px, low is the largest size known to
					// fit; it is raised to the 15 px minimum if smaller.
					if ((high - low) < precision) {
						size = (low < minTextSize) ? minTextSize : low;
						break; // 找到合适的，停止
					} else {
						// Example: starting at 40 px, text measuring 160 against 100 available,
						// scaling with size: 20 measures 80 so low=20, 30 measures 120 so high=30,
						// and 25 measures exactly 100 and ends the search.
						if (textWidth > Width) { // 太大，缩小文本尺寸
							high = size;
						} else {
							if (textWidth < Width) { // 太小，加大文本尺寸
								low = size;
							} else {
								size = (size < minTextSize) ? minTextSize : size;
								break;
							}
						}
					}
				} while (true);

			}

			// Applied in pixels, matching the units used while searching.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The spec size is used whatever the measure mode, so the parent's limit decides the width
		// fitted to.
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);

		// 父布局宽度
		fitText(getText().toString(), parentWidth);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			fitText(getText().toString(), w);
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		// getWidth is still 0 before layout, so this does nothing until onMeasure or onSizeChanged
		// has run.
		fitText(text.toString(), getWidth());
	}

}
