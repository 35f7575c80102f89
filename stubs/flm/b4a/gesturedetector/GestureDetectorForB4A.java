/*
 * Runtime stand-in, written for this app from its callers: a touch listener on a view that raises
 *   <prefix>_ontouch(action, x, y, event)                   for every touch (action = getActionMasked(),
 *                                                           x and y of the first pointer); its Boolean
 *                                                           result is the listener's (null = false)
 *   <prefix>_onpointerdown(pointerId, action, event)        when another finger goes down
 *   <prefix>_onpinchopen(previousDistance, distance, event)  when two fingers move apart
 *   <prefix>_onpinchclose(previousDistance, distance, event) when two fingers move together
 * The distance is between the first two pointers; the previous one restarts at each pointer down.
 */
package flm.b4a.gesturedetector;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class GestureDetectorForB4A {

	public void SetOnGestureListener(final BA ba, View view, String prefix) {
		final String p = prefix.toLowerCase(BA.cul);
		view.setOnTouchListener(new View.OnTouchListener() {
			private float previous;

			public boolean onTouch(View v, MotionEvent e) {
				int action = e.getActionMasked();
				Object result = ba.raiseEvent(v, p + "_ontouch", action, e.getX(), e.getY(), e);
				if (action == MotionEvent.ACTION_POINTER_DOWN) {
					previous = distance(e);
					ba.raiseEvent(v, p + "_onpointerdown", e.getPointerId(e.getActionIndex()), action, e);
				} else if (action == MotionEvent.ACTION_MOVE && e.getPointerCount() >= 2) {
					float d = distance(e);
					if (d > previous)
						ba.raiseEvent(v, p + "_onpinchopen", previous, d, e);
					else if (d < previous)
						ba.raiseEvent(v, p + "_onpinchclose", previous, d, e);
					previous = d;
				}
				return result instanceof Boolean && (Boolean) result;
			}
		});
	}

	private static float distance(MotionEvent e) {
		return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
	}

	/** The event's raw action: 0 down, 1 up, 2 move; a second finger's down and up carry its index in the high bits. */
	public static int getAction(MotionEvent e) {
		return e.getAction();
	}
}
