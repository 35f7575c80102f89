/*
 * Robolectric tests of main, the launcher screen, driven through touches, the back key and intents
 * recorded by AppHost. Most taps go through tapCell, which rebuilds main's hit regions from
 * imtotal's size and its centred position. A band of 7.3% of the long side sits at each end, and
 * the icon grid lies between the bands. Pictures from the gallery or a share are served from a
 * content Uri registered with the shadow content resolver; AppHost.puzzlePicture makes pictures
 * that carry a code. The tests then check which screen opens and what main leaves in _frasekaos,
 * _opcion, _directorio and _nombrearchivo.
 */
package com.jaldarel.kaos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

/** Issue 3: every job of the launcher screen, reached through touches, keys and intents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest {
	/**
	 * A 24-character code, the length that the five-by-24 point reading yields.
	 */
	private static final String CODE = "KAOS21-1000000000000KAOS";
	/**
	 * Taken when the test object is built and restored after each test, because some tests change
	 * the default locale.
	 */
	private final Locale locale = Locale.getDefault();

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	private static main startWithoutIntro() throws Exception {
		main m = AppHost.start(main.class);
		closeIntro(m);
		return m;
	}

	/** Closes the intro panel through its top-right cell; main shows it again on every resume until it is done. */
	private static void closeIntro(main m) {
		View intro = (View) m._panelinicio.getObject();
		// The point is the middle of the top-right cell of side width/16 * 2; both coordinates use
		// the width.
		tapIn(intro, intro.getWidth() - intro.getWidth() / 16f, intro.getWidth() / 16f);
		assertFalse(m._paneliniciorojo.getVisible());
	}

	/** Taps the point (x, y) of a view, given to the window. */
	private static void tapIn(View v, float x, float y) {
		AppHost.idle(20);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		AppHost.tap(at[0] + x, at[1] + y);
	}

	/**
	 * Taps a region of main's screen as ResumableSub_Activity_Touch computes it from imtotal. In
	 * portrait, col 0-1 and row 0-2 are the icon cells below the website band (row 1 is the centre
	 * spot); in landscape col 0-2 and row 0-1 are the cells right of the website band.
	 */
	private static void tapCell(main m, float col, float row) {
		float[] g = geometry(m);
		float left = g[0], top = g[1], w = g[2], h = g[3];
		// In portrait the band is 7.3% of the height, truncated, with two columns of w/2 and three
		// rows between the bands; for h = 600 the band is 43, each row is 171.3 and row 1's centre
		// is 300 below the top.
		if (w < h) {
			float band = (int) (h * 7.3 / 100);
			tapIn(m.layout, left + w / 2 * (col + 0.5f), top + band + (h - 2 * band) / 3 * (row + 0.5f));
		} else {
			// Landscape mirrors this, with three columns between bands at the ends of the width
			// and two rows of h/2.
			float band = (int) (w * 7.3 / 100);
			tapIn(m.layout, left + band + (w - 2 * band) / 3 * (col + 0.5f), top + h / 2 * (row + 0.5f));
		}
	}

	/** imtotal's left, top, width and height on main's screen. */
	private static float[] geometry(main m) {
		int w = m._imtotal.getWidth(), h = m._imtotal.getHeight();
		// imtotal is taken as centred in the activity, with its offsets truncated to whole pixels.
		return new float[] {(int) ((m._activity.getWidth() - w) / 2.0), (int) ((m._activity.getHeight() - h) / 2.0), w, h};
	}

	private static Uri content(String name, byte[] bytes) {
		Uri uri = Uri.parse("content://pictures/" + name);
		// Each read of the Uri gets a fresh stream over the same bytes.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
		return uri;
	}

	private static byte[] picture(int w, int h, String code) throws Exception {
		File f = File.createTempFile("pic", ".jpg");
		AppHost.puzzlePicture(w, h, code, f);
		byte[] bytes = Files.readAllBytes(f.toPath());
		f.delete();
		return bytes;
	}

	/** Taps the gallery icon and returns the picked picture as the host returns the chooser's result. */
	private static void pick(main m, byte[] bytes) {
		tapCell(m, 1, 2);
		Intent chooser = AppHost.nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		assertEquals("image/*", get.getType());
		AppHost.leave();
		// Null bytes stand for a cancelled chooser, which returns no data.
		if (bytes == null)
			AppHost.comeBack(chooser, Activity.RESULT_CANCELED, null);
		else
			AppHost.comeBack(chooser, Activity.RESULT_OK, new Intent().setData(content("p" + bytes.length, bytes)));
		closeIntro(m);
	}

	/** The permission dialog main asked for, answered as Android answers it. */
	private static void answer(main m, int result) {
		assertEquals(Manifest.permission.CAMERA, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", AppHost.nextIntent().getAction());
		// No screen or link may open before the permission is answered.
		assertNull(opened());
		// Request code 1 and the single CAMERA result are passed straight to main.
		m.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {result});
		AppHost.idle(0);
	}

	private static String opened() {
		Intent i = AppHost.nextIntent();
		// Explicit intents are reported by short class name, such as ".camara", and implicit ones
		// by action and data.
		return i == null ? null : i.getComponent() == null ? i.getAction() + " " + i.getData() : i.getComponent().getShortClassName();
	}

	private static void assertCopied(byte[] bytes) throws Exception {
		assertEquals(main._mipath, main._directorio);
		assertTrue(main._nombrearchivo, main._nombrearchivo.matches("\\d+\\.jpg"));
		// The picked picture is copied byte for byte into main._mipath, under a name made only of
		// digits.
		assertArrayEquals(bytes, Files.readAllBytes(new File(main._mipath, main._nombrearchivo).toPath()));
	}

	@Test
	public void introPanelClosesByItsCellsReopensFromTheInfoCornerAndIsKeptClosedOnceDone() throws Exception {
		main m = startWithoutIntro();
		File inicio = new File(main._mipath, "Inicio");
		// Closing the intro through its top-right cell writes "0" to the Inicio file, and the
		// bottom-right cell writes "1".
		assertEquals("0", new String(Files.readAllBytes(inicio.toPath()), "UTF-8"));

		float[] g = geometry(m);
		// The info corner is the right end of the top band, at half the band's height.
		tapIn(m.layout, g[0] + g[2] - g[2] / 16, g[1] + (int) (g[3] * 7.3 / 100) / 2f);
		assertTrue(m._paneliniciorojo.getVisible());
		View intro = (View) m._panelinicio.getObject();
		float cell = intro.getWidth() / 8f;
		tapIn(intro, intro.getWidth() - cell / 2, intro.getHeight() - cell / 2);
		assertFalse(m._paneliniciorojo.getVisible());
		assertEquals("1", new String(Files.readAllBytes(inicio.toPath()), "UTF-8"));

		AppHost.newProcess();
		// Once Inicio holds "1", a new process starts main with the intro hidden.
		assertFalse(AppHost.start(main.class)._paneliniciorojo.getVisible());
	}

	@Test
	public void backClosesTheIntroPanelThenFinishesMain() throws Exception {
		main m = AppHost.start(main.class);
		assertTrue(m._paneliniciorojo.getVisible());
		AppHost.back();
		assertFalse(m._paneliniciorojo.getVisible());
		assertFalse(m.isFinishing());
		AppHost.back();
		assertTrue(m.isFinishing());
	}

	@Test
	public void centreSpotShowsTheMessageInTheDeviceLanguageAndItsCornerClosesIt() throws Exception {
		// A Japanese default locale still gets the mensajeen.png message.
		Locale.setDefault(Locale.JAPAN);
		main m = startWithoutIntro();
		View message = (View) m._panelmensaje.getObject();
		tapCell(m, 0.5f, 1);
		assertTrue(m._panelmensaje.getVisible());
		android.graphics.Bitmap shown = ((BitmapDrawable) message.getBackground()).getBitmap();
		assertTrue(shown.sameAs(BitmapFactory.decodeStream(m.getAssets().open("mensajeen.png"))));

		tapIn(message, message.getWidth() / 2f, message.getHeight() / 2f);
		// A tap in the middle leaves the message open; only its top-right cell, a quarter of its
		// height square, closes it.
		assertTrue(m._panelmensaje.getVisible());
		float cell = message.getHeight() / 4f;
		tapIn(message, message.getWidth() - cell / 2, cell / 2);
		assertFalse(m._panelmensaje.getVisible());
	}

	@Test
	public void websiteBandOpensTheSiteInTheDeviceLanguageAndPrivacyBandThePolicy() throws Exception {
		// With a Catalan locale the website band opens the site's Spanish path.
		Locale.setDefault(new Locale("ca", "ES"));
		main m = startWithoutIntro();
		float[] g = geometry(m);
		float band = (int) (g[3] * 7.3 / 100);
		tapIn(m.layout, g[0] + g[2] / 3, g[1] + band / 2);
		assertEquals(Intent.ACTION_VIEW + " https://puzzle-app.example/es", opened());
		tapIn(m.layout, g[0] + g[2] / 2, m._activity.getHeight() - g[1] - band / 2);
		assertEquals(Intent.ACTION_VIEW + " https://puzzle-app.example/pri", opened());
		// Each band opens exactly one page.
		assertNull(opened());
	}

	@Test
	public void cameraIconOpensCamaraOncePermissionIsGranted() throws Exception {
		// With the permission already granted, the camera opens with no dialog.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		main m = startWithoutIntro();
		tapCell(m, 0, 0);
		assertEquals(".camara", opened());
	}

	@Test
	public void cameraIconOpensNothingWhenThePermissionIsRefused() throws Exception {
		main m = startWithoutIntro();
		tapCell(m, 0, 0);
		answer(m, PackageManager.PERMISSION_DENIED);
		assertNull(opened());
	}

	@Test
	@Config(qualifiers = "+land")
	public void landscapeCameraIconAsksAndOpensCamaraWhenAllowed() throws Exception {
		main m = startWithoutIntro();
		assertTrue(m._activity.getWidth() > m._activity.getHeight());
		tapCell(m, 0, 0);
		answer(m, PackageManager.PERMISSION_GRANTED);
		assertEquals(".camara", opened());
	}

	@Test
	public void pencilOpensPintarForABlankNoteAndPuzzleOpensWeb() throws Exception {
		main m = startWithoutIntro();
		tapCell(m, 1, 0);
		assertEquals(".pintar", opened());
		// The pencil sets _opcion to 2 before pintar opens.
		assertEquals(2, main._opcion);
		tapCell(m, 0, 2);
		assertEquals(".web", opened());
	}

	@Test
	@Config(qualifiers = "w360dp-h720dp-port-mdpi")
	public void onATallerScreenTheBottomIconsSitAsFarAboveThePictureBottomAsTheTopOnesBelowItsTop() throws Exception {
		main m = startWithoutIntro();
		float[] g = geometry(m);
		View camera = (View) m._imcamera.getObject(), puzzle = (View) m._impuzzle.getObject();
		assertTrue(g[1] > 0);
		// On a taller screen the puzzle icon's bottom is as far above imtotal's bottom as the
		// camera's top is below imtotal's top, within one pixel.
		assertEquals(g[1] + g[3] - (camera.getTop() - g[1]), puzzle.getBottom(), 1);
	}

	@Test
	public void galleryPictureCarryingACodeOpensMontarWithIt() throws Exception {
		main m = startWithoutIntro();
		byte[] bytes = picture(240, 384, CODE);
		pick(m, bytes);
		assertEquals(".montar", opened());
		assertEquals(CODE, main._frasekaos);
		assertEquals(1, main._opcion);
		assertCopied(bytes);
	}

	@Test
	public void galleryPictureWithoutACodeOpensPintar() throws Exception {
		main m = startWithoutIntro();
		android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(240, 384, android.graphics.Bitmap.Config.ARGB_8888);
		photo.eraseColor(android.graphics.Color.rgb(90, 140, 200));
		java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
		photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
		byte[] bytes = jpeg.toByteArray();
		pick(m, bytes);
		assertEquals(".pintar", opened());
		assertEquals(1, main._opcion);
		// A picture without a code leaves _frasekaos empty and goes to pintar with _opcion 1.
		assertEquals("", main._frasekaos);
		assertCopied(bytes);
	}

	@Test
	public void aCodeCountsOnlyInAPictureOfAtMost1024WithSidesMultiplesOf8AndWithoutZ() throws Exception {
		main m = startWithoutIntro();
		// These are rejected in turn: a width of 244 that is not a multiple of 8, a width of 1032,
		// a height of 1032, a code holding "!", and a code ending "KA0S".
		for (byte[] bytes : new byte[][] {picture(244, 384, CODE), picture(1032, 384, CODE), picture(240, 1032, CODE),
				picture(240, 384, "KAOS21-10000000000!0KAOS"), picture(240, 384, "KAOS21-1000000000000KA0S")}) {
			pick(m, bytes);
			assertEquals(".pintar", opened());
		}
		// A 1024x1024 picture with a valid code is accepted.
		pick(m, picture(1024, 1024, CODE));
		assertEquals(".montar", opened());
	}

	@Test
	public void cancelledChooserOpensNothing() throws Exception {
		main m = startWithoutIntro();
		pick(m, null);
		assertNull(opened());
		// A cancelled pick leaves _opcion at 0 and sets no file name.
		assertEquals(0, main._opcion);
		assertEquals("", main._nombrearchivo);
	}

	@Test
	public void pictureSharedIntoTheAppTakesTheGalleryPath() throws Exception {
		byte[] bytes = picture(240, 384, CODE);
		Intent send = new Intent(Intent.ACTION_SEND).setClass(RuntimeEnvironment.getApplication(), main.class).setType("image/jpeg")
				.putExtra(Intent.EXTRA_STREAM, content("shared", bytes));
		// A SEND intent with an image stream, given at start, goes the same way as a gallery pick.
		main m = AppHost.start(main.class, send);
		assertEquals(".montar", opened());
		assertEquals(CODE, main._frasekaos);
		assertCopied(bytes);

		// main resumes again (back from montar): the same intent is not taken twice
		AppHost.leaveAndReturn();
		assertNull(opened());
	}
}
