/*
 * Drives the calculator's input, form, result, share, quote and joke screens through the Emulator
 * helpers. The @Before method returns to the input screen before each test. Birth dates are built
 * from the current year, so expected ages and marriage years follow today's calendar. Validation
 * failures are read back as the Alert text that calculate returns.
 */
package com.dortavex.MarriageCalculator;

import static com.dortavex.MarriageCalculator.Emulator.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

/**
 * The calculator's jobs, run in the host with ads inactive.
 */
public class CalculatorTest {

    private static final String NAME_ALERT = "Please enter your Name,should be at least 5 characters.";
    private static final String DATE_ALERT = "Please enter correct date in given format";
    /**
     * Every expected age, month and marriage year is derived from this calendar.
     */
    private final Calendar now = Calendar.getInstance();
    private final int year = now.get(Calendar.YEAR);

    @Before
    public void input() throws Exception {
        toInput();
    }

    // submits a name and a birth date on 1 January, age years ago, and calculates
    private Screen result(int age) throws Exception {
        // A birth on 1 January of year minus age gives an exact age plus the time elapsed this
        // year. On 15 March with age 20 this is 20 years 2 months 14 days, since MONTH is
        // zero-based and the day is DAY_OF_MONTH minus 1.
        submit("Alice Smith", "01/01/" + (year - age));
        assertNull(calculate());
        return until("Your age is:", 5);
    }

    @Test
    public void startShowsTheLogoTheSplashAndThePromptThenTheCalculator() throws Exception {
        assertNotNull(Globals.logoImage);
        ui(() -> CryptRider.midlet.startMainApp());
        SplashCanvas splash = (SplashCanvas) CryptRider.display.getCurrent();
        // The splash shown is painted by its timer too, so the frames are counted on one not shown.
        Screen[] frames = new Screen[6];
        ui(() -> {
            SplashCanvas unshown = new SplashCanvas(CryptRider.midlet, true);
            for (int i = 0; i < frames.length; i++) {
                frames[i] = paint(unshown);
            }
        });
        // Frame 1 shows the logo on a black background, and frame 2 shows the splash image. The
        // prompt appears only from frame 5.
        assertNotNull(frames[1].find("/res/splash/logo.png"));
        assertEquals(0, frames[1].pixels.getRGB(0, 0) & 0xffffff);
        assertNotNull(frames[2].find("/res/splash/Splash.png"));
        assertFalse(frames[4].has("Press Any Key"));
        assertTrue(frames[5].has("Press Any Key/Touch Screen"));
        // The prompt's black band leaves the full-screen splash above it in view.
        assertNotNull(frames[5].find("/res/splash/Splash.png"));
        // passSplash paints six frames so the prompt is due, then presses select, which must lead
        // to the calculator.
        passSplash(splash);
        assertSame(canvas(), CryptRider.display.getCurrent());
    }

    @Test
    public void theFormCopiesBothFieldsOnSubmitAndNothingOnExit() throws Exception {
        submit("Alice Smith", "12/05/1990");
        assertSame(canvas(), CryptRider.display.getCurrent());
        // Row 1 reopens the form. Editing it and leaving with Exit must keep the values submitted
        // earlier.
        select(1);
        key(-5);
        ui(() -> ((TextField) ((Form) CryptRider.display.getCurrent()).get(0)).setString("Bobby Brown"));
        command("Exit");
        assertSame(canvas(), CryptRider.display.getCurrent());
        Screen screen = screen();
        assertTrue(screen.has("Alice Smith"));
        assertTrue(screen.has("12/05/1990"));
        assertFalse(screen.has("Bobby Brown"));
    }

    @Test
    public void genderIsChosenByKeyAndByTouch() throws Exception {
        // Selecting row 2 picks male. Touching the female icon then swaps which highlighted image
        // is drawn.
        select(2);
        key(-5);
        Screen screen = screen();
        assertNotNull(screen.find("/res/game/male1.png"));
        assertNull(screen.find("/res/game/female1.png"));
        touch(screen.find("/res/game/female.png"));
        screen = screen();
        assertNotNull(screen.find("/res/game/female1.png"));
        assertNull(screen.find("/res/game/male1.png"));
    }

    @Test
    public void goodInputShowsTheAgeTheMarriageDateAndAnInitial() throws Exception {
        Screen screen = result(20);
        assertTrue(screen.has("Hi Alice Smith....."));
        assertTrue(screen.has("20 years " + now.get(Calendar.MONTH) + " months "
            + (now.get(Calendar.DAY_OF_MONTH) - 1) + " days"));
        // The marriage month is printed one-based, and age 20 gives a marriage year five years
        // ahead.
        assertTrue(screen.has("on: " + (now.get(Calendar.MONTH) + 1) + " " + (year + 5)));
        assertTrue(screen.text.toString().matches(".*with: '[A-Z]'.*"));
    }

    @Test
    public void calculateAlertsOnAShortNameOrADateOutOfRange() throws Exception {
        // 31/12/1900 passes without an alert, while a single-digit part, day 32 or 0, month 13 or
        // 0, and year 1899 each raise the date alert.
        submit("Bobby", "31/12/1900");
        assertNull(calculate());
        toInput();
        submit("Bob", "01/01/1990");
        assertEquals(NAME_ALERT, calculate());
        for (String date : new String[] {"1/1/1990", "32/01/1990", "00/01/1990", "01/13/1990",
            "01/00/1990", "01/01/1899"}) {
            submit("Alice Smith", date);
            assertEquals(date, DATE_ALERT, calculate());
        }
    }

    @Test
    public void marriageYearIsFourYearsOnFromTwentyFiveAndTheTwentyFifthYearBelow() throws Exception {
        // Age 25 gives the current year plus 4, while age 24 gives the current year plus 1.
        assertTrue(result(25).has(" " + (year + 4)));
        toInput();
        assertTrue(result(24).has(" " + (year + 1)));
    }

    @Test
    public void shareIconsHandTheirLinksToTheHost() throws Exception {
        Screen screen = result(30);
        requests.clear();
        select(0);
        // Selecting row 0 presses the first share icon, and the other two are touched.
        key(-5);
        touch(screen.find("/res/game/twiter.png"));
        touch(screen.find("/res/game/google.png"));
        // platformRequest URLs reach the list through the host's message listener, so the test
        // waits for all three.
        for (int i = 0; i < 50 && requests.size() < 3; i++) {
            Thread.sleep(100);
        }
        assertTrue(requests.get(0), requests.contains(
            "https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fstore.ovi.com%2Fcontent%2F336231%3FclickSource%3Dpublisher+channel&channel&pos=12&t=Title"));
        assertTrue(requests.contains(
            "http://twitter.com/home?status=Example+Apps+apps+are+awesome +download+it+from+http:/store.ovi.com/publisher/Example Apps/"));
        assertTrue(requests.contains("https://plus.google.com/share?url=http://www.apps.example"));
    }

    @Test
    public void quotesAndJokesByKeyAndByTouchShowOneOfTheirTexts() throws Exception {
        result(30);
        select(3);
        key(-5);
        // The whole drawn text must equal one entry of the array.
        assertTrue(Arrays.asList(AppTexts.quotes).contains(screen().text.toString()));
        key(-7);
        select(4);
        key(-5);
        assertTrue(Arrays.asList(AppTexts.jokes).contains(screen().text.toString()));
        key(-7);
        // Waits for the result screen to be painted again before looking for the icon to touch.
        touch(until("Your age is:", 5).find("/res/game/quotes.png"));
        assertTrue(Arrays.asList(AppTexts.quotes).contains(screen().text.toString()));
        key(-7);
        touch(until("Your age is:", 5).find("/res/game/jokes.png"));
        assertTrue(Arrays.asList(AppTexts.jokes).contains(screen().text.toString()));
    }

    @Test
    public void backLeadsFromQuotesToTheResultAndFromTheResultToAClearedInput() throws Exception {
        result(30);
        select(4);
        key(-5);
        key(-7);
        assertTrue(until("Your age is:", 5).has("Your age is:"));
        // A second back from the result returns to the input screen, and the next submit starts
        // from a cleared form.
        key(-7);
        assertTrue(until("Gender:", 5).has("Gender:"));
        // The day is no number, so it reads as 0 and is rejected.
        submit("Alice Smith", "xx/01/1990");
        assertEquals(DATE_ALERT, calculate());
        key(-7);
        assertTrue(until("Gender:", 5).has("Gender:"));
    }
}
