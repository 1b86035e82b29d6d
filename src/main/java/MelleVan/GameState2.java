/*
 * Holds the saved state of one virtual cat and keeps it in the record store MelleVanDB as one
 * binary record. The constructor reads that record, creating it from defaults when the store is
 * empty. It then runs update, which counts calendar days since lastTimestamp and uses them to
 * change the growth step and the slot stats. recordMeal and adjustVitality change stats between
 * visits, and clampAdd holds most stats within 0 to 100. save and load must handle the fields in
 * the same order, and resetAll restores defaults and rewrites the store.
 */
package MelleVan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.rms.RecordStore;

public class GameState2 {
	static Random random = new Random();
	/**
	 * load and wipeStore open this store and close it before they return. save writes through it
	 * without opening it.
	 */
	public RecordStore recordStore = null;
	
	public int version =0;
	public int stage = 1;
	public int cycle = 0;
	public int animState = 0;
	public int catIndex = 0;
	public int dayVisits = 0;
	public long lastTimestamp = 0L;
	public int phase = 0;
	/**
	 * The growth step: 0, 1, 2, or -1 once stamina has dropped to 2 or less.
	 */
	public int progress = 0;
	public int totalDays = 0;
	/**
	 * Days since the last growth step. totalDays keeps counting and update never resets it.
	 */
	public int dayCounter = 0;
	public int totalPoints = 0;
	/**
	 * fishCount is checked by both growth steps in update.
	 */
	public int fishCount = 0;
	public int burgerCount = 0;
	public int colaCount = 0;
	public int waterCount = 0;
	public int milkCount = 0;
	public int makiCount = 0;
	public int sushiCount = 0;
	public int shopCount = 0;
	public int walkCount = 0;
	public int restCount = 0;
	public int bonus = 0;
	public int gardenDirt = 0;
	public int pollutionEvent = 0;
	public int illnessEvent = 0;
	public int gardenEvent = 0;
	public int sickness = 0;
	public int hunger = 0;
	public int fatigue = 0;
	public int ageDays = 0;
	public int weight = 0;
	public int wealth = 0;
	public int sleepDebt = 0;
	public int reserve = 0;
	public int happiness = 0;
	public int cleanliness = 0;
	public int health = 0;
	public int experience = 0;
	public int bondLevel = 0;
	public int weatherCode = 0;
	
	/**
	 * Sets the length of every per-slot array, though several methods address slot 0 directly.
	 */
	final int slotCount = 1;
	
	public String[] names;
	public int[] levels;
	public long[] timestamps;
	public int[] growth;
	public int[] vitality;
	public int[] stamina;
	public int[] moods;
	public int[] affection;
	public int[] cleanStats;
	
	public GameState2() {
		names = new String[slotCount];
		levels = new int[slotCount];
		timestamps = new long[slotCount];
		growth = new int[slotCount];
		vitality = new int[slotCount];
		stamina = new int[slotCount];
		moods = new int[slotCount];
		affection = new int[slotCount];
		cleanStats = new int[slotCount];
	
		// load runs first, so update works on the saved values and on the time of the previous
		// visit.
		load();
		update();
	}

	public void resetAll() {
		// Defaults are set before the wipe, because wipeStore saves the current fields as the new
		// first record.
		initDefaults();
		wipeStore();
	}

	/**
	 * Both time fields are set to now, so a fresh state counts zero elapsed days on its next
	 * update. Stamina and mood start at 50, and only slot 0 gets a name, a timestamp and level 1.
	 */
	public void initDefaults() {
		Date date = new Date();
		version = 0;
		dayVisits = 0;
		lastTimestamp = date.getTime();
		animState = 0;
		phase = 0;
		progress = 0;
		totalDays = 0;
		dayCounter = 0;
		totalPoints = 0;
		fishCount = 0;
		burgerCount = 0;
		colaCount = 0;
		waterCount = 0;
		milkCount = 0;
		makiCount = 0;
		sushiCount = 0;
		shopCount = 0;
		walkCount = 0;
		restCount = 0;
		bonus = 0;
		gardenDirt = 0;
		pollutionEvent = 0;
		illnessEvent = 0;
		gardenEvent = 0;
		sickness = 0;
		hunger = 0;
		fatigue = 0;
		ageDays = 0;
		weight = 0;
		wealth = 0;
		sleepDebt = 0;
		reserve = 0;
		happiness = 0;

		for (int idx = 0; idx < slotCount; idx++) {
			levels[idx] = 0;
			growth[idx] = 0;
			vitality[idx] = 0;
			stamina[idx] = 50;
			moods[idx] = 50;
			affection[idx] = 0;
			cleanStats[idx] = 0;
		}

		names[0] = "Kyototicha";
		timestamps[0] = date.getTime();
		levels[0] = 1;
	}

	public void update() {
		int eventRoll = 0;
		int daysElapsed = 0;
		
		Date date = new Date();
		// Now is the start and the last visit the end, so the count is positive when time has
		// moved forward. A clock set back gives a negative count, and none of the day branches
		// below act on it.
		daysElapsed = daysBetween(date, new Date(lastTimestamp));
		
		System.out.println("Debug Miam1Fish:" + fishCount + "_NbDayVisit:" + dayVisits);
		
		// -1 matches none of the progress branches further down, so growth steps and per-slot stat
		// changes in update stop from then on.
		if (progress >= 0 && stamina[0] <= 2) {
			progress = -1;
		}
		
		// The unsigned shift clears the sign bit, so the remainder runs from 0 to 49 and each
		// event has a 1 in 50 chance per update. update only sets these flags, and initDefaults is
		// where they return to 0.
		eventRoll = (random.nextInt() >>> 1) % 50;
		if (eventRoll == 1) {
			pollutionEvent = 1;
		} else if (eventRoll == 2) {
			illnessEvent = 1;
		} else if (eventRoll == 3) {
			gardenEvent = 1;
		}

		// à revoir si besoin
		if ( progress == 0 && dayCounter > 2 && stamina[0] > 50 && vitality[0] > 10 && fishCount >= 12) {
				// The 0 to 1 step needs more than 2 counted days, stamina over 50, vitality over
				// 10 and at least 12 fish meals; dayCounter restarts at 0.
				progress = 1;
				dayCounter = 0;
				// Records when progress reached 1.
				timestamps[0] = date.getTime();	
		} else if (progress == 1 && dayCounter > 10 && stamina[0] > 50 ) {
			// The 1 to 2 step also needs mood over 50, vitality over 20 and 20 fish meals.
			// dayCounter restarts only when every condition holds.
			if (moods[0] > 50 && vitality[0] > 20 && fishCount >= 20){
				progress = 2;
				dayCounter = 0;
			} 
		}
		
		
		// Maps progress to the animState and phase pair: 0 gives (0, 2), 1 gives (2, 0) and 2
		// gives (2, 2). Any other value leaves both unchanged.
		if( progress == 0){
			animState = 0;
			phase = 2; // à revoir si besoin
		} else if ( progress == 1){
			animState = 2;
			phase = 0;
		} else if ( progress == 2){
			animState = 2;
			phase = 2;
		} 
		
		// A repeat visit on the same calendar day, once progress is above 0, gives stamina +1,
		// mood +3, affection +3 and clean stat +1, each capped at 100.
		if (progress > 0 && daysElapsed == 0) {
			for (int idx = 0; idx < slotCount; idx++) {
				stamina[idx] = clampAdd(stamina[idx], 1);
				moods[idx] = clampAdd(moods[idx], 3);
				affection[idx] = clampAdd(affection[idx], 3);
				cleanStats[idx] = clampAdd(cleanStats[idx], 1);
			}
		}
		
		// Moves to now on every update, so each elapsed day is counted only by the first update
		// that sees it.
		lastTimestamp = date.getTime();
		if (daysElapsed > 0) {
			dayVisits += 1;
			totalDays += daysElapsed;
			dayCounter += daysElapsed;

			if (progress > 0) {
				for (int idx = 0; idx < slotCount; idx++) {
					// Elapsed days add to growth, affection and the clean stat, and the same
					// amount comes off vitality, whose floor is 1. adjustVitality adds no points
					// for a loss.
					growth[idx] += daysElapsed;
					adjustVitality(idx, -daysElapsed);
					// The event flags deepen the stamina loss. Example: 2 days with pollutionEvent
					// set takes 3 stamina and 7 mood.
					stamina[idx] = clampAdd(stamina[idx], -(daysElapsed + illnessEvent + pollutionEvent ));
					moods[idx] = clampAdd(moods[idx], -(5 + daysElapsed));
					affection[idx] = clampAdd(affection[idx], daysElapsed);
					cleanStats[idx] = clampAdd(cleanStats[idx], daysElapsed);
				}
			}
		}
	
	}
		
		/**
		 * Counts the calendar days from end to start, across months and years. Both days are taken
		 * at noon, so a daylight-saving hour does not change the count. Example: 2 February after
		 * 30 January gives 3.
		 */
		public int daysBetween(Date start, Date end) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(start);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(end);
			cal.set(Calendar.HOUR_OF_DAY, 12);
			cal2.set(Calendar.HOUR_OF_DAY, 12);
			// Only the hour was set, so the minutes and seconds of the two Dates can still differ.
			long diff = cal.getTime().getTime() - cal2.getTime().getTime();
			// Half a day with the sign of diff is added before the truncating division, which
			// rounds to the nearest whole day. For example, 2 days 23 hours plus 12 hours divides
			// to 3.
			return (int) ((diff + (diff < 0 ? -43200000L : 43200000L)) / 86400000L);
		}

		/**
		 * Clamps the sum to 0 to 100: 98 + 5 gives 100 and 2 - 5 gives 0.
		 */
		public int clampAdd(int value, int delta) {
			int sum = value + delta;
			if (sum < 0) {				
				return 0;				
			} else if (sum > 100) {
				sum = 100;
			}			
			return sum;
		}
		
		/**
		 * A score of 0 or less is dropped before anything changes, so the meal is not counted.
		 * Otherwise the score goes to totalPoints and the counter for menuIndex 1 to 10 rises by
		 * one. Slot 0 gets vitality +score, stamina and mood +3 and clean stat -1.
		 */
		public void recordMeal(int menuIndex, int scoreDelta) {
			if (scoreDelta <= 0) {
				return;
			}
			totalPoints += scoreDelta;
			
			switch(menuIndex){
				case 1: fishCount ++; break;
				case 2: burgerCount ++; break; 
				case 3: colaCount ++; break; 
				case 4: waterCount ++; break; 
				case 5: milkCount ++; break;
				case 6: makiCount ++; break;
				case 7: sushiCount ++; break; 
				case 8: shopCount ++;  break; 
				case 9: walkCount ++;  break; 
				case 10: restCount ++; break;
				default: break;		
			}
			
			// Vitality has a floor of 1, not 0, unlike the clampAdd stats. An unknown menuIndex
			// still adds points and vitality.
			int next = vitality[0] + scoreDelta;
			if (next < 1) {
				next = 1;
			}
			if (next > 100) {
				next = 100;
			}
			vitality[0] = next;
			stamina[0] = clampAdd(stamina[0], 3);
			moods[0] = clampAdd(moods[0], 3);
			cleanStats[0] = clampAdd(cleanStats[0], -1);
		}

		/**
		 * Clamps the new vitality to 1 to 100 and returns it. Only a positive delta adds to
		 * totalPoints, and it adds the whole delta rather than the clamped change: vitality 95
		 * with delta 10 ends at 100 while totalPoints gains 10.
		 */
		public int adjustVitality(int slotIndex, int delta) {
			int next = vitality[slotIndex] + delta;
			if (next < 1) {
				next = 1;
			}
			if (next > 100) {
				next = 100;
			}
			vitality[slotIndex] = next;
			if (delta > 0) {
				totalPoints += delta;
			}
			return next;
		}

		public void load() {
			try {
				// true creates the store if it is absent. An empty store gets defaults saved as
				// record 1 while the store is still open, so the read below has a record to parse.
				recordStore = RecordStore.openRecordStore("MelleVanDB", true);
				if (recordStore.getNumRecords() < 1) {
					initDefaults();
					save();
				}
			} catch (Exception e) {
				System.err.println(e.toString());
			}

			try {
				// Reads record 1 field by field in the order save writes them, so a change to one
				// method must be matched in the other. If reading stops early, fields already read
				// keep their new values and the rest keep their old ones.
				byte[] data = recordStore.getRecord(1);
				ByteArrayInputStream bai = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bai);

				version = dis.readInt();
				stage = dis.readInt();
				cycle = dis.readInt();
				animState = dis.readInt();
				catIndex = dis.readInt();
				dayVisits = dis.readInt();
				lastTimestamp = dis.readLong();
				phase = dis.readInt();
				progress = dis.readInt();
				totalDays = dis.readInt();
				dayCounter = dis.readInt();
				totalPoints = dis.readInt();
				
				fishCount = dis.readInt();
				burgerCount = dis.readInt();
				colaCount = dis.readInt();
				waterCount = dis.readInt();
				milkCount = dis.readInt();
				makiCount = dis.readInt();
				sushiCount = dis.readInt();
				shopCount = dis.readInt();
				walkCount = dis.readInt();
				restCount = dis.readInt();
				
				bonus = dis.readInt();
				gardenDirt = dis.readInt();
				pollutionEvent = dis.readInt();
				illnessEvent = dis.readInt();
				gardenEvent = dis.readInt();
				sickness = dis.readInt();
				hunger = dis.readInt();
				fatigue = dis.readInt();
				ageDays = dis.readInt();
				weight = dis.readInt();
				wealth = dis.readInt();
				sleepDebt = dis.readInt();
				reserve = dis.readInt();
				happiness = dis.readInt();
				cleanliness = dis.readInt();
				health = dis.readInt();
				experience = dis.readInt();
				bondLevel = dis.readInt();
				weatherCode = dis.readInt();

				for (int idx = 0; idx < slotCount; idx++) {
					// readUTF pairs with save's writeUTF, which writes a two-byte length followed
					// by the characters.
					names[idx] = dis.readUTF();
					levels[idx] = dis.readInt();
					timestamps[idx] = dis.readLong();
					growth[idx] = dis.readInt();
					vitality[idx] = dis.readInt();
					stamina[idx] = dis.readInt();
					moods[idx] = dis.readInt();
					affection[idx] = dis.readInt();
					cleanStats[idx] = dis.readInt();
				}

				bai.close();
				dis.close();
			} catch (Exception e) {
				System.err.println("KO_READBuild:" + e.toString());
			}

			try {
				// Closing sits in its own try, so it still runs after a failed open or read.
				recordStore.closeRecordStore();
			} catch (Exception e) {
				System.err.println(e.toString());
			}
		}

		/**
		 * Serializes every field into one byte array and appends it with addRecord. The store must
		 * already be open, as it is inside load and wipeStore.
		 */
		public void save() {
			byte[] data = null;
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				dos.writeInt(version);
				dos.writeInt(stage);
				dos.writeInt(cycle);
				dos.writeInt(animState);
				dos.writeInt(catIndex);
				dos.writeInt(dayVisits);
				dos.writeLong(lastTimestamp);
				dos.writeInt(phase);
				dos.writeInt(progress);
				dos.writeInt(totalDays);
				dos.writeInt(dayCounter);
				dos.writeInt(totalPoints);
				
				dos.writeInt(fishCount);
				dos.writeInt(burgerCount);
				dos.writeInt(colaCount);
				dos.writeInt(waterCount);
				dos.writeInt(milkCount);
				dos.writeInt(makiCount);
				dos.writeInt(sushiCount);
				dos.writeInt(shopCount);
				dos.writeInt(walkCount);
				dos.writeInt(restCount);
				
				dos.writeInt(bonus);
				dos.writeInt(gardenDirt);
				dos.writeInt(pollutionEvent);
				dos.writeInt(illnessEvent);
				dos.writeInt(gardenEvent);
				dos.writeInt(sickness);
				dos.writeInt(hunger);
				dos.writeInt(fatigue);
				dos.writeInt(ageDays);
				dos.writeInt(weight);
				dos.writeInt(wealth);
				dos.writeInt(sleepDebt);
				dos.writeInt(reserve);
				dos.writeInt(happiness);
				dos.writeInt(cleanliness);
				dos.writeInt(health);
				dos.writeInt(experience);
				dos.writeInt(bondLevel);
				dos.writeInt(weatherCode);
				
				for (int idx = 0; idx < slotCount; idx++) {
					dos.writeUTF(names[idx]);
					dos.writeInt(levels[idx]);
					dos.writeLong(timestamps[idx]);
					dos.writeInt(growth[idx]);
					dos.writeInt(vitality[idx]);
					dos.writeInt(stamina[idx]);
					dos.writeInt(moods[idx]);
					dos.writeInt(affection[idx]);
					dos.writeInt(cleanStats[idx]);
				}

				data = baos.toByteArray();
				
				baos.close();
				dos.close();
			} catch (Exception e) {
				System.err.println("KO_WR_PRE_Build:" + e.toString());
			}

			try {
				// If building the bytes failed, data is still null, and the exception that follows
				// is caught here and printed.
				recordStore.addRecord(data, 0, data.length);
			} catch (Exception e) {
				System.err.println("KO_WRITE:" + e.toString());
			}
		}

		/**
		 * Deleting fails if, for example, the store does not exist. The error is printed and the
		 * method goes on, reopening with create set so save writes a fresh first record.
		 */
		public void wipeStore() {
			try {
				RecordStore.deleteRecordStore("MelleVanDB");
			} catch (Exception e) {
				System.err.println("KO_DELRS:" + e.toString());
			}
			try {
				recordStore = RecordStore.openRecordStore("MelleVanDB", true);
			} catch (Exception e) {
				System.err.println(e.toString());
			}
			save();
			try {
				recordStore.closeRecordStore();
			} catch (Exception e) {
				System.err.println(e.toString());
			}
		}
}
