/*
 * Tests the web activity against a local HTTP server that serves a temp folder and publishes its
 * address in the httputils2.server property. Each test writes a catalogue there: a Groups list,
 * one G file per group, and thumbnails and puzzle pictures. It then opens main and web, taps row
 * views and waits on AppHost.waitFor, because downloads finish on other threads. The held name and
 * the hold latch keep one response pending, so a test can see the dialog while that download is
 * open. tearDown opens the latch again.
 */
package com.jaldarel.kaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTest {
	/**
	 * puzzlePicture writes this code into p1.jpg, and the download test expects to find it again
	 * in main._frasekaos.
	 */
	static final String CODE = "KAOS21-10000" + "00000000KAOS";
	private HttpServer server;
	private File root;
	/** The server holds back the file named `held` until `hold` is opened. */
	private final CountDownLatch hold = new CountDownLatch(1);
	/**
	 * It is volatile because the server's pool threads read it while the test thread sets it.
	 */
	private volatile String held = "";

	@Before
	public void setUp() throws Exception {
		AppHost.newProcess();
		ShadowLog.clear();
		root = Files.createTempDirectory("catalogue").toFile();
		// Port 0 lets the system pick a free port; the test later reads that port back from
		// getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// Only the request path is used, so a request for /G1 is served from root/G1 whatever
			// host the URL names.
			File f = new File(root, ex.getRequestURI().getPath());
			if (f.getName().equals(held))
				try {
					// Only the request for the held name waits here; the other requests are served
					// on their own pool threads.
					hold.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			// A missing file gives a 404. A length of -1 tells HttpServer there is no body, which
			// is what happens for a missing file and also for an empty one.
			ex.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		// The default executor runs handlers on the dispatcher thread, so one held request would
		// stall every other; a cached pool avoids that.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		System.setProperty("httputils2.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void tearDown() {
		// Opening the latch first lets a handler thread that is still held finish; stop(0) does
		// not wait for open exchanges.
		hold.countDown();
		server.stop(0);
		System.clearProperty("httputils2.server");
	}

	private void write(String name, String text) throws Exception {
		Files.write(new File(root, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private void thumbnail(String name, int color) throws Exception {
		// Each thumbnail is one solid colour, so reading the pixel at 20,15 in the tile test shows
		// which file landed in which row.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(new File(root, name))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** A catalogue of three groups (one hidden); group 1 holds two puzzles, the first with a website. */
	private void catalogue() throws Exception {
		// Each line is number-flag-name. From the asserts below, flag 2 hides the group, flag 0
		// shows folder.png and flag 1 shows new.png.
		write("Groups", "1-0-Animals\n2-2-Hidden\n3-1-Cities\n");
		// The lines come in this order: thumbnail URLs, then one name;author;size[;website] line
		// per puzzle, then picture URLs. Only p1.jpg is created, so only Cat can be downloaded.
		write("G1", "http://x.example/t1.png\nhttp://x.example/t2.png\nCat;Ann;120;example.org\nDog;Bob;80\n"
				+ "http://x.example/p1.jpg\nhttp://x.example/p2.jpg\n");
		thumbnail("t1.png", Color.RED);
		thumbnail("t2.png", Color.BLUE);
		AppHost.puzzlePicture(480, 640, CODE, new File(root, "p1.jpg"));
	}

	/** Opens main (the process globals and the app folder), then web over it, as main's puzzle icon does. */
	private web openWeb() throws Exception {
		AppHost.start(main.class);
		return AppHost.start(web.class);
	}

	/** Turns the looper until the condition holds (downloads run on their own threads). */
	private static boolean dialogShown() {
		// The download dialog is taken to be the most recent dialog; this is true only while that
		// dialog is still showing.
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing();
	}

	private static ViewGroup rows() {
		// Every row is a child of the scroll view's inner panel; child 0 is the icon or thumbnail
		// and the labels follow it.
		return (ViewGroup) web.mostCurrent._scv.getPanel().getObject();
	}

	private static ViewGroup row(int i) {
		return (ViewGroup) rows().getChildAt(i);
	}

	private static String text(ViewGroup row, int child) {
		return ((TextView) row.getChildAt(child)).getText().toString();
	}

	private static boolean logged(String start) {
		// Matches by prefix over the whole log, which is why tests clear ShadowLog before waiting
		// for a second error.
		return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith(start));
	}

	/** Opens the first group and waits until every thumbnail has arrived. */
	private void openAnimals() throws Exception {
		// Child 1 of a group row is its name label, and tapping it opens the group.
		AppHost.tap(row(0).getChildAt(1));
		AppHost.waitFor(() -> !dialogShown());
	}

	@Test
	public void openingListsTheVisibleGroupsWithTheirIcons() throws Exception {
		catalogue();
		openWeb();
		// The group list arrives from a download thread, so the test waits for the scroll view and
		// its first row to exist.
		AppHost.waitFor(() -> web.mostCurrent._scv.IsInitialized() && rows().getChildCount() > 0);
		assertFalse(dialogShown());
		// Three groups are listed in the file, but the one flagged 2 is left out, so two rows
		// remain.
		assertEquals(2, rows().getChildCount());
		assertEquals("Animals", text(row(0), 1));
		assertEquals("Cities", text(row(1), 1));
		assertIcon("folder.png", row(0));
		assertIcon("new.png", row(1));
		// The title panel stays hidden at group-list level; it only shows inside a group.
		assertFalse(web.mostCurrent._paneltitulo.getVisible());
	}

	private static void assertIcon(String asset, ViewGroup row) throws Exception {
		Bitmap shown = ((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap();
		// sameAs compares pixels, so the row icon must decode to exactly the asset's bitmap.
		Bitmap expected = BitmapFactory.decodeStream(web.mostCurrent.getAssets().open(asset));
		assertTrue(asset, shown.sameAs(expected));
	}

	@Test
	public void aFailedGroupListIsLoggedAndClosesTheDialog() throws Exception {
		// Holding Groups keeps the first download open, so the dialog can be seen showing. No
		// catalogue files were written, so after the latch opens the server answers 404.
		held = "Groups";
		openWeb();
		assertTrue(dialogShown());
		hold.countDown();
		AppHost.waitFor(() -> logged("Error: "));
		assertFalse(dialogShown());
		// The list never arrived, so the scroll view was never initialized.
		assertFalse(web.mostCurrent._scv.IsInitialized());
	}

	@Test
	public void aFailedGroupOrThumbnailDownloadIsLoggedAndClosesTheDialog() throws Exception {
		// Missing has no G5 file and Broken's t9.png does not exist, so both downloads fail. Row 0
		// is Missing and row 1 is Broken.
		write("Groups", "5-0-Missing\n4-1-Broken\n");
		write("G4", "http://x.example/t9.png\nBroken;Eve;10\nhttp://x.example/p9.jpg\n");
		held = "G5";
		openWeb();
		AppHost.waitFor(() -> web.mostCurrent._scv.IsInitialized() && rows().getChildCount() > 0);
		AppHost.tap(row(0).getChildAt(1));
		assertTrue(dialogShown());
		hold.countDown();
		AppHost.waitFor(() -> logged("Error: "));
		assertFalse(dialogShown());
		// After the failed group the list is still up, with Broken in row 1.
		assertEquals("Broken", text(row(1), 1));

		// Clearing the log keeps the first error from satisfying the next wait.
		ShadowLog.clear();
		AppHost.tap(row(1).getChildAt(1));
		AppHost.waitFor(() -> logged("Error: "));
		assertFalse(dialogShown());
		// Row 0 is now Broken's only puzzle, whose name is also Broken, so the group did open even
		// though its thumbnail failed.
		assertEquals("Broken", text(row(0), 1));
	}

	@Test
	public void tappingAGroupListsItsPuzzlesAndClosesTheDialogWhenEveryThumbnailHasArrived() throws Exception {
		catalogue();
		// With t2.png held, t1 arrives first and the dialog must stay open until t2 comes in too.
		held = "t2.png";
		openWeb();
		AppHost.waitFor(() -> web.mostCurrent._scv.IsInitialized() && rows().getChildCount() > 0);
		AppHost.tap(row(0).getChildAt(1));
		// Waiting for the title and the first thumbnail shows that the group is drawn while the
		// second thumbnail is still pending.
		AppHost.waitFor(() -> web.mostCurrent._paneltitulo.getVisible() && row(0).getChildAt(0).getBackground() != null);
		assertEquals("Animals", web.mostCurrent._lbltitulo.getText());
		assertTrue(web.mostCurrent._paneltitulo.getVisible());
		assertTrue("still waiting for a thumbnail", dialogShown());
		hold.countDown();
		AppHost.waitFor(() -> !dialogShown());

		assertEquals(2, rows().getChildCount());
		String[][] texts = {{"Cat", "\u00a9 Ann", "120Kb", "example.org"}, {"Dog", "\u00a9 Bob", "80Kb", ""}};
		int[] colors = {Color.RED, Color.BLUE};
		for (int i = 0; i < 2; i++) {
			for (int t = 0; t < 4; t++)
				assertEquals(texts[i][t], text(row(i), t + 1));
			Bitmap thumb = ((BitmapDrawable) row(i).getChildAt(0).getBackground()).getBitmap();
			// The centre pixels tie the rows to the URL order: t1 (red) belongs to Cat and t2
			// (blue) to Dog.
			assertEquals(colors[i], thumb.getPixel(20, 15));
		}
	}

	@Test
	public void tappingAWebsiteOpensItAndAnEmptyOneNothing() throws Exception {
		catalogue();
		openWeb();
		AppHost.waitFor(() -> web.mostCurrent._scv.IsInitialized() && rows().getChildCount() > 0);
		openAnimals();
		// Child 4 is the website label; Dog's is blank, so tapping it must start nothing.
		AppHost.tap(row(1).getChildAt(4));
		assertNull(AppHost.nextIntent());
		AppHost.tap(row(0).getChildAt(4));
		Intent i = AppHost.nextIntent();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://www.example.org", i.getDataString());
	}

	@Test
	public void tappingAThumbnailDownloadsThePuzzleAndPlaysItInMontar() throws Exception {
		catalogue();
		openWeb();
		AppHost.waitFor(() -> web.mostCurrent._scv.IsInitialized() && rows().getChildCount() > 0);
		openAnimals();
		AppHost.tap(row(0).getChildAt(0));
		Intent[] started = new Intent[1];
		// The one-element array carries the intent out of the lambda; the wait keeps the first
		// non-null intent, since the picture downloads off the main thread.
		AppHost.waitFor(() -> (started[0] = AppHost.nextIntent()) != null);
		assertEquals(montar.class.getName(), started[0].getComponent().getClassName());
		assertEquals(CODE, main._frasekaos);
		// The downloaded picture is saved as G.jpg in the app folder and keeps the 480 by 640 size
		// that puzzlePicture gave it.
		Bitmap g = BitmapFactory.decodeStream(new FileInputStream(new File(main._mipath, "G.jpg")));
		assertEquals(480, g.getWidth());
		assertEquals(640, g.getHeight());

		// montar is started with the very intent that web produced.
		AppHost.start(montar.class, started[0]);
		assertEquals(2, montar._nivel);
	}

	@Test
	public void backLeavesAGroupForTheGroupListThenFinishes() throws Exception {
		catalogue();
		web w = openWeb();
		AppHost.waitFor(() -> web.mostCurrent._scv.IsInitialized() && rows().getChildCount() > 0);
		openAnimals();
		AppHost.back();
		// Group-list rows have two children (icon and name), while puzzle rows have more, so this
		// waits until the list is back.
		AppHost.waitFor(() -> rows().getChildCount() == 2 && row(0).getChildCount() == 2);
		assertEquals("Animals", text(row(0), 1));
		assertFalse(web.mostCurrent._paneltitulo.getVisible());
		// The first back only leaves the group; the activity finishes on the second.
		assertFalse(w.isFinishing());
		AppHost.back();
		assertTrue(w.isFinishing());
		assertTrue(AppHost.current() instanceof main);
	}

	@Test
	public void backTwiceQuicklyInAGroupWhileTheGroupListIsStillComingReturnsToMain() throws Exception {
		catalogue();
		web w = openWeb();
		AppHost.waitFor(() -> web.mostCurrent._scv.IsInitialized() && rows().getChildCount() > 0);
		openAnimals();
		// Holding Groups keeps the list reload that the first back starts pending, while the
		// second back finishes web.
		held = "Groups";
		AppHost.back();
		AppHost.back();
		assertTrue(w.isFinishing() && AppHost.current() instanceof main);
		hold.countDown();
		// Waits until no thread is inside httpjob, meaning the held download has ended, then idles
		// the looper so its completion runs; main must still be the current activity afterwards.
		AppHost.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
				.noneMatch(f -> f.getClassName().startsWith(anywheresoftware.b4a.samples.httputils2.httpjob.class.getName())));
		AppHost.idle(0);
		assertTrue(AppHost.current() instanceof main);
	}
}
