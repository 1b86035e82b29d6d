/*
 * Draws one food item as a still frame from a strip of 48x16 frames. The constructor places the
 * frame's top-left corner at left and top and maps a 1-based sequence number to a frame.
 * updateFrame is called with a tick counter and steps the frame on every sixth tick. Each sequence
 * holds a single frame, so that step keeps showing the same image.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class FoodSprite extends Sprite {

	static Random random = new Random();

	int anchorX;

	int anchorY;

	static int frameWidth = 48;

	static int frameHeight = 16;

	boolean visible = true;

	int frameIndex = 0;

	int timer = 0;

	static int[] frames0 = new int[] { 0 };

	static int[] frames1 = new int[] { 1 };

	static int[] frames2 = new int[] { 2 };

	static int[] frames3 = new int[] { 3 };

	static int[] frames4 = new int[] { 4 };

	static int[] frames5 = new int[] { 5 };

	static int[] frames6 = new int[] { 6 };

	static int[] frames7 = new int[] { 7 }; static int[] frames8 = new int[] { 8 };

	static int[] frames9 = new int[] { 9 };

	public FoodSprite( int left, int top, int width, int height, int sequence)
	throws Exception {
		super(Image.createImage("/SMiam.png"), frameWidth, frameHeight);
		this.anchorX = left;
		this.anchorY = top;
		// With the reference pixel at the frame's top-left corner, left and top position the image
		// corner directly.
		defineReferencePixel(0, 0);
		setRefPixelPosition(this.anchorX, this.anchorY);
		setAnimation(sequence);
		// frameIndex keeps the raw sequence number, not the 0-based frame it selects. For example,
		// sequence 3 shows frame 2.
		this.frameIndex = sequence;
	}

	// sequences are numbered from 1; other values leave the frames unchanged
	public void setAnimation( int sequence) {
		switch (sequence) {
			case 1: setFrameSequence(frames0); break;
			case 2: setFrameSequence(frames1); break;
			case 3: setFrameSequence(frames2); break;
			case 4: setFrameSequence(frames3); break;
			case 5: setFrameSequence(frames4); break;
			case 6: setFrameSequence(frames5); break;
			case 7: setFrameSequence(frames6); break;
			case 8: setFrameSequence(frames7); break;
			case 9: setFrameSequence(frames8); break;
			case 10: setFrameSequence(frames9);
		}
	}

	void updateFrame( int tick, int extra) {
		// For example, ticks 0, 6 and 12 advance the frame, and ticks 1 to 5 do not.
		if (tick % 6 == 0) nextFrame();
	}
}
