/*
 * Animates a mouse sprite that runs between random targets and hides itself after a number of
 * moves. Each update counts down timeSleep and calls deplacer to step toward posnewX and posnewY.
 * It then waits for a direction change to hold before flipping the drawn animation, and advances a
 * frame every third tick. nbPV works as a life counter: it drops when the timer expires and on
 * each arrival. At zero the mouse heads for x 0 and is hidden on arrival. Fields are mostly
 * static, so every instance shares targets and counters.
 */
package MelleVan;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MouseSprite extends Sprite

{

    static Random alea = new Random();

    static int posDepartX;

    static int posDepartY;

    boolean actif = true;

    static int variant = 0;

    static int larImage = 35;

    static int hautImage = 20;


    static int borneGXMin;

    static int borneGXMax;

    static int borneGYMin;

    static int borneGYMax;


    static int posnewX = 0;

    static int posnewY = 0;


    static int incX = 1;


    static int timeSleep = 0;


    static int nbPV = 0;


    static int drawNext = 0;

    static int nbAction = 0;

    static int transParam = 1;


    static int incrX = 4;

    static int incrY = 1;


    static int[] prevuGauche = { 0, 1, 2, 1, 0, 1, 2, 0, 1, 0 };

    static int[] prevuDroite = { 0, 1, 2, 1, 0, 1, 2, 0, 1, 0 };

    public MouseSprite(int x, int y, int taillex, int tailley, int pevariant) throws Exception

    {

        super(Image.createImage("/SMouse.png"), larImage, hautImage);

        variant = pevariant;

        // The start x is jittered by 0..9 px and also becomes the left bound.
        posDepartX = x + randomInt(10);

        posDepartY = y;

        borneGXMin = posDepartX;

        borneGYMin = posDepartY;

        // The upper bounds subtract a full frame, e.g. a width of 176 gives 141.
        borneGXMax = taillex - larImage;

        borneGYMax = tailley - hautImage;


        // Reference pixel at the top centre of the 35x20 frame.
        defineReferencePixel(larImage / 2, 0);

        setRefPixelPosition(posDepartX, posDepartY);

        // Starts hidden and inactive, with nbPV at 5.
        hide();

        posNouMvt();

    }

    void hide() {

        setFrameSequence(prevuGauche);

        setTransform(TRANS_MIRROR);

        setVisible(false);

        actif = false;

        nbPV = 5;

    }


    public boolean show()

    {

        actif = true;

        setVisible(true);

        return true;

    }

    void update(int tick, int extra) {

        // Each expiry of the 80-tick timer costs a life and sends the mouse toward x 10.
        if (timeSleep <= 0) {

            nbPV--;

            timeSleep = 80;

            posnewX = 10;


        } else {

            timeSleep--;

        }

        deplacer();


        // nbAction counts ticks in a row where the last move direction differs from the drawn one.
        // On the fourth such tick, the drawn direction and animation switch.
        if (drawNext != transParam) {

            nbAction++;

        } else {

            nbAction = 0;

        }


        if (nbAction > 3) {

            drawNext = transParam;

            nbAction = 0;

            if (drawNext == 0) {

                setFrameSequence(prevuGauche);

                setTransform(TRANS_MIRROR);

            }

            else if (drawNext == 1) {

                setFrameSequence(prevuDroite);

                setTransform(TRANS_NONE);

            }

        }


        if (tick % 3 == 0) {

            nextFrame();

        }

        // With no lives left, the target becomes x 0 at speed 6. The next arrival there hides the
        // mouse through deplacer.
        if (nbPV <= 0) {

            posnewX = 0;

            incrX = 6;


        }

    }


    void deplacer() {


        // transParam records the last horizontal step: 0 toward larger x, 1 otherwise, including
        // when level with the target.
        if (getRefPixelX() < posnewX) {

            move(incrX, 0);

            transParam = 0;

        } else {

            move(-incrX, 0);

            transParam = 1;

        }



        if (getRefPixelY() < posnewY) {

            if (getRefPixelY() + 1 <= borneGYMax)

                move(0, incrY);

        } else {

            if (getRefPixelY() - 1 >= borneGYMin)

                move(0, -incrY);

        }



        // Within 5 px of the target x, the mouse gets a new target and speed, rests 120 ticks and
        // loses a life. At zero it hides, and hide refills nbPV to 5.
        if (isNear(getRefPixelX(), posnewX, 5)) {


            posNouMvt();

            timeSleep = 120;

            nbPV--;

            if (nbPV <= 0) {

                hide();

            }

        }



    }


    boolean isNear(int refPosCourante, int posDest, int varInf) {

        if (refPosCourante >= posDest - varInf && refPosCourante <= posDest + varInf)

            return true;

        else

            return false;

    }


    void posNouMvt() {


        // New speed of 1..5 px per tick for the next run.
        incrX = randomInt(5) + 1;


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

    /**
     * Returns 0..max-1, since Math.abs folds negative remainders: -7 % 5 is -2, giving 2. Each
     * call builds its own Random instead of using alea.
     */
    private int randomInt(int max) {

        Random r = new Random();

        return Math.abs(r.nextInt() % max);

    }

}
