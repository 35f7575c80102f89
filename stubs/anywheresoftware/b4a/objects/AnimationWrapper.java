/* Runtime stand-in, written for this app from its callers: a scale animation about a view's centre. */
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
	public final int REPEAT_REVERSE = Animation.REVERSE;

	/**
	 * No <event>_AnimationEnd is ever raised in this stub, unlike B4A's Animation, which raises it
	 * when the animation finishes.
	 */
	public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
		setObject(new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
	}

	public void setDuration(long duration) {
		getObject().setDuration(duration);
	}

	public void setRepeatCount(int count) {
		getObject().setRepeatCount(count);
	}

	public void setRepeatMode(int mode) {
		getObject().setRepeatMode(mode);
	}

	public void Start(View view) {
		view.startAnimation(getObject());
	}

	public void Stop(View view) {
		view.clearAnimation();
	}
}
