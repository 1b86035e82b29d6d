/*
 * A growing sprite drawn from a strip of 40x48 frames, one frame per stage from 1 to 4. The caller
 * picks the starting stage and then calls tick once per game frame. tick counts stageTimer down
 * and moves up one stage when it runs out, and setStage resets the timer to 50 each time.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ChampiSprite extends Sprite
{
        
    int posX;
    int posY;
    static int frameWidth = 40;
    static int frameHeight = 48;
    boolean active=true;
    int stayTicks = 0;
    int maxX;
    int counter = 0;
    int maxY;
    int stage = 1;
    int stageTimer = 50;
    
	static int[] frameStage1 = { 0 };
    static int[] frameStage2 = { 1 };
    static int[] frameStage3 = { 2 };
    static int[] frameStage4 = { 3 };

    static Random random = new Random();
    
    public ChampiSprite(int x, int y, int boundX, int boundY, int lvl) throws Exception
    {
         super(Image.createImage("/SChampi.png"),frameWidth,frameHeight);
        
         maxX = boundX-frameWidth;
         maxY = boundY-frameHeight;
         
         posX=x;
         // The height is subtracted and the reference pixel is the top-left corner, so the
         // sprite's bottom edge sits on the given y.
         posY=y - frameHeight;
         defineReferencePixel(0,0);
         setRefPixelPosition(posX, posY);
                  
         setStage(lvl);
         // A lvl outside 1 to 4 matches no case in setStage, so the default frame sequence stays
         // while stage still takes lvl.
         stage = lvl;
                   }
    
    
	void advanceStage() {
		if (stage==4){
			setStage(3);
		} 
		if (stage==3){
			setStage(2);
		} 
		if (stage==2){
			setStage(1);
		} 
	}
    
    public void setStage(int lvl){
    	switch (lvl){
    	case 1: setFrameSequence(frameStage1); stage = 1;  break;   
    	case 2: setFrameSequence(frameStage2); stage = 2; break;
    	case 3: setFrameSequence(frameStage3); stage = 3; break;
    	case 4: setFrameSequence(frameStage4); stage = 4;break;  
    	} 
    	stageTimer = 50;
    }
    
    
	void tick(int currentFrame, int maxFrames) {
		// Each sequence holds a single frame, so calling nextFrame on every fourth frame leaves
		// the image unchanged.
		if (currentFrame % 4 == 0) {
			nextFrame();
		}
		// Each stage lasts 51 ticks: the timer runs from 50 down to 0, and the next tick advances.
		// At stage 4 the timer just keeps falling.
		if (stageTimer <= 0 && stage < 4){
			stage++;
			setStage(stage);
		} else {
			stageTimer --;
		}
	}
 }
