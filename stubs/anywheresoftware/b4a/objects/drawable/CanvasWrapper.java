/*
 * Runtime stand-in, written for this app from its callers: drawing on a mutable bitmap, either one
 * shown as a view's background (starting from the background the view had, at the view's size) or
 * one given. DrawColor and filled DrawRect replace pixels, so a
 * transparent colour erases. Nested: BitmapWrapper (a Bitmap) and RectWrapper (a Rect).
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.OutputStream;

public class CanvasWrapper {
	private Bitmap bitmap;
	private Canvas canvas;
	private View target;

	public void Initialize(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int width = lp != null && lp.width > 0 ? lp.width : view.getWidth();
		int height = lp != null && lp.height > 0 ? lp.height : view.getHeight();
		bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		target = view;
		Drawable background = view.getBackground();
		if (background != null) {
			background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			background.draw(canvas);
		}
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
	}

	public void Initialize2(Bitmap mutableBitmap) {
		bitmap = mutableBitmap;
		canvas = new Canvas(bitmap);
		target = null;
	}

	/** The canvas drawn on, for other runtime classes that draw here (SVGWrapper). */
	public Canvas getCanvas() {
		return canvas;
	}

	/** Redraws the view this canvas is shown on, if any, after drawing. */
	public void invalidateTarget() {
		if (target != null)
			target.invalidate();
	}

	public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
		if (bmp == bitmap)
			bmp = bmp.copy(Bitmap.Config.ARGB_8888, false);
		canvas.drawBitmap(bmp, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
		invalidateTarget();
	}

	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
		invalidateTarget();
	}

	/** A plain paint of one colour: no anti-aliasing (on by default in new Paint()), so pixels are hit exactly. */
	private static Paint solid(int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(false);
		paint.setColor(color);
		return paint;
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		Paint paint = solid(color);
		if (filled) {
			paint.setStyle(Paint.Style.FILL);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
		}
		canvas.drawRect(rect, paint);
		invalidateTarget();
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		Paint paint = solid(color);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawLine(x1, y1, x2, y2, paint);
		invalidateTarget();
	}

	public void DrawPoint(float x, float y, int color) {
		canvas.drawPoint(x, y, solid(color));
		invalidateTarget();
	}

	public BitmapWrapper getBitmap() {
		BitmapWrapper w = new BitmapWrapper();
		w.setObject(bitmap);
		return w;
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String file) {
			File.InputStreamWrapper in = File.OpenInput(dir, file);
			try {
				Bitmap bmp = BitmapFactory.decodeStream(in.getObject());
				if (bmp == null)
					throw new RuntimeException("Cannot decode " + file);
				setObject(bmp);
			} finally {
				in.Close();
			}
		}

		public void Initialize3(Bitmap bmp) {
			setObject(bmp);
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getLeft() {
			return getObject().left;
		}

		public int getTop() {
			return getObject().top;
		}

		public int getRight() {
			return getObject().right;
		}

		public int getBottom() {
			return getObject().bottom;
		}

		public float getCenterX() {
			return getObject().exactCenterX();
		}

		public float getCenterY() {
			return getObject().exactCenterY();
		}

		public int getWidth() {
			return getObject().width();
		}

		public int getHeight() {
			return getObject().height();
		}
	}
}
