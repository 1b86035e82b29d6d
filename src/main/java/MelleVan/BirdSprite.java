/*
 * Flies a sprite that starts hidden toward random points inside a box, spending one of five hits
 * each time it reaches a point or its cooldown runs out; at zero it heads for x 0 at speed 6.
 * Nearly all fields are static, so every instance shares one box, target, speed and timers, set
 * last by the newest constructor. The constructor must run before update, since pickRandomTarget
 * takes random values modulo maxX and maxY.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BirdSprite extends Sprite {

	static Random rng = new Random();
	
	int startX;
	int startY;
	
	boolean active = true;
	
	static int initialDir = 0;

	static int frameWidth = 28;
	static int frameHeight = 20;

	static int minX;
	static int maxX;
	static int minY;
	static int maxY;

	static int targetX = 0;
	static int targetY = 0;

	static int speed = 1;

	static int cooldown = 0;
	static int hitsLeft = 0;

	static int lastDir = 0;
	static int animTick = 0;

	static int dir = 1;
	static int moveSpeed = 1;
	static int vertSpeed = 1;

	final int[] staticFrames = {0, 0};
	final int[] spareFrames = {0, 1, 2};
	final int[] flyFrames = {0, 1, 2, 0, 2, 0, 1, 2};
	final int[] hiddenFrames = {0, 1, 2};

	public BirdSprite(int x, int y, int endX, int endY, int anchorDir) throws Exception {
		
		//carica immagine e definisce la grandezza dei frame
		super(Image.createImage("/Oiseau.png"),frameWidth,frameHeight);
		
		initialDir = anchorDir;
		
		//sposta startX di 0..9 pixel a caso
		startX = x + (randomBelow(10));
		startY = y;
		
		//definisce limiti movimento rispetto alla locazione iniziale di Oiseau
		minX = startX;
		minY = startY;
		maxX = endX - frameWidth;
		maxY = endY - frameHeight;
		
		//definisce il reference pixel per le transizioni
		defineReferencePixel(frameWidth / 2,0);
		
		//setta posizione del frame
		setRefPixelPosition(startX, startY);
		
		hide(); //setta invisibile oiseau
		pickRandomTarget();

	}

	void hide() {

		setFrameSequence(hiddenFrames);
		setTransform(Sprite.TRANS_NONE);
		setVisible(false);

		active = false;
		
		// Re-arms the counter to five each time the sprite is hidden, including from the
		// constructor.
		hitsLeft = 5;
	}

	public boolean show() {

		active = true;
		setVisible(true);
		return true;
	}

	void update(int tick, int flightMode) {

		// When the cooldown runs out a hit is spent and targetX is forced to 10; reaching a target
		// resets the cooldown to 120 instead.
		if (cooldown <= 0) {
			hitsLeft--;
			cooldown = 80;
			targetX=10;
		}
		else {
		    cooldown--;
		}
		
		moveTowardTarget();

		// Counts updates in a row with dir unlike lastDir; the fourth switches frames, dir 0 to
		// hiddenFrames, dir 1 to mirrored flyFrames.
		if(lastDir != dir) animTick++;
		else animTick = 0;
		if(animTick > 3) {

			lastDir = dir;
			animTick = 0;

			if(lastDir == 0) {
				setFrameSequence(hiddenFrames);
				setTransform(TRANS_NONE);
			}
			else if(lastDir == 1) {

				setFrameSequence(flyFrames);
				setTransform(TRANS_MIRROR);
			}

		}

		if(tick % 4 == 0) nextFrame();
		
		if(hitsLeft<=0)	{ targetX=0; moveSpeed=6;}

	}

	void moveTowardTarget() {

		if (getRefPixelX() < targetX) {
			
			move(moveSpeed, 0);
			dir = 0;
			
		}
		else {
			
			move(-moveSpeed, 0);
			dir = 1;
		}
		
		if (getRefPixelY() < targetY) {
			
			// Vertical steps stay inside minY..maxY; horizontal steps are not bounded here.
			if(getRefPixelY()+ 1 <= maxY) move(0, vertSpeed);
		
		}else {
			
			if((getRefPixelY()- 1) >= minY) move(0, -vertSpeed);
		}

		// The window is 11 pixels wide, so any moveSpeed up to 6 lands inside it rather than
		// stepping over it.
		if (inRange(getRefPixelX(), targetX, 5)) {

			pickRandomTarget();
			cooldown = 120;
			
			hitsLeft--;
			if(hitsLeft <= 0)	
			{
				hide();
			}
		}
		
	}

	boolean inRange(int a, int b, int tol) {
		return(a >= (b - tol) && a <= (b + tol));
	}

	void pickRandomTarget() {

		moveSpeed = randomBelow(3) + 1;	// 1..3

		// Example: with minX 30 and maxX 100 the draw gives 1..100, and anything under 30 is
		// clamped to 30.
		targetX = ((rng.nextInt() >>> 1) % maxX) + 1;
		if (targetX < minX)	{
			targetX = minX;
		}	else if (targetX > maxX)	{
			targetX = maxX;
		}

		targetY = ((rng.nextInt() >>> 1) % maxY) + 1;
		if (targetY < minY)	{
			targetY = minY;
		}	else if (targetY > maxY)	{
			targetY = maxY;
		}
	}

	/**
	 * Gives 0..n-1, since the absolute value turns negative remainders positive.
	 */
	private int randomBelow(int n) {
		Random r = new Random();
		return Math.abs(r.nextInt() % n);
	}
}
