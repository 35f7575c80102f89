/*
 * Runtime stand-in, written for this app from its callers: one HTTP GET. The body is kept in memory
 * and `jobdone(job)` is raised on the target module on the main thread, as a delayed call: while the
 * module's activity is paused, when it resumes (dropped if it finished meanwhile); a failure is logged. When
 * the system property httputils2.server is set (e.g. http://127.0.0.1:8000), every request goes to
 * that server with the URL's path and query.
 */
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httpjob {
	public boolean _success;
	public String _jobname = "";
	public String _errormessage = "";
	private Class<?> target;
	private byte[] body;

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		this.target = target instanceof Class ? (Class<?>) target : target.getClass();
		return "";
	}

	public String _download(final String url) {
		new Thread(new Runnable() {
			public void run() {
				byte[] data = null;
				String error = "";
				try {
					data = get(url);
				} catch (Exception e) {
					error = e.toString();
					BA.LogInfo("Job " + _jobname + " failed: " + error);
				}
				final byte[] result = data;
				final String message = error;
				BA.moduleProcessBA(target).runWhenResumed(new Runnable() {
					public void run() {
						body = result;
						_success = result != null;
						_errormessage = message;
						BA.moduleProcessBA(target).raiseEvent(httpjob.this, "jobdone", httpjob.this);
					}
				});
			}
		}).start();
		return "";
	}

	/** The GET, following up to 9 redirects (also between http and https). */
	private static byte[] get(String url) throws IOException {
		URL u = toServer(new URL(url));
		for (int i = 0; i < 10; i++) {
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.setInstanceFollowRedirects(false);
			try {
				int code = conn.getResponseCode();
				String location = conn.getHeaderField("Location");
				if (code >= 300 && code < 400 && location != null) {
					u = toServer(new URL(u, location));
					continue;
				}
				if (code >= 400)
					throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + u);
				return readAll(conn.getInputStream());
			} finally {
				conn.disconnect();
			}
		}
		throw new IOException("Too many redirects: " + url);
	}

	private static URL toServer(URL u) throws IOException {
		String server = System.getProperty("httputils2.server");
		if (server == null || server.isEmpty())
			return u;
		if (server.endsWith("/"))
			server = server.substring(0, server.length() - 1);
		return new URL(server + u.getFile());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper w = new File.InputStreamWrapper();
		w.setObject(new ByteArrayInputStream(body == null ? new byte[0] : body));
		return w;
	}

	public CanvasWrapper.BitmapWrapper _getbitmap() {
		Bitmap bmp = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
		if (bmp == null)
			throw new RuntimeException("Cannot decode the downloaded bitmap (" + _jobname + ").");
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.Initialize3(bmp);
		return w;
	}

	public String _release() {
		body = null;
		return "";
	}
}
