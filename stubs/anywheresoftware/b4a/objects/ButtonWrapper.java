/* Runtime stand-in, written for this app from its callers: a button; a click raises <event>_click. */
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, new Button(ba.context));
	}
}
