/*
 * Shows an implicit list of language names. When an item is chosen or OK is pressed, it writes the
 * chosen index into the owning MelleVan_2 and calls that owner's confirmSelection.
 */
package MelleVan;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class LanguageList extends List implements CommandListener
{ 
    
    static final Command okCommand = new Command("OK", Command.BACK, 1);
    /**
     * Order must match the index stored in owner.language; refreshItems rewrites every entry.
     */
    static final String[] languages= {"English","Francais","Italian","Spanish","German","Brazileiro","Polish","Japan"} ;
   
    MelleVan_2 owner;
    
    public LanguageList(MelleVan_2 owner)
    {
        
        super("LANGUE", List.IMPLICIT, languages, null);
        
        this.owner=owner;
        
        setTicker(new Ticker("Visit www.catgames.example"));
        
        addCommand(okCommand);
        setCommandListener(this);
        
    }
    
    /**
     * Restores each row's text and clears its image. The argument is not read.
     */
    public void refreshItems(int i)
    {
        for (int j = 0; j < languages.length; j++) {
            this.set(j, languages[j], null);
        }
        
    }
    
    public void commandAction(Command c, Displayable s)
    {
        // In an implicit list, choosing an item fires SELECT_COMMAND, so both a choice and OK
        // arrive here. The index is stored before confirmSelection runs.
        if (c==List.SELECT_COMMAND || c==okCommand)
        {
            owner.language=this.getSelectedIndex();
            owner.confirmSelection();
        }
    }
    
    
}
