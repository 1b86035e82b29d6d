/*
 * Starts the game, enters BCAT, picks language row 1 and exits, then checks that the MIDlet is
 * gone and that a fresh GameState2 reads those choices back.
 */
package MelleVan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitSavesTheStateThatTheNextStartReads() throws Exception {
		Player p = Player.start();
		MagicCodeBox box = (MagicCodeBox) p.choose("Magic Code");
		box.setString("BCAT");
		p.choose("OK");
		p.choose("Langue");
		p.pick(1);
		p.waitFor(MainCanvas.class);

		p.choose("Exit");
		assertNotSame(p.midlet, MIDletBridge.getCurrentMIDlet());
		GameState2 next = new GameState2();
		assertEquals(1, next.progress);
		assertEquals(1, next.version);
		assertEquals("Kyototicha", next.names[0]);
	}
}
