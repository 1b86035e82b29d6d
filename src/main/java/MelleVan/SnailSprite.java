/*
 * Moves a 20x20 sprite toward random points and hides it once its hits run out. updateFrame runs
 * each tick. It counts pauseTimer down; on expiry it costs a hit, sends the target back to x 10
 * and rearms the timer. It then steps toward the target and swaps the mirrored frames once a
 * direction has held for more than three ticks. Reaching a target picks a new one and costs a hit,
 * and hide restores five hits. Every field except visible is static and shared by all instances.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SnailSprite extends Sprite {

	static Random random = new Random();

	static int startX;

	static int startY;

	boolean visible = true;

	static int direction = 0;

	static int width = 20;

	static int height = 20;

	static int minX;

	static int maxX;

	static int minY;

	static int maxY;

	static int targetX = 0;
	static int targetY = 0;

	static int pathMode = 1;

	static int pauseTimer = 0;

	static int hitsLeft = 0;

	static int lastDirection = 0;

	static int turnTimer = 0;

	static int facing = 1;

	static int speed = 1;

	static int vspeed = 1;

	static int[] leftFrames = new int[] { 0, 1, 0, 1, 0, 1, 1, 0, 1, 0 };
	static int[] rightFrames = new int[] { 0, 1, 0, 1, 0, 1, 1, 0, 1, 0 };

	public SnailSprite( int left, int top, int right, int bottom, int dir)
	throws Exception {
		super(Image.createImage("/Snail.png"), width, height);
		this.direction = dir;
		// randomInt(10) returns 0 to 9, so the start x is left plus up to 9 pixels.
		startX = (left + randomInt(10));
		startY = top;
		minX = startX;
		minY = startY;
		// maxX and maxY must be non-zero, or pickNewTarget's modulus throws ArithmeticException.
		maxX = (right - width);
		maxY = (bottom - height);
		// The reference pixel is at the top centre, so y positions track the sprite's top edge.
		defineReferencePixel(width / 2, 0);
		setRefPixelPosition(startX, startY);
		// hide sets hitsLeft to 5 before the first target is picked.
		hide();
		pickNewTarget();
	}

	void hide() {
		setFrameSequence(leftFrames);
		setTransform(TRANS_NONE);
		setVisible(false);

		this.visible = false;
		hitsLeft = 5;
	}

	public boolean show() {
		this.visible = true;
		setVisible(this.visible);

		return true;
	}

	void updateFrame( int tick, int extra) {
		// When pauseTimer expires, it costs a hit, points the target at x 10 and rearms 80 ticks.
		if (pauseTimer <= 0) {
			hitsLeft -= 1;
			pauseTimer = 80;
			targetX = 10;
		} else {
			pauseTimer -= 1;
		}
		moveTowardTarget();
		// turn around only after the new direction has held for a few frames
		if (lastDirection != facing) turnTimer += 1;
		else turnTimer = 0;
		// For example, if facing changes and then stays the same, turnTimer reaches 4 on the
		// fourth tick and the frames and transform swap.
		if (turnTimer > 3) {
			lastDirection = facing;
			turnTimer = 0;
			if (lastDirection == 0) {
				setFrameSequence(leftFrames);
				setTransform(TRANS_NONE);
			} else if (lastDirection == 1) {
				setFrameSequence(rightFrames);
				setTransform(TRANS_MIRROR);
			}
		}
		if (tick % 3 == 0) nextFrame();
		// With no hits left, the sprite rushes toward x 0 at speed 6. Arrival there costs another
		// hit and calls hide, which restores the count to 5. This check runs after
		// moveTowardTarget, so a hide in that call prevents the rush.
		if (hitsLeft <= 0) {
			targetX = 0;
			speed = 6;
		}
	}

	void moveTowardTarget() {
		// Horizontal steps are not clamped; only y is kept between minY and maxY.
		if (getRefPixelX() < targetX) {
			move(speed, 0);
			facing = 0;
		} else {
			move(-speed, 0);
			facing = 1;
		}
		if (getRefPixelY() < targetY) {
			if (getRefPixelY() + 1 <= maxY) move(0, vspeed);
		} else if (getRefPixelY() - 1 >= minY) {
			move(0, -vspeed);
		}
		// The 11-pixel arrival window is wider than any step, since speed is at most 6, so the
		// sprite cannot jump past it.
		if (isWithin(getRefPixelX(), targetX, 5)) {
			pickNewTarget();
			pauseTimer = 120;
			hitsLeft -= 1;
			if (hitsLeft <= 0) hide();
		}
	}

	boolean isWithin( int value, int target, int tolerance) {
		if ((value >= target - tolerance) && (value <= target + tolerance)) return true;
		return false;
	}

	void pickNewTarget() {
		// randomInt(3) + 1 gives a walking speed of 1 to 3 pixels per tick.
		speed = randomInt(3) + 1;

		targetX = (random.nextInt() >>> 1) % maxX + 1;
		if (targetX < minX) targetX = minX;
		else if (targetX > maxX) targetX = maxX;
		targetY = (random.nextInt() >>> 1) % maxY + 1;
		if (targetY < minY) targetY = minY;
		else if (targetY > maxY) targetY = maxY;
	}

	/**
	 * A fresh Random is created on each call. The remainder's absolute value is below bound, so
	 * the result runs from 0 to bound minus 1, and bound must be non-zero.
	 */
	private int randomInt( int bound) {
		return Math.abs(new Random().nextInt() % bound);
	}

}
