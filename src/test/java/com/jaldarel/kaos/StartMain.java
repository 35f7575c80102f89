/*
 * Opens main the way the tests do (AppHost.newProcess first, then AppHost.start), draws its decor
 * view into a bitmap and writes it as a PNG, then walks the content tree and prints every shown
 * view. Each printed line gives the view's text or image, its position, its size and whether it
 * has a background.
 */
package com.jaldarel.kaos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): opens main on a phone-sized portrait screen, lets the first layout
 * run, saves the screen as target/main-screen.png and prints the views shown. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
	@Test
	public void start() throws Exception {
		AppHost.newProcess();
		main m = AppHost.start(main.class);
		View screen = m.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so start must already have run layout;
		// a zero width or height makes createBitmap throw, and a missing target folder makes
		// FileOutputStream throw.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen " + screen.getWidth() + " x " + screen.getHeight() + " saved as target/main-screen.png");
		// Starting at the content frame leaves the window's own decor views out of the listing.
		print(m.findViewById(android.R.id.content), "");
	}

	private static void print(View v, String indent) {
		// isShown is false when any ancestor is hidden too, so a hidden group's whole subtree is
		// skipped.
		if (!v.isShown())
			return;
		// Buttons and edit texts extend TextView, so they print their text; an ImageView is marked
		// only when it holds a drawable.
		String what = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : v instanceof ImageView && ((ImageView) v).getDrawable() != null ? " (image)" : "";
		System.out.println(indent + v.getClass().getSimpleName() + what + " at " + v.getLeft() + "," + v.getTop() + " size " + v.getWidth() + " x " + v.getHeight()
				+ (v.getBackground() != null ? ", background" : ""));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
