/*
 * Robolectric tests for the montar puzzle screen, driven through AppHost as a user would drive it.
 * open() builds a puzzle picture from a colour gradient, starts main, sets main's globals, then
 * starts montar on that picture. The helpers read back what the screen shows: tiles per cell,
 * clock digits, badge colour and sounds played. Gestures are sent as window touches, and solve()
 * fixes the shared random source before the last drag so that the draw after a solve is known.
 * Each test begins in a fresh process, so main's static globals do not carry over from one test to
 * the next.
 */
package com.jaldarel.kaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MontarTest {
	/**
	 * Puzzle codes used by the tests. open() reads the level from character 4 and the deal
	 * argument from character 5, and draws every character into the picture as a row of points.
	 */
	static final String CLOCK_ENIGMA = "KAOS1103000000000000KAOS", CHALLENGE = "KAOS11-1100000000000KAOS",
			BOMB5 = "KAOS11-1200500000000KAOS", SKULL = "KAOS11-1300000000000KAOS";
	/**
	 * Red rises with x and green with y, so the centre of every tile has its own colour; shows()
	 * depends on this to tell which tile a cell holds.
	 */
	Bitmap src = original(320, 480);
	/**
	 * Filled by open(): dealt[i] is the original tile placed in cell i, and cols/rows are the grid
	 * size for the code's level.
	 */
	int[] dealt;
	int cols, rows;
	montar m;

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	/**
	 * ARGB_8888 keeps full channel precision, so the gradient steps stay within the tolerances
	 * used by near().
	 */
	private static Bitmap original(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				b.setPixel(x, y, Color.rgb(40 + 180 * x / w, 40 + 180 * y / h, 128));
		return b;
	}

	/**
	 * Opens montar as main does with a puzzle picture made as desmontar makes it: the tiles of src
	 * put in varios._returnlist order (cell i holds tile list[i]) and the code drawn as 5 x 24 points.
	 */
	private montar open(String code, String name) throws Exception {
		AppHost.start(main.class);
		// The level is a digit character, so subtracting '0' gives its number; the width and
		// height fix the tile size below.
		int level = code.charAt(4) - '0', w = src.getWidth(), h = src.getHeight();
		// Level 1 gives 2 x 4 cells, level 2 gives 4 x 4 and level 3 gives 4 x 8; any other digit
		// falls through to 2 columns and 8 rows. At level 2 on 320 x 480, each tile is 80 x 120.
		cols = level == 3 ? 4 : level == 2 ? 4 : 2;
		rows = level == 1 ? 4 : level == 2 ? 4 : 8;
		// The same list the app deals from, so dealt matches the order montar expects to find in
		// the picture.
		anywheresoftware.b4a.objects.collections.List order = varios._returnlist(null, code.charAt(5) - '0', level);
		dealt = new int[cols * rows];
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < dealt.length; i++) {
			dealt[i] = (Integer) order.Get(i);
			// Copies tile dealt[i] of src into cell i. A new Canvas per tile is enough because
			// every call draws onto the same bitmap b.
			new Canvas(b).drawBitmap(src, tile(dealt[i], w / cols, h / rows), tile(i, w / cols, h / rows), null);
		}
		// Each of the 24 code characters becomes a row of 5 bits. A '1' bit puts a black point at
		// (col * w/5, row * h/24), which is multiples of 64 and 20 on 320 x 480.
		for (int row = 0; row < 24; row++)
			for (int col = 0; col < 5; col++)
				if (desmontar._cincopixel(code.substring(row, row + 1)).charAt(col) == '1')
					b.setPixel(col * (w / 5), row * (h / 24), Color.BLACK);
		// montar takes its file name and code from main's statics. main._mipath is only valid
		// because main was started first.
		main._nombrearchivo = name;
		main._frasekaos = code;
		try (FileOutputStream out = new FileOutputStream(new File(main._mipath, name))) {
			// The file is written as JPEG, so colours come back close to the originals but not
			// exact; that is why every comparison uses a tolerance.
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return m = AppHost.start(montar.class);
	}

	private Rect tile(int i, int tw, int th) {
		// Cell i sits at column i % cols and row i / cols. For example, i = 5 with 4 columns and
		// 80 x 120 tiles gives Rect(80, 120, 160, 240).
		return new Rect(i % cols * tw, i / cols * th, i % cols * tw + tw, i / cols * th + th);
	}

	private Bitmap screen() {
		return ((BitmapDrawable) ((View) m._ivvisu.getObject()).getBackground()).getBitmap();
	}

	private static Bitmap shown(PanelWrapper p) {
		return ((BitmapDrawable) ((View) p.getObject()).getBackground()).getBitmap();
	}

	/** The centre of cell i on screen, in the picture's pixels and (with window=true) in the window's. */
	private float[] centre(int i, boolean window) {
		View v = (View) m._ivvisu.getObject();
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// Cell size on screen is the view size divided by the grid. For example, cell 5 of a
		// 4-column grid has its centre at x = 1.5 * cw and y = 1.5 * ch.
		float cw = v.getWidth() / (float) cols, ch = v.getHeight() / (float) rows;
		return new float[] {(i % cols + .5f) * cw + (window ? at[0] : 0), (i / cols + .5f) * ch + (window ? at[1] : 0)};
	}

	/** Cell i on screen shows tile t of the original picture. */
	private boolean shows(int i, int t) {
		float[] c = centre(i, false), o = centre(t, false);
		View v = (View) m._ivvisu.getObject();
		// Scales tile t's centre from view pixels to src pixels and compares colours within 12 per
		// channel, which absorbs JPEG loss and scaling.
		return near(screen().getPixel((int) c[0], (int) c[1]),
				src.getPixel((int) (o[0] * src.getWidth() / v.getWidth()), (int) (o[1] * src.getHeight() / v.getHeight())), 12);
	}

	private static boolean near(int a, int b, int tol) {
		// All four channels must agree, so a transparent pixel never counts as near an opaque one
		// of the same colour.
		return Math.abs(Color.red(a) - Color.red(b)) <= tol && Math.abs(Color.green(a) - Color.green(b)) <= tol
				&& Math.abs(Color.blue(a) - Color.blue(b)) <= tol && Math.abs(Color.alpha(a) - Color.alpha(b)) <= tol;
	}

	private void drag(int from, int to) {
		float[] a = centre(from, true), b = centre(to, true);
		AppHost.touch(MotionEvent.ACTION_DOWN, a[0], a[1]);
		// A small move comes before the jump to the target, so the gesture is a real drag and not
		// a tap at the start point.
		AppHost.touch(MotionEvent.ACTION_MOVE, a[0] + 3, a[1] + 3);
		AppHost.touch(MotionEvent.ACTION_MOVE, b[0], b[1]);
		AppHost.touch(MotionEvent.ACTION_UP, b[0], b[1]);
	}

	/** Puts every piece home with real drags; the code's Rnd then gives 3 (modinter) or not. */
	private void solve(boolean rndGivesThree) throws Exception {
		// The app's Rnd reads Common's private static Random, so seeding that object makes the
		// app's next draw predictable.
		Field f = Common.class.getDeclaredField("random");
		f.setAccessible(true);
		long seed = 0;
		// Finds the first seed whose first nextInt(5) equals 2 exactly when rndGivesThree is
		// requested. This assumes the app makes only that one draw after the last drag.
		while ((new Random(seed).nextInt(5) == 2) != rndGivesThree)
			seed++;
		((Random) f.get(null)).setSeed(seed);
		// at mirrors the board. Each drag swaps two cells, so the copy is updated the same way to
		// stay in step with the screen.
		int[] at = dealt.clone();
		// Selection by position: for each cell p not yet home, find the later cell q holding tile
		// p and drag it onto p. For example, with dealt {1, 0}: p = 0 finds q = 1, drag(1, 0)
		// runs, and at becomes {0, 1}.
		for (int p = 0; p < at.length; p++)
			for (int q = p + 1; q < at.length && at[p] != p; q++)
				if (at[q] == p) {
					drag(q, p);
					at[q] = at[p];
					at[p] = p;
				}
	}

	private static boolean digits(montar m, String suffix, String d) {
		for (int i = 0; i < 3; i++) {
			Bitmap b = ((BitmapDrawable) ((ImageView) m._imtime[i].getObject()).getDrawable()).getBitmap();
			// Digit k must match the asset named by the digit plus the suffix. For example, "005"
			// with "a.png" expects 0a.png, 0a.png and 5a.png; sameAs needs pixel equality.
			if (!b.sameAs(Common.LoadBitmap(Common.File.getDirAssets(), d.charAt(i) + suffix).getObject()))
				return false;
		}
		return true;
	}

	private static boolean icon(anywheresoftware.b4a.objects.ImageViewWrapper v, String asset) {
		return ((Bitmap) v.getBitmap()).sameAs(Common.LoadBitmap(Common.File.getDirAssets(), asset).getObject());
	}

	/** The result badge is shown and drawn in that colour (ok.svg green, ko.svg red, skull.svg grey). */
	private void badge(int colour) {
		assertTrue(m._panelokko.getVisible());
		Bitmap b = shown(m._panelokko);
		// Only the centre pixel is checked, and it must equal the colour exactly.
		assertEquals(colour, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
	}

	private static boolean played(String sound) throws Exception {
		Field f = anywheresoftware.b4a.audio.SoundPoolWrapper.class.getDeclaredField("pool");
		f.setAccessible(true);
		// Reads the wrapper's private SoundPool and asks Robolectric whether that path was played.
		// The check passes only if montar loaded the sound from the cache directory under that
		// name.
		return shadowOf((SoundPool) f.get(montar._sounds)).wasPathPlayed(new File(anywheresoftware.b4a.BA.applicationContext.getCacheDir(), sound).getPath());
	}

	private static Bitmap decode(File f) throws Exception {
		try (FileInputStream in = new FileInputStream(f)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	@Test
	public void openingShowsBannerToolbarThePictureCutByLevelWithoutCodeTheEnigmaBlackAndADarkCover() throws Exception {
		open("KAOS2105000000000000KAOS", "1234.jpg");
		View ad = (View) m._adview1.getObject();
		// The banner must be visible at the very top and 50 pixels tall.
		assertTrue(ad.isShown() && ad.getTop() == 0 && ad.getHeight() == 50);
		for (Object v : new Object[] {m._btrejilla.getObject(), m._btreset.getObject(), m._imopcion.getObject(), m._btpause.getObject(),
				m._imtime[0].getObject(), m._imtime[1].getObject(), m._imtime[2].getObject(), m._btplay.getObject()})
			assertTrue(((View) v).isShown());
		assertFalse(((View) m._btdrawing.getObject()).isShown());
		assertTrue(icon(m._imopcion, "pressedtimer.png") && digits(m, "a.png", "000"));
		View pic = (View) m._ivvisu.getObject();
		// The picture keeps the 2:3 shape of src (320 x 480), within 0.02.
		assertEquals(2 / 3f, pic.getWidth() / (float) pic.getHeight(), 0.02);
		// Every cell except 5 shows its dealt tile; cell 5 is checked separately below.
		for (int i = 0; i < 16; i++)
			if (i != 5)
				assertTrue("cell " + i, shows(i, dealt[i]));
		float[] e = centre(5, false);
		// A point up and to the left of cell 5's centre is expected to be pure black.
		assertEquals(Color.BLACK, screen().getPixel((int) e[0] - 40, (int) e[1] - 62));
		// sx and sy map the code points, spaced 64 x 20 on the 320 x 480 picture, onto the shown
		// view.
		float sx = pic.getWidth() / 320f, sy = pic.getHeight() / 480f;
		Bitmap s = screen();
		for (int row = 0; row < 24; row++)
			for (int col = 0; col < 5; col++) {
				int x = (int) (col * 64 * sx), y = (int) (row * 20 * sy);
				// Skips the points whose x / 84 and y / 128 are both 1, the block around cell 5
				// that is checked above.
				if (x / 84 == 1 && y / 128 == 1)
					continue;
				// A point matching its neighbour 2 pixels to the right means no lone black dot was
				// left, so the drawn code does not show on screen.
				assertTrue(col + "," + row, near(s.getPixel(x, y), s.getPixel(x + 2, y), 12));
			}
		assertTrue(m._ptrans.getVisible());
		// The cover is black at alpha 125, drawn over the picture before play.
		assertEquals(Color.argb(125, 0, 0, 0), shown(m._ptrans).getPixel(50, 50));
	}

	@Test
	public void playStartsTheClock() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		// Before play, time passes without the clock moving.
		AppHost.idle(3000);
		assertTrue(digits(m, "a.png", "000"));
		AppHost.tap((View) m._btplay.getObject());
		assertFalse(m._btplay.getVisible() || m._ptrans.getVisible());
		AppHost.idle(3000);
		assertTrue(digits(m, "a.png", "003"));
	}

	@Test
	public void draggingAPieceOntoAnotherSwapsThem() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		// A drag before play is ignored: both cells keep their dealt tiles.
		drag(0, 1);
		assertTrue(shows(0, dealt[0]) && shows(1, dealt[1]));
		AppHost.tap((View) m._btplay.getObject());
		drag(0, 1);
		assertTrue(shows(0, dealt[1]) && shows(1, dealt[0]));
		assertFalse(m._panelmove.getVisible());
	}

	@Test
	public void solvingStopsTheClockShowsOkWithClapSavesThePictureAndTurnsPlayIntoShare() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		// The clock reaches 4 before the solve; the drags take no simulated time, and the extra 2
		// seconds afterwards must leave it at 004.
		AppHost.idle(4000);
		solve(false);
		AppHost.idle(2000);
		assertTrue(digits(m, "a.png", "004"));
		badge(0xff2e9e3e);
		assertTrue(played("clap.mp3"));
		// With solve(false) the draw does not open the interstitial, so no intent is started.
		assertNull(AppHost.nextIntent());
		Bitmap saved = decode(new File(main._mipath + "/solved", "1234.jpg"));
		View pic = (View) m._ivvisu.getObject();
		assertEquals(pic.getWidth(), saved.getWidth());
		// Samples every 8 pixels and skips a 2-pixel band at each tile edge, where JPEG and
		// scaling blur neighbouring tiles. The rest must match src within 14.
		for (int y = 3; y < saved.getHeight(); y += 8)
			for (int x = 3; x < saved.getWidth(); x += 8)
				if (x % (saved.getWidth() / cols) > 2 && y % (saved.getHeight() / rows) > 2)
					assertTrue(x + "," + y, near(saved.getPixel(x, y), src.getPixel(x * 320 / saved.getWidth(), y * 480 / saved.getHeight()), 14));
		// Tag 1 marks play as the share button. The drawing button appears in its place and the
		// grid button is hidden.
		assertTrue(m._btplay.getVisible() && m._btplay.getTag().equals(1) && m._btdrawing.getVisible() && !m._btrejilla.getVisible());
		assertTrue(((View) m._btplay.getObject()).getTop() > pic.getBottom() - 100);
		AppHost.idle(1000);
		// The badge hides again after a further second.
		assertFalse(m._panelokko.getVisible());
	}

	@Test
	public void aSolveThatDrawsThreeOpensModinterWhichShowsTheInterstitialAndFinishes() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		solve(true);
		// solve(true) makes the draw open modinter, which finishes itself once the looper runs,
		// and montar comes back to the front.
		android.app.Activity ad = AppHost.next();
		assertTrue(ad instanceof modinter);
		AppHost.idle(0);
		assertTrue(ad.isFinishing() || ad.isDestroyed());
		assertTrue(AppHost.current() == m);
	}

	@Test
	public void challengeAndBombSolvesDrawSilverOrGoldMedalAndTheTime() throws Exception {
		String[][] cases = {{CHALLENGE, "plata.png"}, {"KAOS11-12030000000000KAOS", "oro.png"}};
		for (String[] c : cases) {
			// Each case needs a fresh process so the previous case's globals and activity do not
			// carry over.
			AppHost.newProcess();
			open(c[0], "1234.jpg");
			AppHost.tap((View) m._btplay.getObject());
			AppHost.idle(5000);
			solve(false);
			Bitmap s = screen(), expected = s.copy(Bitmap.Config.ARGB_8888, true);
			Canvas cv = new Canvas(expected);
			Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
			// Builds the expected corner: the medal in the 12..97 square, then three "b" digits of
			// "005" in 17-pixel slots. For k = 1 the slot runs from (int) 29.14 = 29 to (int)
			// 46.14 = 46.
			cv.drawBitmap(Common.LoadBitmap(Common.File.getDirAssets(), c[1]).getObject(), null, new Rect(12, 12, 97, 97), p);
			for (int k = 1; k <= 3; k++)
				cv.drawBitmap(Common.LoadBitmap(Common.File.getDirAssets(), "005".charAt(k - 1) + "b.png").getObject(), null,
						new Rect((int) (85 / 7.0 + 17 * k), 29, (int) (85 / 7.0 + 17 * k + 17), 80), p);
			int off = 0;
			for (int y = 12; y < 97; y++)
				for (int x = 12; x < 97; x++)
					off += near(s.getPixel(x, y), expected.getPixel(x, y), 70) ? 0 : 1;
			assertEquals(c[1], 0, off);
			// At (54, 20) the picture no longer shows src, so the medal is drawn over the puzzle.
			assertFalse(near(s.getPixel(54, 20), src.getPixel(54 * 320 / s.getWidth(), 20 * 480 / s.getHeight()), 12));
		}
	}

	@Test
	public void bombCountsDownFromTheCodesSecondsToKoWithItsSound() throws Exception {
		open(BOMB5, "1234.jpg");
		assertTrue(icon(m._imopcion, "pressedbomba.png") && digits(m, "a.png", "005"));
		AppHost.tap((View) m._btplay.getObject());
		AppHost.idle(2000);
		// The bomb counts down: 5 seconds minus 2 gives 003.
		assertTrue(digits(m, "a.png", "003"));
		// No badge background exists before the countdown ends.
		assertNull(((View) m._panelokko.getObject()).getBackground());
		AppHost.idle(3000);
		assertTrue(digits(m, "a.png", "000"));
		badge(0xffd32f2f);
		assertTrue(played("bo.mp3"));
		// After the KO, drags no longer swap tiles.
		drag(0, 1);
		assertTrue(shows(0, dealt[0]));
	}

	@Test
	public void skullHasNoClockAndASolveEndsInTheSkullWithALaugh() throws Exception {
		open(SKULL, "1234.jpg");
		assertTrue(icon(m._imopcion, "pressedskull.png") && !m._btreset.getVisible());
		AppHost.tap((View) m._btplay.getObject());
		AppHost.idle(3000);
		// The skull mode never sets a drawable on the last clock digit.
		assertNull(((ImageView) m._imtime[2].getObject()).getDrawable());
		solve(false);
		// Checked right after the solve, before the 2-second wait, which shows the screen changes
		// in steps.
		assertEquals(Color.WHITE, screen().getPixel(1, 100));
		// A skull solve writes nothing to the solved folder.
		assertFalse(new File(main._mipath + "/solved", "1234.jpg").exists());
		AppHost.idle(2000);
		badge(0xff424242);
		assertTrue(played("risa.mp3"));
		assertEquals(Color.BLACK, screen().getPixel(100, 100));
	}

	@Test
	public void pauseStopsTheClockAndCoversThePictureAgainResumes() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		AppHost.idle(2000);
		AppHost.tap((View) m._btpause.getObject());
		assertTrue(m._ptrans.getVisible());
		assertEquals(Color.argb(125, 0, 0, 0), shown(m._ptrans).getPixel(50, 50));
		AppHost.idle(3000);
		// While paused the clock stays at 2, even after 3 more seconds.
		assertTrue(digits(m, "a.png", "002"));
		drag(0, 1);
		// A drag while paused is ignored.
		assertTrue(shows(0, dealt[0]));
		AppHost.tap((View) m._btpause.getObject());
		assertFalse(m._ptrans.getVisible());
		AppHost.idle(1000);
		// After resuming, one more second gives 003, so the paused time was not counted.
		assertTrue(digits(m, "a.png", "003"));
	}

	@Test
	public void gridButtonDrawsTheCellLinesInAlternatingColours() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		// Half the view width is a cell boundary here, because CLOCK_ENIGMA's level has an even
		// number of columns.
		int x = ((View) m._ivvisu.getObject()).getWidth() / 2, y = (int) centre(0, false)[1];
		AppHost.tap((View) m._btrejilla.getObject());
		assertTrue(m._ptrans.getVisible());
		assertEquals(Color.BLACK, shown(m._ptrans).getPixel(x, y));
		// 10 pixels beside the line the grid layer is fully transparent, so only the lines are
		// drawn.
		assertEquals(0, shown(m._ptrans).getPixel(x - 10, y));
		AppHost.tap((View) m._btrejilla.getObject());
		assertFalse(m._ptrans.getVisible());
		AppHost.tap((View) m._btrejilla.getObject());
		// The third tap shows the grid again in the other line colour.
		assertEquals(Color.rgb(209, 202, 173), shown(m._ptrans).getPixel(x, y));
	}

	@Test
	public void resetDealsThePuzzleAgainAndStopsTheGame() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		AppHost.idle(2000);
		drag(0, 1);
		AppHost.tap((View) m._btreset.getObject());
		// Reset restores the dealt order and the clock, and covers the picture again.
		assertTrue(shows(0, dealt[0]) && shows(1, dealt[1]) && digits(m, "a.png", "000"));
		assertTrue(m._ptrans.getVisible() && m._btplay.getVisible() && m._btplay.getTag().equals(0));
		AppHost.idle(2000);
		drag(0, 1);
		// After reset, neither time passing nor a drag has any effect until play is pressed again.
		assertTrue(shows(0, dealt[0]) && digits(m, "a.png", "000"));
	}

	@Test
	public void afterASolveShareSharesTheSolvedOrThePuzzlePictureOnceAndTheLinkPanelShowsOnReturn() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		solve(false);
		String[] files = {main._mipath + "/solved/1234.jpg", main._mipath + "/1234.jpg"};
		for (int half = 0; half < 2; half++) {
			AppHost.tap((View) m._btplay.getObject());
			View panel = (View) m._panelshareimagepuzzle.getObject();
			assertTrue(panel.isShown());
			int[] at = new int[2];
			panel.getLocationInWindow(at);
			// Tapping the left quarter of the panel shares the solved picture; tapping the right
			// quarter shares the puzzle picture.
			AppHost.tap(at[0] + panel.getWidth() * (half == 0 ? .25f : .75f), at[1] + panel.getHeight() / 2f);
			Intent chooser = AppHost.nextIntent();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("file://" + files[half], send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
			// Only one intent is started per choice, and the panel closes after it.
			assertNull(AppHost.nextIntent());
			assertFalse(panel.isShown());
		}
		// The link panel appears only after montar is left and resumed.
		AppHost.leaveAndReturn();
		assertTrue(((View) m._panellink.getObject()).isShown());
	}

	@Test
	public void drawingOpensPintarOnTheSolvedPicture() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		solve(false);
		AppHost.tap((View) m._btdrawing.getObject());
		assertEquals(pintar.class.getName(), AppHost.nextIntent().getComponent().getClassName());
		assertTrue(main._vienedemontar && m.isFinishing());
		// pintar is pointed at the solved copy through main's statics.
		assertEquals(main._mipath + "/solved", main._directorio);
		assertEquals("1234.jpg", main._nombrearchivo);
	}

	@Test
	public void backWithTheClockRunningFinishesAndItsNextTicksRunNothing() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		AppHost.back();
		assertTrue(m.isFinishing() && AppHost.current() instanceof main);
		// Ticks that are still scheduled run after montar finishes. The test only requires that
		// they raise nothing.
		AppHost.idle(3000);
	}

	@Test
	public void coveredByAnotherScreenTheClockSkipsItsTicksAndGoesOnWhenItComesBack() throws Exception {
		open(CLOCK_ENIGMA, "1234.jpg");
		AppHost.tap((View) m._btplay.getObject());
		AppHost.idle(2000);
		AppHost.leave();
		AppHost.idle(3000);
		AppHost.comeBack(null, 0, null);
		// The 3 covered seconds are not counted: the clock resumes from 002.
		assertTrue(digits(m, "a.png", "002"));
		AppHost.idle(1000);
		assertTrue(digits(m, "a.png", "003"));
	}

	@Test
	public void aWebPuzzleGJpgIsNotSavedAndKeepsNoShare() throws Exception {
		open(CLOCK_ENIGMA, "G.jpg");
		AppHost.tap((View) m._btplay.getObject());
		solve(false);
		badge(0xff2e9e3e);
		// A picture named G.jpg is never copied to the solved folder, and no share or drawing
		// button appears after the solve.
		assertFalse(new File(main._mipath + "/solved", "G.jpg").exists());
		assertFalse(m._btplay.getVisible() || m._btdrawing.getVisible());
	}
}
