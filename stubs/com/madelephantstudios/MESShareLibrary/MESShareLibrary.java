/* Runtime stand-in, written for this app from its callers: shares a file through the system share chooser. */
package com.madelephantstudios.MESShareLibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class MESShareLibrary {

	/** An ACTION_SEND of the file (a file:// or content:// URI) with that MIME type, in a chooser. */
	public void sharebinary(BA ba, String fileUri, String mimeType, String subject, String text) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType(mimeType);
		send.putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUri));
		if (subject != null && subject.length() > 0)
			send.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (text != null && text.length() > 0)
			send.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(send, null);
		Activity activity = ba.currentActivity();
		if (activity != null) {
			activity.startActivity(chooser);
		} else {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(chooser);
		}
	}
}
