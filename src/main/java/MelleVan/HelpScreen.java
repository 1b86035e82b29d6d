/*
 * Builds and shows a help alert that stays until the user dismisses it. It carries a logo only on
 * displays that report more than two colours. Its text is French when language is 1 and English
 * for every other value.
 */
package MelleVan;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class HelpScreen {

    /**
     * No instances are made, since showHelp is static.
     */
    private HelpScreen() {}

    public static void showHelp(Display display, int language) {
        Alert help = new Alert("Help");
        help.setTimeout(Alert.FOREVER);
        // Monochrome displays skip the image load entirely.
        if (display.numColors() > 2) {
            String path = "/Yan1Logo.png";
            try {
                help.setImage(Image.createImage(path));
            } catch (IOException e) {
                // A missing or unreadable logo aborts with an unchecked exception instead of
                // showing the text without the image.
                throw new RuntimeException("KO Help Img: " + e);
            }
        }
        if (language == 1)
            help.setString("Jouez de jours en jours avec les chats.\n"+
                    "Et gardez votre famille chat en pleine forme.\n"+
                    "*** Les diff\u00e9rents niveaux :\n"+
                    "1- Petits chats\n"+
                    "2- Faire grandir les chats\n"+
                    "3- Bebes chez la famille chat\n"+
                    "REM : Choisissez votre langue dans le menu\n"+
                    "Clavier: ok:Miam,\n"+
                    " Fleches");
        else
            help.setString("Play along the days with the cats.\n"+
                    "Keep your cat familly happy and healthly.\n"+
                    "And play along differents levels :\n"+
                    "1- Young cats\n"+
                    "2- Little cats become adults\n"+
                    "3- Familly cats Baby\n"+
                    "REM : Choose your language in the menu\n"+
                    "Keyb: ok: Food,\n Move : Left, Right, Up, Down");
        // The alert replaces whatever screen is current.
        display.setCurrent(help);
    }
}
