/*
 * Shows a 7x7 icon whose animation is chosen by number, stepping its frames every sixth tick. The
 * constructor places the icon's centre at its home point. In mode 1, each updateFrame call also
 * raises the icon one pixel until its centre reaches y 0. It then jumps back home and climbs
 * again. Any other mode keeps the icon at home.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class IconSprite
extends Sprite {

	static Random random = new Random();

	int homeX;

	int homeY;

	boolean visible = true;

	static int width = 7;
	static int height = 7;
	int minX;

	int maxX;

	int minY;

	int maxY;

	int posX = 0;
	int posY = 0;

	int speed = 1;

	int mode = 0;

	int moveTimer = 0;

	int directionX = 0;

	int pauseTimer = 0;

	int waitTime = 5;

	int counter = 0;

	/**
	 * The highest frame index used is 39, so the image must hold at least 40 cells of 7x7.
	 * Otherwise setFrameSequence throws.
	 */
	static int[] frameSeq0 = new int[] { 12, 32 };

	static int[] frameSeq1 = new int[] { 13, 33 };

	static int[] frameSeq2 = new int[] {2, 22, 2, 22 };
	static int[] frameSeq3 = new int[] {3, 23, 2, 25 };
	static int[] frameSeq4 = new int[] {4, 24, 3, 24 };
	static int[] frameSeq5 = new int[] {5, 25, 4, 25 };
	static int[] frameSeq6 = new int[] {6, 26, 5, 26 };
	static int[] frameSeq7 = new int[] {7, 27, 8, 27 };
	static int[] frameSeq8 = new int[] {8, 28, 9, 28 };
	static int[] frameSeq9 = new int[] {9, 29, 10, 29 };
	static int[] frameSeq10 = new int[] {10, 30, 11, 30 };
	static int[] frameSeq11 = new int[] {11, 31, 11, 31 };
	static int[] frameSeq12 = new int[] {15, 16, 15, 35 };
	static int[] frameSeq13 = new int[] {16, 17, 16, 36 };
	static int[] frameSeq14 = new int[] {17, 18, 17, 37 };
	static int[] frameSeq15 = new int[] {18, 19, 18, 38 };
	static int[] frameSeq16 = new int[] {19, 39, 19, 39 };

	public IconSprite( int homeX, int homeY, int maxX, int maxY, int mode, int animation)
	throws Exception {
		super(Image.createImage("/Ticone.png"), width, height);
		this.homeX = homeX;
		this.homeY = homeY;
		this.minX = 0;
		// The limits subtract the icon size. For example, maxX 176 gives 169.
		this.maxX = maxX - width;
		this.minY = 0;
		this.maxY = maxY - height;
		// The >>> 1 clears the sign bit, so the remainder is non-negative and posX runs from 1 to
		// this.maxX. A maxX argument of exactly 7 makes the modulus zero, and nextInt % 0 throws
		// ArithmeticException.
		this.posX = (random.nextInt() >>> 1) % this.maxX + 1;
		if (this.posX < this.minX) this.posX = this.minX;
		else if (this.posX > this.maxX) this.posX = this.maxX;
		// -10 is below minY 0, so the first clamp branch always applies and posY ends as 0.
		this.posY = -10;
		if (this.posY < this.minY) this.posY = this.minY;
		else if (this.posY > this.maxY) this.posY = this.maxY;
		// With the reference pixel at the centre, homeX and homeY place the icon's centre.
		defineReferencePixel(width / 2, height / 2);
		setRefPixelPosition(this.homeX, this.homeY);
		setAnimation(animation);
		this.mode = mode;
	}

	/**
	 * Unlike the constructor, this always switches to sequence 6 rather than the animation the
	 * icon was created with.
	 */
	void resetPosition() {
		setRefPixelPosition(this.homeX, this.homeY);
		setFrameSequence(frameSeq6);
	}

	/**
	 * Numbers outside 0 to 16 leave the current sequence unchanged.
	 */
	public void setAnimation( int sequence) {
		switch (sequence) {
			case 0: setFrameSequence(frameSeq0); break;
			case 1: setFrameSequence(frameSeq1); break;
			case 2: setFrameSequence(frameSeq2); break;
			case 3: setFrameSequence(frameSeq3);
				break;
			case 4: setFrameSequence(frameSeq4);
				break;
			case 5: setFrameSequence(frameSeq5);
				break;
			case 6: setFrameSequence(frameSeq6);
				break;
			case 7: setFrameSequence(frameSeq7);
				break;
			case 8: setFrameSequence(frameSeq8);
				break;
			case 9: setFrameSequence(frameSeq9);
				break;
			case 10: setFrameSequence(frameSeq10);
				break;
			case 11: setFrameSequence(frameSeq11);
				break;
			case 12: setFrameSequence(frameSeq12);
				break;
			case 13: setFrameSequence(frameSeq13);
				break;
			case 14: setFrameSequence(frameSeq14);
				break;
			case 15: setFrameSequence(frameSeq15);
				break;
			case 16: setFrameSequence(frameSeq16);
				break;
		}
	}

	void updateFrame( int tick, int extra) {
		if (tick % 6 == 0) nextFrame();
		// Only mode 1 moves the icon.
		if (this.mode == 1) rise();
	}

	void rise() {
		// For example, a home y of 50 climbs for 50 calls. The last call moves the centre to 0 and
		// then snaps it back home in the same call.
		if (getRefPixelY() > 0) move(0, -1);
		if (getRefPixelY() <= 0)
			setRefPixelPosition(this.homeX, this.homeY); // reset
	}
}
