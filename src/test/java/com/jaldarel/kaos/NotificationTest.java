/*
 * Robolectric tests for the weekly-puzzle push message and for what main does when its
 * notification is tapped. deliver() hands a data message to the service the manifest declares for
 * the messaging event. serve() starts a local HTTP server and sets the property that sends the
 * app's downloads to it. Every server reply waits on the answer latch, so a test can see the
 * progress dialog before the download finishes. Each test begins in a fresh process, and the
 * server and property are cleared afterwards.
 */
package com.jaldarel.kaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationTest {
	private static final String URL = "http://catalog.example/semanal/G7.jpg";
	private static final String CODE = "KAOS21-1000000000000KAOS";
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	/**
	 * Counts every request the server receives, including ones that end in 404.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	/**
	 * Released once per test. Until then each request blocks inside the handler.
	 */
	private final CountDownLatch answer = new CountDownLatch(1);

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	@After
	public void stopServer() {
		// Cleared so that a later test's downloads do not go to this test's server, which is
		// stopped right after.
		System.clearProperty("httputils2.server");
		if (server != null)
			server.stop(0);
	}

	@Test
	@Config(qualifiers = "+es")
	public void aMessageWithAUrlPostsTheWeeklyPuzzleInTheDeviceLanguageWhoseTapOpensMainWithTheTag() throws Exception {
		AppHost.start(main.class);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A message without a "url" key posts nothing.
		deliver("title", "no url");
		assertEquals(0, shadowOf(nm).size());

		deliver("url", "http://catalog.example/old.jpg");
		deliver("url", URL);
		// After both url messages, exactly one notification is listed, and it carries the last
		// URL.
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		assertEquals("KAOS.Puzzle semanal.", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Descargar y resolver el puzzle ahora", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(shadowOf(n.contentIntent).isActivityIntent());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(main.class.getName(), tap.getComponent().getClassName());
		// The tap intent carries the URL after a "0<EOF>" prefix in the Notification_Tag extra.
		assertEquals("0<EOF>" + URL, tap.getStringExtra("Notification_Tag"));
	}

	@Test
	public void openedFromTheNotificationMainDownloadsThePictureAndOpensMontarWithItsCodeOnce() throws Exception {
		File picture = new File(app.getCacheDir(), "served.jpg");
		// A 240 x 480 picture with CODE drawn into it, served as the weekly picture's bytes.
		AppHost.puzzlePicture(240, 480, CODE, picture);
		serve(200, Files.readAllBytes(picture.toPath()));
		main m = AppHost.start(main.class, notificationTap());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The dialog is checked before the latch is released, while the server is still holding
		// the reply.
		answer.countDown();

		AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(montar.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
		assertEquals(CODE, main._frasekaos);
		// Downloaded pictures are stored as G.jpg, and the code read from the picture becomes
		// main's global.
		assertEquals("G.jpg", main._nombrearchivo);
		File g = new File(main._mipath, "G.jpg");
		try (FileInputStream in = new FileInputStream(g)) {
			android.graphics.Bitmap b = BitmapFactory.decodeStream(in);
			assertEquals(240, b.getWidth());
			assertEquals(480, b.getHeight());
		}
		assertFalse(progress.isShowing());
		assertEquals(1, requests.get());

		// montar played and closed: main resumes under the same starting intent and does nothing again
		AppHost.next().finish();
		AppHost.idle(0);
		assertTrue(AppHost.current() == m);
		// Gives the background download a real-time moment to start again if main repeated it,
		// then runs the looper. The count must still be 1.
		Thread.sleep(100);
		AppHost.idle(100);
		assertEquals(1, requests.get());
		assertNull(anywheresoftware.b4a.Msgbox.openDialog);
		assertNull(AppHost.nextIntent());
	}

	@Test
	public void aFailedDownloadClosesTheProgressDialogAndLogsAndOpensNothing() throws Exception {
		serve(404, new byte[0]);
		AppHost.start(main.class, notificationTap());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		answer.countDown();
		// The 404 reply must still close the dialog.
		AppHost.waitFor(() -> !progress.isShowing());
		assertFalse(progress.isShowing());
		assertEquals(1, requests.get());
		AppHost.idle(100);
		assertNull(AppHost.nextIntent());
		assertFalse(new File(main._mipath, "G.jpg").exists());
		// The failure is logged under the "app" tag with the job name and status.
		assertTrue(ShadowLog.getLogsForTag("app").stream().anyMatch(l -> l.msg.startsWith("Job j failed: ") && l.msg.contains("404")));
	}

	/** The push service's part: the service declared for its event gets the message. */
	private void deliver(String key, String value) throws Exception {
		Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
		// Resolves the service class from the manifest declaration instead of naming it.
		String cls = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
		FirebaseMessagingService s = Robolectric.buildService(Class.forName(cls).asSubclass(FirebaseMessagingService.class), event).create().get();
		// The data map holds only the single key and value given.
		s.onMessageReceived(new RemoteMessage(Collections.singletonMap(key, value)));
	}

	/** The intent a tap on the weekly-puzzle notification starts. */
	private Intent notificationTap() throws Exception {
		deliver("url", URL);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Takes the first posted notification, so deliver("url", URL) must post one.
		return shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
	}

	/** A local server answering the weekly picture's path; the app's requests go to it. */
	private void serve(int status, byte[] body) throws Exception {
		// Port 0 lets the system choose a free port; the chosen port is read back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			try {
				// If the latch is never released, the handler replies anyway after 10 seconds.
				answer.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// Only the weekly picture's path with status 200 gets the body. A length of -1 sends
			// headers with no body.
			boolean found = status == 200 && exchange.getRequestURI().getPath().equals("/semanal/G7.jpg");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			if (found)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The app's HTTP layer reads this property as its server base, so its requests reach the
		// local server.
		System.setProperty("httputils2.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}
}
