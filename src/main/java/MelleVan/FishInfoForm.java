/*
 * Shows a read-only page of one creature's stats. The constructor appends eleven uneditable text
 * fields and registers the form for its OK command. showFishInfo formats the timestamp as
 * year.month.day. It takes translated labels and a zodiac sign from a ZodiacInfo instance, then
 * writes each label and its ": "-prefixed value. Pressing OK hands control back to the midlet
 * through confirmSelection.
 */
package MelleVan;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

/**
 * Read-only form listing one cat's stats. showFishInfo rewrites every label and value each time
 * it is called. A TextField throws IllegalArgumentException when setString exceeds its maximum
 * size, so each value must fit its field.
 */
public class FishInfoForm
extends Form
implements CommandListener {

	/**
	 * BACK type lets the device put OK on its back key. commandAction only returns to the midlet
	 * through confirmSelection.
	 */
	static final Command okCommand = new Command("OK", Command.BACK, 1);

	/**
	 * The name field holds 20 characters. After the ": " prefix, that leaves room for names of at
	 * most 18 characters.
	 */
	TextField nameField = new TextField("Name", "", 20, TextField.ANY | TextField.UNEDITABLE);

	TextField dateField = new TextField("Dat", "", 15, TextField.ANY | TextField.UNEDITABLE);

	TextField moodField = new TextField("Hum", "", 15, TextField.ANY | TextField.UNEDITABLE);

	TextField sleepField = new TextField("Do", "", 15, TextField.ANY | TextField.UNEDITABLE);

	TextField ageField = new TextField("Age", "", 15, TextField.ANY | TextField.UNEDITABLE);

	/**
	 * midlet receives confirmSelection when OK is pressed. labels supplies label text by index and
	 * language, and computes the zodiac sign.
	 */
	MelleVan_2 midlet; ZodiacInfo labels;

	/**
	 * The numeric fields hold 15 characters. The widest int, "-2147483648", is 11 characters, so
	 * with ": " it needs 13 and always fits.
	 */
	TextField weightField = new TextField("P", "", 15, TextField.ANY | TextField.UNEDITABLE);

	TextField healthField = new TextField("S", "", 15, TextField.ANY | TextField.UNEDITABLE);

	TextField stressField = new TextField("St", "", 15, TextField.ANY | TextField.UNEDITABLE);

	TextField zodiacField = new TextField("Ast", "", 15, TextField.ANY | TextField.UNEDITABLE);

	TextField scenarioField = new TextField("Scenario", "", 15, TextField.ANY | TextField.UNEDITABLE);

	TextField levelDayField = new TextField("NB Day", "", 15, TextField.ANY | TextField.UNEDITABLE);

	/**
	 * The order of the append calls sets the on-screen order: name, weight, health, mood, sleep,
	 * stress, date, age, zodiac, scenario, level day. This differs from the declaration order.
	 */
	public FishInfoForm(MelleVan_2 midlet) {
		super("Fish infos", null); this.midlet = midlet;
		Ticker ticker = new Ticker("wap.studio.example");
		setTicker(ticker);
		append(this.nameField);
		append(this.weightField);
		append(this.healthField);
		append(this.moodField);
		append(this.sleepField);
		append(this.stressField);
		append(this.dateField);
		append(this.ageField);
		append(this.zodiacField);
		append(this.scenarioField);
		append(this.levelDayField);
		addCommand(okCommand);
		setCommandListener(this);
		this.labels = new ZodiacInfo();
	}

	/**
	 * timestamp is in milliseconds since the epoch and is read through Calendar.getInstance in the
	 * default time zone. language only affects the fields whose labels come from ZodiacInfo. Age,
	 * sleep, stress, scenario and level day get fixed labels.
	 */
	public void showFishInfo( int language, String name, long timestamp, int age, int weight, int health, int mood, int sleep, int stress, int scenario, int levelDay) {
		Calendar calendar = Calendar.getInstance();
		String dateText = "";
		String year = "";
		String month = "";
		String day = "";
		calendar.setTime(new Date(timestamp));
		// MONTH is zero-based, hence +1.
		// Example: 5 March 2006 gives "2006.03.05", which is 12 characters with the ": " prefix,
		// within the limit of 15.
		year = String.valueOf(calendar.get(Calendar.YEAR));
		month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		// Pads a one-digit month with a zero, so 3 becomes "03". The same rule pads the day below,
		// so the date field always has the same width.
		if (month.length() < 2) {
			month = "0" + month;
		}
		day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		if (day.length() < 2) {
			day = "0" + day;
		}
		dateText = year + "." + month + "." + day;
		// Indexes 5, 7, 8, 9, 10 and 2 select entries in ZodiacInfo for the name, date, weight,
		// health, mood and zodiac labels.
		this.nameField.setLabel(this.labels.getLabel(5, language) + ": ");
		this.nameField.setString(": " + name);
		this.dateField.setLabel(this.labels.getLabel(7, language));
		this.dateField.setString(": " + dateText);
		this.ageField.setLabel("Age");
		this.ageField.setString(": " + age);
		this.weightField.setLabel(this.labels.getLabel(8, language));
		this.weightField.setString(": " + weight);
		this.healthField.setLabel(this.labels.getLabel(9, language));
		this.healthField.setString(": " + health);
		this.moodField.setLabel(this.labels.getLabel(10, language));
		this.moodField.setString(": " + mood);
		this.sleepField.setLabel("Dodo");
		this.sleepField.setString(": " + sleep);
		this.stressField.setLabel("Stress");
		this.stressField.setString(": " + stress);
		this.scenarioField.setLabel("Scenario");
		this.scenarioField.setString(": " + scenario);
		this.levelDayField.setLabel("LevelDay");
		this.levelDayField.setString(": " + levelDay);
		this.zodiacField.setLabel(this.labels.getLabel(2, language));
		// The sign is computed from the same calendar day and 1-based month as the date field. For
		// example, 5 March is passed as day 5, month 3.
		this.zodiacField.setString(": " + this.labels.getZodiacSign(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, language));
	}

	/**
	 * Only okCommand is handled; any other command is ignored.
	 */
	public void commandAction(Command command, Displayable displayable) {
		if (command == okCommand) this.midlet.confirmSelection();
	}
}
