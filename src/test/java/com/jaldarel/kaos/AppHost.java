/*
 * Test-side helper that stands in for the device around the app. newProcess wipes the static state
 * of every module between tests. start and next push activities onto a stack of Robolectric
 * controllers, and idle turns the main looper and unwinds any activity that has finished. A test
 * begins with newProcess and then start, because current, back, touch and tap all act on the top
 * of the stack, which must not be empty. leave and comeBack pause and restore the top without
 * pushing anything, as when another app covers it.
 */
package com.jaldarel.kaos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The host's part in the tests and in the start command: a new process for each test, the
 * activities the app starts opened one over the other, the main looper turned, and touches given
 * to the screen as a finger would.
 */
final class AppHost {
	/**
	 * The classes newProcess resets; a module left out of this list keeps its statics from one
	 * test into the next.
	 */
	static final Class<?>[] MODULES = {main.class, camara.class, desmontar.class, montar.class, pintar.class, web.class,
			modinter.class, starter.class, firebasemessaging.class};
	/**
	 * Controllers of the opened activities, bottom first; the last entry is the activity on
	 * screen.
	 */
	private static final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();

	private AppHost() {
	}

	/** Robolectric keeps static fields between the tests of one run: clear them, as a new process would. */
	static void newProcess() throws Exception {
		stack.clear();
		for (Class<?> m : MODULES)
			for (Field f : m.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					Class<?> t = f.getType();
					// Booleans become false, except a field named isFirst, which becomes true;
					// int, float and long become zero, and anything else becomes null. A static
					// field of another primitive type, such as double, would make set throw
					// IllegalArgumentException.
					f.set(null, t == boolean.class ? (Object) f.getName().equals("isFirst") : t == int.class ? (Object) 0
							: t == float.class ? (Object) 0f : t == long.class ? (Object) 0L : null);
				}
		Field started = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class.getDeclaredField("started");
		started.setAccessible(true);
		// Cleared so the next activity start finds the starter marked as not started.
		started.set(null, false);
		anywheresoftware.b4a.Msgbox.openDialog = null;
	}

	/** Opens an activity over the current one and turns the looper until its first layout has run. */
	static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
		// The activity below is paused and stopped before the new one is created, the order
		// Android uses when one activity covers another.
		if (!stack.isEmpty())
			top().pause().stop();
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		stack.add(c);
		// Every class passed here must declare a static boolean afterFirstLayout, or
		// getDeclaredField throws NoSuchFieldException.
		Field ready = cls.getDeclaredField("afterFirstLayout");
		ready.setAccessible(true);
		// At most 100 turns of 5 ms, so 500 ms of looper time; if the flag never becomes true, the
		// activity is returned anyway.
		for (int i = 0; i < 100 && !ready.getBoolean(null); i++)
			idle(5);
		idle(0);
		return c.get();
	}

	static <T extends Activity> T start(Class<T> cls) throws Exception {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** The intent of the last activity the app asked for, or null. */
	static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the activity the app asked for last. */
	static Activity next() throws Exception {
		Intent intent = nextIntent();
		// An implicit intent, such as a chooser, has no component and fails here.
		if (intent == null || intent.getComponent() == null)
			throw new AssertionError("the app started no activity of its own: " + intent);
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static Activity current() {
		return (Activity) top().get();
	}

	private static ActivityController<? extends Activity> top() {
		// Throws IndexOutOfBoundsException when nothing has been started.
		return stack.get(stack.size() - 1);
	}

	/** Turns the main looper for the given time; a finished activity closes and the one below resumes. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// This is a loop because the activity resumed below may itself finish while the looper
		// runs.
		while (!stack.isEmpty() && top().get().isFinishing()) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
			if (!stack.isEmpty())
				top().restart().resume();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Another app's screen (a chooser, a share) or Home covers the current activity: it pauses and stops. */
	static void leave() {
		top().pause().stop();
		idle(0);
	}

	/**
	 * The screen over the current activity closes; the result for the request, if one is given,
	 * arrives as Android hands it: after restart and start, before resume.
	 */
	static void comeBack(Intent request, int resultCode, Intent data) {
		top().restart();
		if (request != null)
			shadowOf(current()).receiveResult(request, resultCode, data);
		top().resume();
		idle(0);
	}

	static void leaveAndReturn() {
		leave();
		comeBack(null, 0, null);
	}

	/** Lets real time pass and turns the looper until the condition holds (work of other threads). */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		// 500 rounds, each a 10 ms sleep plus 10 ms of looper time, so at least about five seconds
		// of real time pass before the AssertionError.
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == 500)
				throw new AssertionError("timed out");
			Thread.sleep(10);
			idle(10);
		}
	}

	/** Presses the Back key on the current activity: down and up, as the device sends it. */
	static void back() {
		for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP})
			current().dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	/** A touch event at (x, y) of the screen, given to the window as the device gives it. */
	static void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		// Sent to the decor view so the window's own hierarchy routes it to whatever view lies at
		// (x, y).
		current().getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
		idle(0);
	}

	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the centre of a view. */
	static void tap(View v) {
		int[] at = new int[2];
		// Window coordinates, the same frame touch uses; a 50x40 view at (100, 200) is tapped at
		// (125, 220).
		v.getLocationInWindow(at);
		tap(at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
	}

	/**
	 * A picture carrying a puzzle code as desmontar writes it: a colour that differs from cell to
	 * cell, and each of the 24 characters drawn as a row of five points (black for 1), saved as JPEG.
	 */
	static void puzzlePicture(int width, int height, String code, java.io.File file) throws Exception {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Red grows with x and green with y, from 40 up toward 220, while blue stays at 128; with
		// width 100, x = 50 gives red 130.
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				b.setPixel(x, y, Color.rgb(40 + 180 * x / width, 40 + 180 * y / height, 128));
		for (int row = 0; row < 24; row++) {
			// _cincopixel gives five characters, and '0' means white; code needs at least 24
			// characters or substring throws.
			String bits = desmontar._cincopixel(code.substring(row, row + 1));
			// Integer division spaces the single points: for 500 x 480, x is 0, 100, ..., 400 and
			// y is 0, 20, ..., 460.
			for (int col = 0; col < 5; col++)
				b.setPixel(col * (width / 5), row * (height / 24), bits.charAt(col) == '0' ? Color.WHITE : Color.BLACK);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 100 still loses detail, so readers get colours near to these points
			// but not equal to them.
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
	}
}
