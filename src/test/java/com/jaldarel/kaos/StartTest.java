/*
 * Starts main in a fresh process and checks its first start. The four icons must form a two-by-two
 * grid: pencil right of camera, puzzle below camera, gallery below pencil. Each icon must be laid
 * out, shown and animated. The app folder must gain Photos, Kaos and solved subfolders and an
 * Inicio file.
 */
package com.jaldarel.kaos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Before
	public void newProcess() throws Exception {
		AppHost.newProcess();
	}

	@Test
	public void firstStartShowsTheFourPulsingIconsUnderTheIntroAndMakesTheAppFolder() throws Exception {
		main m = AppHost.start(main.class);

		View camera = (View) m._imcamera.getObject();
		View pencil = (View) m._impencil.getObject();
		View puzzle = (View) m._impuzzle.getObject();
		View gallery = (View) m._imgaleria.getObject();
		// The right edge may fall short of the next left edge, which allows a gap but no overlap;
		// equal tops keep the two icons in one row.
		assertTrue(camera.getRight() <= pencil.getLeft() && camera.getTop() == pencil.getTop());
		assertTrue(camera.getBottom() <= puzzle.getTop() && camera.getLeft() == puzzle.getLeft());
		assertTrue(gallery.getLeft() == pencil.getLeft() && gallery.getTop() == puzzle.getTop());
		for (View icon : new View[] {camera, pencil, puzzle, gallery}) {
			assertTrue(icon.getWidth() > 0 && icon.isShown());
			assertNotNull(icon.getAnimation());
		}
		assertNotNull(((View) m._imtotal.getObject()).getBackground());
		assertTrue(m._paneliniciorojo.getVisible());

		File dir = new File(main._mipath);
		for (String folder : new String[] {"Photos", "Kaos", "solved"})
			assertTrue(folder, new File(dir, folder).isDirectory());
		// The file's whole content must be exactly the text 0, with no newline.
		assertEquals("0", new String(Files.readAllBytes(new File(dir, "Inicio").toPath()), "UTF-8"));
	}
}
