/*
 * Draws an animated sun icon that follows a fixed 25-step path and switches between flicker and
 * glow at random. The constructor cuts /Sun.png into 32x32 frames with a centred reference pixel
 * and places it at the given x and y. tick rolls a new state through setState whenever delay runs
 * out, and frames advance on every tenth tick index.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SunSprite extends Sprite {

  static Random random = new Random();

  int x;
  int y;

 boolean visible=true;
 static int width   =32;
 static int height  =32;
 int centerX;
 int offsetX;
 int centerY;
 int offsetY;

 static int threshold=30;

// Animation state: 0 rest, 1 flicker, 2 glow
  int state = 2;
  int delay = 0;

  static int[] restFrames = {0, 0};
  static int[] flickerFrames = {0, 1, 0, 1, 0, 0, 1, 0};
  /**
   * glowFrames reaches frame index 7, so the image must hold at least eight frames.
   */
  static int[] glowFrames = {0, 1, 2, 3, 4, 5, 6, 7, 6, 5};

  public SunSprite(int x, int y, int offsetX, int offsetY) throws Exception {
    super(Image.createImage("/Sun.png"), width, height);

    this.x=x;
    this.y=y;

    // The path origin is half the frame size, (16, 16), not the constructor's x and y, so
    // setPosition places the sun at fixed spots measured from there.
    this.centerX=width/2;
    this.centerY=height/2;

    this.offsetX=offsetX-width/2;
    this.offsetY=offsetY-height/2;

    defineReferencePixel(width/2, height/2);
    setRefPixelPosition(this.x, this.y);
    setFrameSequence(glowFrames);

  }

  /**
   * Step 0 sits at (16, 16). Steps 1 to 12 climb from y 66 to 16 while x grows to 136, then steps
   * 13 to 24 sink to (226, 76). Other steps keep the last position.
   */
  void setPosition(int step){
        switch(step){
            case 0 :this.x=this.centerX+0;this.y=this.centerY+0;break;
            case 1 :this.x=this.centerX+5;this.y=this.centerY+50;break;
            case 2 :this.x=this.centerX+10;this.y=this.centerY+45;break;
            case 3 :this.x=this.centerX+20;this.y=this.centerY+40;break;
            case 4 :this.x=this.centerX+30;this.y=this.centerY+35;break;
            case 5 :this.x=this.centerX+40;this.y=this.centerY+30;break;
            case 6 :this.x=this.centerX+50;this.y=this.centerY+25;break;
            case 7 :this.x=this.centerX+60;this.y=this.centerY+20;break;
            case 8 :this.x=this.centerX+70;this.y=this.centerY+18;break;
            case 9 :this.x=this.centerX+80;this.y=this.centerY+15;break;
            case 10 :this.x=this.centerX+90;this.y=this.centerY+10;break;
            case 11 :this.x=this.centerX+95;this.y=this.centerY+5;break;
            case 12 :this.x=this.centerX+120;this.y=this.centerY+0;break;

            case 13 :this.x=this.centerX+160;this.y=this.centerY+5;break;
            case 14 :this.x=this.centerX+170;this.y=this.centerY+10;break;
            case 15 :this.x=this.centerX+180;this.y=this.centerY+15;break;
            case 16 :this.x=this.centerX+185;this.y=this.centerY+20;break;
            case 17 :this.x=this.centerX+190;this.y=this.centerY+25;break;
            case 18 :this.x=this.centerX+192;this.y=this.centerY+30;break;
            case 19 :this.x=this.centerX+195;this.y=this.centerY+35;break;
            case 20 :this.x=this.centerX+198;this.y=this.centerY+40;break;
            case 21 :this.x=this.centerX+200;this.y=this.centerY+45;break;
            case 22 :this.x=this.centerX+205;this.y=this.centerY+50;break;
            case 23 :this.x=this.centerX+208;this.y=this.centerY+55;break;
            case 24 :this.x=this.centerX+210;this.y=this.centerY+60;break;

        }

      setRefPixelPosition(this.x, this.y);

    }

  void tick(int index, int state){
    if(delay <= 0){
        // The unsigned shift keeps the value non-negative, so the roll runs from 1 to 50 and
        // replaces the state argument.
        int roll=(random.nextInt()>>>1)%50 + 1;
         if(roll>this.threshold){
              state=1;
         }else{
              state=2;
         }
      // A roll matching the current state returns early without resetting delay, so the next tick
      // rolls again.
      setState(state);
      
   
    }else{
        delay--;
    }

     

    if(index % 10 == 0){
      nextFrame();
    }

    
  }


  public void setState(int newState){
    // State 0 is final: once resting, every later request is forced to 0.
    if(state == 0){
      newState = 0;
    }
    if(state == newState){return;}

    switch(newState) {
      case 0:
        state = 0;
        setFrameSequence(restFrames);
        break;
      case 1:
        state = 1;
        // Flicker holds for 700 ticks before the next roll, and glow holds for 320.
        delay = 700;
        setFrameSequence(flickerFrames);
        break;

      case 2:
        state=2;
        delay=320;
        setFrameSequence(glowFrames);
        break;
    }
  }


  

}
