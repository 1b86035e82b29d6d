/*
 * Draws an animated moon icon that follows a fixed 25-step path and switches between flicker and
 * glow at random. The constructor cuts /Moon.png into 32x32 frames, centres the reference pixel
 * and uses the given x and y as the path origin. tick counts a delay down; when it runs out, a
 * roll picks a state through setState, which sets a new delay.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MoonSprite extends Sprite {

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

 /**
  * Rolls above 30 out of 1 to 50 choose flicker, so flicker wins 20 of 50 rolls.
  */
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

  public MoonSprite(int x, int y, int offsetX, int offsetY) throws Exception {
    super(Image.createImage("/Moon.png"), width, height);

    this.x=x;
    this.y=y;

    this.centerX=x;
    this.centerY=y;

    this.offsetX=offsetX-width/2;
    this.offsetY=offsetY-height/2;


    defineReferencePixel(width/2, height/2);
    setRefPixelPosition(this.x, this.y);
    setFrameSequence(glowFrames);

  }

  /**
   * The x offset falls from +200 to +55 at step 13 while rising up to 8 pixels, then drifts back
   * to +110 and down to +30; step 12 lands at centerX+80, centerY-5. Other steps keep the last
   * position.
   */
  void setPosition(int step){
    switch(step){
        case 0: this.x=this.centerX+200;this.y=this.centerY;break;
        case 1: this.x=this.centerX+195;this.y=this.centerY-2;break;
        case 2: this.x=this.centerX+190;this.y=this.centerY-5;break;
        case 3: this.x=this.centerX+185;this.y=this.centerY-6;break;
        case 4: this.x=this.centerX+180;this.y=this.centerY-6;break;
        case 5: this.x=this.centerX+170;this.y=this.centerY-6;break;
        case 6: this.x=this.centerX+160;this.y=this.centerY-6;break;
        case 7: this.x=this.centerX+150;this.y=this.centerY-6;break;
        case 8: this.x=this.centerX+145;this.y=this.centerY-7;break;
        case 9: this.x=this.centerX+140;this.y=this.centerY-8;break;
        case 10: this.x=this.centerX+135;this.y=this.centerY-7;break;
        case 11: this.x=this.centerX+110;this.y=this.centerY-6;break;
        case 12: this.x=this.centerX+80;this.y=this.centerY-5;break;
        case 13: this.x=this.centerX+55;this.y=this.centerY-2;break;
        case 14: this.x=this.centerX+60;this.y=this.centerY+1;break;
        case 15: this.x=this.centerX+65;this.y=this.centerY+3;break;
        case 16: this.x=this.centerX+70;this.y=this.centerY+5;break;
        case 17: this.x=this.centerX+75;this.y=this.centerY+8;break;
        case 18: this.x=this.centerX+80;this.y=this.centerY+12;break;
        case 19: this.x=this.centerX+85;this.y=this.centerY+13;break;
        case 20: this.x=this.centerX+90;this.y=this.centerY+13;break;
        case 21: this.x=this.centerX+95;this.y=this.centerY+15;break;
        case 22: this.x=this.centerX+100;this.y=this.centerY+20;break;
        case 23: this.x=this.centerX+105;this.y=this.centerY+25;break;
        case 24: this.x=this.centerX+110;this.y=this.centerY+30;break;
    }

    setRefPixelPosition(this.x, this.y);

  }

  void tick(int index, int state){
    if(delay <= 0){
        // The unsigned shift makes the value non-negative, so the roll runs from 1 to 50. The
        // state argument is replaced by the roll.
        int roll=(random.nextInt()>>>1)%50 + 1;
         if(roll>this.threshold){
              state=1;
         }else{
              state=2;
         }
      // If the roll picks the current state, setState returns before resetting delay, so delay
      // stays 0 and the next tick rolls again.
      setState(state);
      
   
    }else{
        delay--;
    }

     

    if(index % 10 == 0){
      nextFrame();
    }

    
  }


  public void setState(int newState){
    // State 0 is final: once resting, every request is forced back to 0 and ignored.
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
