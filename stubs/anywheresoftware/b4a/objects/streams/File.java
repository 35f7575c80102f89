/*
 * Runtime stand-in, written for this app from its callers: file access by (dir, file name). The
 * assets marker dir reads the APK assets (stored lower-cased), "ContentDir" takes the file name as
 * a content:// URI, and any other dir is a folder on disk.
 */
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class File {
	private static final String ASSETS_DIR = "AssetsDir";
	private static final String CONTENT_DIR = "ContentDir";

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() {
			try {
				getObject().close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() {
			try {
				getObject().close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	private static java.io.File onDisk(String dir, String file) {
		return file.length() == 0 ? new java.io.File(dir) : new java.io.File(dir, file);
	}

	private static InputStream open(String dir, String file) throws IOException {
		if (ASSETS_DIR.equals(dir))
			return BA.applicationContext.getAssets().open(file.toLowerCase(Locale.US));
		if (CONTENT_DIR.equals(dir)) {
			InputStream in = BA.applicationContext.getContentResolver().openInputStream(Uri.parse(file));
			if (in == null)
				throw new IOException("Cannot open " + file);
			return in;
		}
		return new java.io.FileInputStream(onDisk(dir, file));
	}

	public static boolean Exists(String dir, String file) {
		if (ASSETS_DIR.equals(dir) || CONTENT_DIR.equals(dir)) {
			try {
				open(dir, file).close();
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		return onDisk(dir, file).exists();
	}

	public static void MakeDir(String parent, String name) {
		onDisk(parent, name).mkdirs();
	}

	public static boolean Delete(String dir, String file) {
		return onDisk(dir, file).delete();
	}

	public static InputStreamWrapper OpenInput(String dir, String file) {
		InputStreamWrapper w = new InputStreamWrapper();
		try {
			w.setObject(open(dir, file));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) {
		OutputStreamWrapper w = new OutputStreamWrapper();
		try {
			w.setObject(new FileOutputStream(onDisk(dir, file), append));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return w;
	}

	/**
	 * This stub leaves both streams open, while B4A's Copy2 closes the input stream once the copy
	 * ends.
	 */
	public static void Copy2(InputStream in, OutputStream out) {
		byte[] buffer = new byte[8192];
		try {
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void Copy(String srcDir, String srcFile, String dstDir, String dstFile) {
		InputStreamWrapper in = OpenInput(srcDir, srcFile);
		try {
			OutputStreamWrapper out = OpenOutput(dstDir, dstFile, false);
			try {
				Copy2(in.getObject(), out.getObject());
			} finally {
				out.Close();
			}
		} finally {
			in.Close();
		}
	}

	public static String ReadString(String dir, String file) {
		InputStreamWrapper in = OpenInput(dir, file);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			Copy2(in.getObject(), bytes);
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.Close();
		}
	}

	public static void WriteString(String dir, String file, String text) {
		OutputStreamWrapper out = OpenOutput(dir, file, false);
		try {
			out.getObject().write(text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			out.Close();
		}
	}

	public static List ReadList(String dir, String file) {
		List list = new List();
		list.Initialize();
		InputStreamWrapper in = OpenInput(dir, file);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in.getObject(), StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null)
				list.Add(line);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			in.Close();
		}
		return list;
	}

	public static void WriteList(String dir, String file, List list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getSize(); i++)
			sb.append(BA.ObjectToString(list.Get(i))).append('\n');
		WriteString(dir, file, sb.toString());
	}
}
