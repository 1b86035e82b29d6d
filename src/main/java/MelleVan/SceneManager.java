package MelleVan;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/**
 * The garden scene: one sprite of each kind, built inside the canvas area. MainCanvas ticks and
 * draws it every frame, and reads statGain and careGain every 31 frames.
 */
public class SceneManager {

	// Points earned by a meal or by care, taken back to 0 by MainCanvas once it has sent them.
	int statGain = 0;
	int careGain = 0;

	static int mealGain = 5;
	static int careStep = 5;

	// The area the food is kept in.
	int areaX, areaWidth;

	LayerManager layers = new LayerManager();

	SunSprite sun;
	MoonSprite moon;
	LotusSprite lotus;
	OrchiSprite orchi;
	ChampiSprite champi;
	BathSprite bath;
	FoodSprite food;
	NoteSprite note;
	GeishaSprite geisha;
	MouseSprite mouse;
	ChaserSprite chaser;
	BirdSprite bird;
	SnailSprite snail;
	PatrolSprite smallCat;
	KetySprite bigCat;
	BabyCat baby;
	IconSprite[] statusIcons = new IconSprite[3];
	IconSprite risingIcon;

	public SceneManager(int x, int y, int width, int height) throws Exception {
		areaX = x;
		areaWidth = width;
		int right = x + width;
		int bottom = y + height;

		// The moon's path runs from 55 to 200 px right of its start, so it starts 216 px left of
		// the right edge.
		sun = new SunSprite(x + width / 2, y + 20, right, bottom);
		moon = new MoonSprite(right - 216, y + 24, right, bottom);
		lotus = new LotusSprite(right - 60, y, right, bottom, 1);
		orchi = new OrchiSprite(x, bottom - 60, right, bottom);
		champi = new ChampiSprite(x + 50, bottom, right, bottom, 1);
		bath = new BathSprite(x + (width - 90) / 2, y, right, bottom, 1);
		food = new FoodSprite(x, y, right, bottom, 1);
		note = new NoteSprite(x + width / 2, y, right, bottom, 0);
		geisha = new GeishaSprite(x, bottom, right, bottom);
		mouse = new MouseSprite(x, bottom - 40, right, bottom, 0);
		chaser = new ChaserSprite(x + 20, bottom - 30, right, bottom, 0);
		bird = new BirdSprite(x, y + 30, right, y + height / 2, 0);
		snail = new SnailSprite(x, bottom - 30, right, bottom, 0);
		// The cats walk in the lower half of the garden.
		smallCat = new PatrolSprite(x, y + height / 2, right, bottom);
		bigCat = new KetySprite(x, y + height / 2, right, bottom);
		baby = new BabyCat(x, y + height / 2, right, bottom);
		for (int i = 0; i < statusIcons.length; i++) {
			statusIcons[i] = new IconSprite(right - 10 - 12 * i, y + 6, right, bottom, 0, 0);
		}
		risingIcon = new IconSprite(x, y, right, bottom, 1, 6);

		bath.setVisible(false);
		food.setVisible(false);
		risingIcon.setVisible(false);
		bigCat.setVisible(false);
		baby.setVisible(false);

		// The first layer appended is drawn on top.
		for (int i = 0; i < statusIcons.length; i++) {
			layers.append(statusIcons[i]);
		}
		layers.append(risingIcon);
		layers.append(note);
		layers.append(food);
		layers.append(geisha);
		layers.append(mouse);
		layers.append(chaser);
		layers.append(bird);
		layers.append(snail);
		layers.append(baby);
		layers.append(bigCat);
		layers.append(smallCat);
		layers.append(bath);
		layers.append(champi);
		layers.append(orchi);
		layers.append(lotus);
		layers.append(moon);
		layers.append(sun);
	}

	/**
	 * Moves every shown sprite on by one frame.
	 */
	void tick(int t) {
		if (sun.isVisible()) sun.tick(t, 0);
		if (moon.isVisible()) moon.tick(t, 0);
		lotus.advance(t, 0);
		orchi.animate(t, 0);
		champi.tick(t, 0);
		if (bath.isVisible()) bath.tickBath(t, 0);
		if (food.isVisible()) food.updateFrame(t, 0);
		if (note.isVisible()) note.tickNote(t, 0);
		if (geisha.isVisible()) geisha.update(t, 0);
		if (mouse.isVisible()) mouse.update(t, 0);
		// The chaser runs only while the mouse is out.
		if (chaser.state > 0 && !mouse.actif) chaser.stopChase();
		chaser.update(t, 0);
		if (bird.isVisible()) bird.update(t, 0);
		if (snail.isVisible()) snail.updateFrame(t, 0);
		if (smallCat.isVisible()) smallCat.update(t, 0);
		if (bigCat.isVisible()) bigCat.updateFrame(t, 0);
		if (baby.isVisible()) baby.update(t, 0);
		for (int i = 0; i < statusIcons.length; i++) {
			statusIcons[i].updateFrame(t, 0);
		}
		// The rising icon goes up once and hides when it jumps back home.
		if (risingIcon.isVisible()) {
			risingIcon.updateFrame(t, 0);
			if (risingIcon.getRefPixelY() == risingIcon.homeY) risingIcon.setVisible(false);
		}
	}

	void draw(Graphics g) {
		layers.paint(g, 0, 0);
	}

	void setDayTime(boolean day, int hour) {
		sun.setVisible(day);
		moon.setVisible(!day);
		if (day) {
			sun.setPosition(hour);
			lotus.showOpen();
		} else {
			moon.setPosition(hour);
			lotus.showClosed();
		}
	}

	/**
	 * progress 0 is the small cat, 1 the big cat, 2 the big cat with the baby. Below 0 the cats
	 * shown stay and stop.
	 */
	void setStage(int progress, int animState, int phase) {
		if (progress >= 0) {
			smallCat.setVisible(progress == 0);
			bigCat.setVisible(progress >= 1);
			baby.setVisible(progress == 2);
		} else {
			if (smallCat.isVisible()) smallCat.setIdle();
			if (bigCat.isVisible()) bigCat.rest();
			if (baby.isVisible()) baby.idle();
		}
	}

	/**
	 * stamina, mood and maki meals, each 0 to 5.
	 */
	void setLevels(int stamina, int mood, int maki) {
		statusIcons[0].setAnimation(stamina);
		statusIcons[1].setAnimation(mood);
		statusIcons[2].setAnimation(maki);
	}

	/**
	 * 1 up, 2 down, 3 left, 4 right, 5 fire: the cat eats the food that is out.
	 */
	void handleKey(int key) {
		if (key >= 1 && key <= 4) {
			if (smallCat.isVisible()) smallCat.walkToEdge(key);
			if (bigCat.isVisible()) bigCat.setMode(key);
			if (baby.isVisible()) baby.startAction(key);
		} else if (key == 5 && food.isVisible()) {
			if (smallCat.isVisible()) smallCat.eat();
			if (bigCat.isVisible()) bigCat.eat();
			food.setVisible(false);
			statGain = mealGain;
		}
	}

	/**
	 * Serves the food of the menu's row at the cat's feet.
	 */
	void serveMenu(int menuIndex) {
		Sprite cat = shownCat();
		int left = cat.getRefPixelX() - FoodSprite.frameWidth / 2;
		left = Math.max(areaX, Math.min(left, areaX + areaWidth - FoodSprite.frameWidth));
		food.setAnimation(menuIndex);
		food.setRefPixelPosition(left, cat.getRefPixelY() + cat.getHeight() / 2 - FoodSprite.frameHeight);
		food.setVisible(true);
	}

	/**
	 * The action list's row: 1 geisha, 2 mouse, 3 bird, 4 snail, 5 toilet, 6 brush, 9 clean.
	 */
	void sendEvent(int action) {
		switch (action) {
			case 1:
				geisha.show();
				note.showAt(geisha.getRefPixelX() - GeishaSprite.width / 2, geisha.getRefPixelY() - GeishaSprite.height / 2);
				break;
			case 2:
				mouse.show();
				chaser.startChase();
				break;
			case 3: bird.show(); break;
			case 4: snail.show(); break;
			case 5:
				bath.setVisible(true);
				care();
				break;
			case 6: care(); break;
			case 9: champi.advanceStage(); break;
		}
	}

	void care() {
		Sprite cat = shownCat();
		careGain = careStep;
		risingIcon.homeX = cat.getRefPixelX();
		risingIcon.homeY = cat.getRefPixelY();
		risingIcon.resetPosition();
		risingIcon.setVisible(true);
	}

	Sprite shownCat() {
		if (smallCat.isVisible()) return smallCat;
		return bigCat;
	}
}
