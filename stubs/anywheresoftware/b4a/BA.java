/*
 * Runtime stand-in, written for this app from its callers: the module context. A process BA holds
 * the module's event subs (its static `_xxx` methods); an activity BA is built with the activity
 * and resolves every event through its parent process BA. While an activity module's activity is
 * paused, its events run no sub unless they are allowed during pause, and delayed calls and activity
 * results wait for its resume.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final String packageName;
	private HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private final HashMap<String, ResumableSub> waitingSubs = new HashMap<String, ResumableSub>();
	private Exception lastException;
	private Object sender;
	private boolean activityPaused;
	private final ArrayList<Runnable> waitingForResume = new ArrayList<Runnable>();
	private IOnActivityResult pendingResult;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	/** Receives the result of an activity that a runtime object started for a result. */
	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}

	public BA(Context ctx, BALayout vg, BA processBA, String packageName, String className) {
		this.context = ctx;
		this.activity = ctx instanceof Activity ? (Activity) ctx : null;
		this.vg = vg;
		this.processBA = processBA;
		this.packageName = packageName;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = ctx.getApplicationContext();
	}

	private BA process() {
		return processBA == null ? this : processBA;
	}

	/** The live activity of this module: this BA's own, else the one its process BA tracks. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public void loadHtSubs(Class<?> moduleClass) {
		for (Method m : moduleClass.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public void setActivityPaused(boolean value) {
		activityPaused = value;
		if (!value) {
			for (Runnable call : waitingForResume)
				handler.post(call);
			waitingForResume.clear();
		}
	}

	/**
	 * Runs the call on the main thread after the current event; while this module's activity is
	 * paused, when it resumes. When that activity has finished meanwhile, the call is dropped.
	 */
	public void runWhenResumed(final Runnable call) {
		final BA p = process();
		final Activity waitingFor = p.currentActivity();
		handler.post(new Runnable() {
			public void run() {
				if (waitingFor != null && waitingFor.isFinishing())
					return;
				if (p.activityPaused)
					p.waitingForResume.add(this);
				else
					call.run();
			}
		});
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public boolean subExists(String event) {
		return process().htSubs.containsKey(event.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		BA p = process();
		if (p.activityPaused && !allowDuringPause)
			return null;
		event = event.toLowerCase(cul);
		ResumableSub waiting = p.waitingSubs.remove(event);
		if (waiting != null) {
			try {
				waiting.resume(p, params);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return null;
		}
		Method m = p.htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object previous = p.sender;
		p.sender = sender;
		try {
			return m.invoke(null, convertArgs(m.getParameterTypes(), params));
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			p.sender = previous;
		}
	}

	private static Object[] convertArgs(Class<?>[] types, Object[] params) {
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Object o = params != null && i < params.length ? params[i] : null;
			if (o instanceof Number && types[i] == int.class)
				o = ((Number) o).intValue();
			else if (o instanceof Number && types[i] == float.class)
				o = ((Number) o).floatValue();
			else if (o instanceof Number && types[i] == double.class)
				o = ((Number) o).doubleValue();
			else if (o instanceof Number && types[i] == long.class)
				o = ((Number) o).longValue();
			args[i] = o;
		}
		return args;
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	/** Used by Common.WaitFor: the next raise of the event resumes the sub instead of calling a sub. */
	public void waitFor(String event, ResumableSub sub) {
		process().waitingSubs.put(event.toLowerCase(cul), sub);
	}

	public Object getSender() {
		return process().sender;
	}

	public void setLastException(Exception e) {
		process().lastException = e;
	}

	public Exception getLastException() {
		return process().lastException;
	}

	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		process().pendingResult = listener;
		currentActivity().startActivityForResult(intent, 1);
	}

	public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		// Any result goes to the single last listener whatever its requestCode, unlike the B4A
		// runtime, which keeps listeners by request code.
		final IOnActivityResult listener = process().pendingResult;
		process().pendingResult = null;
		if (listener != null)
			runWhenResumed(new Runnable() {
				public void run() {
					listener.ResultArrived(resultCode, data);
				}
			});
	}

	/** The process BA of a module class (its static field processBA). */
	public static BA moduleProcessBA(Class<?> module) {
		try {
			Field f = module.getField("processBA");
			return (BA) f.get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void LogInfo(String text) {
		Log.i("app", text);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static String TypeToString(Object o, boolean includeClassName) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}
}
