package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class PatrolSprite extends Sprite {
	
	/**
	 * Static, like the limits, target and state fields below, so every PatrolSprite shares one
	 * value of each.
	 */
	static Random rng = new Random();
	
	//posizione spawn
	int baseX, baseY;
	
	//non usata
	boolean active=true;
	
	//dimensioni singolo frame
	static int frameWidth = 48;
	static int frameHeight = 48;
	
	//limiti di movimento
	static int minX;
	static int minY;
	static int maxX;
	static int maxY;
	
	//soglia per la scelta dello stato e target di movimento
	static int stateThreshold = 40;
	static int targetX = 0;
	static int targetY = 0;
	
	//velocità che può essere assegnata al ticha per muoversi
	static int stepX = 1;
	static int stepY = 1;
	
	//condizioni che determinano le animazioni del ticha
	static int state = 1;
	static int speedScale = 1;	//non usata
	static int cooldown = 0;	//intervallo tra varie azioni
	static int lastAnim = 0;	//serve per tenere traccia animazione precedente
	static int idleCount = 0;	//conta gli aggiornamenti prima di applicare la nuova animazione
	static int animCode = 5;	//indice animazione corrente
	
	//animazioni
	static int[] idleFrames = {0};
	static int[] runFrames = {12,13,12,13,12,13,12,11};
	static int[] walkFrames = {0,1,2,3,10,0,7,1,0,6,10};
	static int[] attackFrames = {2,3,0,14,2,3,1,2,3,14};
	static int[] eatFrames = {2,3,0,2,3,1,2,3,6,3,7};
	static int[] sleepFrames = {4,5,0,4,5,1,4,5};
	static int[] turnLeftFrames = {8,9};
	static int[] turnRightFrames = {8,9};
	static int[] downFrames = {3,14,15,3,6,14,7,3,6,3,14,15};
	static int[] upFrames = {16,17};
	
	//non usata
	static int spareCounter = 0;
	
	/**
	 * Loads /Ticha.png on each construction and throws if it can't be read; the adjusted spawn
	 * point becomes the lower movement limit.
	 */
	public PatrolSprite(int startX, int startY, int endX, int endY) throws Exception
	{
		
		//carica immagine e definisce la grandezza dei frame
		super(Image.createImage("/Ticha.png"),frameWidth,frameHeight);
		
		baseX = startX + (frameHeight / 2); //centra la sprite rispetto al punto di spawn
		baseY = startY + (frameWidth / 2);
		
		//definisce limiti movimento rispetto al punto di spawn
		minX = baseX;
		minY = baseY;
		maxX = endX - (frameWidth / 2);
		maxY = endY - (frameHeight / 2);
		
		//definisce il reference pixel per le transizioni
		defineReferencePixel(frameWidth / 2,frameHeight / 2);
		
		//setta posizione del frame
		setRefPixelPosition(baseX, baseY);
		
		//setta una sequenza animata iniziale
		setFrameSequence(walkFrames);
		
		//locazione random a cui spostarsi
		pickRandomTarget();

	}
	
	void update(int tick, int speedScalePatrol)
	{
		
		//se nessuna azione in corso effettuo nuova scelta animazione, altrimenti decremento timer
		if (cooldown <= 0)	
		{
			// The >>>1 clears the sign bit, so dice is 1..50 and chance_scarto is 0..2.
			int dice = (rng.nextInt()>>>1)%50+1;
			int chance_scarto = (rng.nextInt()>>>1)%3;
			// A stepX of 0 stops horizontal movement until a reached target puts it back to 1.
			stepX = chance_scarto;
			// With stateThreshold 40, dice 41..50 gives code 1, 7..40 gives 2, and 1..6 gives 6.
			int pickState = dice > stateThreshold ? 1 : dice > 6 ? 2 : 6;
				setState(pickState);
		}
		else cooldown--;

		// Only state 3 moves; codes 3 and 6..9 all map to it.
		if (state == 3) //in caso correndo
		{
			moveTowardTarget(); //si muove verso la locazione del target
			// Clearing lastAnim keeps the count going, since animCode is never 0 here; the sixth
			// differing update applies animCode.
			if(lastAnim != animCode)	{lastAnim=0; idleCount++;}	//idleCount è incrementato finché lastAnim differisce da animCode
			if(idleCount > 5)
			{
				lastAnim = animCode;	//aggiorna lastAnim
				idleCount = 0;	//resetta idleCount
				setState(animCode);	//setta lo state nuovo a quello ottenuto dal target
			}
		}
		if(tick % 4 ==0) nextFrame();	//avanza di un frame ogni 4 tick, determina la velocità di transizione tra un frame e l'altro
	}
	
	/**
	 * The vertical test sets animCode 8 or 9 only when stepX is 0, so a sideways move keeps 6 or 7.
	 * Vertical steps stay within minY..maxY, horizontal steps are not bounded here.
	 */
	void moveTowardTarget()
	{

		if (getRefPixelX() < targetX)
		{
			move(stepX, 0);
			animCode = 7;	//verso destra
		}
		else{
			move(-stepX, 0);
			animCode = 6;	//verso sinistra
		}
		if (getRefPixelY() < targetY)
		{
			if(getRefPixelY()+ 1 <= maxY) move(0, stepY);

			if (stepX == 0) animCode = 8;	//verso il basso
		}

		else{
			if(getRefPixelY()- 1 >= minY) move(0, -stepY);

			if (stepX == 0) animCode = 9;	//verso l'alto
		}
		// Only reaching X within 5 pixels picks a whole new target; reaching Y replaces targetY
		// alone.
		if (inRange(getRefPixelX(), targetX, 5))	{
			pickRandomTarget();
			setFrameSequence(eatFrames);
			cooldown = 10;
			stepX = 1;	//riporta stepX a 1
			stepY = 1;	//riporta stepY a 1
		}
		if (inRange(getRefPixelY(), targetY, 5))	{
			targetY = ((rng.nextInt() >>> 1) % maxY) + 1;
			clampTarget();
			cooldown = 10;
			stepX = 1;	//riporta stepX a 1
			stepY = 1;	//riporta stepY a 1
		}
	}

	/**
	 * Pulls the target back inside minX..maxX and minY..maxY.
	 */
	void clampTarget()	{

		if (targetX < minX)	targetX = minX;
		else if (targetX > maxX) targetX = maxX;
		if (targetY < minY) targetY = minY;
		else if (targetY > maxY) targetY = maxY;
	}
	
	/**
	 * Inclusive on both sides: with b 100 and tol 5, 95..105 is in range.
	 */
	boolean inRange(int a, int b, int tol)	{
		return(a >= (b - tol) && a <= (b + tol));
	}
	
	public void setState(int s) {
		// setState alone never leaves state 0; only walkToEdge assigns state directly.
		if (state == 0) s = 0;
		// This compares the code, not the mapped state, so setState(6) while in state 3 still
		// resets cooldown and frames.
		if (state == s) return;
		// Codes 4..9 map to state 2 or 3 with their own cooldown and frames; any other code
		// changes nothing.
		switch (s) {
			case 0: state = 0;
					setFrameSequence(idleFrames);
					break;
			case 1: state = 1; cooldown = 50; setFrameSequence(runFrames); break;
			case 2: state = 2; cooldown = 120; setFrameSequence(walkFrames); break;
			case 3: state = 3; cooldown = 80; setFrameSequence(attackFrames); break;
			case 4: state = 2; cooldown = 50; setFrameSequence(eatFrames); break;
			case 5: state = 2; cooldown = 50; setFrameSequence(sleepFrames); break;
			case 6: state = 3; cooldown = 100; setFrameSequence(turnLeftFrames); setTransform(TRANS_NONE); break;	//rivolto a sinistra
			case 7: state = 3; cooldown = 120; setFrameSequence(turnRightFrames); setTransform(TRANS_MIRROR); break;	//rivolto a destra
			case 8: state = 3; cooldown = 60; setFrameSequence(downFrames); break;
			case 9: state = 3; cooldown = 60; setFrameSequence(upFrames); break;
		}
	}
	
	public void setIdle() {
		setState(0);
	}	
	
	/**
	 * From state 0 setState(3) does nothing, so the target is set but not followed.
	 */
	public void retreatTo(int x, int y) {
		setState(3);
		targetX = x;
		targetY = y;
	}
	
	public void eat() {
		setState(4);
	}	
	/**
	 * Edges 1..4 set direction and target; any other value only sets state 3 and cooldown 30.
	 */
	public void walkToEdge(int edge) {
		switch (edge) {
			case 1 : stepX = 0; stepY = 2; targetY = minY; setFrameSequence(walkFrames); setTransform(TRANS_NONE); break;
			case 2 : stepX = 0; stepY = 2; targetY = maxY; setFrameSequence(walkFrames); setTransform(TRANS_NONE); break;
			case 3 : stepX = 2; stepY = 0; targetX = minX; setFrameSequence(turnLeftFrames); setTransform(TRANS_NONE); break;
			case 4 : stepX = 2; stepY = 0; targetX = maxX; setFrameSequence(turnRightFrames); setTransform(TRANS_MIRROR); break;
		}
		state = 3;
		cooldown = 30;
	}

	void pickRandomTarget()	{

		// The >>>1 clears the sign bit, so each target is 1..max before the clamp.
		targetX = ((rng.nextInt() >>> 1) % maxX) + 1;
		if (targetX < minX)	{
			targetX = minX;
		}	else if (targetX > maxX)	{
			targetX = maxX;
		}

		targetY = ((rng.nextInt() >>> 1) % maxY) + 1;
		if (targetY < minY)	{
			targetY = minY;
		}	else if (targetY > maxY)	{
			targetY = maxY;
		}
	}
}
