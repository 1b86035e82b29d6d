package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Never moves; it only cycles its two-frame sequence.
 */
public class LotusSprite extends Sprite {
	
	static Random rng = new Random();	//non usata
	
	int posX;
	int posY;
	
	//dimensioni singolo frame
	static int frameWidth = 60;
	static int frameHeight = 48;
	
	boolean enabled = true;
	
	int originX;
	int rangeX;
	int frameTick;
	int baseY;
	
	int frameSet = 1;	//non usata
	int animCount = 0;	//non usata
	
	//animazioni
	static int[] openFrames = {0,1};
	static int[] closeFrames = {2, 3};
	
	public LotusSprite (int x, int y, int endX, int endY, int Lframe) throws Exception
	{
		
		//carica immagine e definisce la grandezza dei frame
		super(Image.createImage("/SLotus.png"),frameWidth,frameHeight);
		
		originX = 0;	//non usata
		frameTick = 0;	//non usata
		// Top-left that keeps the frame inside endX and endY; with endY 200 and height 48, baseY
		// is 152.
		rangeX = endX - frameWidth;
		baseY = endY - frameHeight;
		
		posX = x;	//pos iniziale X
		posY = baseY;
		
		// Reference pixel at the top-left, so positions are the frame corner.
		defineReferencePixel(0,0);
		
		setRefPixelPosition(posX, posY);	//setta posizione del frame
		
		selectFrames(Lframe);	//setta animazione iniziale
		
		frameSet = Lframe;	//non usata

	}
	
	void showOpen()	{

		selectFrames(1);
	}
	
	void showClosed() {
		selectFrames(2);
	}
	
	/**
	 * Codes other than 1 and 2 keep the current sequence.
	 */
	public void selectFrames(int frameCode) {
		switch (frameCode) {
			case 1: 	setFrameSequence(openFrames);	//setta la sequenza animata
						break;
			case 2: 	setFrameSequence(closeFrames);	//setta la sequenza animata
						break;
		}
	}

	/**
	 * mode is not read.
	 */
	void advance(int tick, int mode)	{

		if(tick % 6 ==0) nextFrame();	//avanza di un frame ogni 6 tick, determina la velocità di transizione tra un frame e l'altro
	}
	
}
