/*
 * Shows the care actions as a list and hands the choice back to the MelleVan_2 owner. The
 * constructor builds an implicit list of blank rows, and fillItems then labels rows 0 to 9 in
 * place. Selecting a row or pressing OK copies the selected index into owner.actionIndex and calls
 * owner.applyAction.
 */
package MelleVan;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class ActionList extends List implements CommandListener {
    static final Command okCommand = new Command("OK", Command.BACK, 1);

    static final String items[] = {"", "", "",
    "", "", "", "", "", "", "", "", "", "", "", ""
};


    MelleVan_2 owner;


  public ActionList(MelleVan_2 owner) {
        super("Action", Choice.IMPLICIT, items, null);
        this.owner = owner;
        setTicker(new Ticker("Choose an action"));
        addCommand(okCommand);
        setCommandListener(this);
 }

 public void fillItems(int version){
     // Row 0 gives index 0, which applyAction skips, so choosing it only resumes the game.
     this.set(0, "Quit", null);
     this.set(1, "Geisha", null);
     this.set(2, "Mouse", null);
     this.set(3, "Bird", null);
     this.set(4, "Snail", null);
     this.set(5, "Toilet", null);
     this.set(6, "Brush", null);
     this.set(7, "Pollution", null);
     this.set(8, "Medecine", null);
     this.set(9, "Clean", null);
  }

  public void commandAction(Command c, Displayable d) {
   if (c == List.SELECT_COMMAND || c == okCommand) {

     owner.actionIndex=this.getSelectedIndex();

     owner.applyAction();

   }

  }
}
