/*
 * Runtime stand-in, written for this app from its callers: the keywords every module calls
 * (conversions, sizes, bitmaps, activities, dialogs, random numbers, delayed subs, Wait For).
 */
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1f;
	public static final File File = new File();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	public static final BitOps Bit = new BitOps();
	private static final Random random = new Random();

	public static class BitOps {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class LayoutValues {
		public int Width;
		public int Height;
		public float Scale;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		int width = ba.vg.getLayoutParams() != null && ba.vg.getLayoutParams().width > 0 ? ba.vg.getLayoutParams().width : ba.vg.getWidth();
		return (int) (width * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		int height = ba.vg.getLayoutParams() != null && ba.vg.getLayoutParams().height > 0 ? ba.vg.getLayoutParams().height : ba.vg.getHeight();
		return (int) (height * percent / 100);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.Initialize(dir, fileName);
		return bw;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		decode(dir, fileName, o);
		o.inJustDecodeBounds = false;
		o.inSampleSize = 1;
		while (o.outWidth / (o.inSampleSize * 2) >= maxWidth && o.outHeight / (o.inSampleSize * 2) >= maxHeight)
			o.inSampleSize *= 2;
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.Initialize3(decode(dir, fileName, o));
		return bw;
	}

	private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws java.io.IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
		try {
			return BitmapFactory.decodeStream(in, null, o);
		} finally {
			in.close();
		}
	}

	/**
	 * Messages are logged under the tag app in this stub, unlike B4A, which logs them under the
	 * tag B4A.
	 */
	public static void Log(String text) {
		android.util.Log.i("app", text);
	}

	public static Object LastException(BA ba) {
		return ba.getLastException();
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/**
	 * A String target is not handled here (the cast to Class throws), and the activity starts at
	 * once. B4A also accepts an activity name as a string and starts the activity once the message
	 * queue is free.
	 */
	public static void StartActivity(BA ba, Object target) {
		Activity current = ba.currentActivity();
		Context ctx = current != null ? current : BA.applicationContext;
		Intent intent = target instanceof Intent ? (Intent) target : new Intent(ctx, (Class<?>) target);
		if (current == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		ProgressDialog pd = new ProgressDialog(ba.currentActivity());
		pd.setMessage(text);
		// The dialog can't be cancelled in this stub, unlike B4A's ProgressDialogShow, which also
		// closes when the user presses Back.
		pd.setCancelable(false);
		pd.show();
		Msgbox.openDialog = pd;
	}

	public static void ProgressDialogHide() {
		Msgbox.dismiss(true);
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static String NumberFormat(double value, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(value);
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double CosD(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}

	public static double SinD(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	public static List ArrayToList(int[] values) {
		java.util.List<Object> list = new ArrayList<Object>();
		for (int v : values)
			list.add(v);
		List l = new List();
		l.setObject(list);
		return l;
	}

	public static List ArrayToList(Object[] values) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(values)));
		return l;
	}

	public static void CallSubDelayed(BA ba, Object component, final String sub) {
		final BA target = component instanceof Class ? BA.moduleProcessBA((Class<?>) component) : ba;
		target.runWhenResumed(new Runnable() {
			public void run() {
				target.raiseEvent2(null, true, sub, true);
			}
		});
	}

	/**
	 * senderFilter is ignored in this stub, unlike B4A, where Wait For with a sender in
	 * parentheses waits only for that sender's event.
	 */
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
		ba.waitFor(event, sub);
	}
}
