/*
 * Robolectric tests for pintar, the drawing screen: its layout in each orientation, how it loads
 * and fits a picture, multi-finger strokes, and saving on OK. Tests set main's globals (_opcion,
 * _directorio, _nombrearchivo and _vienedemontar) after main starts and before pintar starts,
 * because pintar reads them when it opens. at() turns panel points into window points; fingers()
 * builds and dispatches a touch event with several pointers; shown() reads back the drawing
 * panel's bitmap.
 */
package com.jaldarel.kaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PintarTest {
	private static final int RED = Color.RED;

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	@Test
	public void pencilOpensAWhiteNoteUnderTheBlackBar() throws Exception {
		main m = AppHost.start(main.class);
		AppHost.back(); // closes the intro shown on a first start
		AppHost.tap((View) m._impencil.getObject());
		pintar p = (pintar) AppHost.next();

		View bar = (View) p._panelherramientas.getObject(), ok = (View) p._btok.getObject(), note = (View) p._ivvisu.getObject();
		int w = p._activity.getWidth(), h = p._activity.getHeight();
		// The tool bar is a black strip 46 pixels tall across the full width.
		assertEquals(46, bar.getHeight());
		assertEquals(w, bar.getWidth());
		assertEquals(Color.BLACK, ((ColorDrawable) bar.getBackground()).getColor());
		// The OK button is twice as wide as it is tall and fits inside the bar.
		assertTrue(ok.isShown() && ok.getWidth() == 2 * ok.getHeight() && ok.getBottom() <= bar.getHeight());
		assertTrue(wide(ok)); // ok.png
		// The note sits 5 pixels inside the area below the bar: left 5, top 46 + 5, and 10 pixels
		// narrower and shorter than that area.
		assertEquals(5, note.getLeft());
		assertEquals(46 + 5, note.getTop());
		assertEquals(w - 10, note.getWidth());
		assertEquals(h - 46 - 10, note.getHeight());
		Bitmap shown = shown(p);
		for (int[] at : new int[][] {{0, 0}, {note.getWidth() / 2, note.getHeight() / 2}, {note.getWidth() - 1, note.getHeight() - 1}})
			assertEquals(Color.WHITE, shown.getPixel(at[0], at[1]));
	}

	@Test
	public void aPhotoShowsFittedAndSampledDown() throws Exception {
		AppHost.start(main.class);
		String name = "1700000000000.jpg";
		// 1200 x 1800 with a blue top half and a yellow bottom half.
		picture(1200, 1800, Color.rgb(40, 90, 200), Color.rgb(230, 200, 40), new File(main._mipath + "/Photos/", name));
		main._opcion = 0;
		main._directorio = main._mipath + "/Photos/";
		main._nombrearchivo = name;
		pintar p = AppHost.start(pintar.class);

		// Loading halves the width, 1200 to 600.
		assertEquals(600, p._bmp.getWidth());
		View pic = (View) p._ivvisu.getObject();
		int areaHeight = p._activity.getHeight() - 46 - 10;
		// The 2:3 picture is fitted at 350 x 525 and centred vertically in the area below the bar;
		// the 51 is the bar's 46 plus the 5-pixel margin.
		assertEquals(350, pic.getWidth());
		assertEquals(525, pic.getHeight());
		assertEquals(51 + (areaHeight - 525) / 2, pic.getTop());
		Bitmap shown = shown(p);
		// y = 100 falls in the top half and y = 425 in the bottom half of the 525-pixel picture.
		assertNear(Color.rgb(40, 90, 200), shown.getPixel(175, 100));
		assertNear(Color.rgb(230, 200, 40), shown.getPixel(175, 425));
	}

	@Test
	public void eachFingerDrawsItsOwnStroke() throws Exception {
		pintar p = openNote();
		float[] a0 = at(p, 40, 60), b0 = at(p, 200, 60), a1 = at(p, 40, 200), b1 = at(p, 200, 200), b2 = at(p, 200, 300);
		float[] c0 = at(p, 300, 60), c1 = at(p, 300, 200);
		fingers(MotionEvent.ACTION_DOWN, a0);
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, a0, b0);
		fingers(MotionEvent.ACTION_MOVE, a1, b1);
		fingers(MotionEvent.ACTION_POINTER_UP, a1, b1);
		// the first finger is up: the second one is now at index 0 and its stroke goes on from its own point
		fingers(MotionEvent.ACTION_MOVE, null, b2);
		// a new finger takes id 0 again: its stroke starts where it goes down, not where the first one left
		fingers(MotionEvent.ACTION_POINTER_DOWN, c0, b2);
		fingers(MotionEvent.ACTION_MOVE, c1, b2);
		fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, c1, b2);
		fingers(MotionEvent.ACTION_UP, c1);

		Bitmap shown = shown(p);
		// Red points lie on each finger's own path: a from y 60 to 200 at x 40, b from 60 to 200
		// and then to 300 at x 200, and c from 60 to 200 at x 300.
		for (int[] red : new int[][] {{40, 130}, {200, 130}, {200, 250}, {300, 130}})
			assertEquals(RED, shown.getPixel(red[0], red[1]));
		// White points lie where a line would pass if a stroke had joined different fingers'
		// points. For example, (120, 250) is midway from a1 (40, 200) to b2 (200, 300).
		for (int[] white : new int[][] {{120, 130}, {120, 250}, {120, 200}, {300, 250}})
			assertEquals(Color.WHITE, shown.getPixel(white[0], white[1]));
	}

	@Test
	public void okSavesTheDrawingAndOpensDesmontarOnIt() throws Exception {
		AppHost.start(main.class);
		main._opcion = 1;
		main._directorio = main._mipath;
		main._nombrearchivo = "gallery.jpg";
		picture(300, 450, Color.rgb(40, 90, 200), Color.rgb(40, 90, 200), new File(main._mipath, "gallery.jpg"));
		pintar p = AppHost.start(pintar.class);
		float[] from = at(p, 20, 100), to = at(p, 300, 100);
		AppHost.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		AppHost.touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		AppHost.touch(MotionEvent.ACTION_UP, to[0], to[1]);
		AppHost.tap((View) p._btok.getObject());

		assertTrue(p.isFinishing());
		assertEquals(main._mipath, main._directorio);
		// The new file name is 13 digits followed by .jpg, saved in main._mipath.
		assertTrue(main._nombrearchivo, main._nombrearchivo.matches("\\d{13}\\.jpg"));
		Bitmap saved = decode(new File(main._directorio, main._nombrearchivo));
		// The 300 x 450 picture is saved at its shown size, 350 x 525. The stroke at y = 100 is
		// red there, and the lower part keeps the picture's blue.
		assertEquals(350, saved.getWidth());
		assertEquals(525, saved.getHeight());
		assertNear(RED, saved.getPixel(150, 100));
		assertNear(Color.rgb(40, 90, 200), saved.getPixel(150, 300));
		desmontar d = (desmontar) AppHost.next();
		assertEquals(350, d._bmp.getWidth());
		// desmontar opens on the same drawn bitmap.
		assertNear(RED, d._bmp.getObject().getPixel(150, 100));
	}

	@Test
	public void backFinishesWithoutSaving() throws Exception {
		pintar p = openNote();
		float[] from = at(p, 20, 100), to = at(p, 300, 100);
		AppHost.touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		AppHost.touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		AppHost.back();

		assertTrue(p.isFinishing());
		assertTrue(AppHost.current() instanceof main);
		assertNull(AppHost.nextIntent());
		// The back press leaves no .jpg in the app folder.
		assertEquals(0, new File(main._mipath).listFiles((dir, n) -> n.endsWith(".jpg")).length);
	}

	@Test
	public void montarsDrawingButtonShowsTheSolvedPictureOnceThenThePencilsNoteAgain() throws Exception {
		AppHost.start(main.class);
		main._opcion = 2;
		main._vienedemontar = true;
		main._directorio = main._mipath + "/solved";
		main._nombrearchivo = "1700000000000.jpg";
		picture(400, 600, Color.rgb(40, 90, 200), Color.rgb(40, 90, 200), new File(main._directorio, main._nombrearchivo));
		pintar p = AppHost.start(pintar.class);
		assertNear(Color.rgb(40, 90, 200), shown(p).getPixel(100, 100));
		// pintar clears the flag after showing the solved picture, so the next start opens a white
		// note.
		assertFalse(main._vienedemontar);

		AppHost.back();
		p = AppHost.start(pintar.class);
		assertEquals(Color.WHITE, shown(p).getPixel(100, 100));
	}

	@Test
	public void aPictureThatCannotBeReadClosesPintar() throws Exception {
		AppHost.start(main.class);
		main._opcion = 1;
		main._directorio = main._mipath;
		main._nombrearchivo = "missing.jpg";
		Activity p = AppHost.start(pintar.class);
		// A missing file makes pintar finish and return to main.
		assertTrue(p.isFinishing());
		assertTrue(AppHost.current() instanceof main);
	}

	@Test
	@Config(qualifiers = "+land")
	public void inLandscapeTheBarIsALeftColumnWithATallOk() throws Exception {
		pintar p = openNote();
		View bar = (View) p._panelherramientas.getObject(), ok = (View) p._btok.getObject(), note = (View) p._ivvisu.getObject();
		assertEquals(46, bar.getWidth());
		assertEquals(p._activity.getHeight(), bar.getHeight());
		// In landscape the button is twice as tall as it is wide and sits inside the 46-pixel
		// column.
		assertTrue(ok.isShown() && ok.getHeight() == 2 * ok.getWidth() && ok.getRight() <= 46);
		assertFalse(wide(ok)); // ok1.png
		assertEquals(46, note.getLeft());
		assertEquals(p._activity.getWidth() - 46, note.getWidth());
	}

	/** Main first (process globals and the app folder), then pintar as the pencil opens it. */
	private static pintar openNote() throws Exception {
		AppHost.start(main.class);
		// Option 2 makes pintar open the blank note.
		main._opcion = 2;
		pintar p = AppHost.start(pintar.class);
		assertSame(p, AppHost.current());
		return p;
	}

	/** Whether the button's image is wider than tall. */
	private static boolean wide(View button) {
		// getCurrent picks the drawable a state list shows for the button's current state.
		android.graphics.drawable.Drawable d = button.getBackground().getCurrent();
		return d.getIntrinsicWidth() > d.getIntrinsicHeight();
	}

	/** What the drawing panel shows. */
	private static Bitmap shown(pintar p) {
		return ((BitmapDrawable) ((View) p._ivvisu.getObject()).getBackground()).getBitmap();
	}

	/** The window point of (x, y) on the drawing panel. */
	private static float[] at(pintar p, float x, float y) {
		int[] loc = new int[2];
		((View) p._ivvisu.getObject()).getLocationInWindow(loc);
		return new float[] {loc[0] + x, loc[1] + y};
	}

	/** A touch event of several fingers (pointer ids 0, 1, ... in order; a null finger is not on the screen). */
	private static void fingers(int action, float[]... points) {
		java.util.List<MotionEvent.PointerProperties> props = new java.util.ArrayList<>();
		java.util.List<MotionEvent.PointerCoords> coords = new java.util.ArrayList<>();
		// Pointer ids follow argument positions. Null entries are skipped, so after the first
		// finger lifts, the second keeps id 1 but sits at index 0.
		for (int id = 0; id < points.length; id++)
			if (points[id] != null) {
				MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();
				pp.id = id;
				pp.toolType = MotionEvent.TOOL_TYPE_FINGER;
				MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
				pc.x = points[id][0];
				pc.y = points[id][1];
				pc.pressure = 1;
				pc.size = 1;
				props.add(pp);
				coords.add(pc);
			}
		long now = SystemClock.uptimeMillis();
		// The pointer count and arrays come only from the fingers present. The action's index bits
		// must refer to those indexes.
		MotionEvent e = MotionEvent.obtain(now, now, action, props.size(), props.toArray(new MotionEvent.PointerProperties[0]),
				coords.toArray(new MotionEvent.PointerCoords[0]), 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		// Goes through the current activity's decor view, so the event is routed as a real touch
		// would be.
		AppHost.current().getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
		// Runs the main looper so that the drawing caused by the event is done before the test
		// reads pixels.
		AppHost.idle(0);
	}

	/** A JPEG whose top half is one colour and bottom half another. */
	private static void picture(int w, int h, int top, int bottom, File f) throws Exception {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// The whole bitmap is filled with the bottom colour, then the top half is painted over it,
		// so the split falls at h / 2.
		b.eraseColor(bottom);
		android.graphics.Paint paint = new android.graphics.Paint();
		paint.setColor(top);
		new android.graphics.Canvas(b).drawRect(0, 0, w, h / 2f, paint);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
	}

	private static Bitmap decode(File f) throws Exception {
		try (FileInputStream in = new FileInputStream(f)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	/** JPEG colours come back near, not equal. */
	private static void assertNear(int expected, int actual) {
		// Only RGB is compared, each channel within 39, because JPEG output has no alpha to check.
		assertTrue(Integer.toHexString(actual) + " is not near " + Integer.toHexString(expected),
				Math.abs(Color.red(expected) - Color.red(actual)) < 40 && Math.abs(Color.green(expected) - Color.green(actual)) < 40
						&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
	}
}
