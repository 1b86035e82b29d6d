package MelleVan;

import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.control.ToneControl;

public class MainCanvas extends GameCanvas implements Runnable
{
    private boolean paused = true;
	private Display display;
    Graphics g;
    MelleVan_2 midlet;
    SceneManager sceneManager;
    static Random random = new Random();
    static int clipX, clipY, clipWidth, clipHeight;
    static int fontHeight;
    static Font font;
    static int textWidth;
    static int nbLoop = 3;
 
    private boolean loaded = false;
	
	static boolean run = true;
	
	static boolean lightOn = false;
	static boolean sound = true;

	int duree = 1900;
    int dureeAffBgd =duree;
    int dureeAffTime = dureeAffBgd;

	boolean fontsLoaded;
	
	// Images
	protected Image ledGreen1, ledGreen2;
	protected Image ledRed1, ledRed2;
	
	int drawX=1;
	int drawY=1;
	int drawX1=7;
	int drawY1= 6;
	int ledCnt=0;
	int ledDelay=30;
	
	static boolean warning=false;
	
	static String [] messages = new String[15];
	static int messageLength=0;
	static int messageCnt=0;
	static boolean messaging=false;
	static int messageX=0;
	static int messageY=50;
	static int messageDrawY=0;
	static int scrollPos=0;
	
    int aff=0;
    int taille=24;
    
    int bgRed=50;
    int bgGreen=100;
    int bgBlue=200;
    
    int staminaLevel=0;
    int moodLevel=0;
    int makiLevel=0;
	
	boolean day = false;
	
	/**
	 * Create the main game canvas.
	 */
	public MainCanvas(MelleVan_2 midlet, Display display) {
		// false keeps key events reaching keyPressed as well as getKeyStates.
		super(false);
		this.display = display;
	    this.midlet = midlet;

    }

	/**
	 * Start the game.
	 */
	void start() {

		// Images load only on the first call; every call starts a new loop thread.
		if (!loaded) {
	    	loaded = true;
	    	try {				
	    		
				ledGreen1 = Image.createImage("/Ledv1.png");
				ledGreen2 = Image.createImage("/Ledv2.png");
				ledRed1= Image.createImage("/Ledr1.png");
				ledRed2 = Image.createImage("/Ledr2.png");
				
			} catch (IOException e) {
				System.err.println("Failed Load 1_Img");
			}	       
	       	
	    }
	    		       
		this.display.setCurrent(this);
		// Must be cleared before the thread starts, or the loop exits at once.
		paused = false;
		new Thread(this).start();
		
	}

	/**
	 * Sets the paused flag, which stops the game loop.
	 */
	public void pause() {
		
		paused = true;
		
	}

	/**
	 * Clears the paused flag.
	 */
	public void resume() {
	
		paused = false;
		
	}

	
    public void run() 
    { 
       
    	g = getGraphics();
    	
        clipX = g.getClipX();
        clipY = g.getClipY();
        clipWidth = g.getClipWidth();  
        clipHeight = getHeight(); 
                
        if (sceneManager==null){
            try {
            	sceneManager = new SceneManager(clipX, clipY, clipWidth, clipHeight);
            } catch(Exception ex) { drawErrorText(g,"2_Manager KO"); }
        }
                        
        // getKeyStates latches presses since its last call. This call discards presses made before
        // the loop begins.
        readKeys();
        
        
        while (!paused) 
        {
			handleKeys();
			
			dureeAffTime--;
			if(dureeAffTime<0) {
				// The countdown starts at 1900 and wraps to 90000 once it goes below 0.
				dureeAffTime=90000;
			}
								
            drawFrame(g);
                        
            sceneManager.tick(dureeAffTime);
  
            // nbLoop starts at 3, so the first refresh comes after 4 frames and later ones every
            // 31 frames.
            nbLoop--;
            if (nbLoop<0){
            	nbLoop=30;
            	
				midlet.refreshScreen();
				refreshHour();
            	
            	if (sceneManager.statGain>0) { 
            		midlet.setStat(servedMenu, sceneManager.statGain); 
            		sceneManager.statGain = 0;
            		// servedMenu is cleared together with statGain so serveMenu will accept the next
            		// menu.
            		servedMenu = 0;
            	}
            	
            	if (sceneManager.careGain>0) { 
            		midlet.applyCare(sceneManager.careGain);
            		sceneManager.careGain = 0;
            	}
            }
		        				
            // On attend 33 ms
            try {
				// About 30 frames a second at most, plus the time spent drawing.
				Thread.sleep(33);
			} catch (InterruptedException e) {	}
			
		}// while (!paused)
		
 }// public void run()
    
        
    void readKeys()
    {    	
    	getKeyStates();    	
    }
    
    
    
    public void drawFrame(Graphics g) {
    	
    	
    	    
		// Font and clip sizes are measured once on the first frame and then reused.
		if (!fontsLoaded) 
		  { clipX = g.getClipX();
	        clipY = g.getClipY();
	        clipWidth = g.getClipWidth();  
	        clipHeight = getHeight();
	        font = g.getFont();
	        fontHeight= font.getHeight();
	        textWidth = font.stringWidth("11:00");
	        fontsLoaded = true; }
       
		g.setColor(bgRed, bgGreen, bgBlue);
    	g.fillRect(clipX,clipY,clipWidth, clipHeight);
    	
 
    	try
        {
    		sceneManager.draw(g); // affiche la scene
        }catch(Exception ex) { drawError(g,ex); }
    	
    		  	
        // La led rouge
        if(warning)
        { if (ledCnt<15) { g.drawImage(ledRed1,drawX,drawY,Graphics.TOP|Graphics.LEFT); }
        else  { g.drawImage(ledRed2,drawX,drawY,Graphics.TOP|Graphics.LEFT); } }
        
        // La led verte
        else 
        {if (ledCnt<15) { g.drawImage(ledGreen1, drawX,drawY, Graphics.TOP|Graphics.LEFT); }
        else { g.drawImage(ledGreen2, drawX, drawY, Graphics.TOP|Graphics.LEFT); } }
        
        // ledCnt runs from 29 down to 0, so each LED image shows for 15 frames in turn.
        if (ledCnt<=0){ledCnt=ledDelay;} ledCnt--;
        
        
    	// Message
	    if (messaging)
	    { 
	    	if(messageY<20){ //Sequence to determine whether to keep scrolling after scrolling off the top.
		    	scrollPos-=4; //Increase offset to scroll left.
		    	if (scrollPos<-150){//Once the text has scrolled out of view,
		    		scrollPos=2;//Reset offset for scrolling new text.
		    		messageY=20+lineHeight;//Set rendering location.
		    		messageCnt++; //Increment which text sequence we are on.
		    		if (messageCnt>=messageLength){//After we have cycled through all messages, reset to starting position.
		    			messageCnt=0;//Reset count.
		    			messaging=false;//Reset flag.
		    			messageY=clipHeight-25;//Reset rendering location.
		    			}}}
		    else{messageY-=4; }//Draw text 4 pixels higher from last position to achieve "scroll".
		    
			messageDrawY=messageY; //Set rendering location.
			g.setColor (0x000000); //Set colour.
			g.setFont(font); //Set font.
	 
			// Setting sCnt to 99 ends the loop, since messageLength never goes above 14.
			for (int sCnt=messageCnt; sCnt<messageLength; sCnt++)
			{ //Render each element in list starting with the current element of the "round-robin" sequence.
				if(sCnt==messageCnt){ //If we are working with the current element,
					messageX=scrollPos;} //render at the horizontal scroll location.
				else{//Else, render at a predictable location.
					messageX=2; }
				g.drawString(messages[sCnt], messageX, messageDrawY, Graphics.TOP|Graphics.LEFT);//Anchor.
				messageDrawY+=lineHeight;//Advance location to bottom of text that was just drawn.
			
				if(messageDrawY>clipHeight-20)//If the next line would be near the bottom of the screen,
				{sCnt=99;} //end the loop.

		    }

			
	    } // if (messaging)
	    	
    	
    	flushGraphics();
    	
		  		}
    
// Ecouteur de touche
    public void handleKeys() {
    int state = getKeyStates();


    // Only one key is handled per frame, in the order up, down, left, right, fire.
    if ((state & UP_PRESSED) != 0)  {           
         sceneManager.handleKey(1);
     }
     else if ((state & DOWN_PRESSED) != 0)  {     
         sceneManager.handleKey(2);
     }
     else if ((state & LEFT_PRESSED) != 0)  {     
         sceneManager.handleKey(3);
     }
     else if ((state & RIGHT_PRESSED) != 0)  {
         sceneManager.handleKey(4);
     } 
     else if ((state & FIRE_PRESSED) != 0)  {
          sceneManager.handleKey(5);
          try
          {
        	  // Middle C (note 60) plays for 50 ms at volume 50.
        	  Manager.playTone(ToneControl.C4, 50, 50);
          } catch (MediaException e1){} 
      }
  
    }    
    
    int servedMenu=0; // the food menu's row that is out, until its meal is sent
    void serveMenu(int menuIndex) {	
    	// A new menu is ignored while a meal is still waiting to be sent.
    	if (servedMenu!=0) return;
    	servedMenu=menuIndex;
    	if (sceneManager!=null){sceneManager.serveMenu(servedMenu);}
		}
    
    void sendEvent(int evtType) {	
    	if (sceneManager!=null){sceneManager.sendEvent(evtType);}
		}
    
      void setLevels(int stamina, int mood, int maki){
    	// Integer division truncates toward zero: 45 gives 2 and -45 gives -2.
    	staminaLevel=stamina/20;
    	moodLevel=mood/20;
    	makiLevel=maki/20;
    	 
    	if (sceneManager!=null){sceneManager.setLevels(staminaLevel,moodLevel,makiLevel);}
    }
      
      int progress=0;
      int animState=0; 
      int phase=0;
	  
      void setStage(int progress, int animState, int phase){
		this.progress=progress; this.animState=animState; this.phase=phase;
		if (sceneManager!=null){sceneManager.setStage(progress,animState,phase);}
      }
      
      int heure = 0;
      int changeHeure = 0;
      
      public void refreshHour(){
	    // get an Calendar instance
	    Calendar calendar = Calendar.getInstance();
	    // Calendar.HOUR_OF_DAY is the 24-hour field, so heure is 0 to 23 here.
	    heure = calendar.get(Calendar.HOUR_OF_DAY);
	    
	    if (heure >= 8 && heure < 20){
	    	day = true;
	    } else {
	    	day = false;
	    }
    	    
	    if (sceneManager!=null){sceneManager.setDayTime(day, heure);}
	    
    	updateColors();
    	
      }
      
      void updateColors(){
    	  int amblight = 0;
    	  //couleur de fond
    	  
    	  int lum=50;
    	  
    	  if (day) 
    		  amblight=50;
    		  
    	  else 
    		  amblight=-30;
    	  
    	  if (day && heure<17)
    		  changeHeure = heure*2;  
    		  
    	  else if (day && heure>=17)
    		  changeHeure = -heure*2;
    		  
    	  else changeHeure=-20;  
    	  
    	  
    	  // Example by day at hour 10: changeHeure 20 gives red 120, green 130 and blue 250. By
    	  // night, red is 0, green 10 and blue 170. Each channel is kept within 0 to 250.
    	  bgRed=lum+changeHeure+amblight;
    	  if (bgRed < 0)
    		  bgRed = 0;
    	  else if (bgRed > 250)
    		  bgRed = 250;
    	  
    	  //vert
    	  bgGreen=lum+10+changeHeure+amblight;
    	  if (bgGreen < 0)
    		  bgGreen = 0;
    	  else if (bgGreen > 250)
    		  bgGreen = 250;
    	   
    	  bgBlue=200+amblight;
    	  if (bgBlue < 0)
    		  bgBlue = 0;
    	  else if (bgBlue > 250)
    		  bgBlue = 250;
      }
      
      static void setWarning(boolean b)
      {
    	  warning=b;
      } 
    
      
      static void clearMessages()
      {//Clear the list of messages.
    	messageLength=0;
    	messageCnt=0;
      }
      
      static void addMessage(String message)
      {//Add a message to the scroll of messages, re-initiating the methods.
      	messageLength++;
    	// The list holds 15 slots. Adding to 14 stored messages starts the list over with this one
    	// alone in slot 0 and resets the scroll.
    	if (messageLength>=messages.length){
    		messageLength=1; messageCnt=0; messageY=clipHeight-25; scrollPos=0;
    		}
    	messages[messageLength-1]=message;
    	messaging=true;
      }
      
      static int lineHeight=20;
      
      void drawError(Graphics g,Exception ex)
      {
    	  // With no message, only the exception class name is shown.
    	  if(ex.getMessage()==null)
    		   drawErrorText(g, ex.getClass().getName());
    	  else
    		  drawErrorText(g, ex.getClass().getName()+":canvas:"+ex.getMessage());
      }
      
      void drawErrorText(Graphics g, String text)
      {
    	g.setColor(0xFFFFFF);
  		g.fillRect(clipX,clipY,clipWidth, clipHeight);
  		int l=font.stringWidth(text);
  		g.setColor(0xee44dd);
    	g.setFont(font);
    	g.drawString("Ko=CANV:"+text, (clipWidth - l) / 2, (clipHeight-fontHeight)/2, Graphics.TOP | Graphics.LEFT);
    	run=false;;     	
      }
}
