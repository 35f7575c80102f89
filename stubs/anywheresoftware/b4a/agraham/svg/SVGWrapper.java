/* Runtime stand-in, written for this app from its callers: loads an SVG through androidsvg and draws it scaled into a rectangle of a canvas. */
package anywheresoftware.b4a.agraham.svg;

import android.graphics.Canvas;
import android.graphics.Rect;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class SVGWrapper {
	private static final String FACTORY_PROPERTY = "javax.xml.parsers.SAXParserFactory";
	private SVG svg;

	/**
	 * androidsvg reads only elements it sees in the SVG namespace, and takes its SAX parser from
	 * SAXParserFactory.newInstance(): Android's parser reports namespaces, but a desktop JVM's (the
	 * Robolectric host) does not unless asked. While parsing, the factory property names this one.
	 */
	public static class NamespaceAwareParserFactory extends SAXParserFactory {
		private final SAXParserFactory inner = SAXParserFactory.newDefaultNSInstance();

		public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
			return inner.newSAXParser();
		}

		public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
			inner.setFeature(name, value);
		}

		public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
			return inner.getFeature(name);
		}
	}

	public void Initialize(String dir, String file) {
		File.InputStreamWrapper in = File.OpenInput(dir, file);
		String previous = System.getProperty(FACTORY_PROPERTY);
		System.setProperty(FACTORY_PROPERTY, NamespaceAwareParserFactory.class.getName());
		try {
			svg = SVG.getFromInputStream(in.getObject());
		} catch (SVGParseException e) {
			throw new RuntimeException(e);
		} finally {
			if (previous == null)
				System.clearProperty(FACTORY_PROPERTY);
			else
				System.setProperty(FACTORY_PROPERTY, previous);
			in.Close();
		}
		// DrawPicture sets the document size to its rectangle; the viewBox (from the document's own
		// size when it has none) then scales the drawing into it.
		if (svg.getDocumentViewBox() == null)
			svg.setDocumentViewBox(0, 0, svg.getDocumentWidth(), svg.getDocumentHeight());
	}

	public void DrawPicture(CanvasWrapper canvas, Rect dest) {
		Canvas c = canvas.getCanvas();
		svg.setDocumentWidth(dest.width());
		svg.setDocumentHeight(dest.height());
		c.save();
		c.translate(dest.left, dest.top);
		svg.renderToCanvas(c);
		c.restore();
		canvas.invalidateTarget();
	}
}
