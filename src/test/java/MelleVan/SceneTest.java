/*
 * Checks the garden scene that MainCanvas's loop keeps running: cat moves by arrow keys, the
 * walkers' random targets, serving and eating food, visitors and care from the Action list, and
 * which cats each stage shows. Keys and menu choices go through Player, and results are read from
 * SceneManager's sprites or from GameState2, often after waiting for the loop to pass them on.
 */
package MelleVan;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The garden scene as MainCanvas's loop builds and drives it.
 */
public class SceneTest {
	static Player p;
	static SceneManager scene;

	@BeforeClass
	public static void start() throws Exception {
		p = Player.start();
		scene = p.canvas.sceneManager;
	}

	/** Waits up to 3 s (about two refreshes of the loop) for the state to reach a value. */
	static void awaitEquals(int expected, int[] box, int index) throws InterruptedException {
		// 60 tries of 50 ms make the 3 s; the last assert reports the value if it never came.
		for (int i = 0; i < 60 && box[index] != expected; i++) Thread.sleep(50);
		assertEquals(expected, box[index]);
	}

	@Test
	public void arrowsMoveTheCatAndFireWithoutFoodChangesNothing() throws Exception {
		p.midlet.gameState.progress = 0;
		p.midlet.refreshScreen();
		PatrolSprite cat = scene.smallCat;
		assertTrue(cat.isVisible());
		int x = cat.getRefPixelX();
		// Walks right unless the cat is within 40 px of its right bound, so that the move has room
		// to show.
		boolean right = x < PatrolSprite.maxX - 40;
		p.press(right ? Canvas.RIGHT : Canvas.LEFT);
		Thread.sleep(600);
		int moved = cat.getRefPixelX() - x;
		// 600 ms after the key, the cat must be at least 8 px along in the chosen direction.
		assertTrue("moved " + moved, right ? moved >= 8 : moved <= -8);

		int points = p.midlet.gameState.totalPoints;
		// Fire with no food out is ignored by handleKey, so no meal points arise and the total
		// stays.
		p.press(Canvas.FIRE);
		Thread.sleep(1500);
		assertEquals(0, scene.statGain);
		assertEquals(points, p.midlet.gameState.totalPoints);
	}

	/** An arrow to the side makes the cats shown run sideways, with their side frames. */
	@Test
	public void arrowsToTheSideRunTheCatsSideways() throws Exception {
		String[] codes = {"SMALL", "BABY"};
		for (int stage = 0; stage < codes.length; stage++) {
			MagicCodeBox box = (MagicCodeBox) p.choose("Magic Code");
			box.setString(codes[stage]);
			p.choose("OK");
			p.midlet.refreshScreen();
			p.press(Canvas.LEFT);
			// Polls up to 3 s, as the cats take the new direction while the loop runs.
			for (int i = 0; i < 60 && !sideways(stage); i++) Thread.sleep(50);
			assertTrue(codes[stage] + " " + PatrolSprite.lastAnim + " " + KetySprite.lastAction + " " + BabyCat.nextAction, sideways(stage));
		}
	}

	/** The small cat's code, or the big cat's and the baby's, is left (6) or right (7). */
	static boolean sideways(int stage) {
		if (stage == 0) return side(PatrolSprite.lastAnim);
		return side(KetySprite.lastAction) && side(BabyCat.nextAction);
	}

	static boolean side(int code) {
		return code == 6 || code == 7;
	}

	/** Cats and visitors head for points across their area, not only for its edges. */
	@Test
	public void walkersPickTargetsAcrossTheirArea() throws Exception {
		// The loop is paused so that the scene's tick does not pick targets between a pick here
		// and its check.
		p.midlet.pauseApp();
		Thread.sleep(200);
		try {
			int[] inside = new int[8];
			// Random picks may land on a bound; 200 tries only need one strictly inside for each
			// walker.
			for (int i = 0; i < 200; i++) {
				scene.smallCat.pickRandomTarget();
				if (between(PatrolSprite.targetX, PatrolSprite.minX, PatrolSprite.maxX) && between(PatrolSprite.targetY, PatrolSprite.minY, PatrolSprite.maxY)) inside[0]++;
				scene.bigCat.pickRandomTarget();
				if (between(KetySprite.targetX, KetySprite.minX, KetySprite.maxX) && between(KetySprite.targetY, KetySprite.minY, KetySprite.maxY)) inside[1]++;
				scene.baby.posNouMvt();
				if (between(BabyCat.posnewX, BabyCat.borneGXMin, BabyCat.borneGXMax) && between(BabyCat.posnewY, BabyCat.borneGYMin, BabyCat.borneGYMax)) inside[2]++;
				scene.mouse.posNouMvt();
				if (between(MouseSprite.posnewX, MouseSprite.borneGXMin, MouseSprite.borneGXMax) && between(MouseSprite.posnewY, MouseSprite.borneGYMin, MouseSprite.borneGYMax)) inside[3]++;
				ChaserSprite c = scene.chaser;
				c.pickRandomTarget();
				if (between(c.targetX, c.minX, c.maxX) && between(c.targetY, c.minY, c.maxY)) inside[4]++;
				scene.bird.pickRandomTarget();
				if (between(BirdSprite.targetX, BirdSprite.minX, BirdSprite.maxX) && between(BirdSprite.targetY, BirdSprite.minY, BirdSprite.maxY)) inside[5]++;
				scene.snail.pickNewTarget();
				if (between(SnailSprite.targetX, SnailSprite.minX, SnailSprite.maxX) && between(SnailSprite.targetY, SnailSprite.minY, SnailSprite.maxY)) inside[6]++;
				// the note picks its next point when it reaches the one it heads for
				NoteSprite n = scene.note;
				// Puts the note on its target so that wander takes a fresh one.
				n.setRefPixelPosition(n.targetX, n.getRefPixelY());
				n.wander();
				if (between(n.targetX, NoteSprite.minX, NoteSprite.maxX)) inside[7]++;
			}
			for (int k = 0; k < inside.length; k++) assertTrue("walker " + k, inside[k] > 0);
		} finally {
			// Restarts the loop even when an assert fails, for the tests after this one.
			p.canvas.start();
		}
	}

	static boolean between(int v, int min, int max) {
		// Strict bounds: a target on an edge does not count as inside.
		return v > min && v < max;
	}

	@Test
	public void miamServesTheFoodThatTheCatEats() throws Exception {
		GameState2 s = p.midlet.gameState;
		p.choose("Miam");
		// Menu row 0 is Quit and leaves the food hidden.
		p.pick(0);
		p.waitFor(MainCanvas.class);
		assertFalse("Quit serves nothing", scene.food.isVisible());

		int fish = s.fishCount;
		int vitality = s.vitality[0];
		p.choose("Miam");
		p.pick(1);
		p.waitFor(MainCanvas.class);
		assertEquals("Menu is ready \n", Player.messages());
		assertTrue(scene.food.isVisible());
		// serveMenu puts the food at the shown cat's feet, clamped to the area, so the two
		// overlap.
		assertTrue(scene.food.collidesWith(scene.shownCat(), false));

		p.press(Canvas.FIRE);
		// Waits up to 3 s for the eaten meal to reach the fish count.
		for (int i = 0; i < 60 && s.fishCount == fish; i++) Thread.sleep(50);
		assertFalse(scene.food.isVisible());
		assertEquals(fish + 1, s.fishCount);
		// The vitality gain equals SceneManager.mealGain, 5 points.
		assertEquals(vitality + SceneManager.mealGain, s.vitality[0]);
	}

	@Test
	public void actionsBringVisitorsAndCare() throws Exception {
		javax.microedition.lcdui.game.Sprite[] come = {scene.geisha, scene.mouse, scene.bird, scene.snail};
		for (int row = 1; row <= 4; row++) {
			assertFalse(come[row - 1].isVisible());
			p.choose("Action");
			p.pick(row);
			p.waitFor(MainCanvas.class);
			assertTrue("row " + row, come[row - 1].isVisible());
		}
		assertTrue("the geisha's note", scene.note.isVisible());
		// Bringing the mouse starts the chase, which sets the chaser's state to 1.
		assertEquals("the mouse is chased", 1, scene.chaser.state);

		int mood = p.midlet.gameState.moods[0];
		p.choose("Action");
		// Row 6 is care without the bath: the icon rises at once, and the mood gain arrives only
		// when the loop sends careGain on.
		p.pick(6);
		assertTrue(scene.risingIcon.isVisible());
		awaitEquals(mood + SceneManager.careStep, p.midlet.gameState.moods, 0);

		p.midlet.gameState.gardenEvent = 1;
		// From stage 3, Clean (row 9) brings champi to stage 1 and clears the garden event.
		scene.champi.setStage(3);
		p.choose("Action");
		p.pick(9);
		assertEquals(1, scene.champi.stage);
		assertEquals(0, p.midlet.gameState.gardenEvent);
		assertEquals("Clean Jardin\n", Player.messages());
	}

	/** progress 0 small cat, 1 big cat, 2 big cat and baby; below 0 the cats shown stop. */
	@Test
	public void theCatsShownFollowTheStage() throws Exception {
		String[] codes = {"SMALL", "BCAT", "BABY"};
		for (int stage = 0; stage < 3; stage++) {
			MagicCodeBox box = (MagicCodeBox) p.choose("Magic Code");
			box.setString(codes[stage]);
			p.choose("OK");
			p.midlet.refreshScreen();
			assertEquals(codes[stage], stage == 0, scene.smallCat.isVisible());
			assertEquals(codes[stage], stage >= 1, scene.bigCat.isVisible());
			assertEquals(codes[stage], stage == 2, scene.baby.isVisible());
		}

		GameState2 s = p.midlet.gameState;
		s.stamina[0] = 2;
		s.update();
		assertEquals(-1, s.progress);
		p.midlet.refreshScreen();
		// Below 0 the cats shown stay, but their state drops to 0.
		assertTrue(scene.bigCat.isVisible());
		assertTrue(scene.baby.isVisible());
		assertEquals(0, KetySprite.state);
		assertEquals(0, BabyCat.state);
		s.stamina[0] = 50;
	}
}
