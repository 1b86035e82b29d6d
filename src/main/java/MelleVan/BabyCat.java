/*
 * Animates a 16x16 cat sprite that wanders inside a rectangle, switching between running, resting
 * and walking toward random targets. update is meant to run once per tick: when the countdown in
 * timeSleep runs out, a random roll picks a state through setState, and while the state is 3,
 * deplacer steps the sprite toward posnewX and posnewY and picks fresh targets through posNouMvt
 * on arrival. moveTo, startAction and idle let outside code force a state or a target. Nearly all
 * fields are static, so every BabyCat instance shares the same state, bounds, target and timers.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BabyCat extends Sprite {
    /**
     * Shared generator for the state rolls and the targets.
     */
    static Random alea = new Random();

    int posDepartX;
    int posDepartY;
    boolean actif = true;

    static int larImage = 16;
    static int hautImage = 16;

    /**
     * Clamp rectangle for targets and vertical steps, set by the constructor.
     */
    static int borneGXMin;
    static int borneGXMax;
    static int borneGYMin;
    static int borneGYMax;

    /**
     * On the roll's 1..50 scale, values 41..50 select running, so about a fifth of rolls.
     */
    static int limiteAction = 40;

    static int posnewX = 0;
    static int posnewY = 0;
    static int incX = 1;
    static int incY = 1;

    /**
     * Reported state: 0 idle, 1 run, 2 resting (stay, eat or sit), 3 moving. setState maps its
     * request codes 0..9 onto these four.
     */
    static int state = 1;

    static int speed = 1;
    static int timeSleep = 0;
    /**
     * typeAction holds the direction code 6..9 last chosen by deplacer. nextAction and countAction
     * delay applying it while in state 3.
     */
    static int nextAction = 0;
    static int countAction = 0;
    static int typeAction = 5;


    /**
     * Frame index sequences into the 16x16 sheet. Left and right share frames, and right is drawn
     * mirrored by setState.
     */
    static int[] prevuIdle = { 0 };

    static int[] prevuRun = { 12, 13, 12, 13, 12, 13, 12, 11 };

    static int[] prevuStay = { 0, 1, 2, 3, 10, 0, 7, 1 };

    static int[] prevuPlay = { 2, 3, 0, 2, 3, 1, 2, 3 };

    static int[] prevuEat = { 2, 3, 0, 2, 3, 1, 2, 3, 6, 3, 7 };

    static int[] prevuSit = { 4, 5, 0, 4, 5, 1, 4, 5 };

    static int[] prevuLeft = { 8, 9 };

    static int[] prevuRight = { 8, 9 };

    static int[] prevuDown = { 14, 15 };

    static int[] prevuUp = { 16, 17 };

    static int previousAction = 0;

    public BabyCat(int x, int y, int taillex, int tailley) throws Exception {

        super(Image.createImage("/baby.png"), larImage, hautImage);

        // The start point is offset half a frame (8 px) into the area. It is also the lower bound
        // for every later target.
        posDepartX = x + hautImage / 2;

        posDepartY = y + larImage / 2;

        borneGXMin = posDepartX;

        borneGYMin = posDepartY;

        // Each upper bound keeps the frame centre half a frame inside the given size, e.g. a width
        // of 176 gives 168.
        borneGXMax = taillex - larImage / 2;

        borneGYMax = tailley - hautImage / 2;

        // With the reference pixel at the frame centre, positions and bounds refer to the middle
        // of the cat.
        defineReferencePixel(larImage / 2, hautImage / 2);

        setRefPixelPosition(posDepartX, posDepartY);

        setFrameSequence(prevuStay);

        // Picks a first target so that a later state 3 has somewhere to go.
        posNouMvt();

    }

    void update(int tick, int extra) {

        int roll = 0;

        // If the roll names the current state, setState returns without refilling timeSleep, so
        // the roll repeats on the next tick.
        if (timeSleep <= 0) {

            // The unsigned shift keeps nextInt non-negative, so roll is 1..50 and incX is 0..2.
            // Above limiteAction (40) gives state 1, 7..40 gives state 2, and 1..6 gives state 6.
            roll = (alea.nextInt() >>> 1) % 50 + 1;

            incX = (alea.nextInt() >>> 1) % 3;

            if (roll > limiteAction) {
                setState(1);

            } else if (roll > 6) {
                setState(2);

            } else {
                setState(6);
            }

        } else {
            timeSleep--;
        }

        // After a direction change, countAction counts ticks. After six of them,
        // setState(typeAction) switches to that direction's animation and restarts the timer, and
        // counting pauses until deplacer picks a different code.
        if (state == 3) {

            deplacer();

            if (nextAction != typeAction) {
                nextAction = 0;
                countAction++;

            }

            if (countAction > 5) {

                nextAction = typeAction;

                countAction = 0;

                setState(typeAction);
            }

        }


        // Advances one frame every fourth tick.
        if (tick % 4 == 0) {

            nextFrame();

        }

    }


    /**
     * Steps one tick toward the target. x always moves by incX, going left when already level with
     * posnewX. y moves by incY only when the step stays inside borneGYMin..borneGYMax.
     */
    void deplacer() {


        if (getRefPixelX() < posnewX) {

            move(incX, 0);

            typeAction = 7;

        } else {

            move(-incX, 0);

            typeAction = 6;

        }


        if (getRefPixelY() < posnewY) {

            if (getRefPixelY() + 1 <= borneGYMax)

                move(0, incY);

            // The up and down codes apply only when the cat does not also move sideways.
            if (incX == 0)
                typeAction = 8;

        } else {

            if (getRefPixelY() - 1 >= borneGYMin)

                move(0, -incY);

            if (incX == 0)
                typeAction = 9;

        }


        // Reaching within 5 px of the target x picks a whole new target, plays the eat frames and
        // rests 10 ticks at unit speed. The state stays 3.
        if (isNear(getRefPixelX(), posnewX, 5)) {

            posNouMvt();

            setFrameSequence(prevuEat);

            timeSleep = 10;

            incX = 1;

            incY = 1;

        }

        if (isNear(getRefPixelY(), posnewY, 5)) {

            // Reaching the target y replaces only posnewY, drawn in 1..borneGYMax before checkPos
            // raises it to at least borneGYMin.
            posnewY = (alea.nextInt() >>> 1) % borneGYMax + 1;

            checkPos();

            timeSleep = 10;

            incX = 1;

            incY = 1;

        }

    }


    /**
     * Clamps the target into the bounds rectangle, e.g. a posnewX of 3 with borneGXMin 8 becomes
     * 8.
     */
    void checkPos() {

        if (posnewX < borneGXMin) {

            posnewX = borneGXMin;

        } else if (posnewX > borneGXMax) {

            posnewX = borneGXMax;

        }

        if (posnewY < borneGYMin) {

            posnewY = borneGYMin;

        } else if (posnewY > borneGYMax) {

            posnewY = borneGYMax;

        }

    }


    /**
     * Inclusive window: a position of 95 with destination 100 and radius 5 is near, and 94 is not.
     */
    boolean isNear(int posCourante, int posDest, int largeurRayon) {

        if (posCourante >= posDest - largeurRayon && posCourante <= posDest + largeurRayon)

            return true;

        else

            return false;

    }


    /**
     * Maps a request code to a reported state, a frame sequence and a rest time in ticks. Codes
     * outside 0..9 change nothing.
     */
    public void setState(int i)

    {


        // Idle is sticky: once state is 0, every request becomes 0 and returns at the next check.
        // Only startAction, which writes state directly, leaves it.
        if (state == 0) {
            i = 0;

        }


        // Codes 4..9 never match here, because state only holds 0..3, so they always restart their
        // animation.
        if (state == i)
            return;

        switch (i)

        {


        case 0:

            state = 0;

            setFrameSequence(prevuIdle);

            break;


        case 1:

            state = 1;

            timeSleep = 50;

            setFrameSequence(prevuRun);

            break;


        case 2:

            state = 2;

            timeSleep = 120;

            setFrameSequence(prevuStay);

            break;


        case 3:

            state = 3;

            timeSleep = 80;

            setFrameSequence(prevuPlay);

            break;


        // Codes 4 and 5 rest like state 2, but with the eat or sit frames.
        case 4:

            state = 2;

            timeSleep = 50;

            setFrameSequence(prevuEat);

            break;


        case 5:

            state = 2;

            timeSleep = 50;

            setFrameSequence(prevuSit);

            break;


        // Codes 6..9 all report state 3. Codes 6 and 7 also set the mirror, while 8 and 9 keep
        // whatever transform is current.
        case 6:

            state = 3;

            timeSleep = 100;

            setFrameSequence(prevuLeft);

            setTransform(Sprite.TRANS_NONE);

            break;


        case 7:

            state = 3;

            timeSleep = 120;

            setFrameSequence(prevuRight);

            setTransform(Sprite.TRANS_MIRROR);

            break;


        case 8:

            state = 3;

            timeSleep = 60;

            setFrameSequence(prevuDown);

            break;


        case 9:

            state = 3;

            timeSleep = 60;

            setFrameSequence(prevuUp);

            break;

        }

    }

    public void idle() {

        setState(0);

    }

    /**
     * In state 0 the call stays idle, but the target is still stored. If the state is already 3,
     * only the target changes.
     */
    public void moveTo(int x, int y) {

        setState(3);
        
        posnewX = x;
        
        posnewY = y;

    }

    /**
     * Directions 1..4 send the cat straight up, down, left or right to the matching bound at
     * double speed, holding the other axis still. The state and a 30-tick timer are written
     * directly, bypassing setState, so this also ends idle and happens for any direction value.
     */
    public void startAction(int direction)

    {

        switch (direction)

        {

        case 1:

            incX = 0;

            incY = 2;

            posnewY = borneGYMin;

            setFrameSequence(prevuStay);

            setTransform(Sprite.TRANS_NONE);

            break;


        case 2:

            incX = 0;

            incY = 2;

            posnewY = borneGYMax;

            setFrameSequence(prevuStay);

            setTransform(Sprite.TRANS_NONE);

            break;


        case 3:

            incX = 2;

            incY = 0;

            posnewX = borneGXMin;

            setFrameSequence(prevuLeft);

            setTransform(Sprite.TRANS_NONE);

            break;


        case 4:

            incX = 2;

            incY = 0;

            posnewX = borneGXMax;

            setFrameSequence(prevuRight);

            setTransform(Sprite.TRANS_MIRROR);

            break;

        }

        state = 3;

        timeSleep = 30;

    }


    /**
     * borneGXMax and borneGYMax must be positive, or the modulo throws ArithmeticException. A draw
     * below the start point is raised to it.
     */
    void posNouMvt() {

        // The unsigned shift keeps nextInt non-negative, so each target is 1..max before the clamps.
        posnewX = (alea.nextInt() >>> 1) % borneGXMax + 1;

        if (posnewX < borneGXMin) {

            posnewX = borneGXMin;

        } else if (posnewX > borneGXMax) {

            posnewX = borneGXMax;

        }

        posnewY = (alea.nextInt() >>> 1) % borneGYMax + 1;

        if (posnewY < borneGYMin) {

            posnewY = borneGYMin;

        } else if (posnewY > borneGYMax) {

            posnewY = borneGYMax;

        }

    }

}
