/*
 * Runs a full-screen calculator that collects a name, a birth date and a gender, works out an age
 * and a projected marriage year, and shows the result with three share links and a random quote or
 * joke. The static screenState decides what paint draws and how keyPressed and pointerPressed
 * react, while a 100 ms timer keeps repainting. Text entry happens on a separate Form, whose
 * Submit command copies its fields into nameText and birthDateText. The calculate action checks
 * those texts, and parseBirthDate must run before calculateMarriage because the latter reads the
 * parsed birth fields. The right soft key records a pendingAction and enters the transition state,
 * and notifyProgress later applies that action.
 */
package com.dortavex.MarriageCalculator;

import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * Acts both as the command listener for its own input form and as the progress listener for the
 * renderer it creates, so the renderer reports back through notifyProgress and notifyDone.
 */
public final class MarriageCanvas extends Canvas implements CommandListener,
  ProgressListener {

  /**
   * Distinct codes compared against screenState in paint, keyPressed, pointerPressed and
   * notifyProgress.
   */
  private int stateLogo = 0;
  private int stateInput = 1;
  private int stateTransition = 3;

  private int stateMenu = 6;
  private int stateResult = 7;
  private int stateQuotes = 8;
  private int stateJokes = 9;
  /**
   * Running vertical cursor, rebuilt from twice buttonBaseY on every paint of the input screen.
   */
  private int buttonY;
  private ScreenLayout screenLayout;
  private Font font;
  /**
   * Static, so the state is shared by all instances. The starting value 1 equals stateInput, so
   * the first paint shows the input screen rather than the logo.
   */
  private static int screenState = 1;
  private Timer timer;
  private Image backgroundImage1;
  private Image backgroundImage2;
  private int screenWidth;
  private int screenHeight;
  private Image backImage;

  /**
   * Built by AdsSplash.create. It draws the top and bottom bars and the full-screen transition,
   * and it receives every key and pointer event after this canvas has handled it.
   */
  private AdsSplash renderer;
  private CryptRider cryptRider;
  /**
   * Keyboard focus. On the input screen 0 to 4 are name, date, male, female and calculate. On the
   * result screen 0 to 2 are the share icons, 3 is quotes and 4 is jokes.
   */
  private int selectedIndex;

  /**
   * Copied from the layout in the constructor and used there to size the usable area between the
   * bars.
   */
  private static int topBarHeight;
  private static int bottomBarHeight;
  /**
   * Points at the most recently constructed canvas.
   */
  public static MarriageCanvas instance;
  /**
   * Set by the right soft key to 1 from input, 2 from result or 3 from quotes/jokes.
   * notifyProgress reads it and resets it to -1.
   */
  private int pendingAction;
  private int buttonHeight;
  private int buttonWidth;
  private int buttonX;
  private int buttonBaseY;
  private int rowGap;
  private Image maleImage;
  private Image femaleImage;
  private Image maleSelectedImage;
  private Image femaleSelectedImage;
  private Image calculateImage;
  private Image quotesImage;
  private Image jokesImage;
  private Image facebookImage;
  private Image twitterImage;
  private Image googleImage;
  private Form form;
  private Command submitCommand;

  private Command exitCommand;
  private TextField nameField;
  private TextField dateField;

  /**
   * These placeholders double as the drawn field labels. The 16-character date placeholder fails
   * the 10-character check, so calculating before Submit shows the date alert.
   */
  private String nameText="Enter Name";
  private String birthDateText="Enter Birth Date";
  /**
   * Chosen at random on every calculate press, before validation runs.
   */
  private String partnerInitial="";
  private Tokenizer dateTokenizer;
  private Calendar calendar;
  /**
   * Recorded by paint and read by the pointerPressed hit tests, so these stay 0 until the input
   * screen has been painted once.
   */
  private int calculateButtonY;
  private int genderRowY;
  private int shareRowY;
  /**
   * Starts at 5% of the width and is replaced by the font height on every input-screen paint. The
   * result screen uses whatever value was set last.
   */
  private int lineHeight;
  private int resultCursorY;
  /**
   * Grows with +=, so it depends on the reset to 0 in notifyProgress for pendingAction 2.
   */
  private int marriageYear;
  /**
   * 0 means none, 1 male and 2 female. It only changes which gender images are drawn.
   */
  private int genderSelected;

  private int quoteIndex;

  private int birthDay;

  private int birthMonth;

  private int birthYear;
  private String token;

  private int currentDay;
  private int currentMonth;
  private int currentYear;

  private int ageYears;
  private int ageMonths;
  private int ageDays;


  /**
   * The Constructor
   * 
   * @param cryptRider
   */
  public MarriageCanvas(CryptRider cryptRider) {

    // The form is built once and reused. Both text rows open it, and Submit copies its fields back
    // into the canvas.
    form = new Form("Example Apps");
    submitCommand = new Command("Submit", Command.SCREEN, 1);

    exitCommand = new Command("Exit", Command.EXIT, 1);

    nameField = new TextField("Enter your Name:", "", 30, TextField.ANY);
    dateField = new TextField("Enter Birth Date(DD/MM/YYYY):", "", 10,
      TextField.ANY);

    setFullScreenMode(true);
    form.addCommand(exitCommand);
    form.addCommand(submitCommand);
    form.append(nameField);
    form.append(dateField);
    form.setCommandListener(this);

    instance = this;
    this.screenWidth = getWidth();
    this.screenHeight = getHeight();
    this.cryptRider = cryptRider;
    this.screenLayout = new ScreenLayout();

    // Passes this canvas twice, so the renderer can call back into it both as a Canvas and as a
    // ProgressListener.
    this.renderer = AdsSplash.create(this.cryptRider,
      this.screenWidth, this.screenHeight, this, this, CryptRider.isRFWP);

    topBarHeight = this.screenLayout.getTopHeight();
    bottomBarHeight = this.screenLayout.getBottomHeight();

    // Example: a 320-pixel screen with 30-pixel bars leaves 260. The layout gets 250 of that, 5
    // pixels off top and bottom, and 96% of the width placed at 2%, which centers it horizontally.
    int usableHeight = screenHeight - (topBarHeight + bottomBarHeight);

    screenLayout.setSize(Util.percent(screenWidth, 96), usableHeight
      - 2
      * 5);
    screenLayout.setPosition(
      Util.percent(screenWidth, 2),
      topBarHeight + 6);
    screenLayout.setText(AppTexts.appTitle);

    try {

      // Each image is loaded and then scaled to a fraction of the screen. The back button takes
      // 20% of the width and 12% of the height, and pointer hit tests use its scaled size.
      this.backImage = Image.createImage("/res/menu/back.png");
      this.backImage = SaveRecordStore.resizeImage(this.backImage, this.screenWidth
        * 20 / 100, this.screenHeight
        * 12 / 100);

      this.backgroundImage1 = Image.createImage("/res/game/back1.png");
      this.backgroundImage1 = SaveRecordStore.resizeImage(this.backgroundImage1,
        this.screenWidth, this.screenHeight);

      this.backgroundImage2 = Image.createImage("/res/game/back2.png");
      this.backgroundImage2 = SaveRecordStore.resizeImage(this.backgroundImage2,
        this.screenWidth, this.screenHeight);
      Image gameBackground = Image
        .createImage("/res/game/back.png");

      // Only a starting value. applyFont replaces it on every input and result paint.
      this.font = Font
        .getFont(
          Font.FACE_MONOSPACE,
          Font.STYLE_PLAIN, Font.SIZE_SMALL);

      // Gender, calculate, quotes and jokes images all get the same 30% by 7% size, for example
      // 72x22 on 240x320. The hit tests rely on this when they borrow one image's size for
      // another.
      this.maleImage = Image.createImage("/res/game/male.png");
      this.maleImage = SaveRecordStore.resizeImage(this.maleImage, this.screenWidth
        * 30 / 100, this.screenHeight
        * 7 / 100);

      this.maleSelectedImage = Image.createImage("/res/game/male1.png");
      this.maleSelectedImage = SaveRecordStore.resizeImage(this.maleSelectedImage,
        this.screenWidth * 30 / 100,
        this.screenHeight * 7 / 100);

      this.femaleImage = Image.createImage("/res/game/female.png");
      this.femaleImage = SaveRecordStore.resizeImage(this.femaleImage, this.screenWidth
        * 30 / 100, this.screenHeight
        * 7 / 100);
      this.femaleSelectedImage = Image.createImage("/res/game/female1.png");
      this.femaleSelectedImage = SaveRecordStore.resizeImage(this.femaleSelectedImage,
        this.screenWidth * 30 / 100,
        this.screenHeight * 7 / 100);

      this.calculateImage = Image
        .createImage("/res/game/calculate.png");
      this.calculateImage = SaveRecordStore.resizeImage(this.calculateImage,
        this.screenWidth * 30 / 100,
        this.screenHeight * 7 / 100);

      this.quotesImage = Image.createImage("/res/game/quotes.png");
      this.quotesImage = SaveRecordStore.resizeImage(this.quotesImage,
        this.screenWidth * 30 / 100, this.screenHeight
          * 7 / 100);

      this.jokesImage = Image.createImage("/res/game/jokes.png");
      this.jokesImage = SaveRecordStore.resizeImage(this.jokesImage, this.screenWidth
        * 30 / 100, this.screenHeight
        * 7 / 100);

      // The share icons are square at 10% of the screen height, so their width follows the height
      // and not the width.
      this.facebookImage = Image.createImage("/res/game/facebook.png");
      this.facebookImage = SaveRecordStore.resizeImage(this.facebookImage,
        this.screenHeight * 10 / 100,
        this.screenHeight * 10 / 100);

      this.twitterImage = Image.createImage("/res/game/twiter.png");
      this.twitterImage = SaveRecordStore.resizeImage(this.twitterImage, this.screenHeight
        * 10 / 100, this.screenHeight
        * 10 / 100);

      this.googleImage = Image.createImage("/res/game/google.png");
      this.googleImage = SaveRecordStore.resizeImage(this.googleImage, this.screenHeight
        * 10 / 100, this.screenHeight
        * 10 / 100);

      this.startTimer();

      FontImages numberFont = new FontImages(screenWidth);
      // On 240x320 these give buttonHeight 22, buttonWidth 182, buttonX 28, buttonBaseY 32 and
      // rowGap 9. paint and pointerPressed both derive the row positions from them.
      buttonHeight = screenHeight * 7 / 100;
      this.buttonWidth = this.screenWidth * 76 / 100;
      this.buttonX = this.screenWidth * 12 / 100;
      this.buttonBaseY = this.screenHeight * 10 / 100;
      this.rowGap = this.screenHeight * 3 / 100;
      this.lineHeight = this.screenWidth * 5 / 100;
      // Captured once, so calculateMarriage treats the construction moment as today.
      this.calendar = Calendar.getInstance();


    }
    catch (IOException ioe) {

      // An IOException here leaves every image after the one that failed, and all the layout
      // metrics, at their defaults. The failure is only printed.
      ioe.printStackTrace();
    }
  }


  /**
   * This method override the paint of canvas
   */
  @Override
  protected final void paint(Graphics graphics) {

    // Set on every frame. notifyProgress forwards progress elsewhere only when this value is 1.
    CryptRider.midlet.fulladSkipAction = 2;

    if (MarriageCanvas.screenState == stateLogo) {

      this.startTimer();

      graphics.drawImage(Globals.logoImage, screenWidth / 2,
        screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);

      this.renderer.draw(graphics);

      graphics.setClip(0, 0, this.screenWidth,
        this.screenHeight);

      graphics.drawString("Press any key / touch",
        screenWidth / 2, screenHeight - renderer.getBottomHeight()
          - 5, Graphics.BOTTOM | Graphics.HCENTER);

    }
    // A plain if, not else-if, so the state chain is tested again after the logo block. Each focus
    // highlight is a black rectangle 2 pixels larger on every side, drawn under the element, and
    // only when there is no touch screen.
    if (screenState == stateInput) {

      graphics.drawImage(backgroundImage1,
        screenWidth / 2, screenHeight / 2, Graphics.VCENTER
          | Graphics.HCENTER);

      this.startTimer();

      // Example: 64 on 240x320. The second row then starts at 64 + 22 + 9 = 95.
      this.buttonY = buttonBaseY << 1;
      System.out.println("selected index" + selectedIndex);
      if (!Globals.isTouch && selectedIndex == 0) {
        graphics.setColor(0x000000);
        graphics.fillRect(buttonX - 2, buttonY - 2, buttonWidth + 4,
          buttonHeight + 4);
      }

      graphics.setColor(0xffffff);
      this.applyFont(graphics);
      lineHeight = this.font.getHeight();

      graphics.fillRect(buttonX, buttonY, buttonWidth, buttonHeight);

      // Graphics.setColor ignores the top byte, so only the low 24 bits set the colour.
      graphics.setColor(0xFFC07A87);

      graphics.drawString(nameText,
        buttonX + 2, buttonY
          + buttonHeight / 2
          - this.font.getHeight() / 2,
        Graphics.TOP | Graphics.LEFT);

      buttonY += buttonHeight + rowGap;
      // second row of button
      if (!Globals.isTouch && selectedIndex == 1) {
        graphics.setColor(0x000000);
        graphics.fillRect(buttonX - 2, buttonY - 2, buttonWidth + 4,
          buttonHeight + 4);
      }

      graphics.setColor(0xffffff);
      graphics.fillRect(buttonX, buttonY, buttonWidth, buttonHeight);

      graphics.setColor(0xFFC07A87);
      graphics.drawString(birthDateText,
        buttonX + 2, buttonY + buttonHeight
          / 2
          - this.font.getHeight() / 2,
        Graphics.TOP | Graphics.LEFT);

      // The format hint sits 2 pixels below the date field.
      buttonY += buttonHeight + 2;

      graphics.setColor(0);
      graphics.drawString("DD/MM/YYYY",
        buttonX, buttonY, Graphics.TOP | Graphics.LEFT);

      buttonY += lineHeight + rowGap;

      graphics.drawString("Gender:", 3, buttonY,
        Graphics.TOP | Graphics.LEFT);

      buttonY += lineHeight + rowGap;

      // Saved so that taps can be tested against the gender row.
      genderRowY = buttonY;

      if (!Globals.isTouch) {
        if (selectedIndex == 2) {
          graphics.setColor(0x000000);
          graphics.fillRect(screenWidth / 2 - maleImage.getWidth()
            - 2, buttonY - 2, maleImage.getWidth()
            + 4, maleImage.getHeight()
            + 4);
        }
        else if (selectedIndex == 3) {
          graphics.setColor(0x000000);
          graphics.fillRect(screenWidth / 2 - 2, buttonY - 2,
            maleImage.getWidth() + 4, maleImage
              .getHeight() + 4);

        }
      }

      // The two images meet at the screen centre: male is right-anchored there and female
      // left-anchored, which is why the highlights sit on opposite sides of the centre.
      if (this.genderSelected == 1) {

        graphics.drawImage(this.maleSelectedImage, screenWidth
          / 2, buttonY, Graphics.TOP | Graphics.RIGHT);
        graphics.drawImage(this.femaleImage, screenWidth / 2,
          buttonY, Graphics.TOP | Graphics.LEFT);
      }
      else if (genderSelected == 2) {

        graphics.drawImage(this.maleImage, screenWidth / 2,
          buttonY, Graphics.TOP | Graphics.RIGHT);
        graphics.drawImage(this.femaleSelectedImage, screenWidth
          / 2, buttonY, Graphics.TOP | Graphics.LEFT);

      }
      else {
        graphics.drawImage(this.maleImage, screenWidth / 2,
          buttonY, Graphics.TOP | Graphics.RIGHT);
        graphics.drawImage(this.femaleImage, screenWidth / 2,
          buttonY, Graphics.TOP | Graphics.LEFT);

      }

      // Calculate sits two row gaps below the bottom of the gender images.
      buttonY += (rowGap << 1) + maleImage.getHeight();

      calculateButtonY = buttonY;

      if (selectedIndex == 4) {
        graphics.setColor(0x000000);
        graphics.fillRect(screenWidth / 2 - calculateImage.getWidth()
          / 2 - 2, buttonY - 2,
          calculateImage.getWidth() + 4, calculateImage
            .getHeight() + 4);
      }
      graphics.drawImage(calculateImage, screenWidth / 2, buttonY,
        Graphics.TOP | Graphics.HCENTER);

    }
    else if (screenState == stateResult) {

      graphics.drawImage(backgroundImage2,
        screenWidth / 2, screenHeight / 2, Graphics.VCENTER
          | Graphics.HCENTER);
      // Indices 0, 1 and 2 highlight the icons from the right edge leftward, with 2 pixels between
      // them. This matches the order in which select and taps open the share links.
      if (!Globals.isTouch) {

        if (selectedIndex == 0) {
          graphics.setColor(0x000000);
          graphics.fillRect(screenWidth - facebookImage.getWidth()
            - 2, renderer.getTopHeight() - 2,
            facebookImage.getWidth() + 4, facebookImage
              .getHeight() + 4);
        }
        else if (selectedIndex == 1) {
          graphics.setColor(0x000000);
          graphics.fillRect(screenWidth
            - (facebookImage.getWidth() << 1) - 4,
            renderer.getTopHeight() - 2, facebookImage.getWidth()
              + 4, facebookImage.getHeight()
              + 4);
        }
        else if (selectedIndex == 2) {
          graphics.setColor(0x000000);
          graphics.fillRect(screenWidth - facebookImage.getWidth()
            * 3 - 6, renderer.getTopHeight() - 2,
            facebookImage.getWidth() + 4, (facebookImage
              .getHeight() + 4));

        }
      }
      graphics.drawImage(facebookImage, screenWidth,
        this.renderer.getTopHeight(), Graphics.TOP | Graphics.RIGHT);
      graphics.drawImage(this.twitterImage, this.screenWidth
        - this.facebookImage.getWidth() - 2, this.renderer.getTopHeight(),
        Graphics.TOP | Graphics.RIGHT);
      graphics.drawImage(googleImage, screenWidth
        - (facebookImage.getWidth() << 1) - 4,
        renderer.getTopHeight(), Graphics.TOP | Graphics.RIGHT);

      // The result text starts at the same height as the first input row. Groups are separated by
      // 1.5 line heights, and lineHeight comes from the last input paint.
      this.resultCursorY = buttonBaseY << 1;
      graphics.setColor(0x008000);
      this.applyFont(graphics);

      graphics.drawString("Hi " + nameText + ".....", buttonX,
        resultCursorY, Graphics.TOP | Graphics.LEFT);

      resultCursorY += lineHeight / 2 + lineHeight;
      graphics.drawString("Your age is:", buttonX, resultCursorY,
        Graphics.TOP | Graphics.LEFT);

      resultCursorY += lineHeight;
      graphics.drawString(""
        + ageYears
        + " years "
        + ageMonths
        + " months ", buttonX,
        resultCursorY, Graphics.TOP | Graphics.LEFT);

      resultCursorY += lineHeight;
      graphics.drawString("" + ageDays+ " days", buttonX,
        resultCursorY, Graphics.TOP | Graphics.LEFT);

      resultCursorY += lineHeight / 2 + lineHeight;
      graphics.drawString("You can get married ", buttonX,
        resultCursorY, Graphics.TOP | Graphics.LEFT);

      resultCursorY += lineHeight;
      // Shows the current month number with the computed year, for example "on: 5 2028".
      graphics.drawString("on: " + currentMonth + " "+ marriageYear,
        buttonX, resultCursorY, Graphics.TOP | Graphics.LEFT);

      resultCursorY += lineHeight / 2 + lineHeight;
      graphics.drawString("Your partners name starts", buttonX,
        resultCursorY, Graphics.TOP | Graphics.LEFT);

      resultCursorY += lineHeight;
      graphics.drawString("with: " + partnerInitial, buttonX,
        resultCursorY, Graphics.TOP | Graphics.LEFT);

      // The highlight boxes follow the same formulas as the two images drawn below them. The jokes
      // box borrows quotesImage's size, which is valid because both are scaled alike.
      if (selectedIndex == 3)
      {
        graphics.setColor(0x000000);
        graphics.fillRect(screenWidth / 2 - quotesImage.getWidth()
          - quotesImage.getWidth() / 4 - 2, screenHeight
          - this.renderer.getBottomHeight() - 2 - quotesImage.getWidth()
          / 4 - quotesImage.getHeight(), quotesImage
          .getWidth() + 4, quotesImage.getHeight()+4);
      }
      else  if(selectedIndex == 4)
      {
    	  graphics.setColor(0x000000);
          graphics.fillRect(screenWidth
            / 2 + jokesImage.getWidth() / 4 - 2, screenHeight
            - this.renderer.getBottomHeight() - 2 - quotesImage.getWidth()
            / 4 - quotesImage.getHeight(), quotesImage
            .getWidth() + 4,quotesImage.getHeight()+4);
       }
      // Quotes is right-anchored a quarter image width left of centre and jokes is left-anchored
      // the same distance right of it. With 72-pixel images on a 240-pixel screen they span 30 to
      // 102 and 138 to 210.
      graphics.drawImage(quotesImage, screenWidth / 2
        - quotesImage.getWidth() / 4, this.screenHeight
        - this.renderer.getBottomHeight() - quotesImage.getWidth() / 4,
        Graphics.BOTTOM | Graphics.RIGHT);

      graphics.drawImage(jokesImage, this.screenWidth / 2
        + this.jokesImage.getWidth() / 4,
        this.screenHeight - this.renderer.getBottomHeight()
          - jokesImage.getWidth() / 4, Graphics.BOTTOM
          | Graphics.LEFT);
    }
    else if (screenState == this.stateQuotes) {
      // The renderer already holds the text that was set when this state was entered, and draw
      // renders it over the background.
      graphics.drawImage(this.backgroundImage2,
        this.screenWidth / 2, this.screenHeight / 2,
        Graphics.VCENTER | Graphics.HCENTER);
      graphics.setColor(0x0000ff);

      graphics.setClip(0, 0, screenWidth, screenHeight);
      this.renderer.drawAt(graphics, 0, 0);

      this.renderer.setFullScreen(false);

      graphics.drawImage(this.backImage, this.screenWidth,
        this.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
      this.renderer.draw(graphics);

    }
    else if (screenState == this.stateJokes) {
      graphics.drawImage(this.backgroundImage2,
        this.screenWidth / 2, this.screenHeight / 2,
        Graphics.VCENTER | Graphics.HCENTER);
      graphics.setColor(0x0000ff);

      this.renderer.drawAt(graphics, 0, 0);
      this.renderer.setFullScreen(false);

      graphics.drawImage(this.backImage, this.screenWidth,
        this.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
      this.renderer.draw(graphics);

    }
    else if (screenState == stateTransition) {
      renderer.setFullScreen(true);
      // When the full-screen draw returns false, notifyProgress is called directly with
      // AdsSplash.resultCode, which applies pendingAction.
      if (!renderer.draw(graphics)) {

        notifyProgress(AdsSplash.resultCode);

      }

    }
    // Every state except the transition then gets the bars and the back button drawn on top, so
    // quotes and jokes draw the renderer a second time.
    if (screenState != stateTransition) {

      this.renderer.drawAt(graphics, 0, 0);
      this.renderer.setFullScreen(false);

      graphics.drawImage(this.backImage, this.screenWidth,
        this.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

    }

  }


  /**
   * Chooses the font by screen size. For example, 360x640 gets large bold, 240x400 medium bold,
   * 240x320 small bold, because the second test needs a height above 320, and 176x220 the plain
   * system font.
   */
  private void applyFont(Graphics graphics) {
    if (screenWidth > 240 && screenHeight > 400) {
      font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
        Font.SIZE_LARGE);
    }
    else if (screenWidth >= 240 && screenHeight > 320) {
      font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
        Font.SIZE_MEDIUM);
    }

    else if (screenWidth > 176 && screenHeight > 220) {
      font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
        Font.SIZE_SMALL);
    }
    else {
      font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
        Font.SIZE_SMALL);
    }
    graphics.setFont(font);
  }


  private void parseBirthDate(String birthDate) {

    // Splits on "/" into day, month and year, in that order. Callers only pass 10-character text.
    // A token that is not a number sets its field to 0.
    this.dateTokenizer = new Tokenizer(birthDate, "/");

    for (int i = 0; i < 3; i++) {
      this.token = dateTokenizer
        .next();

      if (i == 0) {
        try {
          birthDay = Integer.parseInt(this.token);
        } catch (NumberFormatException ex) {
          birthDay = 0;
        }

      } else if (i == 1) {
        try {
          birthMonth = Integer
            .parseInt(this.token);
        } catch (NumberFormatException ex) {
          birthMonth = 0;

        }
      }
      else if (i == 2) {
        try {
          birthYear = Integer.parseInt(this.token);
        } catch (NumberFormatException ex) {
          birthYear = 0;

        }

      }

    }

  }


  /**
   * Must run after parseBirthDate, because it reads birthDay, birthMonth and birthYear.
   */
  private void calculateMarriage() {

    currentDay = this.calendar
      .get(Calendar.DAY_OF_MONTH);
    // Calendar months are zero-based, the entered birth month is not
    currentMonth = this.calendar.get(Calendar.MONTH) + 1;
    currentYear = this.calendar
      .get(Calendar.YEAR);

    // Age is found by borrowing from fixed 30-day months and 12-month years. Born 20/8/1990 and
    // today 10/5/2024 gives days 30 - 20 + 10 = 20, months 12 - 8 + 5 - 1 = 8 and years 2024 -
    // 1990 - 1 = 33, and neither carry below fires.
    ageDays = 30 - birthDay + currentDay;
    ageMonths = 12 - birthMonth + currentMonth - 1;
    ageYears = this.currentYear - birthYear - 1;

    // A day total of 30 or more returns the borrowed month.
    if (ageDays >= 30) {
      ageDays -= 30;
      ageMonths += 1;
    }
    // A month total of 12 or more returns the borrowed year.
    if (ageMonths >= 12) {
      ageYears += 1;
      ageMonths -= 12;

    }

    // At 25 or older the year is four years ahead, so the 33-year-old in the example gets 2024 + 4
    // = 2028. A 20-year-old in 2024 gets the year they turn 25: 2024 + 25 - 20 = 2029.
    if (ageYears >= 25) {
      marriageYear += (currentYear + 4);

    }
    else {
      marriageYear += (currentYear + 25 - ageYears);
    }

  }


  @Override
  protected final void keyPressed(int keyCode) {

    // Any key leaves the logo. Because the checks below are separate ifs, the same key is then
    // also handled as an input-screen key.
    if (MarriageCanvas.screenState == stateLogo) {

      MarriageCanvas.screenState = stateInput;
    }

    // -1 up, -2 down, -5 select, -6 left soft key, -7 right soft key
    if (screenState == stateQuotes || screenState == stateJokes) {
      if (keyCode == -1) {
        renderer.setSelection(true, false);
      }
      else if (keyCode == -2) {
        renderer.setSelection(false, true);
      }

    }
    // Up decrements while the index is at least 0, so it can reach -1, and only then hands focus
    // to the top bar. Down increments up to 5 before handing focus to the bottom bar.
    if (screenState == stateResult) {
      if (keyCode == -1) {
        if (selectedIndex >= 0) {
          selectedIndex--;
          renderer.setSelection(false, false);
        }
        else {// Transfer control to renderer
          renderer.setSelection(true, false);
        }
      }
      else if (keyCode == -2) {
        if (selectedIndex < 5) {
          selectedIndex++;
          renderer.setSelection(false, false);
        }
        else {// Transfer control to renderer
          renderer.setSelection(false, true);
        }
      }
      else if (keyCode == -5) {

        // Indices 0 to 2 open the share links through the midlet. Indices 3 and 4 load a random
        // entry into the renderer before switching state, so the next paint already has its text.
        if (selectedIndex == 0) {

          CryptRider.midlet
            .iOpenUrl("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fstore.ovi.com%2Fcontent%2F336231%3FclickSource%3Dpublisher+channel&channel&pos=12&t=Title");
        }
        else if (selectedIndex == 1) {
          CryptRider.midlet
            .iOpenUrl("http://twitter.com/home?status=Example+Apps+apps+are+awesome +download+it+from+http:/store.ovi.com/publisher/Example Apps/");
        }
        else if (selectedIndex == 2) {
          CryptRider.midlet
            .iOpenUrl("https://plus.google.com/share?url=http://www.apps.example");
        }
        else if (selectedIndex == 3) {
          // The same random index range serves both the quotes and the jokes arrays.
          this.quoteIndex= Util.random(0, 11);
          this.renderer.setText(AppTexts.quotes[this.quoteIndex]);
          screenState = stateQuotes;

        }
        else if (selectedIndex == 4) {
          this.quoteIndex= Util.random(0, 11);
          this.renderer.setText(AppTexts.jokes[this.quoteIndex]);
          screenState = stateJokes;
        }
      }
    }

    if (screenState == this.stateInput) {
      if (keyCode == -1) {
        if (selectedIndex >= 0) {
          selectedIndex--;
          renderer.setSelection(false, false);
        }
        else {
          renderer.setSelection(true, false);
        }
      }
      else if (keyCode == -2) {
        if (selectedIndex < 5) {
          selectedIndex++;
          renderer.setSelection(false, false);
        }
        else {
          renderer.setSelection(false, true);
        }
      }

      else if (keyCode == -5) {
        // Both text rows open the same form, which edits the name and the date together.
        if (selectedIndex == 0) {
          CryptRider.display.setCurrent(form);
        }
        else if (selectedIndex == 1) {
          CryptRider.display.setCurrent(form);

        }
        else if (selectedIndex == 2) {
          genderSelected = 1;

        }
        else if (selectedIndex == 3) {// female
          genderSelected = 2;

        }
        else if (selectedIndex == 4) {

          this.partnerInitial=AppTexts.alphabetLabels[Util
          .random(0, 26)];
          // A name needs more than 4 characters and the date exactly 10, for example "05/03/2000".
          // The two date alerts return before renderer.handleKey and repaint, but the name alert
          // falls through to them.
          if (this.nameText.length() > 4)
          {
            if(this.birthDateText.length()==10)
          {
           this.parseBirthDate(this.birthDateText);

           // Accepts day 1 to 31, month 1 to 12 and year 1900 or later. A token that failed to
           // parse is read as 0.
           if(birthDay>0 && birthDay <32 && (birthMonth>0 && birthMonth<13)&& (birthYear>=1900)){
        	   this.calculateMarriage();
          
          screenState = this.stateResult;

           }else
           {
        	   showInfoAlert("Please enter correct date in given format");
	            return;
           }
          }else
          {
            showInfoAlert("Please enter correct date in given format");
            return;
          }

          }
          else
          {
           showInfoAlert("Please enter your Name,should be at least 5 characters.");
          }
          }
        }

    }

    // Records where the transition should return and hands drawing to the renderer. Because a logo
    // key has already moved the state to input above, the final else is reached only from states
    // such as stateMenu.
    if (keyCode == -7) {
      if (screenState == stateInput) {
        screenState = stateTransition;
        pendingAction = 1;

      }
      else if (screenState == stateResult) {
        screenState = stateTransition;
        pendingAction = 2;
      }
      else if (screenState == stateQuotes
        || screenState == stateJokes) {
        screenState = stateTransition;
        pendingAction = 3;

      }
      else {
        // Goes back to the logo and stops the repaint timer before handing control to the main
        // canvas.
        MarriageCanvas.screenState = stateLogo;
        this.stopTimer();
        CryptRider.midlet.callMainCanvas();
      }

    }

    // The renderer sees every key after the canvas has acted on it.
    renderer.handleKey(keyCode);
    this.repaint();

  }


  @Override
  protected final void keyReleased(int keyCode) {

  }


  @Override
  protected final void pointerPressed(int pointerX, int pointerY) {
    // Any tap on the logo moves to the input screen. A tap on the back area also triggers the
    // right soft key first.
    if (MarriageCanvas.screenState == stateLogo) {
      if (pointerY > screenHeight - backImage.getHeight()
        && pointerY < screenHeight
        && pointerX > this.screenWidth - backImage.getWidth()
        && pointerX < this.screenWidth) {
        this.keyPressed(-7);
      }
      MarriageCanvas.screenState = stateInput;

    }

    // A tap strictly inside the bottom-right back image acts as the right soft key in any state.
    // It returns early, so the renderer does not get this pointer event.
    if (pointerY > screenHeight - backImage.getHeight()
      && pointerY < screenHeight
      && pointerX > this.screenWidth - backImage.getWidth()
      && pointerX < this.screenWidth) {
      this.keyPressed(-7);
      return;
    }

    if (screenState == this.stateResult) {

      // Bottom edge of the quotes and jokes buttons, computed exactly as in paint.
      this.shareRowY = screenHeight - renderer.getBottomHeight()
        - quotesImage.getWidth() / 4;
      if (pointerY > shareRowY - quotesImage.getHeight()
        && pointerY < shareRowY) {

        if (pointerX < screenWidth / 2 - quotesImage.getWidth() / 4
          && pointerX > screenWidth / 2
            - quotesImage.getWidth() / 4
            - quotesImage.getWidth()) {
          this.quoteIndex= Util.random(0, 11);
          this.renderer.setText(AppTexts.quotes[this.quoteIndex]);
          screenState = stateQuotes;

        }
        else if (pointerX < screenWidth / 2
          + this.jokesImage.getWidth() / 4
          + maleSelectedImage.getWidth()
          && pointerX > screenWidth / 2
            + this.jokesImage.getWidth() / 4) {

          this.quoteIndex= Util.random(0, 11);
          this.renderer.setText(AppTexts.jokes[this.quoteIndex]);
          screenState = stateJokes;
        }
      }

      // The icon row starts at the top bar. The horizontal ranges run from the right edge
      // leftward, opening the same link as the key index for each position.
      if (pointerY > renderer.getTopHeight()
        && pointerY < renderer.getTopHeight() + facebookImage.getHeight()) {
        if (pointerX > this.screenWidth - facebookImage.getWidth()
          && pointerX < this.screenWidth) {

          CryptRider.midlet
            .iOpenUrl("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fstore.ovi.com%2Fcontent%2F336231%3FclickSource%3Dpublisher+channel&channel&pos=12&t=Title");
        }
        else if (pointerX > this.screenWidth
          - (this.facebookImage.getWidth() << 1) - 2
          && pointerX < this.screenWidth
            - this.facebookImage.getWidth()
            - 2) {

          CryptRider.midlet
            .iOpenUrl("http://twitter.com/home?status=Example+Apps+apps+are+awesome +download+it+from+http:/store.ovi.com/publisher/Example Apps/");
        }

        else if (pointerX > screenWidth
          - this.facebookImage.getWidth() * 3 - 4
          && pointerX < screenWidth
            - (facebookImage.getWidth() << 1) - 4) {
          CryptRider.midlet
            .iOpenUrl("https://plus.google.com/share?url=http://www.apps.example");
        }
      }

      if (pointerY > screenHeight - backImage.getHeight()
        && pointerY < screenHeight
        && pointerX > this.screenWidth - backImage.getWidth()
        && pointerX < this.screenWidth) {
        this.keyPressed(-7);
        return;
      }
    }

    // In the menu state the bottom-left corner acts as the left soft key and the bottom-right
    // corner as the right soft key.
    if (screenState == this.stateMenu) {

      if (pointerY > screenHeight - this.backImage.getHeight()
        && pointerY < screenHeight) {

        if (pointerX > 0 && pointerX < this.backImage.getWidth()) {
          this.keyPressed(-6);
          return;
        }
        else if (pointerX > this.screenWidth - backImage.getWidth()
          && pointerX < this.screenWidth) {
          this.keyPressed(-7);
          return;
        }

      }
    }

    if (screenState == stateInput) {
      // Taps on a bar, left of the back button's width, move the renderer's selection to that bar.
      // Taps anywhere else clear it.
      if (pointerY > 0 && pointerY < this.renderer.getTopHeight()) {
        if (pointerX > 0
          && pointerX < this.screenWidth - backImage.getWidth()) {

          this.renderer.setSelection(true, false);

        }

      }
      else if (pointerY > this.screenHeight - this.renderer.getBottomHeight()
        && pointerY < screenHeight) {
        if (pointerX > 0
          && pointerX < this.screenWidth - backImage.getWidth()) {

          this.renderer.setSelection(false, true);

        }

      }
      else {

        this.renderer.setSelection(false, false);
      }

      if (pointerY > screenHeight - backImage.getHeight()
        && pointerY < screenHeight
        && pointerX > this.screenWidth - backImage.getWidth()
        && pointerX < this.screenWidth) {
        this.keyPressed(-7);
        return;
      }

      // Left of centre selects male and right of centre selects female, matching where paint
      // anchors the two images.
      if (pointerY > genderRowY
        && pointerY < genderRowY + maleImage.getHeight()) {

        if (pointerX > this.screenWidth / 2 - maleImage.getWidth()
          && pointerX < this.screenWidth / 2) {

          genderSelected = 1;
        }
        else if (pointerX > this.screenWidth / 2
          && pointerX < this.screenWidth / 2
            + this.femaleImage.getWidth()) {
          genderSelected = 2;
        }
      }

      // Row bounds are recomputed from the paint formulas. On 240x320 the first row spans 64 to 86
      // and the second 95 to 117, and both open the form.
      if (pointerY > buttonBaseY << 1
        && pointerY < (buttonBaseY << 1) + buttonHeight) {
        if (pointerX > buttonX && pointerX < buttonX + buttonWidth) {
          CryptRider.display.setCurrent(form);
        }
      }
      else if (pointerY > (buttonBaseY << 1) + buttonHeight
        + rowGap

        && pointerY < (buttonBaseY << 1)
          + (buttonHeight << 1) + rowGap) {

        if (pointerX > buttonX && pointerX < buttonX + buttonWidth) {
          CryptRider.display.setCurrent(form);

        }
      }
      else if (pointerY > calculateButtonY
        && (pointerY < calculateButtonY + calculateImage
          .getHeight())) {
        if (pointerX > screenWidth / 2
          - calculateImage.getWidth() / 2
          && pointerX < screenWidth / 2
            + calculateImage.getWidth() / 2) {

          // Same validation as the select key: name longer than 4 characters, date 10 characters,
          // then the parsed range check.
          this.partnerInitial=AppTexts.alphabetLabels[Util
          .random(0, 26)];
          if (this.nameText.length() > 4)
          {
            if(this.birthDateText.length()==10)
          {
           this.parseBirthDate(this.birthDateText);

           if(birthDay>0 && birthDay <32 && (birthMonth>0 && birthMonth<13)&& (birthYear>=1900)){
        	   this.calculateMarriage();
          
          screenState = this.stateResult;

           }else
           {
        	   showInfoAlert("Please enter correct date in given format");
	            return;
           }
          }else
          {
            showInfoAlert("Please enter correct date in given format");
            return;
          }

          }
          else
          {
           showInfoAlert("Please enter your Name,should be at least 5 characters.");
          }
        }
      }

    }

    // Reached by every tap that did not take an early return, so the renderer can handle its own
    // bar controls.
    renderer.handlePointer(pointerX, pointerY);
    this.repaint();
  }


  private void startTimer() {
    // The null check makes the repeated calls from paint harmless. Only one RepaintTask runs,
    // starting immediately and repeating every 100 ms.
    if (timer == null) {
      timer = new Timer();
      timer.schedule(new RepaintTask(this), 0, 100);
    }

  }


  private void stopTimer() {
    System.out.println("call logo");
    if (timer != null) {
      // Clearing the field lets a later startTimer create a fresh Timer, because a cancelled one
      // cannot be scheduled again.
      timer.cancel();
      timer = null;
    }
  }


  @Override
  public final void notifyProgress(int progress) {

    // Value 1 forwards progress to the global full-screen listener and leaves pendingAction
    // untouched. Since paint writes 2 on every frame, the local branch is the usual one.
    if (CryptRider.midlet.fulladSkipAction == 1) {
      Globals.fullScreenListener.notifyProgress(progress);
    }
    else {

      // Action 1 returns to the main canvas and leaves input as the next state. Action 3 goes back
      // to the result screen.
      if (pendingAction == 1) {
        screenState = stateInput;
        CryptRider.midlet.callMainCanvas();

      }
      else if (pendingAction == 2) {
        // Only the numbers the calculation adds to or reads are cleared. nameText and
        // birthDateText are kept for the next attempt.
        screenState = stateInput;
        // Reset data for next

        this.marriageYear = 0;
        this.birthDay = 0;
        this.birthMonth = 0;
        this.birthYear = 0;


      }
      else if (pendingAction == 3) {
        screenState = stateResult;
      }
      // Resetting to -1 makes a second notification only repaint.
      pendingAction = -1;
      repaint();
    }
  }


  @Override
  public final void notifyDone() {

    // The renderer calls this when it has finished, and the only response is a redraw.
    this.repaint();
  }


  private static void showInfoAlert(
    String msg) {
    Alert infoAlert = new Alert("Info");
    infoAlert.setString(msg);
    // The alert stays up until the user dismisses it, and MIDP then returns to the displayable
    // that was current before it.
    infoAlert.setTimeout(Alert.FOREVER);
    CryptRider.display.setCurrent(infoAlert);
  }


  @Override
  public final void commandAction(Command command, Displayable displayable) {

    // Submit copies both fields, even when empty, into the texts that label the input rows. Exit
    // returns without copying. Both go back to the midlet's canvas.
    if (command == submitCommand) {
      nameText = nameField.getString();
      birthDateText = dateField.getString();
      CryptRider.display.setCurrent(CryptRider.midlet.marriageCanvas);

    }
    else if (command == exitCommand) {

      CryptRider.display.setCurrent(CryptRider.midlet.marriageCanvas);
    }
  }

}
