/*
 * Animates a character that walks in from the right, stands for a while, then walks back and
 * hides. show starts a cycle, but only from idle state 0. update is called each tick: it counts
 * down stateTimer, moves the sprite in walking states 1 and 3, and advances the frame every fourth
 * tick. State 1 walks to x 30, and arriving switches to state 2. When state 2's timer runs out,
 * state 3 walks back to rightX and returns to 0.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GeishaSprite extends Sprite {

	static Random random = new Random();

	int originX;

	int originY;

	boolean active = false;

	static int width = 50;

	static int height = 70;

	int leftX;

	int rightX;

	int homeY;

	int endY;

	int targetX = 0;

	int targetY = 0;

	int speed = 4;

	int state = 0;

	int stateTimer = 0;

	int pauseTimer = 0;

	int unusedTimer = 0;

	int direction = 5;

	int frameTimer = 0;

	static int[] idleFrames = new int[] { 0, 1, 2, 1, 2, 1, 0, 0, 1 };

	static int[] walkFrames = new int[] { 3, 4, 5 };

	/**
	 * Positions refer to the sprite's centre. For example, right 176 gives rightX 151, which is
	 * where the character starts and where it returns.
	 */
	public GeishaSprite( int left, int top, int right, int bottom)
	throws Exception {
		super(Image.createImage("/SGeisha.png"), width, height);
		// Positions are centre-based. rightX, right minus half the width, is used both as the
		// starting x and as the x walked back to.
		this.leftX = (left - width / 2);
		this.homeY = (top - height / 2);
		this.rightX = (right - width / 2);
		// endY equals homeY, so the vertical bounds in moveTowardTarget keep the sprite on the
		// homeY row.
		this.endY = this.homeY;
		this.originX = this.rightX;
		this.originY = this.homeY;
		defineReferencePixel(width / 2, height / 2);
		reset();
	}

	/**
	 * Puts the sprite back at its start point with idle frames, unmirrored and hidden. It does not
	 * change state or active.
	 */
	void reset() {
		setRefPixelPosition(this.originX, this.originY);
		setTransform(TRANS_NONE);
		setFrameSequence(idleFrames);
		setVisible(false);
	}

	void update( int tick, int extra) {
		// after waiting, walk back out
		if (this.stateTimer <= 0) {
			if (this.state == 2) {
				setState(3);
				this.targetX = this.rightX;
			}
		} else {
			this.stateTimer -= 1;
		}
		// Only the walking states move; in state 2 the sprite stands still while its timer runs.
		if ((this.state == 1) || (this.state == 3)) {
			moveTowardTarget();
		}
		if (tick % 4 == 0) nextFrame();
	}

	void moveTowardTarget() {
		if (getRefPixelX() < this.targetX) {
			move(this.speed, 0);
			this.direction = 3;
		} else {
			move(-this.speed, 0);
			this.direction = 1;
		}
		if (getRefPixelY() < this.targetY) {
			if (getRefPixelY() + 1 <= this.endY) move(0, 1);
		} else if (getRefPixelY() - 1 >= this.homeY) {
			move(0, -1);
		}
		// The 5-pixel window matters because each step is 4 pixels. For example, from 151 toward
		// 30 the sprite reaches 35 after 29 steps, which falls inside 25 to 35.
		if (isWithin(getRefPixelX(), this.targetX, 5)) {
			if (this.state == 1) {
				setState(2);
			} else if (this.state == 2) {
				setState(3);
			} else if (this.state == 3) {
				setState(0);
				setVisible(false);
				this.active = false;
			}
			// This overwrites the timer set by setState, so each arrival starts a 150-tick count.
			// After entering state 2, that count is the wait before walking back.
			this.stateTimer = 150;
		}
	}

	boolean isWithin( int value, int target, int tolerance) {
		if ((value >= target - tolerance) && (value <= target + tolerance)) return true;
		return false;
	}

	/**
	 * A request for the current state is ignored, so timers and frames are not restarted. Unknown
	 * values leave state unchanged but set the timer to 100.
	 */
	public void setState( int newState) {
		if (this.state == newState) return;
		switch (newState) {
			case 0:
				this.state = 0;
				setFrameSequence(idleFrames);
				break;
			case 1:
				this.state = 1;
				this.stateTimer = 170;
				setFrameSequence(walkFrames);
				setTransform(TRANS_NONE);
				break;
			case 2:
				this.state = 2;
				this.stateTimer = 180;
				setFrameSequence(idleFrames);
				break;
			case 3:
				this.state = 3;
				this.stateTimer = 180;
				setFrameSequence(walkFrames);
				setTransform(TRANS_MIRROR);
				break;
			default:
				this.stateTimer = 100;
		}
	}

	/**
	 * Returns false while a cycle is running, so repeated calls do not restart the walk.
	 */
	public boolean show() {
		if (this.state != 0) return false;

		this.active = true;
		setVisible(true);
		// The walk-in target is the fixed x 30, whatever bounds were passed to the constructor.
		this.targetX = 30;
		setState(1);

		return true; }
}
