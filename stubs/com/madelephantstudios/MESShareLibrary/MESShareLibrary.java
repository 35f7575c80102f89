/* Runtime stand-in, written for this app from its callers: shares a file through the system share chooser. */
package com.madelephantstudios.MESShareLibrary;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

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
		Common.StartActivity(ba, Intent.createChooser(send, null));
	}
}
