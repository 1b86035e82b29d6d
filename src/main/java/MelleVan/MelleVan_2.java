/*
 * Runs the MIDlet: it owns the game canvas, the game state and the command menu, and moves the
 * display between the canvas and short-lived child screens. startApp loads a fresh GameState2,
 * shows a loading form, builds the canvas with its twelve commands on the first call only, posts
 * the status and starts the canvas. Most menu commands pause the canvas and show a newly built
 * screen. ActionList and MagicCodeBox write actionIndex or magicCode here and call applyAction or
 * applyMagicCode, which restart and resume the canvas.
 */
package MelleVan;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MelleVan_2 extends MIDlet implements CommandListener {


    Display display;
    private MainCanvas gameScreen;
    /**
     * gameState holds the cat and garden values that the screens display and the callbacks change;
     * startApp replaces it with a new GameState2 on each call.
     */
    GameState2 gameState;  
    GameState stats;

    private Command exitCommand    = new Command("Exit", Command.EXIT, 99);
    private Command helpCommand    = new Command("Help", Command.HELP, 2);
    private Command aboutCommand   = new Command("About", Command.SCREEN, 2);
    private Command catInfoCommand = new Command("Cat infos", Command.SCREEN, 1);
    private Command catCommand     = new Command("Cat", Command.SCREEN, 1);
    private Command waterCommand   = new Command("Water", Command.SCREEN, 1);
    private Command actionCommand  = new Command("Action", Command.SCREEN, 1);
    private Command miamCommand    = new Command("Miam", Command.SCREEN, 1);
    private Command alertCommand   = new Command("Alert", Command.SCREEN, 1);
    private Command langueCommand  = new Command("Langue", Command.SCREEN, 1);
    private Command magicCodeCommand = new Command("Magic Code", Command.SCREEN, 1);
    private Command initCommand    = new Command("Init", Command.SCREEN, 2);

    Form mainForm = new Form("MelleVan");
    private Form loadingForm;
    private Command returnCommand = new Command("Return", Command.SCREEN, 1);

    //PARAM
    public int catIndex   = 0; 
    /**
     * Child screens write these public fields before calling back. language starts as 1, but
     * startApp overwrites it with gameState.version.
     */
    public int language   = 1;
    public int actionIndex= 0;
    public int menuIndex  = 0;
    public String magicCode = "";
    public int openAction =0;
    /**
     * Flips to 1 after the welcome line, so showStatus adds that line at most once per instance.
     */
    public int welcomeShown=0;
 
    /**
     * The platform calls startApp on the first start and again after each pause. The state objects
     * are therefore rebuilt every time, while the canvas and its commands are made only once.
     */
    public void startApp() throws MIDletStateChangeException{

      display = Display.getDisplay(this);
      gameState = new GameState2();
      language = gameState.version;
      stats = new GameState();


        showLoading(); 
        
        // Skipping this block on later calls keeps the twelve commands and the listener from being
        // attached again.
        if(gameScreen==null){
            gameScreen = new MainCanvas(this, display);            
            gameScreen.addCommand(exitCommand);
            gameScreen.addCommand(helpCommand);
            gameScreen.addCommand(aboutCommand);
            gameScreen.addCommand(catInfoCommand);   
            gameScreen.addCommand(catCommand);
            gameScreen.addCommand(waterCommand);
            gameScreen.addCommand(actionCommand);
            gameScreen.addCommand(miamCommand);
            gameScreen.addCommand(alertCommand);
            gameScreen.addCommand(langueCommand);
            gameScreen.addCommand(magicCodeCommand);
            gameScreen.addCommand(initCommand);
            gameScreen.setCommandListener(this);

        }
        // showStatus ends in refreshScreen, which uses gameScreen, so it must run after the block
        // above.
        showStatus();
        gameScreen.start();
    }

    /**
     * Each show method that opens a child screen also calls this, so the canvas is paused while
     * that screen is current.
     */
    public void pauseApp(){
        gameScreen.pause();
   
    }
    
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException{
        gameScreen.pause();
        gameScreen = null;
        System.gc();
    }
    
    /**
     * Commands are matched by identity against the fields above; anything else falls through with
     * no effect.
     */
    public void commandAction(Command command,Displayable displayable){

       if (command == aboutCommand) {
            AboutScreen.show(display);

        } else if (command == alertCommand) {
        //Assign living status text
            showStatus();        
      
        } else if (command == langueCommand) {
           showLanguageList();

        } else if (command == catCommand) {
           showCatList();
          
        } else if (command == catInfoCommand) {
           showFishInfo();

        } else if (command == waterCommand) {
            showGardenInfo();
            
        } else if (command == actionCommand) {
             showActionList();

        } else if (command == miamCommand) {
             showFoodMenu();

        } else if (command == magicCodeCommand) {
             showMagicCodeBox();

        } else if (command == initCommand) {
             resetGame();


        }else if (command == helpCommand) {
             HelpScreen.showHelp(display, gameState.version);


        } else if (command == exitCommand) {
            // wipeStore rewrites the store with the current state before shutdown. If destroyApp
            // throws, the exception is dropped and notifyDestroyed is not reached.
            gameState.wipeStore();
            try{
                destroyApp(true);
                notifyDestroyed();
            } catch(MIDletStateChangeException ex){}

        } else if (command == returnCommand) {
                // Return is attached only to the loading form; it restarts the canvas without
                // rebuilding any state.
                gameScreen.start();
       }
    }
    
    /**
    * Clears the magic code and shows the input box
    */
    public void showMagicCodeBox(){
        MagicCodeBox magicCodeBox = new MagicCodeBox(this);
        // Pausing before setCurrent stops the canvas while the box is up; applyMagicCode starts
        // and resumes it again.
        pauseApp();
        magicCode="";
        display.setCurrent(magicCodeBox);
    }
    
    public void showLanguageList(){
        LanguageList languageList = new LanguageList(this);
        languageList.refreshItems(gameState.version);
        pauseApp();
        display.setCurrent(languageList);
    }

    public void showActionList(){
        ActionList actionList = new ActionList(this);
        pauseApp();
        // -1 marks that no choice has been made yet, so applyAction's actionIndex > 0 test fails
        // unless a real row is chosen.
        actionIndex=-1;
        actionList.fillItems(gameState.version);
        display.setCurrent(actionList);
    }

    public void showFoodMenu(){
        FoodMenu foodMenu = new FoodMenu(this);
        pauseApp();
        // This uses the same -1 marker as actionIndex, checked by showMenuReady's menuIndex > 0
        // test.
        menuIndex=-1;
        foodMenu.fillItems(gameState.version);
        display.setCurrent(foodMenu);
    }


    public void showGardenInfo(){
        GardenInfoForm gardenInfoForm = new GardenInfoForm(this);
        pauseApp();
        gardenInfoForm.setValues(
                gameState.version,
                gameState.pollutionEvent,
                gameState.bonus,
                gameState.gardenDirt
                );
        display.setCurrent(gardenInfoForm);
    }
    
    public void showCatList(){
        CatInfoList catInfoList = new CatInfoList(this);
        pauseApp();
        // catIndex indexes every per-cat array, so it must lie within them; confirmSelection
        // resets out-of-range values to 0.
        catInfoList.showCatInfo(gameState.version,
                gameState.names[catIndex],
                gameState.timestamps[catIndex],
                gameState.growth[catIndex],
                gameState.vitality[catIndex],
                gameState.stamina[catIndex],
                gameState.moods[catIndex],
                gameState.affection[catIndex],
                gameState.cleanStats[catIndex]
                );
        display.setCurrent(catInfoList);
    }
    
    public void showFishInfo(){
        FishInfoForm fishInfoForm = new FishInfoForm(this);
        pauseApp();
        fishInfoForm.showFishInfo(gameState.version,
                gameState.names[catIndex],
                gameState.timestamps[catIndex],
                gameState.growth[catIndex],
                gameState.vitality[catIndex],
                gameState.stamina[catIndex],
                gameState.moods[catIndex],
                gameState.affection[catIndex],
                gameState.cleanStats[catIndex],
                gameState.progress,
                gameState.dayCounter);
        display.setCurrent(fishInfoForm);
    }

    /**
     * Messages are not rebuilt here; only the levels and the stage are redrawn until the next
     * showStatus.
     */
    public void resetGame(){
        gameState.resetAll();
        refreshScreen();
    }

    /**
     * Only the first cat's mood changes, through gameState.clampAdd; nothing is redrawn until
     * refreshScreen or showStatus runs.
     */
    public void applyCare(int care){
        gameState.moods[0] = gameState.clampAdd(
            gameState.moods[0],
            care
        );

    }

    /**
     * Keeps catIndex within 0 to animState minus 1, so animState 2 with catIndex 5 gives 0. It
     * then copies language and catIndex into gameState and rebuilds the status in the chosen
     * language.
     */
    public void confirmSelection(){
        gameScreen.start();
        if (catIndex < 0 || catIndex >= gameState.animState) {
            catIndex = 0;
        }

        gameState.version = this.language;
        gameState.catIndex = this.catIndex;
        gameScreen.resume();
        showStatus();
    }

    /**
     * Index 0 or -1 only restarts and resumes the canvas. Any other index is sent to the canvas as
     * an event and empties the messages. Rows 7, 8 and 9 also zero the matching gameState event
     * and post one line, so row 7 sets pollutionEvent to 0.
     */
    public void applyAction() {
      gameScreen.start();
      gameScreen.resume();


        if (actionIndex > 0) {
            gameScreen.sendEvent(actionIndex);
           MainCanvas.clearMessages();
            switch(actionIndex){
                case 7 : gameState.pollutionEvent=0; MainCanvas.addMessage("Clean Pollution");break;
                case 8 : gameState.illnessEvent=0; MainCanvas.addMessage("Medecine");break;
                case 9 : gameState.gardenEvent=0; MainCanvas.addMessage("Clean Jardin");break;
               

            }
        }

     
    }

    /**
     * Works like applyAction for the food menu: only a menuIndex above 0 is served, and it
     * replaces the messages with a single ready line.
     */
    public void showMenuReady() {
        gameScreen.start();
        gameScreen.resume();

        if (menuIndex > 0) {
            gameScreen.serveMenu(menuIndex);
           
            MainCanvas.clearMessages();        
            MainCanvas.addMessage("Menu is ready ");

        }

    }

    public void setStat(int index, int value) {

        gameState.recordMeal(index,value);
    }

    /**
     * Messages are cleared first, so an unmatched code leaves them empty. Words match only in all
     * upper or all lower case, so BABY and baby set progress 2 but Baby matches nothing. FPS has
     * no lower-case form.
     */
    public void applyMagicCode() {
    String text ="";
        gameScreen.start();

        MainCanvas.clearMessages();
        if ("SMALL".equals(this.magicCode)||"small".equals(this.magicCode)){
            gameState.progress = 0;
            text="* Activate small cat *";
            MainCanvas.addMessage(text); 

        }else if ("BCAT".equals(this.magicCode)||"bcat".equals(this.magicCode)){
            gameState.progress = 1;
            text="* Activate Big Cat *";  
            MainCanvas.addMessage(text);

        }else if ("BABY".equals(this.magicCode)||"baby".equals(this.magicCode)){
            gameState.progress = 2;
            text="* Familly cat *";  
            MainCanvas.addMessage(text);

        }else if ("FPS".equals(this.magicCode)){
            text="* FPS *";
            MainCanvas.addMessage(text);

        }else if ("NAUSICAA".equals(this.magicCode)||"nausicaa".equals(this.magicCode)){
            text="* MAGIC WORD *";
            MainCanvas.addMessage(text);
            //Update to cheat mode
            gameState.progress = 2;
            gameState.pollutionEvent =0;
            gameState.gardenDirt=100;
            gameState.illnessEvent= 100;
            gameState.gardenEvent= 100;
            gameState.stamina[0] = 99;
            gameState.moods[0]  = 99;

        }else{
            // 'N:name'
            if(this.magicCode.startsWith("N:")){
                // Reached only when no word matched; everything after the two-character prefix
                // becomes the first cat's name, so N:Tom gives Tom.
                String myName=this.magicCode.substring(2,this.magicCode.length());            
                gameState.names[0] = myName;
                text="* NAME = "+myName;    
                MainCanvas.addMessage(text);
            }
        }

        gameScreen.resume();
    
    }
    
    /**
     * Rebuilds the message list from scratch, sets the canvas warning flag if any check fires, and
     * ends with refreshScreen.
     */
    public void showStatus() {
        String text = "Mapleleaf Games";
        boolean showWarning = false;
        
        MainCanvas.clearMessages();
      
        // A negative progress raises the warning. Apart from the welcome and the garden's warning, it
        // adds no messages.
        if (gameState.progress < 0) {
            showWarning = true;

        }

        // First start to help
         if (welcomeShown == 0 && gameState.totalDays < 3) {
            // The welcome line appears only while totalDays is below 3 and only once; version 1
            // picks the French wording.
            welcomeShown = 1;
     
            MainCanvas.addMessage( gameState.version == 1 ?
                           "Bienvenu dans MelleVan, jour " + gameState.totalDays : "Welcome to MelleVan day " + gameState.totalDays);

         }

        // With non-negative progress, exactly one primary line is always added: illness first,
        // else low stamina, else low mood, else the default title. In English, stamina 45 with no
        // illness gives Bad health for cats:45.
        if (gameState.progress >= 0) {
            if (gameState.illnessEvent > 0) {
                text = getText(18, gameState.version);
                showWarning = true;

                
            } else if (gameState.stamina[0] < 60) {
                text = getText(9, gameState.version) + ":" + gameState.stamina[0];
                showWarning = true;
           
            } else if (gameState.moods[0] < 60) {
                text = getText(15, gameState.version) + ":" + gameState.moods[0];
                showWarning = true;
           
                
            }
             MainCanvas.addMessage( text);
           
            // Points are divided by growth plus one, so growth 0 never divides by zero. For
            // example, 10 points at growth 3 gives 10 / 4 = 2, which is below 3, so a line ending
            // :2 is added.
            if ((gameState.totalPoints / (gameState.growth[0] + 1)) < 3) {
                text = getText(16, gameState.version) + ":" + (gameState.totalPoints / (gameState.growth[0] + 1));
                showWarning = true;
                MainCanvas.addMessage( text);

            }
        }
        

        String gardenText = "";
        // Pollution outranks dirt, so at most one garden line is added.
        if (gameState.pollutionEvent > 0) {
                gardenText = getText(17, gameState.version) ;
                showWarning = true;
                MainCanvas.addMessage(gardenText);

            } else if (gameState.gardenDirt > 0) {
                gardenText = getText(19, gameState.version);
                showWarning = true;
                MainCanvas.addMessage(gardenText);
            }
       
        MainCanvas.setWarning(showWarning);
        refreshScreen();
     }

    /**
     * Sends only the first cat's stamina and mood, with makiCount, as the bar levels, and sends
     * progress, animState and phase as the stage.
     */
    public void refreshScreen(){
               gameScreen.setLevels(
                    gameState.stamina[0],
                    gameState.moods[0],
                    gameState.makiCount);

                gameScreen.setStage(
                    gameState.progress,
                    gameState.animState,
                    gameState.phase);

    }

    /**
     * Builds both tables on each call and uses row 0 (English) or row 1 (French); any other lang
     * falls back to row 0. Both rows hold 23 entries, so getText(15, 0) returns Cats are sad and
     * getText(30, 0) returns Ref: 30?.
     */
    public String getText(int index,  int lang ) {
        String[][] messages = {
            {
                "Mapleleaf", ".", "Warning", "Warning", "Warning", "Check", "Check",
                "low level: ", "Check  value: ", "Bad health for cats", "Cats are dead, game over",
                "Keep safe the garden",
                "Make cats become adult", "Will cats have babies ?", "Keep cats familly happy", "Cats are sad", "Give more food to cats",
                "Pollution !", "Illness, give medecine", "Clean the garden", "Temperature too high !",
                "...", "Check"
            },
            {
                "Mapleleaf", ": ", "Danger !", "Danger !", "Danger !", "Vérifier: ", "Vérifier: ", "Trop peu: ", "Valeur de : ",
                "Chats en mauvaise santé", "Fin du jeu.",
                "Surveiller le jardin",
                "Faire grandir les chats",
                "Aurez vous des bébés chats ?",
                "Gardez votre famille chat heureuse",
                "Chats malheureux",
                "Nourrissez les chats",
                "Pollution !",
                "Maladie, utiliser la pharmacie",
                "Nettoyer le jardin",
                "!","Activer","Vérifier ! "
            }
        };
        int pick = lang;
        if (pick < 0 || pick > 1) {
            pick = 0;
        }
        if (index < 0 || index >= messages[pick].length) {
            return "Ref: " + index + "?";
        }
        return messages[pick][index];
    }
    
    
  void showLoading() {
    if (loadingForm == null) {
      loadingForm = new Form("LOADING WAIT...");
      loadingForm.append("LOADING GAME, PLEASE WAIT...\n");
    } 
  loadingForm.addCommand(returnCommand);
  loadingForm.setCommandListener(this);
  display.setCurrent(loadingForm);  
  }

}
