/*
 * Shows one cat's details on a fixed list screen. The constructor builds fifteen blank rows, and
 * showCatInfo overwrites the first nine with labelled values. Choosing a row or pressing OK hands
 * control back to the midlet through confirmSelection. Localized labels and the zodiac sign come
 * from one ZodiacInfo created with the list.
 */
package MelleVan;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class CatInfoList extends List implements CommandListener {
	
    /**
     * A BACK-type command with priority 1. commandAction matches it by reference against this
     * shared instance.
     */
    final static Command okCommand = new Command("OK", Command.BACK, 1);
    
    MelleVan_2 midlet;
    ZodiacInfo labels;
    
    /**
     * Fifteen placeholders create the rows up front, because set replaces an existing index and
     * cannot add one. showCatInfo fills indexes 0 to 8, so rows 9 to 14 stay blank.
     */
    static final String[] emptyItems = new String[]{
    		"","","","","","","","","","","","","","",""
    };
    
    /**
     * Create a new CatInfoList
     */
    public CatInfoList(MelleVan_2 midlet) {
    	super ("Cats infos", List.IMPLICIT, emptyItems, null  );
    	this.midlet = midlet;
        setTicker(new Ticker("Visit www.studio.example"));
        addCommand(okCommand);
        setCommandListener(this);
		labels = new ZodiacInfo();
    	
	}

    public void showCatInfo(int language,String name, long bDay, int age, int poids, int sante, int santeMental, int dodo, int santeGlobal)
    {   
    	Calendar dJour = Calendar.getInstance(); // Date de naissance
    	String zodiaque="";
		String anneeS=""  ;
		String moisS=""  ;
		String jourS=""  ;
		String bDayStr = "";
    	    	    	 
    	// bDay is a millisecond time read in the default time zone.
    	dJour.setTime(new Date(bDay)); 
		
		anneeS = String.valueOf(dJour.get(Calendar.YEAR));						
		// Calendar.MONTH counts from 0, hence the +1. Single digits get a leading zero, so 5 March
		// 2010 becomes 2010.03.05.
		moisS = String.valueOf(dJour.get(Calendar.MONTH)+1);
		if(moisS.length()<2){moisS="0"+moisS;}
		jourS = String.valueOf(dJour.get(Calendar.DAY_OF_MONTH));									
		if(jourS.length()<2){jourS="0"+jourS;} 
		bDayStr = anneeS+"."+moisS+"."+jourS;
	    
		set(0, labels.getLabel(5, language)+": "+name, null); // Nom
		set(1, labels.getLabel(7, language)+": "+bDayStr, null); 	// Naissance 	
    	set(2, "Age     : "+age, null);	
        set(3, labels.getLabel(8, language)+": "+poids, null);  
    	set(4, labels.getLabel(9, language)+": "+sante, null);	
    	set(5, labels.getLabel(10, language)+": "+santeMental, null);
    	set(6, "Dodo    : "+dodo, null);    	
    	set(7, "Stress  : "+santeGlobal, null);
    	// Gets the same day and 1-based month that the date row shows.
    	zodiaque=labels.getZodiacSign(dJour.get(Calendar.DAY_OF_MONTH), dJour.get(Calendar.MONTH)+1, language);
    	set(8, labels.getLabel(2, language)+": "+zodiaque, null);
   	}
    
    public void commandAction(Command c, Displayable d) {
        // The list is IMPLICIT, so choosing any row fires SELECT_COMMAND, and both it and OK lead
        // to confirmSelection.
        if (c == List.SELECT_COMMAND || c == okCommand) {
        	this.midlet.confirmSelection();
        }
    }
    


}
