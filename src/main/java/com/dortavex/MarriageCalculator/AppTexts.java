/*
 * Holds the fixed display text of the marriage calculator: the title, a disclaimer, usage
 * instructions, the privacy policy address and three arrays of strings that the screens can pick
 * from. Every field is public, static and not final, so any class can read the text directly and
 * could also replace it at run time without creating an instance. The class has no methods and
 * does no work beyond setting these values when it is first loaded. The array entries are plain
 * text, and a trailing comma after the last element does not add an empty entry.
 */
package com.dortavex.MarriageCalculator;

public final class AppTexts {

    /**
     * The address of the privacy policy page, kept as plain text for a screen or a link to show.
     */
    public static String privacyUrl = "http://brightfield.example/privacypolicy.html";
    /**
     * A short line about who made the app and why, shown as a disclaimer.
     */
    public static String disclaimer = "This game is developed purely for fun by Brightfield Games.";
    /**
     * Built at compile time from two literals joined with +, so it stays one constant string.
     */
    public static String instructions = "Enter your name and your date of birth in particular text box."
            + "Select your gender and press calculate button. Our marriage calculator will let you know about your age,partner name and your current age. Our Marriage Calculator also let you know your marriage date.";
    /**
     * The name the app shows as its title.
     */
    public static String appTitle = "Marriage calculator.";
    /**
     * Eleven quotes about love and marriage, indexed from 0 to 10; code that picks one by index
     * must stay within that range.
     */
    public static String[] quotes = {
        "Watching you walk out of my life does not make me bitter or cynical about love. But rather makes me realize that if I wanted so much to be with the wrong person how beautiful it will be when the right one comes along. ",
        "A successful marriage requires falling in love many times, always with the same person.",
        "The reason most couples get divorced is not because they get bored with each other. It's because when you're dating, you pretend to be someone you're not.And there's only so long you can hold that off.",
        "A successful marriage requires falling in love many times, always with the same person.",
        "By all means, marry. If you get a good wife, you'll become happy; if you get a bad one, you'll become a philosopher. ",
        "It is not a lack of love, but a lack of friendship that makes unhappy marriages.",
        "How can a woman be expected to be happy with a man who insists on treating her as if she were a perfectly normal human being.",
        "Don't marry the person you think you can live with; marry only the individual you think you can't live without.",
        "I love being married. It's so great to find that one special person you want to annoy for the rest of your life.",
        "Sometimes I wonder if men and women really suit each other. Perhaps they should live next door and just visit now and then. ",
        "When marrying, ask yourself this question: Do you believe that you will be able to converse well with this person into your old age? Everything else in marriage is transitory.",
    };
    public static String[] jokes = {
        "Boy: I would go to the end of the world for you! Girl: yes, but would you stay ther............ ",
        "A Couple Before Marriage 'MAD' For Each Other \u2026 After Marriage 'MADE' For Each Other \u2026 And A Few Years Later 'MAD' Because Of Each Other\u2026",
        "Man : Is there any way for long life? Doctor : Get married. Man : Will it help? Doctor : No, but the thought of long life will never come =))",
        "New weddings Style NIKAH: Molvi: Do you agre To change your FaceBok status from Single To Married? Boy: Yes! Yes! Yes! Girl: Yes! Yes! Yes! Molvi: Congratulation ur prfile updated sucesfuly. You are now Husband and Wife You May now upload your wedding pictures and don\u2019t forgeT To Tag Me!;-)",
        "patni - me tumhare sapno me ati hoon pati - nahi patni - kyon nahi ? pati - kyonki me hanuman chalisa padkar sota hoon ",
        "Why do couples hold hands during their wedding day?.?.?.? It is just a formality, like two boxers shaking hands b4 the fight begins\u2026",
        "Wife: Darling today is our anniversary, what should we do? Husband: Let us stand in silence for 2 minutes.",
        "It's funny when people discuss Love Marriage vs Arranged. It's like asking someone, if suicide is better or being murdered.",
        "Before marriage, a man will lie awake all night thinking about something you say. After marriage, he'll fall asleep before you finish.",
        "Man receives telegram: Wife dead-should be buried or cremated? Man: Don't take any chances. Burn the body and bury the ash. ",
        "Fact of life: One woman brings you into this world crying & the other ensures you continue to do so for the rest of your life! ",
    };
    /**
     * Twenty-six labels, 'A' to 'Z' in order, each with its single quotes inside the string, so
     * index 0 gives 'A' and index 25 gives 'Z'.
     */
    public static String[] alphabetLabels = {
        "'A'",
        "'B'",
        "'C'",
        "'D'",
        "'E'",
        "'F'",
        "'G'",
        "'H'",
        "'I'",
        "'J'",
        "'K'",
        "'L'",
        "'M'",
        "'N'",
        "'O'",
        "'P'",
        "'Q'",
        "'R'",
        "'S'",
        "'T'",
        "'U'",
        "'V'",
        "'W'",
        "'X'",
        "'Y'",
        "'Z'",
    };
}
