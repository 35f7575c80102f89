/*
 * Runtime stand-in, written for this app from its callers: the container that places its children
 * at absolute positions (left, top, width, height), used as an activity's root and as a panel.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float deviceScale = 1f;

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left;
		public int top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float density) {
		deviceScale = density;
	}

	public static float getDeviceScale() {
		return deviceScale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			child.measure(spec(lp.width, widthMeasureSpec), spec(lp.height, heightMeasureSpec));
		}
		ViewGroup.LayoutParams own = getLayoutParams();
		setMeasuredDimension(ownSize(own == null ? -1 : own.width, widthMeasureSpec), ownSize(own == null ? -1 : own.height, heightMeasureSpec));
	}

	private static int ownSize(int size, int spec) {
		if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED && size >= 0)
			return size;
		return MeasureSpec.getSize(spec);
	}

	private static int spec(int size, int parentSpec) {
		if (size >= 0)
			return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentSpec), MeasureSpec.EXACTLY);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int left = lp instanceof LayoutParams ? ((LayoutParams) lp).left : 0;
			int top = lp instanceof LayoutParams ? ((LayoutParams) lp).top : 0;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}
}
