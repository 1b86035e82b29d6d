/*
 * A two-frame decorative sprite whose top-left corner sits at the given point. animate switches
 * frames only when the frame count passed in is a multiple of six.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class OrchiSprite extends Sprite {
	static Random random = new Random();

	int posX;
	int posY;
	boolean active = true;
	static int frameWidth = 48;
	static int frameHeight = 60;

    static int[] frameSequence = {0, 1};

	public OrchiSprite(int x, int y, int boundX, int boundY) throws Exception {
		super(Image.createImage("/SOrchi.png"), frameWidth, frameHeight);
		this.posX = x;
		this.posY = y;

		this.defineReferencePixel(0, 0);
		this.setRefPixelPosition(this.posX, this.posY);

		this.setFrameSequence(frameSequence);
	}

	void animate(int currentFrame, int maxFrames) {
		if (currentFrame % 6 == 0)
			this.nextFrame();
	}

}
