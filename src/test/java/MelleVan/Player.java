package MelleVan;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays MelleVan_2 as a person would: started by MicroEmulator headless in this JVM, driven through
 * the menus and keys that the emulator hands to the MIDlet.
 */
class Player {
	final MelleVan_2 midlet;
	final Display display;
	final MainCanvas canvas;

	private Player(MelleVan_2 midlet) throws Exception {
		this.midlet = midlet;
		this.display = Display.getDisplay(midlet);
		this.canvas = (MainCanvas) waitFor(MainCanvas.class);
		for (int i = 0; i < 100 && canvas.sceneManager == null; i++) Thread.sleep(50);
	}

	static Player start() throws Exception {
		Headless.main(new String[] {"--appclassloader", "system", "MelleVan.MelleVan_2"});
		return new Player((MelleVan_2) MIDletBridge.getCurrentMIDlet());
	}

	Displayable current() {
		return display.getCurrent();
	}

	/** Waits for a screen of this class to be shown. */
	Displayable waitFor(Class screen) throws InterruptedException {
		for (int i = 0; i < 100 && !screen.isInstance(current()); i++) Thread.sleep(50);
		if (!screen.isInstance(current())) throw new AssertionError("not shown: " + screen + ", but " + current());
		return current();
	}

	/** Chooses the command with this label in the menu of the screen shown, as its soft key does. */
	Displayable choose(String label) throws Exception {
		Displayable d = current();
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		Vector commands = (Vector) m.invoke(d);
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command) commands.elementAt(i);
			if (c.getLabel().equals(label)) {
				// a person takes a moment, and the game loop stops meanwhile
				Thread.sleep(100);
				access().commandAction(c, d);
				settle();
				return current();
			}
		}
		throw new AssertionError("no command " + label + " on " + d);
	}

	/** Highlights a row of the list shown, then confirms it with OK. */
	Displayable pick(int row) throws Exception {
		((List) current()).setSelectedIndex(row, true);
		return choose("OK");
	}

	/** Presses and releases a game key (Canvas.UP, FIRE, ...) on the game screen. */
	void press(int gameAction) throws InterruptedException {
		int code = canvas.getKeyCode(gameAction);
		access().keyPressed(code);
		Thread.sleep(60);
		access().keyReleased(code);
	}

	/** Waits until the emulator's event thread has handled all that came before. */
	void settle() throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		display.callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await(5, TimeUnit.SECONDS);
	}

	DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** The scrolling status messages, one a line. */
	static String messages() {
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < MainCanvas.messageLength; i++) all.append(MainCanvas.messages[i]).append('\n');
		return all.toString();
	}
}
