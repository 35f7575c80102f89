/*
 * Robolectric tests that drive the desmontar screen through AppHost taps, drags and intents. open
 * writes a generated picture of 32 flat-coloured tiles into main._mipath and points
 * main._directorio and main._nombrearchivo at it before starting desmontar. Every source tile has
 * its own colour, so assertCells can tell which source tile each cell of a shown, final, saved or
 * shared image holds. It compares that against the order varios._returnlist gives for a sublevel
 * and level. open sets d, pcols and prows, and the helpers and tests read them; the static fields
 * of main and desmontar carry results between screens.
 */
package com.jaldarel.kaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesmontarTest {
	/**
	 * pcols and prows are the source picture's tile grid, fixed by open and needed by assertCells
	 * to map a cut tile back to a source colour.
	 */
	private desmontar d;
	private int pcols, prows;

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	/** Opens desmontar as pintar does, on a w x h picture of flat colours in a 4 x 8 grid (8 x 4 when wide). */
	private void open(int w, int h) throws Exception {
		// main is started first, and its _mipath is read only after this start, to place the
		// picture.
		AppHost.start(main.class);
		// A tall picture gets 4 columns by 8 rows and a wide one 8 by 4, so there are always 32
		// tiles and colour indexes 0 to 31.
		pcols = w < h ? 4 : 8;
		prows = 32 / pcols;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				b.setPixel(x, y, colour(y * prows / h * pcols + x * pcols / w));
		try (FileOutputStream out = new FileOutputStream(new File(main._mipath, "pic.jpg"))) {
			// JPEG blurs tile edges even at quality 100, which is why assertCells samples away
			// from borders and allows a tolerance.
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		main._directorio = main._mipath;
		main._nombrearchivo = "pic.jpg";
		d = AppHost.start(desmontar.class);
	}

	private static int colour(int k) {
		// k%4 steps red, k/4%4 steps green and k/16 picks one of two blues, so the 32 indexes get
		// distinct colours; k = 18 gives rgb(150, 30, 180).
		return Color.rgb(30 + 60 * (k % 4), 30 + 60 * (k / 4 % 4), 60 + 120 * (k / 16));
	}

	private static View v(Object wrapperObject) {
		return (View) wrapperObject;
	}

	private static Bitmap shown(View v) {
		// Throws ClassCastException if the view's background is not a BitmapDrawable.
		return ((BitmapDrawable) v.getBackground()).getBitmap();
	}

	private static Bitmap read(File f) throws Exception {
		try (FileInputStream in = new FileInputStream(f)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private static int[] order(int sublevel, int level) throws Exception {
		// The B4A List holds boxed numbers, so each element is converted through
		// BA.ObjectToNumber.
		anywheresoftware.b4a.objects.collections.List l = varios._returnlist(null, sublevel, level);
		int[] o = new int[l.getSize()];
		for (int i = 0; i < o.length; i++)
			o[i] = (int) BA.ObjectToNumber(l.Get(i));
		return o;
	}

	/** Cell i of a cols x rows cut of b shows the picture's tile order[i] of the same cut. */
	private void assertCells(Bitmap b, int cols, int rows, int[] order) {
		for (int i = 0; i < cols * rows; i++) {
			int t = order[i];
			// Maps a point a quarter of the way into cut tile t onto the source grid; for a 2x4
			// cut of a tall picture, t = 5 is row 2, column 1, giving (int)(2.25/4*8) = 4 and
			// (int)(1.25/2*4) = 2, so k = 4*4+2 = 18.
			int k = (int) ((t / cols + 0.25) / rows * prows) * pcols + (int) ((t % cols + 0.25) / cols * pcols);
			// The sample point sits a quarter of the way into cell i of b, never on a cell border.
			int x = (int) ((i % cols + 0.25) * b.getWidth() / cols), y = (int) ((i / cols + 0.25) * b.getHeight() / rows);
			int[][] c = new int[3][25];
			for (int j = 0; j < 25; j++) {
				// Reads a 5x5 block centred on the sample point, offsets -2 to 2 on each axis.
				int p = b.getPixel(x + j % 5 - 2, y + j / 5 - 2);
				c[0][j] = Color.red(p);
				c[1][j] = Color.green(p);
				c[2][j] = Color.blue(p);
			}
			int[] want = {Color.red(colour(k)), Color.green(colour(k)), Color.blue(colour(k))};
			for (int ch = 0; ch < 3; ch++) {
				// The median, entry 12 of the 25 sorted values, ignores stray JPEG pixels;
				// neighbouring tile colours differ by at least 60 in one channel, well over the
				// tolerance of 20.
				Arrays.sort(c[ch]);
				assertTrue("cell " + i + " of " + cols + "x" + rows + " should show tile " + t + ": " + c[ch][12] + " vs " + want[ch],
						Math.abs(c[ch][12] - want[ch]) < 20);
			}
		}
	}

	/** Reads the 24-character code as main and web do: 5 x 24 points, dark ones are 1. */
	private static String code(Bitmap b) throws Exception {
		StringBuilder s = new StringBuilder();
		for (int row = 0; row < 24; row++) {
			String bits = "";
			for (int col = 0; col < 5; col++) {
				// Samples the top-left corner of each of the 5 x 24 cells, with the width and
				// height divided by 5 and 24 first in integer arithmetic.
				int p = b.getPixel(col * (b.getWidth() / 5), row * (b.getHeight() / 24));
				// A point whose channel average is above 127 is light and reads as 0.
				bits += (Color.red(p) + Color.green(p) + Color.blue(p)) / 3.0 > 127 ? "0" : "1";
			}
			// Each row's five bits become one character through varios._cincopixel.
			s.append(varios._cincopixel(null, bits));
		}
		return s.toString();
	}

	/**
	 * Returns the text after the 23-character prefix of the last matching "app" log entry, or null
	 * if there is none.
	 */
	private static String logged() {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("app"))
			if (item.msg.startsWith("cuadricula Desmontar : "))
				code = item.msg.substring(23);
		return code;
	}

	private void pickLevel(int level) {
		// The level buttons can be tapped only while the picker panel is open, and btlevels opens
		// it.
		if (!d._panelsubherramientas.getVisible())
			AppHost.tap(v(d._btlevels.getObject()));
		AppHost.tap(((ViewGroup) d._panelsubherramientas.getObject()).getChildAt(level));
	}

	private float[] cellCentre(int i) {
		desmontar._rectim r = (desmontar._rectim) d._listrectim.Get(i);
		int[] at = new int[2];
		v(d._ivvisu.getObject()).getLocationInWindow(at);
		// _rectim bounds are relative to ivvisu, so ivvisu's window position is added to give the
		// window point that AppHost.touch expects.
		return new float[] {at[0] + (r.left + r.right) / 2f, at[1] + (r.top + r.bottom) / 2f};
	}

	private static void drag(float[] from, float[] to) {
		AppHost.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		// Four MOVE events, each a quarter of the way along, move the finger step by step to the
		// target.
		for (int s = 1; s <= 4; s++)
			AppHost.touch(MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * s / 4, from[1] + (to[1] - from[1]) * s / 4);
		AppHost.touch(MotionEvent.ACTION_UP, to[0], to[1]);
	}

	@Test
	public void opensWithBannerToolbarAndTheFittedPictureCutAtLevelOneShuffledUnderTheLevelPicker() throws Exception {
		open(240, 480);
		View banner = v(d._banner.getObject());
		assertTrue(banner.isShown() && banner.getTop() == 0 && banner.getHeight() == 50);
		View first = v(d._btlevels.getObject());
		// Each toolbar button must sit at the same top as, and to the right of, the one before it,
		// so they form a single row in this order.
		for (Object b : new Object[] {d._btenigma.getObject(), d._btreto.getObject(), d._btbomba.getObject(), d._btskull.getObject(),
				d._bteliminar.getObject()}) {
			assertTrue(v(b).isShown() && v(b).getTop() == first.getTop() && v(b).getLeft() > first.getLeft());
			first = v(b);
		}
		assertTrue(v(d._btshare.getObject()).isShown() && v(d._btplay.getObject()).isShown());
		View picture = v(d._ivvisu.getObject());
		// A 240x480 picture keeps its 1:2 shape on screen and ends above y = 640.
		assertTrue(picture.isShown() && picture.getHeight() == 2 * picture.getWidth() && picture.getBottom() <= 640);
		assertTrue(main._sublevel >= 1 && main._sublevel <= 3);
		// At level 1 a tall picture is cut 2 across by 4 down.
		assertCells(shown(picture), 2, 4, order(main._sublevel, 1));
		assertTrue(d._panelsubherramientas.getVisible());
		assertEquals(4, ((ViewGroup) d._panelsubherramientas.getObject()).getChildCount());
	}

	@Test
	public void levelsCutAWidePictureWithTheLargerCountAcrossOnScreenAndInTheFinalImage() throws Exception {
		open(480, 240);
		// Level 0 hides play and shows the whole picture in its 8x4 source grid, in the order for
		// sublevel 4 at level 3.
		pickLevel(0);
		assertFalse(v(d._btplay.getObject()).isShown());
		assertCells(shown(v(d._ivvisu.getObject())), 8, 4, order(4, 3));
		// A wide picture is cut 4x2, 4x4 and 8x4 at levels 1 to 3.
		int[][] cuts = {{4, 2}, {4, 4}, {8, 4}};
		for (int level = 1; level <= 3; level++) {
			pickLevel(level);
			assertTrue(v(d._btplay.getObject()).isShown());
			int[] o = order(main._sublevel, level);
			assertCells(shown(v(d._ivvisu.getObject())), cuts[level - 1][0], cuts[level - 1][1], o);
			Bitmap fin = shown(v(d._ivvisufinal.getObject()));
			// The final image of a wide picture is 1024x512 at every level.
			assertEquals(1024, fin.getWidth());
			assertEquals(512, fin.getHeight());
			assertCells(fin, cuts[level - 1][0], cuts[level - 1][1], o);
		}
	}

	@Test
	public void levelThreeOfATallPictureIsSavedInMontarsFourByEightCells() throws Exception {
		open(240, 480);
		pickLevel(3);
		AppHost.tap(v(d._btplay.getObject()));
		// Play writes the level-3 image under main._mipath, using the file name left in
		// main._nombrearchivo.
		Bitmap saved = read(new File(main._mipath, main._nombrearchivo));
		assertEquals(512, saved.getWidth());
		assertEquals(1024, saved.getHeight());
		assertCells(saved, 4, 8, order(main._sublevel, 3));
		assertCells(shown(v(d._ivvisu.getObject())), 4, 8, order(main._sublevel, 3));
	}

	@Test
	public void enigmaTileTogglesAndIsDraggedOntoTheCellUnderTheFingerAndOnlyFromItself() throws Exception {
		open(240, 480);
		pickLevel(3);
		AppHost.tap(v(d._btenigma.getObject()));
		View tile = v(d._panelenigma.getObject());
		assertTrue(tile.isShown());
		assertEquals("black around the icon, hiding the cell", Color.BLACK, shown(tile).getPixel(1, 1));
		desmontar._rectim cell = (desmontar._rectim) d._listrectim.Get(desmontar._enigma);
		assertEquals(cell.left, d._panelenigma.getLeft());
		assertEquals(cell.top, d._panelenigma.getTop());
		assertEquals(cell.right - cell.left, d._panelenigma.getWidth());
		// The target is cell 30, or cell 1 if the enigma already sits on 30, so the tile always
		// moves.
		int target = desmontar._enigma == 30 ? 1 : 30;
		drag(cellCentre(desmontar._enigma), cellCentre(target));
		cell = (desmontar._rectim) d._listrectim.Get(target);
		assertEquals(target, desmontar._enigma);
		assertEquals(cell.left, d._panelenigma.getLeft());
		assertEquals(cell.top, d._panelenigma.getTop());
		assertEquals(Color.BLACK, shown(tile).getPixel(1, 1));
		// The enigma is on cell 1 or 30, so a drag that starts on cell 5 must leave it where it
		// is.
		drag(cellCentre(5), cellCentre(10));
		assertEquals(target, desmontar._enigma);
		assertEquals(cell.left, d._panelenigma.getLeft());
		assertEquals(cell.top, d._panelenigma.getTop());

		pickLevel(1);
		// Changing to level 1 keeps the tile shown but moves it onto one of that level's 8 cells.
		assertTrue(desmontar._enigma >= 0 && desmontar._enigma < 8 && tile.isShown());
		cell = (desmontar._rectim) d._listrectim.Get(desmontar._enigma);
		assertEquals(cell.left, d._panelenigma.getLeft());
		assertEquals(cell.bottom - cell.top, d._panelenigma.getHeight());
		assertEquals(Color.BLACK, shown(tile).getPixel(1, 1));
		AppHost.tap(v(d._btenigma.getObject()));
		assertEquals(-1, desmontar._enigma);
		assertFalse(tile.isShown());
	}

	private void assertDigits(String time) throws Exception {
		for (int i = 0; i < 3; i++) {
			ImageView digit = (ImageView) d._panelbombanumero[i].getObject();
			// Each digit image must match the asset named by that digit followed by "a.png".
			try (InputStream in = digit.getContext().getAssets().open(time.charAt(i) + "a.png")) {
				assertTrue(time, digit.isShown() && ((BitmapDrawable) digit.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(in)));
			}
		}
	}

	private View picker(int i) {
		return ((ViewGroup) d._panelsubherramientas.getObject()).getChildAt(i);
	}

	@Test
	public void challengeSkullAndBombToggleOneAtATimeAndTheBombTimeIsPickedWithin60And300() throws Exception {
		open(240, 480);
		pickLevel(0);
		for (Object b : new Object[] {d._btenigma.getObject(), d._btreto.getObject(), d._btbomba.getObject(), d._btskull.getObject()})
			AppHost.tap(v(b));
		// At level 0 none of the four toggles takes effect, and tapping them closes the picker.
		assertFalse(desmontar._reto || desmontar._skull || desmontar._bomba || d._panelsubherramientas.getVisible());
		assertEquals(-1, desmontar._enigma);

		pickLevel(2);
		AppHost.tap(v(d._btreto.getObject()));
		assertTrue(desmontar._reto);
		AppHost.tap(v(d._btskull.getObject()));
		// Challenge and skull exclude each other, and bomb excludes skull.
		assertTrue(desmontar._skull && !desmontar._reto);
		AppHost.tap(v(d._btbomba.getObject()));
		assertTrue(desmontar._bomba && !desmontar._skull && d._panelsubherramientas.getVisible());
		assertDigits("060");
		// Picker child 1 raises the time by 10 per tap (060 to 070), so 25 taps would reach 310
		// but the value stops at 300.
		for (int i = 0; i < 25; i++)
			AppHost.tap(picker(1));
		assertDigits("300");
		// Picker child 2 lowers it, stopping at 060 rather than going down to 050.
		for (int i = 0; i < 25; i++)
			AppHost.tap(picker(2));
		assertDigits("060");
		AppHost.tap(picker(1));
		assertDigits("070");
		// Picker child 0 confirms: the picker and the digits close, and the chosen time stays in
		// _bombatiempo.
		AppHost.tap(picker(0));
		assertFalse(d._panelsubherramientas.getVisible() || v(d._panelbombanumero[1].getObject()).isShown());
		assertTrue(desmontar._bomba);
		assertEquals("070", desmontar._bombatiempo);
		AppHost.tap(v(d._btbomba.getObject()));
		assertFalse(desmontar._bomba || d._panelsubherramientas.getVisible());
	}

	@Test
	public void playSavesTheFinalImageCarryingItsCodeAndOpensMontarWithIt() throws Exception {
		open(240, 480);
		pickLevel(2);
		AppHost.tap(v(d._btenigma.getObject()));
		AppHost.tap(v(d._btbomba.getObject()));
		AppHost.tap(picker(0));
		AppHost.tap(v(d._btplay.getObject()));
		String code = logged();
		// The expected code is built from main._sublevel and the enigma cell as two digits.
		assertEquals(String.format("KAOS2%d%02d206000000000KAOS", main._sublevel, desmontar._enigma), code);
		assertEquals(code, main._frasekaos);
		assertTrue(main._nombrearchivo.matches("\\d+\\.jpg"));
		// The saved file's name is all digits, and the image itself carries the same code that was
		// logged.
		assertEquals(code, code(read(new File(main._mipath, main._nombrearchivo))));
		assertEquals(montar.class.getName(), AppHost.nextIntent().getComponent().getClassName());
	}

	private static void tapAt(View v, float fx, float fy) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// fx and fy are fractions of the view's width and height.
		AppHost.tap(at[0] + v.getWidth() * fx, at[1] + v.getHeight() * fy);
	}

	@Test
	public void shareSendsTheImageFromTheKaosFolderAndTheLinkPanelThenSharesTheInstallTextOrCloses() throws Exception {
		open(240, 480);
		pickLevel(3);
		AppHost.tap(v(d._btshare.getObject()));
		Intent chooser = AppHost.nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The shared image is written to the Kaos folder under main._mipath.
		assertEquals(new File(main._mipath, "Kaos"), shared.getParentFile());
		assertEquals(logged(), code(read(shared)));

		// The link panel shows only after the share chooser returns.
		AppHost.leaveAndReturn();
		View link = v(d._panellink.getObject());
		assertTrue(link.isShown());
		// A tap on the panel's middle left does nothing, while the lower left shares the install
		// text and lower right only closes.
		tapAt(link, 0.25f, 0.5f);
		assertTrue(link.isShown());
		assertNull(AppHost.nextIntent());
		tapAt(link, 0.25f, 0.9f);
		assertFalse(link.isShown());
		Intent text = AppHost.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", text.getType());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.jaldarel.kaos"));

		pickLevel(0);
		AppHost.tap(v(d._btshare.getObject()));
		shared = new File(((Uri) ((Intent) AppHost.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// At level 0 the shared picture is the whole source grid in the order for sublevel 4 at
		// level 3.
		assertCells(read(shared), pcols, prows, order(4, 3));
		AppHost.leaveAndReturn();
		link = v(d._panellink.getObject());
		tapAt(link, 0.75f, 0.9f);
		assertFalse(link.isShown());
		assertNull(AppHost.nextIntent());
	}

	@Test
	public void backAndDiscardCloseTheScreen() throws Exception {
		open(240, 480);
		AppHost.back();
		assertTrue(AppHost.current() instanceof main);
		d = AppHost.start(desmontar.class);
		AppHost.tap(v(d._bteliminar.getObject()));
		assertTrue(AppHost.current() instanceof main);

		// a picture that cannot be read closes the screen as it opens
		main._nombrearchivo = "gone.jpg";
		AppHost.start(desmontar.class);
		assertTrue(AppHost.current() instanceof main);
	}

	@Test
	@Config(qualifiers = "+land")
	public void onALandscapeScreenTheToolbarIsAColumnBesideThePuzzleAndPlayAboveShare() throws Exception {
		open(480, 240);
		View first = v(d._btlevels.getObject());
		for (Object b : new Object[] {d._btenigma.getObject(), d._btreto.getObject(), d._btbomba.getObject(), d._btskull.getObject(),
				d._bteliminar.getObject()}) {
			assertTrue(v(b).isShown() && v(b).getLeft() == first.getLeft() && v(b).getTop() > first.getTop());
			first = v(b);
		}
		View picture = v(d._ivvisu.getObject()), play = v(d._btplay.getObject()), share = v(d._btshare.getObject());
		assertTrue(picture.getLeft() >= first.getRight() && picture.getWidth() == 2 * picture.getHeight());
		assertTrue(play.isShown() && share.isShown() && play.getBottom() < share.getTop() && play.getLeft() == share.getLeft());
		assertCells(shown(picture), 4, 2, order(main._sublevel, 1));
	}
}
