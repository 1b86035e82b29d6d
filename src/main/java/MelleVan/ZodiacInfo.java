/*
 * Supplies localized strings. getLabel looks up a fixed word by phrase index and language column.
 * getZodiacSign maps a day and month to a western zodiac sign name in one of six languages.
 * Out-of-range languages fall back to column 0, and inputs that match nothing return "?" or
 * "unref." instead of throwing.
 */
package MelleVan;

public class ZodiacInfo {

    static int messageTrouve = 0;

    public String getLabel(int phrase, int language) {

        String s = "?";

        // Rows are phrase indices and columns are language indices. The table is rebuilt on every
        // call.
        String tData[][] = {


            {"Year","An","An","Ano","Jhar","Ano","An","An"},
            {"Astrology","Astrologie","Astrology","Astrology","Astrology","Astrology","Astrology","Astrology"},
            {"Zodiac","Zodiaque","Zodiac","Zodiac","Zodiac","Zodiac","Zodiac","Zodiac"},
            {"Chinese","Chinoise","Chinese","Chinese","Chinese","Chinese","Chinese","Chinese"},
            {"Celtic","Celtique","Celtic","Celtic","Celtic","Celtic","Celtic","Celtic"},
            {"Name","Nom","Nombre","Nombre","Name","Nome","Name","Name"},
            {"Label","Libelle","Label","Label","Label","Label","Label","Label"},
            {"Birthday","Annif","Birthday","Birthday","Birthday","Birthday","Birthday","Birthday"},
            {"Weight","Poids","Poids","Poids","Poids","Poids","Poids","Poids"},
            {"Health","Sante","Sante","Sante","Sante","Sante","Sante","Sante"},
            {"Humor","Humeur","Humor","Humor","Humor","Humor","Humor","Humor"},
            {"Water","Eau","Acqua","Agua","Wasser","Agua","Woda","Wata"},
            {"Temperature","Temperature","Temperature","Temperature","Temperature","Temperature","Temperature","Temperature"},
            {"Amonia","Amoniaque","Amonia","Amonia","Amonia","Amonia","Amonia","Amonia"},
            {"","","","","","","",""},
            {"","","","","","","",""},
            {"","","","","","","",""},
            {"","","","","","","",""}};

        // Only columns 0..5 are read. Language indices 6 and 7, and any out-of-range value, read
        // column 0.
        if (language < 0 || language >= 6)
            language = 0;
        // Phrase 14 and above, blank rows included, and negative phrases return "?".
        if (phrase >= 0 && phrase < 14)
            s = tData[phrase][language];

        return s;
    }

    /**
     * One row per language index 0..5, with twelve signs each, starting with Aquarius.
     */
    static private final String[][] zodiaque = {

        {"Aquarius", "Pisces", "Aries", "Taurus","Gemini","Cancer","Leo","Virgo","Libra","Scorpio", "Sagittarus", "Capricorn"},
        {"Verseau", "Poissons", "Belier", "Taureau", "Gemeaux", "Cancer", "Lion", "Vierge","Balance", "Scorpion", "Sagittaire", "Capricorne"},
        {"Acquario", "Pesci", "Ariete", "Toro", "Gemelli", "Cancro","Leone", "Vergine", "Bilancia","Scorpione", "Sagittario", "Capricorno"},
        {"Acuario", "Piscis", "Aries", "Tauro", "Geminis", "Cancer", "Leo", "Virgo", "Libra",
            "Escorpio", "Sagittario", "Capricornio"},
        {"Wassermann", "Fishce", "Widder", "Stier", "Zwillinge", "Krebs", "Lowe","Jungfrau", "Waage",
            "Scorpion", "Schutze", "Steinboch"},
        {"Aquario", "Peixes", "Aries", "Tauro", "Gemeos", "Cancer", "Leao", "Virgean", "Libra", "Escorpiao", "Sagitario", "Capricornio"}
    };

    /**
     * mois is a month 1..12 and jour a day of that month. Each sign spans the end of one month and
     * the start of the next, and the tests run in calendar order. Example: 20 January fails the
     * Aquarius test, which needs a day above 20, and reaches the final Capricorn test, while 21
     * January is Aquarius.
     */
    public String getZodiacSign(int jour, int mois, int language) {

        if (language < 0 || language >= zodiaque.length)
            language = 0;

        if ((mois == 1 && jour > 20) || (mois == 2 && jour < 19))
            return zodiaque[language][0];

        if (mois == 2 && jour > 18 || (mois == 3 && jour < 21))
            return zodiaque[language][1];

        if (mois == 3 && jour > 20 || (mois == 4 && jour < 21))
            return zodiaque[language][2];

        if (mois == 4 && jour > 20 || (mois == 5 && jour < 22))
            return zodiaque[language][3];

        if (mois == 5 && jour > 21 || (mois == 6 && jour < 22))
            return zodiaque[language][4];

        if (mois == 6 && jour > 21 || (mois == 7 && jour < 23))
            return zodiaque[language][5];

        if (mois == 7 && jour > 22 || (mois == 8 && jour < 23))
            return zodiaque[language][6];

        if (mois == 8 && jour > 22 || (mois == 9 && jour < 24))
            return zodiaque[language][7];

        if (mois == 9 && jour > 23 || (mois == 10 && jour < 24))
            return zodiaque[language][8];

        if (mois == 10 && jour > 23 || (mois == 11 && jour < 23))
            return zodiaque[language][9];

        if (mois == 11 && jour > 22 || (mois == 12 && jour < 22))
            return zodiaque[language][10];

        // Capricorn covers 22 December through 20 January, wrapping across the year end.
        if (mois == 12 && jour > 21 || (mois == 1 && jour < 21))
            return zodiaque[language][11];

        // Months outside 1..12 match no test.
        return "unref.";
    }

}
