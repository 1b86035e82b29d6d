/*
 * Shows two read-only gauges, for pollution and garden. setValues updates both, and the OK command
 * returns to the midlet through confirmSelection.
 */
package MelleVan;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Ticker;

public class GardenInfoForm
extends Form
implements CommandListener {
	static final Command okCommand = new Command("OK", Command.BACK, 1);
	/**
	 * This is a non-interactive gauge with a maximum of 1. Gauge clamps values into 0 to maximum,
	 * so pollution shows only as empty or full; for example, 40 displays as 1.
	 */
	Gauge pollutionGauge = new Gauge("Pollution", false, 1, 0);

	/**
	 * The garden gauge runs from 0 to 100 and starts at 1.
	 */
	Gauge gardenGauge = new Gauge("Garden", false, 100, 1);
	MelleVan_2 midlet;

	public GardenInfoForm(MelleVan_2 midlet) {
		super("Garden infos", null); this.midlet = midlet;
		Ticker ticker = new Ticker("Garden");
		setTicker(ticker);
		append(this.pollutionGauge);
		append(this.gardenGauge);
		addCommand(okCommand);
		setCommandListener(this);
	}

	/**
	 * Only pollution and garden are shown. language and other are ignored.
	 */
	public void setValues( int language, int pollution, int other, int garden) {
		this.pollutionGauge.setValue(pollution);
		this.gardenGauge.setValue(garden);
	}

	public void commandAction( Command command, Displayable displayable) {
		if (command == okCommand)
			this.midlet.confirmSelection();
	}
}
