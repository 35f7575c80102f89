/* Runtime stand-in, written for this app from its callers: an Android intent. */
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public final String ACTION_SEND = Intent.ACTION_SEND;

	public void Initialize(String action, String uri) {
		Intent intent = new Intent(action);
		if (uri != null && uri.length() > 0)
			intent.setData(Uri.parse(uri));
		setObject(intent);
	}

	public void SetType(String type) {
		getObject().setType(type);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof Parcelable)
			getObject().putExtra(name, (Parcelable) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	public Object GetExtra(String name) {
		return getObject().getExtras().get(name);
	}

	public String getAction() {
		String action = getObject().getAction();
		return action == null ? "" : action;
	}
}
