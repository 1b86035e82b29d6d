/*
 * Provides a text screen where the player types a code of up to 50 characters for the MelleVan_2
 * owner. Clear empties the field. OK copies the text into owner.magicCode and calls
 * owner.applyMagicCode, which matches it against fixed words and the N: prefix.
 */
package MelleVan;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

class MagicCodeBox
    extends TextBox
    implements CommandListener {

    static final Command okCommand = new Command("OK", Command.BACK, 1);
    static final Command clearCommand = new Command("Clear", Command.SCREEN, 2);

    MelleVan_2 owner;

    public MagicCodeBox(MelleVan_2 owner) {
        super("Magic code ", "", 50, TextField.ANY);
        this.owner = owner;
        setTicker(new Ticker("Get Magic code www.mapleleaf.example"));
        addCommand(okCommand);
        addCommand(clearCommand);
        setCommandListener(this);
    }

    
    public void commandAction(Command c, 
        Displayable d) {

        if (c == clearCommand) {
            setString("");

        } else if (c == okCommand) {           
            // The text is passed exactly as typed, so case and spaces must match for a word to be
            // recognised.
            owner.magicCode = this.getString(); 
            owner.applyMagicCode();

        }

    }
}
