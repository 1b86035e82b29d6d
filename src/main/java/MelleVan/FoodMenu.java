/*
 * Shows an implicit list of food choices. The list is created with fifteen empty entries, and
 * fillItems overwrites the first eleven with fixed names. Choosing an entry or pressing OK stores
 * the selected index in the midlet's menuIndex and then calls showMenuReady.
 */
package MelleVan;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class FoodMenu
extends List
implements CommandListener {
	static final Command okCommand = new Command("OK", Command.BACK, 1);
	/**
	 * The fifteen placeholders set the list's size. fillItems only writes indexes 0 to 10, so 11
	 * to 14 stay blank.
	 */
	static final String[] menuItems = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };

	MelleVan_2 midlet;

	public FoodMenu(MelleVan_2 midlet) {
		super("Miam", List.IMPLICIT, menuItems, null); this.midlet = midlet;
		Ticker ticker = new Ticker("Yummy Miam");
		setTicker(ticker);
		addCommand(okCommand);
		setCommandListener(this);
	}

	/**
	 * The names are fixed, whatever the value of language.
	 */
	public void fillItems( int language) {
		set(0, "Quit", null);
		set(1, "Fish / Poisson", null);
		set(2, "Burger", null);
		set(3, "Cola", null);
		set(4, "Water / Eau", null);
		set(5, "Milk / Lait", null);
		set(6, "Maki", null);
		set(7, "Sushi", null);
		set(8, "..", null);
		set(9, "..", null);
		set(10, "..", null);
	}

	public void commandAction(Command command, Displayable displayable) {
		if ((command == List.SELECT_COMMAND) || (command == okCommand)) {
			// The index is stored before showMenuReady runs, so the midlet can read which entry
			// was chosen.
			this.midlet.menuIndex = getSelectedIndex();
			this.midlet.showMenuReady();
		}
	}
}
