/*
 * Checks game rules on one shared headless game: day and night by clock hour, the cats' growth,
 * days counted while away, naming by magic code and the Alert messages. Tests set GameState2
 * fields directly, then call update, refreshHour or a menu command and read the results back.
 */
package MelleVan;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The game's rules as MainCanvas, GameState2 and MelleVan_2 join them.
 */
public class RulesTest {
	static Player p;

	@BeforeClass
	public static void start() throws Exception {
		p = Player.start();
	}

	/** Moves this JVM's clock zone so that it is now the given hour of the day here. */
	static void setLocalHour(int hour) {
		// An offset from GMT is worked out for the wanted hour: with hour 21 and a UTC hour of 3,
		// ((21 - 3) % 24 + 24) % 24 is 18, which is above 12 and becomes -6, so the zone is GMT-6.
		int utc = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
		int offset = ((hour - utc) % 24 + 24) % 24;
		if (offset > 12) offset -= 24;
		// The sign is written out because Math.abs drops it; the offset stays within -11 to 12.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset < 0 ? "-" : "+") + Math.abs(offset)));
	}

	@Test
	public void dayAndNightFollowTheHourOfTheDay() throws Exception {
		SceneManager scene = p.canvas.sceneManager;
		TimeZone zone = TimeZone.getDefault();
		try {
			setLocalHour(14);
			p.canvas.refreshHour();
			assertTrue(p.canvas.heure >= 14);
			assertTrue(p.canvas.day);
			assertTrue(scene.sun.isVisible());
			assertFalse(scene.moon.isVisible());
			assertEquals(250, p.canvas.bgBlue);

			setLocalHour(21);
			p.canvas.refreshHour();
			assertTrue(p.canvas.heure >= 21);
			assertFalse(p.canvas.day);
			assertFalse(scene.sun.isVisible());
			assertTrue(scene.moon.isVisible());
			assertEquals(170, p.canvas.bgBlue);
		} finally {
			// The default zone is put back so later tests read the real local hour.
			TimeZone.setDefault(zone);
		}
	}

	/** Small cat to big cat, and big cat to family, each only when all its conditions hold. */
	@Test
	public void catsGrowUpWhenTheirConditionsHold() throws Exception {
		GameState2 s = p.midlet.gameState;
		// Round 0 meets every condition and expects growth; round 1 is one fish short and expects
		// no change, with animState 0.
		for (int shortOf = 0; shortOf < 2; shortOf++) {
			s.progress = 0;
			s.dayCounter = 3;
			s.stamina[0] = 51;
			s.vitality[0] = 11;
			s.fishCount = 12 - shortOf;
			s.update();
			assertEquals(1 - shortOf, s.progress);
			assertEquals(2 - 2 * shortOf, s.animState);
		}
		for (int shortOf = 0; shortOf < 2; shortOf++) {
			s.progress = 1;
			s.dayCounter = 11;
			s.stamina[0] = 51;
			s.moods[0] = 51;
			s.vitality[0] = 21;
			s.fishCount = 20 - shortOf;
			s.update();
			assertEquals(2 - shortOf, s.progress);
			assertEquals(2, s.animState);
			assertEquals(2 - 2 * shortOf, s.phase);
			// Growing to the family resets dayCounter to 0, while staying leaves it at 11.
			assertEquals(shortOf == 0 ? 0 : 11, s.dayCounter);
		}
	}

	/** A return after days that span a month's or a year's end counts every one of them. */
	@Test
	public void daysAwayAreCountedAcrossMonthsAndYears() throws Exception {
		GameState2 s = p.midlet.gameState;
		int[] away = {35, 400};
		for (int i = 0; i < away.length; i++) {
			s.progress = 1;
			s.stamina[0] = 50;
			int days = s.totalDays;
			int growth = s.growth[0];
			// 86400000 ms is one day; 35 days back spans a month's end and 400 a year's end, and
			// each of those days must count.
			s.lastTimestamp = System.currentTimeMillis() - away[i] * 86400000L;
			s.update();
			assertEquals(days + away[i], s.totalDays);
			assertEquals(growth + away[i], s.growth[0]);
		}
	}

	@Test
	public void magicCodeNamesTheCat() throws Exception {
		MagicCodeBox box = (MagicCodeBox) p.choose("Magic Code");
		box.setString("N:Felix");
		p.choose("OK");
		assertEquals("Felix", p.midlet.gameState.names[0]);
		FishInfoForm form = (FishInfoForm) p.choose("Cat infos");
		assertEquals(": Felix", form.nameField.getString());
		p.choose("OK");
	}

	@Test
	public void alertWarnsOfTheGarden() throws Exception {
		GameState2 s = p.midlet.gameState;
		s.version = 0;
		s.progress = 0;
		s.illnessEvent = 0;
		s.stamina[0] = s.moods[0] = 80;
		s.totalPoints = 100;
		s.growth[0] = 0;
		s.pollutionEvent = 1;
		s.gardenDirt = 10;
		p.choose("Alert");
		assertEquals("Mapleleaf Games\nPollution !\n", Player.messages());
		assertTrue(MainCanvas.warning);

		s.pollutionEvent = 0;
		p.choose("Alert");
		assertEquals("Mapleleaf Games\nClean the garden\n", Player.messages());
	}
}
