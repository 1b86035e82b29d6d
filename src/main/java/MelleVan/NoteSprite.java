/*
 * Runs a music note sprite that wanders around the play area once shown. The constructor cuts
 * /SNote.png into 8x16 frames, sets the shared bounds, scatters the start position and leaves the
 * note hidden, and showAt places and reveals it. Each tickNote renews the target when waitTimer
 * runs out, moves one step through wander, mirrors the image after a run of ticks heading the
 * other way, and advances a frame every third tick.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class NoteSprite extends Sprite {

  static Random random = new Random();

  int x;
  int y;
  boolean visible=false;
 
 int level=0;
 int speed=1;
 int targetX=0;
 int targetY=0;
 int hold=0;
 int waitTimer=0;
 int facing=0;
 int turnCount=0;
 int direction=1;

 static int noteWidth=8;
 static int noteHeight=16;

 /**
  * These are static, so every note shares the bounds set by the most recently built one.
  */
 static int minX;
 static int maxX;
 static int minY;
 static int maxY;

  static int[] normalFrames = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
  static int[] mirroredFrames = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

  public NoteSprite(int x, int y, int MAXX, int MAXY, int level) throws Exception {
    super(Image.createImage("/SNote.png"), noteWidth, noteHeight);

     this.level=level;

    this.minX=0;
    this.maxX=MAXX-noteWidth;

    this.minY=0;
    this.maxY=MAXY-noteHeight;

    this.x = x-this.randomBelow(10);  //Random fall from left
    this.y = this.randomBelow(50);   //Random fall from top

    // Level 0 moves 1 pixel a tick, level 1 moves 2, and level 2 or more is capped at 3.
    this.speed=Math.min(1+this.level,3);

    defineReferencePixel(noteWidth/2, noteHeight/2);

    this.targetX=this.minX;
    this.targetY=this.minY;
    // resetFrames jumps to the target (0, 0) and hides the note, so the start position is applied
    // again after it.
    resetFrames();
    setRefPixelPosition(this.x,this.y);

  }

  void resetFrames(){
    setRefPixelPosition(targetX,targetY);
    setFrameSequence(normalFrames);
    setVisible(false);
    visible=false;
  }

 public boolean showAt(int x, int y){
   this.targetX=x;
   this.targetY=y;  
   setRefPixelPosition(x,y);
   this.visible=true;
   setVisible(true);
   return true;
}


  void tickNote(int index, int state){
  
    if(this.waitTimer<=0){
      this.waitTimer=80;
      // A new 80-tick cycle aims at height 10 + level*5 (level 2 gives 20) and at a random x from
      // 0 to maxX - 1.
      this.targetY=10+this.level*5;
      this.targetX=this.randomBelow(this.maxX);
    }else{
      this.waitTimer--;
    }

    wander();

    // Ticks spent facing the other way are counted in a row. The image flips after the fourth one.
    if(this.facing != this.direction){
        this.turnCount++;
    }else{
        this.turnCount=0;
    }

    if(this.turnCount>3){
       this.facing  = this.direction;
       this.turnCount=0;

      if(this.facing==0){
        setFrameSequence(normalFrames);
      setTransform(Sprite.TRANS_NONE);
      }else if(this.facing==1){
        setTransform(Sprite.TRANS_MIRROR);
        setFrameSequence(mirroredFrames);
      }
    }

    if(index % 3 == 0){
      nextFrame();
    }
    
  }

  void wander(){
    // An equal x counts as not less, so the note steps left; direction 0 means moving right and 1
    // means moving left.
    if(this.getRefPixelX() < this.targetX){
      move(this.speed,0);
      this.direction=0;
    }else{
      move(-this.speed,0);
      this.direction=1;
    }

    if(this.getRefPixelY() < this.targetY){
      if(this.getRefPixelY()+1 <= this.maxY ){
      move(0,1);
      }
    }else{
      if(this.getRefPixelY()-1 >= this.minY){
      move(0,-1);
      }
    }
     

      if(isNear(this.getRefPixelX(),this.targetX,5)){
          // The new target runs from 1 to maxX; maxX and maxY must not be 0, or the modulo throws.
          this.targetX=(random.nextInt()>>>1)%this.maxX+1;
          if(this.targetX<this.minX){
              this.targetX=this.minX;
          }else if(this.targetX>this.maxX){
              this.targetX=this.maxX;
          }

          this.targetY=(random.nextInt()>>>1)%this.maxY+1;

          if(this.targetY<this.minY){
              this.targetY=this.minY;
          }else if(this.targetY>this.maxY){
              this.targetY=this.maxY;
          }
          this.waitTimer=120;

  
      }

      // Reaching the target height sends the note to the bottom-right corner, aiming back at the
      // top, with a 180-tick wait.
      if(isNear(this.getRefPixelY(),this.targetY,5)){
        this.targetY=this.minY;
        setRefPixelPosition(this.maxX,this.maxY);
        this.waitTimer=180;
      }

  }

  /**
   * The range is inclusive: isNear(15, 10, 5) is true and isNear(16, 10, 5) is false.
   */
  boolean isNear(int x, int y, int delta){
      if(x < y - delta || x > y + delta){
          return false;
      }
      return true;
  }


  private int randomBelow(int index) {
        return Math.abs(new Random().nextInt() % index);
    }

  public void stop(){
    this.hold=0;
  }
    

  

}
