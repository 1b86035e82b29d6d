package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Unlike PatrolSprite, limits, target and state are per instance.
 */
public class ChaserSprite extends Sprite {
	
	static Random rng = new Random();
	
	int homeX;
	int homeY;
	
	boolean enabled = true;
	
	static int frameWidth = 20;
	static int frameHeight = 16;
	
	int minX;
	int maxX;
	int minY;
	int maxY;
	
	//target di movimento
	int targetX = 0;
	int targetY = 0;
	
	//velocità orizzontale del jonq
	int speed = 1;
	
	//condizioni che determinano le animazioni del jonq
	int state = 0;
	int idleTimer = 0;	//intervallo tra varie azioni
	int lastAnim = 0;	//serve per tenere traccia animazione precedente
	int stepCount = 0;	//controlla quando può partire nuova azione
	int animCode = 5;	//codice animazione corrente
	
	//non usata
	int spare = 0;
	
	//animazioni
	static int[] idleFrames = {0, 1};
	static int[] chaseFrames = {2, 3, 4, 5, 4, 5,3};

	public ChaserSprite(int x, int y, int endX, int endY, int chaserState) throws Exception
	{
		
		//carica immagine e definisce la grandezza dei frame
		super(Image.createImage("/SJonq.png"),frameWidth,frameHeight);
		
		//imposta la spawn location
		homeX = x;
		homeY = y;
		
		//definisce limiti movimento e locazione di spawn
		minX = x;
		minY = y;
		maxX = endX - frameWidth;
		maxY = endY - frameHeight;
		
		//locazione random a cui spostarsi
		pickRandomTarget();
		
		//definisce il reference pixel per le transizioni
		defineReferencePixel(frameWidth / 2,frameHeight / 2);
		
		//setta posizione del frame
		setRefPixelPosition(homeX, homeY);
		// Starts idle; it moves only after startChase.
		setState(0);

	}
	
	/**
	 * Codes 1 and 2 share the chase frames, 2 mirrored; other codes change nothing.
	 */
	public void setState(int s) {
		switch (s) {
			case 0: setFrameSequence(idleFrames); state = 0; break;
			case 1: setFrameSequence(chaseFrames); setTransform(TRANS_NONE); state = 1; break;
			case 2: setFrameSequence(chaseFrames); setTransform(TRANS_MIRROR); state = 2; break;
		}
	}
	
	void startChase()	{

		setState(1);	//setta animazione chase
	}
	
	void stopChase() {

		setState(0);	//setta animazione idle
	}
	
	
	void update(int tick, int chaseMode)	{

		// While idle the timer keeps falling below zero; once chasing with it at 0 or less, a new
		// target is picked every update.
		if (state == 0 || idleTimer > 0) idleTimer--;	//se in stato idle o timer non scaduto decrementa idleTimer
		else pickRandomTarget();	//altrimenti picka nuovi target

		if (state > 0)	{
			moveTowardTarget();	//si sposta verso il target
			// animCode must differ for more than 5 updates before it is applied; clearing
			// lastAnim keeps the count going.
			if(lastAnim != animCode)	{lastAnim=0; stepCount++;}	//stepCount è incrementato finché lastAnim differisce da animCode
			if(stepCount > 5)
			{
				lastAnim = animCode;
				stepCount = 0;
				setState(animCode);	//setta lo state nuovo a quello ottenuto dal target
			}
	}
		if(tick % 3 == 0) nextFrame();	//avanza di un frame ogni 3 tick, determina la velocità di transizione tra un frame e l'altro
	}

	/**
	 * Vertical step is fixed at 1 and stays within minY..maxY; horizontal steps use speed with no
	 * bound check.
	 */
	void moveTowardTarget()	{

		if (getRefPixelX() < targetX)	{

			move(speed, 0);

			animCode = 1;	//runRight
		}
		else	{

			move(-speed, 0);
			animCode = 2;	//runLeft
		}
		if (getRefPixelY() < targetY)	{

			if(getRefPixelY()+ 1 <= maxY) move(0, 1);
		}
else	{

			if(getRefPixelY()- 1 >= minY) move(0, -1);
		}

		// Only X is checked; idleTimer 150 holds this target until it runs out.
		if (inRange(getRefPixelX(), targetX, 5))	{

			pickRandomTarget();
			idleTimer = 150;
		}
	}

	boolean inRange(int a, int b, int tol)	{
		return(a >= (b - tol) && a <= (b + tol));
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
