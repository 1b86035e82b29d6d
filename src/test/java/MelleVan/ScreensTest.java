/*
 * Opens each menu screen of the game screen as a player would, through Player's commands, and
 * checks what it shows and that it returns to MainCanvas. Field values are set on the shared
 * GameState2 before a screen is opened, so each screen reads them; the state from the first start
 * is kept in static fields before other tests change it.
 */
package MelleVan;

import static org.junit.Assert.*;

import java.util.Calendar;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu screens of the game screen, each opened and left as a player does.
 */
public class ScreensTest {
	static Player p;
	static String startName;
	static int startStamina;
	static boolean startLed;

	@BeforeClass
	public static void start() throws Exception {
		p = Player.start();
		startName = p.midlet.gameState.names[0];
		startStamina = p.midlet.gameState.stamina[0];
		// Read at once, before later tests change the LED through Alert.
		startLed = MainCanvas.warning;
	}

	@Test
	public void startLoadsTheDefaultsAndShowsTheGarden() throws Exception {
		// At start the game has made a record store named MelleVanDB.
		assertEquals("MelleVanDB", RecordStore.listRecordStores()[0]);
		assertEquals("Kyototicha", startName);
		assertEquals(50, startStamina);
		assertTrue("stamina 50 lights the red LED", startLed);
		assertEquals(1, p.midlet.welcomeShown);
		assertSame(p.canvas, p.current());
		// dureeAffTime counts down while the loop runs, so a lower value 300 ms later shows the
		// loop is alive.
		int before = p.canvas.dureeAffTime;
		Thread.sleep(300);
		assertTrue("the loop runs", p.canvas.dureeAffTime < before);
	}

	/** Cat infos and Cat show one cat: name, birth date and zodiac sign. */
	@Test
	public void catScreensShowTheCatAndReturn() throws Exception {
		GameState2 s = p.midlet.gameState;
		s.version = 0;
		s.names[0] = "Tama";
		// Born on 5 March 2006, which the screens show as 2006.03.05 with the sign Pisces.
		Calendar born = Calendar.getInstance();
		born.set(2006, Calendar.MARCH, 5, 12, 0);
		s.timestamps[0] = born.getTime().getTime();
		s.vitality[0] = 42;

		FishInfoForm form = (FishInfoForm) p.choose("Cat infos");
		assertEquals(": Tama", form.nameField.getString());
		assertEquals(": 2006.03.05", form.dateField.getString());
		assertEquals(": 42", form.weightField.getString());
		assertEquals(": Pisces", form.zodiacField.getString());
		p.choose("OK");
		p.waitFor(MainCanvas.class);

		List list = (List) p.choose("Cat");
		assertEquals("Name: Tama", list.getString(0));
		assertEquals("Birthday: 2006.03.05", list.getString(1));
		assertEquals("Zodiac: Pisces", list.getString(8));
		p.choose("OK");
		p.waitFor(MainCanvas.class);

		// choosing any row returns as well
		p.choose("Cat");
		// SELECT_COMMAND is what the list sends when a row is chosen directly.
		p.access().commandAction(List.SELECT_COMMAND, p.current());
		p.settle();
		p.waitFor(MainCanvas.class);
	}

	@Test
	public void waterShowsTheGardenGauges() throws Exception {
		// The gauges show pollutionEvent and gardenDirt as they are: 1 and 40.
		p.midlet.gameState.pollutionEvent = 1;
		p.midlet.gameState.gardenDirt = 40;
		GardenInfoForm form = (GardenInfoForm) p.choose("Water");
		assertEquals(1, form.pollutionGauge.getValue());
		assertEquals(40, form.gardenGauge.getValue());
		p.choose("OK");
		p.waitFor(MainCanvas.class);
	}

	@Test
	public void alertTellsTheStatusWithTheLed() throws Exception {
		GameState2 s = p.midlet.gameState;
		s.version = 0;
		s.progress = 0;
		// With no events, stamina and mood at 80 and 100 points, Alert shows only the header line
		// and the LED is off.
		s.pollutionEvent = s.illnessEvent = s.gardenDirt = 0;
		s.stamina[0] = s.moods[0] = 80;
		s.totalPoints = 100;
		p.choose("Alert");
		assertEquals("Mapleleaf Games\n", Player.messages());
		assertFalse(MainCanvas.warning);

		// Stamina 40 alone turns the message into a health warning with the value and lights the
		// LED.
		s.stamina[0] = 40;
		p.choose("Alert");
		assertEquals("Bad health for cats:40\n", Player.messages());
		assertTrue(MainCanvas.warning);
	}

	@Test
	public void langueChangesTheLanguageOfHelpAndLabels() throws Exception {
		p.choose("Langue");
		// Language row 1 sets version 1, which gives French help text and labels.
		p.pick(1);
		p.waitFor(MainCanvas.class);
		assertEquals(1, p.midlet.gameState.version);

		Alert help = (Alert) p.choose("Help");
		assertTrue(help.getString().startsWith("Jouez de jours en jours"));
		p.access().commandAction(Alert.DISMISS_COMMAND, help);
		p.settle();
		FishInfoForm form = (FishInfoForm) p.choose("Cat infos");
		assertEquals("Nom: ", form.nameField.getLabel());
		p.choose("OK");

		p.choose("Langue");
		p.pick(0);
		assertEquals(0, p.midlet.gameState.version);
	}

	@Test
	public void magicCodesChangeTheGameOrNothing() throws Exception {
		GameState2 s = p.midlet.gameState;
		s.progress = 0;
		MagicCodeBox box = (MagicCodeBox) p.choose("Magic Code");
		box.setString("BCAT");
		p.choose("OK");
		p.waitFor(MainCanvas.class);
		assertEquals(1, s.progress);
		assertEquals("* Activate Big Cat *\n", Player.messages());

		p.choose("Magic Code");
		box = (MagicCodeBox) p.current();
		box.setString("N:Felix");
		p.choose("OK");
		assertEquals("* NAME = Felix\n", Player.messages());

		// Case matters: "Small" is not a code, and unknown or empty codes change nothing and print
		// no message.
		String[] unknown = {"Small", "HELLO", ""};
		for (int i = 0; i < unknown.length; i++) {
			box = (MagicCodeBox) p.choose("Magic Code");
			box.setString(unknown[i]);
			p.choose("OK");
			assertEquals(unknown[i], 1, s.progress);
			assertEquals(unknown[i], "", Player.messages());
		}

		box = (MagicCodeBox) p.choose("Magic Code");
		box.setString("SMALL");
		// Clear empties the box and keeps it shown; OK on the empty text then changes nothing.
		p.choose("Clear");
		assertSame(box, p.current());
		assertEquals("", box.getString());
		p.choose("OK");
		assertEquals(1, s.progress);
	}

	@Test
	public void initPutsTheDefaultsBackAndSavesThem() throws Exception {
		GameState2 s = p.midlet.gameState;
		// Values away from the defaults come first, so that Init's reset can be seen.
		s.progress = 2;
		s.stamina[0] = 99;
		s.names[0] = "Felix";
		p.choose("Init");
		assertEquals(0, s.progress);
		assertEquals(50, s.stamina[0]);
		assertEquals("Kyototicha", s.names[0]);
		// A fresh GameState2 reads the saved state, so it must show what Init stored.
		GameState2 saved = new GameState2();
		assertEquals(0, saved.progress);
		assertEquals("Kyototicha", saved.names[0]);
	}

	@Test
	public void helpAndAboutShowTheirAlertAndReturn() throws Exception {
		// Version 0 gives the English help text checked below.
		p.midlet.gameState.version = 0;
		Alert help = (Alert) p.choose("Help");
		assertTrue(help.getString().startsWith("Play along the days with the cats."));
		assertNotNull(help.getImage());
		p.access().commandAction(Alert.DISMISS_COMMAND, help);
		p.settle();
		p.waitFor(MainCanvas.class);

		Alert about = (Alert) p.choose("About");
		assertEquals("About", about.getTitle());
		assertTrue(about.getString().startsWith("MelleVan Version 1.0"));
		assertNotNull(about.getImage());
		p.access().commandAction(Alert.DISMISS_COMMAND, about);
		p.settle();
		p.waitFor(MainCanvas.class);
	}
}
