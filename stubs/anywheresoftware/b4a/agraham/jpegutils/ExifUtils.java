/* Runtime stand-in, written for this app from its callers: reads EXIF tags of a JPEG file through android.media.ExifInterface. */
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {
	private ExifInterface exif;

	/** An empty dir means file is the full path. */
	public void Initialize(String dir, String file) {
		String path = dir.length() == 0 ? file : new java.io.File(dir, file).getPath();
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int getAttributeInt(String tag, int defaultValue) {
		int value = exif.getAttributeInt(tag, defaultValue);
		// ExifInterface fills a missing orientation with 0 (undefined); callers expect their default then.
		if (ExifInterface.TAG_ORIENTATION.equals(tag) && value == ExifInterface.ORIENTATION_UNDEFINED)
			return defaultValue;
		return value;
	}
}
