/*
 * ViewPager that remembers the x coordinate of the latest finger-down, which other code reads
 * through getDownX.
 */
package dorlevio.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 记录按下位置的ViewPager
 */
public class TouchViewPager extends ViewPager {
	private float downX;

	public TouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public float getDownX() {
		return downX;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Recording it in dispatchTouchEvent captures the position even when a child consumes the
		// touch. The event is always passed on unchanged.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		return super.dispatchTouchEvent(ev);
	}
}
