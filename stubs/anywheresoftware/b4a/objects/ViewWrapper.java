/*
 * Runtime stand-in, written for this app from its callers: the base of the view wrappers. Left,
 * top, width and height read and write the view's layout params, so a value set is read back at
 * once, before any layout pass.
 */
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Wraps a new view and, when the module has the sub, raises <event>_click on clicks. */
	protected void innerInitialize(final BA ba, String eventName, T view) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(view);
		// Only the click event is hooked up here; the B4A view wrapper also raises
		// <event>_longclick on long presses when the module has that sub.
		if (this.eventName.length() > 0 && ba.subExists(this.eventName + "_click")) {
			final String event = this.eventName + "_click";
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, event);
				}
			});
		}
	}

	/** When the module has <event>_touch, touches raise it (action, x, y) and are consumed. */
	protected void innerTouch() {
		final String event = eventName + "_touch";
		if (eventName.length() == 0 || !ba.subExists(event))
			return;
		getObject().setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				ba.raiseEvent(v, event, e.getAction(), e.getX(), e.getY());
				return true;
			}
		});
	}

	private BALayout.LayoutParams absolute() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
	}

	public int getLeft() {
		return absolute() != null ? absolute().left : getObject().getLeft();
	}

	public int getTop() {
		return absolute() != null ? absolute().top : getObject().getTop();
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setLeft(int left) {
		absolute().left = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		absolute().top = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		getObject().getLayoutParams().width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		getObject().getLayoutParams().height = height;
		getObject().requestLayout();
	}

	public void SetLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
