/*
 * Robolectric tests of the camara activity against two scripted cameras. Device shadows
 * android.hardware.Camera: each camera keeps its parameters as a flattened string in settings.
 * setParameters refuses values missing from that camera's own lists, and takePicture turns a
 * four-colour scene by the sensor's mounting and records the app's rotation as EXIF. Each test
 * resets the process, opens main and then camara, and creates the preview surfaces by hand. It
 * then drives the screen through AppHost and checks the stored parameters, the views shown and the
 * photo handed to pintar.
 */
package com.jaldarel.kaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Native graphics give real pixels, so compress, decode, getPixel and sameAs compare actual
 * images.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CamaraTest.Device.class)
public class CamaraTest {
	/**
	 * Flattened camera parameters: key=value pairs joined by semicolons, where each -values key
	 * lists what setParameters accepts. The back camera has zoom 0 to 30, four flash modes and
	 * three effects.
	 */
	static final String BACK = "picture-size=1280x960;picture-size-values=1280x960,1280x720,640x480;preview-size=320x240;"
			+ "preview-size-values=1280x720,640x480,320x240;focus-mode=auto;focus-mode-values=auto,continuous-picture;"
			+ "flash-mode=auto;flash-mode-values=auto,on,off,torch;effect=none;effect-values=none,mono,sepia;"
			+ "zoom-supported=true;max-zoom=30;zoom=0;jpeg-quality=85";
	/**
	 * The front camera has one picture and preview size, fixed focus, only the effect none, and no
	 * zoom keys.
	 */
	static final String FRONT = "picture-size=640x480;picture-size-values=640x480;preview-size=640x480;preview-size-values=640x480;"
			+ "focus-mode=fixed;focus-mode-values=fixed;flash-mode=off;flash-mode-values=off,on;effect=none;effect-values=none;jpeg-quality=85";
	/**
	 * Index i sits at column i % 2 and row i / 2: red top left, green top right, blue bottom left,
	 * yellow bottom right.
	 */
	static final int[] QUARTERS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
	/**
	 * Surface views that have already had surfaceCreated, so each view gets it once per test.
	 */
	private final Set<SurfaceView> created = new HashSet<>();

	/**
	 * The device's cameras (the device's part): each keeps its own parameters and refuses a value out
	 * of its own lists; a picture is the scene as the sensor, mounted turned by its orientation, takes
	 * it, with the rotation the app set written as the EXIF orientation (phone held upright).
	 */
	@Implements(Camera.class)
	public static class Device extends ShadowCamera {
		static final Map<Integer, String> settings = new HashMap<>();
		static final List<Camera> opened = new ArrayList<>();
		@RealObject
		Camera real;

		static void add(int id, int facing, int orientation, String parameters) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			info.orientation = orientation;
			ShadowCamera.addCameraInfo(id, info);
			settings.put(id, parameters);
		}

		static Device of(Camera c) {
			return (Device) Shadow.extract(c);
		}

		int id() {
			// The camera id that ShadowCamera stores, read by reflection.
			return ReflectionHelpers.getField(this, "id");
		}

		@Implementation
		protected static Camera open(int id) {
			Camera c = ShadowCamera.open(id);
			opened.add(c);
			return c;
		}

		@Implementation
		protected Camera.Parameters getParameters() {
			// Parameters has no public constructor, so it is built by reflection and refilled from
			// settings on every call. A caller's changes reach the camera only through
			// setParameters.
			Camera.Parameters p = ReflectionHelpers.callConstructor(Camera.Parameters.class, ClassParameter.from(Camera.class, real));
			p.unflatten(settings.get(id()));
			return p;
		}

		@Implementation
		protected void setParameters(Camera.Parameters p) {
			Camera.Parameters own = getParameters();
			// For each key, the new value must appear in the camera's -values list: on the front
			// camera, flash-mode=torch fails (off,on) and effect=mono fails (none). A key with no
			// list gives the string "null", so any value for that key is refused.
			for (String k : new String[] {"picture-size", "preview-size", "flash-mode", "focus-mode", "effect"})
				if (p.get(k) != null && !Arrays.asList(String.valueOf(own.get(k + "-values")).split(",")).contains(p.get(k)))
					throw new RuntimeException("setParameters failed");
			// Zoom must stay between 0 and max-zoom, which is 0 to 30 on the back camera.
			if (p.getZoom() < 0 || p.getZoom() > own.getMaxZoom())
				throw new RuntimeException("setParameters failed");
			// Reached only when every check passes; a refused call leaves the stored parameters as
			// they were.
			settings.put(id(), p.flatten());
		}

		/** The preview turns; the sensor stays as mounted (ShadowCamera's info would follow the preview). */
		@Implementation
		protected void setDisplayOrientation(int degrees) {
			// Only the preview's angle is kept, so getCameraInfo goes on reporting the mounting
			// (90 for the back camera, 270 for the front), which takePicture reads.
			ReflectionHelpers.setField(this, "displayOrientation", degrees);
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			try {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(id(), info);
				String r = getParameters().get("rotation");
				int rotation = r == null ? 0 : Integer.parseInt(r);
				Bitmap scene = scene();
				Matrix m = new Matrix();
				// The sensor sees the scene turned by minus its mounting: on the back camera (90)
				// the 48x64 scene is stored as a 64x48 picture.
				m.postRotate(-info.orientation);
				File f = File.createTempFile("sensor", ".jpg");
				try (FileOutputStream out = new FileOutputStream(f)) {
					Bitmap.createBitmap(scene, 0, 0, scene.getWidth(), scene.getHeight(), m, false).compress(Bitmap.CompressFormat.JPEG, 95, out);
				}
				ExifInterface exif = new ExifInterface(f.getPath());
				// A rotation of 0, 90, 180 or 270 picks EXIF orientation 1, 6, 3 or 8. With the
				// app's rotation at 90 on the back camera the tag is 6, and a reader that turns
				// the picture by it gets the 48x64 scene upright again.
				exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(new int[] {1, 6, 3, 8}[rotation / 90]));
				exif.saveAttributes();
				// Only the jpeg callback is called; the shutter and raw callbacks are not.
				jpeg.onPictureTaken(Files.readAllBytes(f.toPath()), real);
			} catch (Exception e) {
				// Any file or EXIF failure comes out as an unchecked exception inside the app's
				// takePicture call.
				throw new RuntimeException(e);
			}
		}
	}

	/** What is in front of the camera, upright: a colour in each quarter. */
	static Bitmap scene() {
		// Portrait 48x64, the upright size that photoUpright expects to get back.
		Bitmap b = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		for (int i = 0; i < 4; i++) {
			p.setColor(QUARTERS[i]);
			// Each quarter is 24x32; for i = 3 the rectangle runs from (24, 32) to (48, 64) and is
			// yellow.
			c.drawRect(i % 2 * 24, i / 2 * 32, i % 2 * 24 + 24, i / 2 * 32 + 32, p);
		}
		return b;
	}

	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
		// Camera info and settings are static in the shadows, so they are cleared before the two
		// cameras are added again.
		ShadowCamera.clearCameraInfo();
		Device.settings.clear();
		Device.opened.clear();
		// Id 0 is the back camera mounted at 90 degrees, and id 1 is the front camera mounted at
		// 270.
		Device.add(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90, BACK);
		Device.add(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270, FRONT);
	}

	/** main (its process globals and folder), then camara over it, as main's camera icon opens it. */
	private camara open() throws Exception {
		AppHost.start(main.class);
		camara c = AppHost.start(camara.class);
		surfaces();
		return c;
	}

	/** The device creates each preview surface once it is in the window (Robolectric's holder only keeps the callbacks). */
	private void surfaces() {
		// Repeats until a pass finds no new SurfaceView, because a surfaceCreated call may open
		// the camera and add or replace a preview surface. Such a surface is found after the next
		// 10 ms of looper time.
		for (boolean again = true; again;) {
			again = false;
			AppHost.idle(10);
			for (View v : views(AppHost.current().getWindow().getDecorView()))
				if (v instanceof SurfaceView && created.add((SurfaceView) v)) {
					again = true;
					ShadowSurfaceView.FakeSurfaceHolder h = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
					// Iterates over a copy, so callbacks added or removed during surfaceCreated do
					// not break the loop.
					for (SurfaceHolder.Callback cb : new ArrayList<>(h.getCallbacks()))
						cb.surfaceCreated(h);
				}
		}
	}

	/**
	 * Depth first, each view before its children, so labels come out in layout order.
	 */
	private static List<View> views(View v) {
		List<View> all = new ArrayList<>();
		all.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				all.addAll(views(((ViewGroup) v).getChildAt(i)));
		return all;
	}

	private static View label(View menu, String text) {
		// Returns the first TextView whose text matches exactly; if none matches, it throws
		// AssertionError.
		for (View v : views(menu))
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
				return v;
		throw new AssertionError("no " + text);
	}

	private static List<String> labels(View menu) {
		List<String> all = new ArrayList<>();
		for (View v : views(menu))
			if (v instanceof TextView)
				all.add(((TextView) v).getText().toString());
		return all;
	}

	private static View view(Object wrapper) {
		// The app keeps its views inside wrapper objects, and getObject returns the Android view.
		return (View) ((anywheresoftware.b4a.AbsObjectWrapper<?>) wrapper).getObject();
	}

	private static Bitmap asset(String name) throws Exception {
		return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(name));
	}

	private static Bitmap shown(Object imageView) {
		// Assumes the drawable is a BitmapDrawable; any other drawable type throws
		// ClassCastException.
		return ((BitmapDrawable) ((ImageView) view(imageView)).getDrawable()).getBitmap();
	}

	/** The sounds camara's pool has played so far. */
	private static int sounds() {
		// The shadow of camara's pool counts every play, repeats included.
		Object pool = ReflectionHelpers.getField(camara._sounds, "pool");
		return ((List<?>) ReflectionHelpers.getField(Shadow.extract(pool), "playedSounds")).size();
	}

	/** Fingers on the screen: the action, then x and y of each finger (window coordinates). */
	private static void fingers(int action, float... xy) {
		// Two values per finger; pointer ids follow the order of the arguments, so the first
		// finger has id 0.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// metaState, buttonState, deviceId, edgeFlags, source and flags are 0, and both precisions
		// are 1.
		MotionEvent e = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		AppHost.current().getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
		AppHost.idle(0);
	}

	private static Camera.Parameters device(int id) {
		// Reads settings without an open camera, so it shows what setParameters last stored.
		Camera.Parameters p = ReflectionHelpers.callConstructor(Camera.Parameters.class, ClassParameter.from(Camera.class, null));
		p.unflatten(Device.settings.get(id));
		return p;
	}

	private static Camera cam() {
		return camara.mostCurrent._camex._cam;
	}

	/** The photo camara saved and handed to pintar, with its quarters where the scene has them (mirrored: left and right swapped). */
	private static void photoUpright(boolean mirrored) throws Exception {
		// pintar must be the activity requested next. main's globals name the file: option 0, the
		// Photos folder under _mipath, and a numeric .jpg name.
		assertEquals(pintar.class.getName(), AppHost.nextIntent().getComponent().getClassName());
		assertEquals(0, main._opcion);
		assertEquals(main._mipath + "/Photos/", main._directorio);
		assertTrue(main._nombrearchivo.matches("\\d+\\.jpg"));
		Bitmap b = BitmapFactory.decodeStream(new FileInputStream(new File(main._directorio, main._nombrearchivo)));
		// The size is 48x64 only if the app undid the sensor's turn; the raw sensor picture is
		// 64x48.
		assertEquals(48, b.getWidth());
		assertEquals(64, b.getHeight());
		for (int i = 0; i < 4; i++) {
			// The centre of quarter i: for i = 1 that is (36, 16), which should be green, or red
			// when mirrored, since 1 ^ 1 = 0 and i ^ 1 swaps each left and right pair.
			int want = QUARTERS[mirrored ? i ^ 1 : i], got = b.getPixel(i % 2 * 24 + 12, i / 2 * 32 + 16);
			// A summed channel error below 90 leaves room for JPEG loss.
			assertTrue(Integer.toHexString(got), Math.abs(Color.red(got) - Color.red(want)) + Math.abs(Color.green(got) - Color.green(want))
					+ Math.abs(Color.blue(got) - Color.blue(want)) < 90);
		}
	}

	@Test
	public void openingShowsTheToolsAndFitsThePreviewAfterOneReopen() throws Exception {
		camara c = open();
		for (Object b : new Object[] {c._btselfie, c._bttimer, c._btflash, c._btfiltros, c._btpicturesize, c._btfoto})
			assertTrue(view(b).isShown());
		// The camera is opened twice while camara opens, and the first one is released.
		assertEquals(2, Device.opened.size());
		assertTrue(Device.of(Device.opened.get(0)).isReleased());
		assertTrue(Device.of(cam()).isPreviewing());
		View panel = view(c._panelcamara);
		int free = c._activity.getHeight() - camara._espaciopanel;
		assertEquals(c._activity.getWidth(), panel.getWidth());
		// The 4:3 picture size (1280x960) gives a panel as wide as the activity and 4/3 as tall,
		// centred in the height left below _espaciopanel; a width of 360 gives a height of 480.
		assertEquals(c._activity.getWidth() * 4 / 3, panel.getHeight());
		assertEquals(camara._espaciopanel + (free - panel.getHeight()) / 2, panel.getTop());
		assertEquals(90, Device.of(cam()).getDisplayOrientation());
		// The preview size moves from the listed 320x240 to 640x480.
		assertEquals("640x480", device(0).get("preview-size"));
	}

	@Test
	public void aCameraThatCannotOpenGivesAToastAndLeavingIsSafe() throws Exception {
		// With no camera info, every open fails.
		ShadowCamera.clearCameraInfo();
		open();
		assertEquals("Cannot open camera.", ShadowToast.getTextOfLatestToast());
		AppHost.back();
		// Back still reaches main even though no camera was ever opened.
		assertTrue(AppHost.current() instanceof main);
	}

	@Test
	public void shutterSavesThePhotoUprightAndOpensPintar() throws Exception {
		camara c = open();
		AppHost.tap(view(c._btfoto));
		photoUpright(false);
	}

	@Test
	public void selfieSwitchesBetweenTheCamerasAndTheFrontPhotoIsMirrored() throws Exception {
		camara c = open();
		Camera back = cam();
		AppHost.tap(view(c._btselfie));
		surfaces();
		assertTrue(Device.of(back).isReleased());
		assertEquals(1, Device.of(cam()).id());
		AppHost.tap(view(c._btfoto));
		photoUpright(true);
		AppHost.tap(view(c._btselfie));
		surfaces();
		assertEquals(0, Device.of(cam()).id());
	}

	@Test
	public void timerPicksOneToNineSecondsAndCountsDownToThePhoto() throws Exception {
		camara c = open();
		AppHost.tap(view(c._bttimer));
		ViewGroup picker = (ViewGroup) view(c._panelsubherramientas);
		// The picker's first three children are OK, plus and minus, in that order.
		View ok = picker.getChildAt(0), plus = picker.getChildAt(1), minus = picker.getChildAt(2);
		assertTrue(picker.isShown() && view(c._paneltimernumero).isShown());
		AppHost.tap(plus);
		// One plus from the start shows 9; nine taps on minus stop at 1, and two plus taps then
		// give 3.
		assertTrue(shown(c._paneltimernumero).sameAs(asset("9a.png")));
		for (int i = 0; i < 9; i++)
			AppHost.tap(minus);
		assertTrue(shown(c._paneltimernumero).sameAs(asset("1a.png")));
		AppHost.tap(plus);
		AppHost.tap(plus);
		assertTrue(shown(c._paneltimernumero).sameAs(asset("3a.png")));

		// the digit's animation would turn the clock on every frame: frames run only as time is let go by
		ShadowChoreographer.setPaused(true);
		AppHost.tap(ok);
		assertFalse(picker.isShown() || view(c._paneltimernumero).isShown() || view(c._btfoto).isShown());
		// Each second shows the digit left and plays one more sound, one sound at 3 and four at 0;
		// no activity is requested before the last second ends.
		for (int left = 3; left >= 0; left--) {
			assertTrue(view(c._imanimation).isShown() && shown(c._imanimation).sameAs(asset(left + "a.png")));
			assertEquals(4 - left, sounds());
			assertNull(AppHost.nextIntent());
			AppHost.idle(1000);
		}
		// Once the fourth second has passed, the photo is taken and pintar is requested.
		photoUpright(false);
		assertTrue(view(c._btfoto).isShown());
	}

	@Test
	public void flashMenuShowsTheModesAndSetsTheChosenOne() throws Exception {
		camara c = open();
		AppHost.tap(view(c._btflash));
		ViewGroup menu = (ViewGroup) view(c._panelsubherramientas);
		assertTrue(menu.isShown());
		String[] modes = {"auto", "on", "off", "torch"};
		assertEquals(modes.length, menu.getChildCount());
		// Child i's background must match the asset for mode i, with the pressed asset only for
		// auto, the back camera's current flash-mode.
		for (int i = 0; i < modes.length; i++) // the camera's mode highlighted
			assertTrue(modes[i], ((BitmapDrawable) menu.getChildAt(i).getBackground().getCurrent()).getBitmap()
					.sameAs(asset((i == 0 ? "pressedflash" : "flash") + modes[i] + ".png")));
		// Child 3 is torch.
		AppHost.tap(menu.getChildAt(3));
		assertFalse(menu.isShown());
		assertEquals("torch", device(0).getFlashMode());
		// the torch goes off after a shot
		AppHost.tap(view(c._btfoto));
		assertEquals("off", device(0).getFlashMode());
	}

	@Test
	public void filtersMenuSetsTheChosenEffectAndDropsOneTheCameraRefuses() throws Exception {
		camara c = open();
		AppHost.tap(view(c._btfiltros));
		// The back camera's effect-values, in order.
		assertEquals(Arrays.asList("none", "mono", "sepia"), labels(view(c._scv)));
		AppHost.tap(label(view(c._scv), "mono"));
		// Choosing an effect removes the list from the window.
		assertFalse(view(c._scv).isAttachedToWindow());
		assertEquals("mono", device(0).getColorEffect());

		// the front camera reports one effect: the list comes from the asset, kept in the app's folder
		AppHost.tap(view(c._btselfie));
		surfaces();
		AppHost.tap(view(c._btfiltros));
		List<String> all = new ArrayList<>(Arrays.asList("none", "mono", "negative", "solarize", "sepia", "posterize", "whiteboard", "blackboard", "aqua"));
		// The front camera reports only none, so the list is the nine effects read from the asset.
		assertEquals(all, labels(view(c._scv)));
		AppHost.tap(label(view(c._scv), "sepia"));
		// The front camera refuses sepia, so sepia leaves both the shown list and the filters
		// file, and the effect stays none.
		all.remove("sepia");
		assertEquals(all, labels(view(c._scv)));
		assertEquals(all, Files.readAllLines(new File(main._mipath, "filters").toPath()));
		assertEquals("none", device(1).getColorEffect());
		// the refused effect is not sent again with the next change
		AppHost.tap(view(c._btflash));
		AppHost.tap(((ViewGroup) view(c._panelsubherramientas)).getChildAt(1));
		// setParameters would throw if sepia were sent again, so a stored flash mode of on shows
		// it was left out.
		assertEquals("on", device(1).getFlashMode());
	}

	@Test
	public void pictureSizeMenuSetsTheChosenSizeAndReopensTheCamera() throws Exception {
		camara c = open();
		AppHost.tap(view(c._btpicturesize));
		// The labels come from picture-size-values, written as "W x H".
		assertEquals(Arrays.asList("1280 x 960", "1280 x 720", "640 x 480"), labels(view(c._scv)));
		Camera before = cam();
		AppHost.tap(label(view(c._scv), "1280 x 720"));
		surfaces();
		assertEquals("1280x720", device(0).get("picture-size"));
		// The preview takes the same 1280x720, which preview-size-values allows.
		assertEquals("1280x720", device(0).get("preview-size"));
		assertTrue(Device.of(before).isReleased());
		// Two more opens than at start, since the camera is reopened for the new size.
		assertEquals(4, Device.opened.size());
		View panel = view(c._panelcamara);
		int free = c._activity.getHeight() - camara._espaciopanel;
		// fitted to 9:16 (it is fitted on each of the two ready events: a pixel may go)
		assertEquals(free, panel.getHeight(), 1);
		// With a free height of 640, the panel is 640 high and 360 wide.
		assertEquals(panel.getHeight() * 9 / 16.0, panel.getWidth(), 1);
		assertEquals((c._activity.getWidth() - panel.getWidth()) / 2.0, panel.getLeft(), 1);
	}

	@Test
	public void pinchZoomsInAndOutWithinTheCameraRange() throws Exception {
		camara c = open();
		int[] at = new int[2];
		view(c._panelcamara).getLocationInWindow(at);
		// the panel is 360 wide: 180 px of pinch are the camera's 30 zoom steps
		float x = at[0] + 180, y = at[1] + 10;
		fingers(MotionEvent.ACTION_DOWN, x, y);
		// A second finger goes down 100 px below the first; after this only the distance between
		// them changes.
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, x, y + 100);
		fingers(MotionEvent.ACTION_MOVE, x, y, x, y + 160);
		// The spread moves 100, 160, 220, 400, 340, then 100, and zoom reads 0, 10, 30 (held at
		// max-zoom), 20, then 0.
		assertEquals(0, device(0).getZoom());
		fingers(MotionEvent.ACTION_MOVE, x, y, x, y + 220);
		assertEquals(10, device(0).getZoom());
		fingers(MotionEvent.ACTION_MOVE, x, y, x, y + 400);
		assertEquals(30, device(0).getZoom());
		fingers(MotionEvent.ACTION_MOVE, x, y, x, y + 340);
		assertEquals(20, device(0).getZoom());
		fingers(MotionEvent.ACTION_MOVE, x, y, x, y + 100);
		assertEquals(0, device(0).getZoom());
		// The fingers lift in the reverse order they went down.
		fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, x, y + 100);
		fingers(MotionEvent.ACTION_UP, x, y);

		// the front camera has no zoom: a pinch there sets none
		AppHost.tap(view(c._btselfie));
		surfaces();
		assertEquals(1, Device.of(cam()).id());
		fingers(MotionEvent.ACTION_DOWN, x, y);
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, x, y + 100);
		fingers(MotionEvent.ACTION_MOVE, x, y, x, y + 400);
		assertNull(device(1).get("zoom"));
	}

	@Test
	public void pauseReleasesTheCamera() throws Exception {
		open();
		Camera open = cam();
		// Back finishes camara; idle then removes it and resumes main.
		AppHost.back();
		assertTrue(AppHost.current() instanceof main);
		assertTrue(Device.of(open).isReleased());
	}
}
