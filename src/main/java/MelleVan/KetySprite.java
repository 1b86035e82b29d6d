/*
 * Drives a 48x48 sprite through a random behaviour loop. updateFrame runs once per tick. When
 * actionTimer runs out, it rolls a new state: walk frames, sit frames, or a run; otherwise it
 * counts the timer down. In moving state 3 it steps toward the target, and it advances the frame
 * every fourth tick. setTarget, setMode, eat and rest let callers override this loop. Apart from
 * startX, startY and visible, every field is static, so all instances share one state, timer,
 * target and set of bounds.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class KetySprite extends Sprite {

	static Random random = new Random();

	int startX;

	int startY;

	boolean visible = true;

	static int width = 48;

	static int height = 48;

	static int minX;

	static int maxX;

	static int minY;

	static int maxY;

	static int stateThreshold = 40;

	static int targetX = 0;

	static int targetY = 0;

	static int speedX = 1;

	static int speedY = 1;

	static int state = 1;

	static int pauseTimer = 1;

	static int actionTimer = 0;

	static int lastAction = 0;
	static int actionCount = 0;

	static int runAction = 5;

	static int[] idleFrames = new int[] { 0 };

	static int[] walkFrames = new int[] { 12, 13, 12, 13, 12, 13, 12, 11 };

	static int[] sitFrames = new int[] { 0, 1, 2, 3, 10, 0, 7, 1 };

	static int[] sleepFrames = new int[] { 2, 3, 0, 2, 3, 1, 2, 3 };

	static int[] eatFrames = new int[] { 2, 3, 0, 2, 3, 1, 2, 3, 6, 3, 7 };

	static int[] playFrames = new int[] { 4, 5, 0, 4, 5, 1, 4, 5 };

	static int[] runLeftFrames = new int[] { 8, 9 };

	static int[] runRightFrames = new int[] { 8, 9 };

	static int[] downFrames = new int[] { 3, 14, 15, 3, 6, 14, 7, 3, 6, 3, 14, 15 };

	static int[] upFrames = new int[] { 16, 17 };
	static int unusedCounter = 0;

	/**
	 * Because the fields are static, each new instance overwrites the bounds used by all others.
	 */
	public KetySprite( int left, int top, int right, int bottom)
	throws Exception {
		super(Image.createImage("/SKety.png"), width, height);
		// The frame is square, so height / 2 and width / 2 are both 24. For example, left 0, top
		// 0, right 176 and bottom 208 give x 24 to 152 and y 24 to 184.
		this.startX = (left + this.height / 2);
		this.startY = (top + this.width / 2);
		this.minX = this.startX;
		this.minY = this.startY;
		this.maxX = (right - this.width / 2);
		this.maxY = (bottom - this.height / 2);
		defineReferencePixel(this.width / 2, this.height / 2);
		setRefPixelPosition(this.startX, this.startY);
		setFrameSequence(sitFrames);
		// maxX and maxY must already be set here. A value of zero, for example right equal to 24,
		// makes the modulus throw ArithmeticException.
		pickRandomTarget();
	}

	void updateFrame( int tick, int extra) {
		int nextState = 0; int roll;
		// pick a new random state when the timer runs out
		if (actionTimer <= 0) {
			// >>> 1 clears the sign bit, so roll is 1 to 50 and speedX is 0 to 2 (0 means no
			// horizontal movement). With stateThreshold 40: rolls 41 to 50 walk (10/50), 7 to 40
			// sit (34/50), 1 to 6 run (6/50).
			roll = (random.nextInt() >>> 1) % 50 + 1;
			speedX = ((random.nextInt() >>> 1) % 3);
			if (roll > stateThreshold) {
				nextState = 1;
			} else if (roll > 6) {
				nextState = 2;
			} else {
				nextState = 6;
			}

			// setState returns early when the rolled state is the current one, or when the state
			// is 0. The timer is then not reset, so a new roll happens on the next tick.
			setState(nextState);
		} else {
			actionTimer -= 1;
		}
		// Each state-3 tick increments actionCount while the direction code differs from
		// lastAction. On the sixth such tick, the current code is applied through setState, which
		// also resets actionTimer. For example, moving right from the start yields code 7 on ticks
		// 1 to 6 and switches to the mirrored run on tick 6.
		if (state == 3) {
			moveTowardTarget();
			if (lastAction != runAction) {
				lastAction = 0;
				actionCount += 1;
			}
			if (actionCount > 5) {
				lastAction = runAction;
				actionCount = 0;
				setState(runAction);
			}
		}
		if (tick % 4 == 0) nextFrame();
	}

	void moveTowardTarget() {
		// speedX can be 0 after a roll, which leaves x unchanged, but the direction code is still
		// updated.
		if (getRefPixelX() < targetX) {
			move(speedX, 0);
			runAction = 7;
		} else {
			move(-speedX, 0);
			runAction = 6;
		}
		if (getRefPixelY() < targetY) {
			// A vertical step is taken only while y plus or minus 1 stays within minY to maxY.
			if (getRefPixelY() + 1 <= maxY) move(0, speedY);
			// The up and down codes apply only when the sprite does not also move sideways.
			if (speedX == 0) runAction = 8;
		} else {
			if (getRefPixelY() - 1 >= minY) move(0, -speedY);
			if (speedX == 0) runAction = 9;
		}
		// Arriving within 5 pixels of the target x picks a new target and plays the eat frames
		// without changing state. It also cuts the timer to 10 ticks so a new state is rolled
		// soon.
		if (isWithin(getRefPixelX(), targetX, 5)) {
			pickRandomTarget();
			setFrameSequence(eatFrames);
			actionTimer = 10;
			speedX = 1;
			speedY = 1;
		}
		if (isWithin(getRefPixelY(), targetY, 5)) {
			// Only y is re-rolled here; clampPosition then pulls both targets back inside the
			// bounds.
			targetY = (random.nextInt() >>> 1) % maxY + 1;
			clampPosition();
			actionTimer = 10;
			speedX = 1;
			speedY = 1;
		}
	}

	void clampPosition() {
		if (targetX < minX) targetX = minX;
		else if (targetX > maxX) targetX = maxX;
		if (targetY < minY) targetY = minY;
		else if (targetY > maxY) targetY = maxY;
	}

	boolean isWithin( int value, int target, int tolerance) {
		if ((value >= target - tolerance) && (value <= target + tolerance)) return true;
		return false;
	}

	/**
	 * Once the state is 0, every later request becomes 0 and returns. Codes 4 and 5 run under
	 * state 2, and codes 6 to 9 under state 3, each with its own timer and frames. Unknown codes
	 * change nothing.
	 */
	public void setState( int newState) {
		if (state == 0) newState = 0;
		if (state == newState) return;
		switch (newState) {
			case 0:
				state = 0;
				setFrameSequence(idleFrames);
				break;
			case 1:
				state = 1;
				actionTimer = 50;
				setFrameSequence(walkFrames);
				break;
			case 2:
				state = 2;
				actionTimer = 120;
				setFrameSequence(sitFrames);
				break;
			case 3:
				state = 3;
				actionTimer = 80;
				setFrameSequence(sleepFrames);
				break;
			case 4:
				state = 2;
				actionTimer = 50;
				setFrameSequence(eatFrames);
				break;
			case 5:
				state = 2;
				actionTimer = 50;
				setFrameSequence(playFrames);
				break;
			case 6:
				state = 3;
				actionTimer = 100;
				setFrameSequence(runLeftFrames);
				setTransform(TRANS_NONE);
				break;
			case 7:
				state = 3;
				actionTimer = 120;
				setFrameSequence(runRightFrames);
				setTransform(TRANS_MIRROR);
				break;
			case 8:
				state = 3;
				actionTimer = 60;
				setFrameSequence(downFrames);
				break;
			case 9:
				state = 3;
				actionTimer = 60;
				setFrameSequence(upFrames);
		}
	}

	public void rest() {
		setState(0);
	}

	/**
	 * The target is stored unclamped. It is stored even when state 0 blocks the switch, in which
	 * case the sprite never moves toward it.
	 */
	public void setTarget( int left, int top) {
		setState(3);
		this.targetX = left;
		this.targetY = top;
	}

	public void eat() {
		setState(4);
	}

	/**
	 * Modes 1 to 4 head straight to the top, bottom, left or right bound. The state and timer are
	 * written directly, so this leaves state 0 where setState cannot. Any other mode still forces
	 * state 3, keeping the current target and speeds.
	 */
	public void setMode( int mode) {
		switch (mode) {
			case 1:
				speedX = 0;
				speedY = 2;
				this.targetY = this.minY;
				setFrameSequence(sitFrames);
				setTransform(TRANS_NONE);
				break;
			case 2:
				speedX = 0;
				speedY = 2;
				this.targetY = this.maxY;
				setFrameSequence(sitFrames);
				setTransform(TRANS_NONE);
				break;
			case 3:
				speedX = 2;
				speedY = 0;
				this.targetX = this.minX;
				setFrameSequence(runLeftFrames);
				setTransform(TRANS_NONE);
				break;
			case 4:
				speedX = 2;
				speedY = 0;
				this.targetX = this.maxX;
				setFrameSequence(runRightFrames);
				setTransform(TRANS_MIRROR);
		}

		state = 3;
		actionTimer = 30;
	}

	/**
	 * Uses the same non-negative roll: x from 1 to maxX, then raised to at least minX. For
	 * example, with maxX 152 and minX 24, a roll of 10 becomes 24.
	 */
	void pickRandomTarget() {
		targetX = (random.nextInt() >>> 1) % maxX + 1;
		if (targetX < minX) targetX = minX;
		else if (targetX > maxX) targetX = maxX;
		targetY = (random.nextInt() >>> 1) % maxY + 1;
		if (targetY < minY) targetY = minY;
		else if (targetY > maxY) targetY = maxY;
	}
}
