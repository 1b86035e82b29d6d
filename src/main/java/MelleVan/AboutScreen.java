/*
 * Builds a credits alert with a ticker and shows it on the given display. The alert stays until
 * the user dismisses it. On displays that report more than two colours, it also carries a logo
 * loaded from the application's resources.
 */
package MelleVan;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

public class AboutScreen {
	/**
	 * The private constructor blocks instantiation, so the class is used only through the static
	 * show method.
	 */
	private AboutScreen() {
	}

	public static void show(Display display) {
		Alert about = new Alert("About");

		about.setTimeout(Alert.FOREVER);
		about.setTicker(new Ticker("www.studio.example by Example Studio"));
		// the logo is only shown on colour displays
		if (display.numColors() > 2) {
			String path = "/Yan1Logo.png";
			try {
				// Image.createImage throws IOException when the resource cannot be read. It is
				// rethrown unchecked, so show stops before setCurrent and the alert never appears.
				about.setImage(Image.createImage(path));
			} catch (IOException e) {
				throw new RuntimeException("KO About Img: " + e);
			}
		}
		about.setString(
			"MelleVan Version 1.0" + "\n" +
			"Freeware - Gratuiciel" + "\n" +
			"----------------------" + "\n" +
			"By Example Studio" + "\n" +
			"Copyright (c) 2006 Example Studio," + "\n" +
			"All rights reserved" + "\n" +
			"www.studio.example" + "\n" +
			"wap.studio.example" + "\n" +
			"----------------------" + "\n" +
			"Contact: contact@studio.example" + "\n" +
			"thanks for your feedback" + "\n" +
			"----------------------" + "\n" +
			"My Art gallery : " + "\n" +
			"www.gallery.example/artist" + "\n" +
			"----------------------" + "\n" +
			"Versions : JAVA MIDP," + "\n" +
			"PALMOS, Pocket PC, ..." + "\n" +
			"----------------------" + "\n" +
			"Built using Sun Java ToolKit"
			);

		// The alert replaces whatever screen was current. Because its timeout is FOREVER, it stays
		// until the user dismisses it.
		display.setCurrent(about);
	}
}
