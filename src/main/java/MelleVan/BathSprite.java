/*
 * Draws an animated bath image pinned to the bottom edge of the play area. The constructor cuts
 * /SBain.png into 90x60 frames and puts the top-left reference pixel at the given x and at MAXY
 * minus 60, so MAXY 200 gives y 140. It then picks a frame sequence by mode, and tickBath advances
 * one frame on every sixth tick index.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BathSprite extends Sprite {

  static Random random = new Random();

  int x;
  int y;
  static int bathWidth=90;
  static int bathHeight=60;
  boolean visible=true;
  int originX;
  int rightX;
  int originY;
  int bottomY;
  int frameSet=0;
  int spare=0;

  static int[] shortFrames = {0, 1, 2};
  static int[] longFrames = { 1,2,1,2,1,1,2,1,2,2 };

  public BathSprite(int x, int y, int MAXX, int MAXY,int mode) throws Exception {
    super(Image.createImage("/SBain.png"), bathWidth, bathHeight);

    this.originX=0;
    this.originY=0;
    this.rightX=MAXX-bathWidth;
    this.bottomY=MAXY-bathHeight;

    this.x=x;
    this.y = this.bottomY;

     defineReferencePixel(0, 0);
    setRefPixelPosition(this.x, this.y);
    setFrames(mode);
    this.frameSet=mode;

  }

  public void setFrames(int index){
      // Modes other than 1 or 2 keep the default sequence.
      switch(index){
          case 1: setFrameSequence(shortFrames);break;
          case 2: setFrameSequence(longFrames);break;
      }
  }


  void tickBath(int index, int state){

    if(index % 6 == 0){
      nextFrame();
    }
    
  }

}
