/*
 * Shows a full-screen menu of four stacked ad slots under a banner bar. Slots 0 and 3 are read
 * from fields on the midlet. Slots 1 and 2 are filled on this canvas by background threads that
 * call a web service. Each paint recomputes every slot position from the screen height, and
 * pointerPressed hit-tests against those stored positions. Presses, releases and keys all funnel
 * into handleSelection, which reports a click and opens the chosen ad's link. On screens taller
 * than 600 pixels, three buttons (selection indices 4 to 6) replace the bottom soft-key bar.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.xml.rpc.JAXRPCException;

final class AdMenuCanvas extends Canvas {

   /**
    * Null makes paint draw secondAdText instead. It is replaced by loadSecondAd (a network image,
    * the default image, or null for a text ad) and by paint when paint resizes it.
    */
   private Image secondAdImage;

   private Image thirdAdImage;

   /**
    * Bottom edge (the y of each BOTTOM-anchored draw) of each slot. These four are recomputed at
    * the start of every paint and read by pointerPressed, so a touch before the first paint tests
    * against zeros.
    */
   private int firstAdY;

   private int secondAdY;

   private int thirdAdY;

   private int fourthAdY;

   private MainMidlet midlet;

   /**
    * Screen restored by the right soft key (-7) and by the large-screen Continue button.
    */
   private Displayable previousScreen;

   /**
    * Drawn only while secondAdImage is null; a text ad from the service overwrites it.
    */
   private String secondAdText = "Click Here";

   private String thirdAdText = "Click Here";

   /**
    * Null until a load sets it; passed unchanged to midlet.openLink.
    */
   private String secondAdLink;

   private String thirdAdLink;

   private Font smallFont;

   private Font boldFont;

   /**
    * Static, so the value outlives and is shared by instances. 0 to 3 are ad slots, 4 to 6 are
    * large-screen buttons, and -1 means the last touch hit nothing.
    */
   protected static int selectedItem = 0;

   private static int darkGrayColor = 0x666666;

   static int whiteColor = 0xffffff;

   static int blackColor = 0;

   private String bannerText = "ADS on Free App";

   // only for large screen
   private int continueButtonY = 0;

   private int moreAppsButtonY = 0;

   private int removeAdsButtonY = 0;

   /**
    * Besides being drawn, it sizes the hit boxes in pointerPressed and centres the labels for all
    * three buttons. It stays null if createImage failed, since the constructor only prints the
    * exception.
    */
   private Image buttonImage;

   private Image selectedButtonImage;

   private String[] buttonLabels = { "Continue", "More Apps", "Remove ADS" };

   /**
    * Set true in paint once height exceeds 600 and never set back to false here.
    */
   private boolean largeScreen = false;

   /**
    * Set by fire or the left soft key just before handleSelection, so a selection outside 0 to 6
    * falls through to opening the second ad. Cleared on every pointer release.
    */
   private boolean softKeyPressed = false;

   public static boolean menuEnabled = true;

   public static boolean skipEnabled = true;

   /**
    * Cleared by loadSecondAd when the service call throws JAXRPCException, and set again at the
    * start of each load.
    */
   public static boolean secondAdOk = true;

   public static boolean thirdAdOk = true;

   /**
    * Id sent to reportClick for slot 1; null until a load parses at least three fields.
    */
   private String secondAdClickId;

   private String thirdAdClickId;

   /**
    * Fonts and button images are created once here; an image-loading failure is printed and leaves
    * the image fields null.
    */
   protected AdMenuCanvas(MainMidlet midlet) {
      this.midlet = midlet;
      setFullScreenMode(true);
      smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
      boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

      try {
         selectedButtonImage = Image
               .createImage("/newMigitalEngine/registration/menu1.png");
         buttonImage = Image
               .createImage("/newMigitalEngine/registration/menu2.png");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Starts two independent threads, one per slot. Neither load requests a repaint, so their
    * results appear at the next paint.
    */
   public final void loadAds() {
      startSecondAdLoad();
      startThirdAdLoad();
   }

   /**
    * Selection returns to the top ad each time a new caller screen is recorded.
    */
   protected final void setPreviousScreen(Displayable screen) {
      previousScreen = screen;
      selectedItem = 0;
   }

   protected final void paint(Graphics g) {
      // Adjust y-axis for ADs
      fourthAdY = 0;
      thirdAdY = 0;
      secondAdY = 0;
      firstAdY = 0;

      if (getHeight() > 600) {
         // For large screen spacing
         largeScreen = true;
      }

      // Both gaps use the default second-ad image height, whatever is actually shown. Example:
      // height 320 and image height 40 give (320 - 80) / 4 = 60.
      int spacing = (getHeight() - ((2 * MainMidlet.secondAdDefaultImage.getHeight()))) / 4;

      firstAdY = spacing;
      // Keeps the first ad's bottom edge below the banner bar; for a bold font 14 high, the
      // minimum is 18. The later slots are measured from the clamped value.
      if (firstAdY < (boldFont.getHeight() + 4)) {
         firstAdY = (boldFont.getHeight() + 4);
      }

      // With the example above, the slot bottoms land at 60, 120, 180 and 240.
      secondAdY = firstAdY + spacing;
      thirdAdY = secondAdY + spacing;
      fourthAdY = thirdAdY + spacing;

      // Button tops reuse the slot spacing, pushed down by Navigation.getTopOffset() plus 5
      // pixels.
      continueButtonY = firstAdY + Navigation.getTopOffset() + 5;
      moreAppsButtonY = secondAdY + Navigation.getTopOffset() + 5;
      removeAdsButtonY = thirdAdY + Navigation.getTopOffset() + 5;

      try {
         // Short screens cap ad height at one sixth; at height 240 the cap is 40. Widths are kept.
         // Because the resized image replaces the field, it is not resized again until a new load.
         if (getHeight() < 250) {
            int adMaxHeight = getHeight() / 6;
            if (secondAdImage != null && secondAdImage.getHeight() > adMaxHeight) {
               secondAdImage = MainMidlet.resizeImage(secondAdImage,
                     secondAdImage.getWidth(), adMaxHeight);
            }
            if (thirdAdImage != null && thirdAdImage.getHeight() > adMaxHeight) {
               thirdAdImage = MainMidlet.resizeImage(thirdAdImage,
                     thirdAdImage.getWidth(), adMaxHeight);
            }
         } else if (getHeight() > 400) {
            // Tall screens (over 400) stretch images shorter than 40 up to height 40 and widen
            // them by 5. The result reaches 40, so the next paint leaves it alone.
            if (secondAdImage != null && secondAdImage.getHeight() < 40) {
               secondAdImage = MainMidlet.resizeImage(secondAdImage,
                     secondAdImage.getWidth() + 5, 40);
            }
            if (thirdAdImage != null && thirdAdImage.getHeight() < 40) {
               thirdAdImage = MainMidlet.resizeImage(thirdAdImage,
                     thirdAdImage.getWidth() + 5, 40);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      g.setFont(smallFont);
      g.setColor(darkGrayColor);
      g.setClip(0, 0, getWidth(), getHeight());
      // Clears the whole canvas to dark grey before anything is drawn.
      g.fillRect(0, 0, getWidth(), getHeight());

      // banner bar at the top of the screen
      g.setFont(boldFont);
      g.setColor(whiteColor);
      // Bar height equals the bold font height, which is why firstAdY is clamped above it.
      g.fillRect(0, 0, getWidth(), boldFont.getHeight());
      g.setColor(blackColor);
      g.drawString(bannerText, getWidth() / 2, 0, Graphics.TOP
            | Graphics.HCENTER);
      g.setFont(smallFont);

      // Text of the top AD
      if (midlet.firstAdImage != null) {
         // Anchored HCENTER|BOTTOM, so firstAdY is the image's bottom; the highlight below
         // subtracts the height to find its top.
         g.drawImage(midlet.firstAdImage, getWidth() / 2, firstAdY, Graphics.HCENTER
               | Graphics.BOTTOM);
      } else {
         g.setColor(blackColor);
         g.drawString(midlet.firstAdText, getWidth() / 2, firstAdY,
               Graphics.HCENTER | Graphics.BOTTOM);
      }

      g.setColor(whiteColor);

      if (selectedItem == 0) {
         if (midlet.firstAdImage != null) {
            // White outline drawn only around the selected slot, exactly the image bounds.
            g.drawRect(getWidth() / 2 - midlet.firstAdImage.getWidth() / 2, firstAdY
                  - midlet.firstAdImage.getHeight(), midlet.firstAdImage.getWidth(), midlet.firstAdImage
                  .getHeight());
         } else {
            // Text outlines grow by 1 pixel on each side of the string box.
            g.drawRect(
                  getWidth() / 2 - smallFont.stringWidth(midlet.firstAdText) / 2 - 1,
                  firstAdY - smallFont.getHeight() - 1, smallFont
                        .stringWidth(midlet.firstAdText) + 2, smallFont.getHeight() + 2);
         }
      }

      // Text of second add
      g.setColor(darkGrayColor);
      // The first slot comes from the midlet.
      if (secondAdImage != null) {
         // Same BOTTOM anchoring as slot 0, using this canvas's own image and text.
         g.drawImage(secondAdImage, getWidth() / 2, secondAdY, Graphics.HCENTER
               | Graphics.BOTTOM);
      } else {
         g.setColor(blackColor);
         g.drawString(secondAdText, getWidth() / 2, secondAdY, Graphics.HCENTER
               | Graphics.BOTTOM);
      }

      g.setColor(whiteColor);

      if (selectedItem == 1) {
         if (secondAdImage != null) {
            g.drawRect(getWidth() / 2 - secondAdImage.getWidth() / 2, secondAdY
                  - secondAdImage.getHeight(), secondAdImage.getWidth(), secondAdImage
                  .getHeight());
         } else {
            g.drawRect(
                  getWidth() / 2 - smallFont.stringWidth(secondAdText) / 2 - 1,
                  secondAdY - smallFont.getHeight() - 1, smallFont
                        .stringWidth(secondAdText) + 2, smallFont.getHeight() + 2);
         }
      }

      // Middle text
      g.setColor(darkGrayColor);
      // Slot 2 follows the same image-or-text rule as slot 1.
      if (thirdAdImage != null) {
         g.drawImage(thirdAdImage, getWidth() / 2, thirdAdY, Graphics.HCENTER
               | Graphics.BOTTOM);
      } else {
         g.setColor(blackColor);
         g.drawString(thirdAdText, getWidth() / 2, thirdAdY, Graphics.HCENTER
               | Graphics.BOTTOM);
      }

      g.setColor(whiteColor);

      if (selectedItem == 2) {
         if (thirdAdImage != null) {
            g.drawRect(getWidth() / 2 - thirdAdImage.getWidth() / 2, thirdAdY
                  - thirdAdImage.getHeight(), thirdAdImage.getWidth(),
                  thirdAdImage.getHeight());
         } else {
            g.drawRect(getWidth() / 2 - smallFont.stringWidth(thirdAdText) / 2
                  - 1, thirdAdY - smallFont.getHeight() - 1, smallFont
                  .stringWidth(thirdAdText) + 2, smallFont.getHeight() + 2);
         }
      }

      // Text of the forth add
      g.setColor(darkGrayColor);
      // Slot 3 comes from the midlet, like slot 0.
      if (midlet.fourthAdImage != null) {
         g.drawImage(midlet.fourthAdImage, getWidth() / 2, fourthAdY, Graphics.HCENTER
               | Graphics.BOTTOM);
      } else {
         g.setColor(blackColor);
         g.drawString(midlet.fourthAdText, getWidth() / 2, fourthAdY, Graphics.HCENTER
               | Graphics.BOTTOM);
      }

      g.setColor(whiteColor);

      if (selectedItem == 3) {
         if (midlet.fourthAdImage != null) {
            g.drawRect(getWidth() / 2 - midlet.fourthAdImage.getWidth() / 2, fourthAdY
                  - midlet.fourthAdImage.getHeight(), midlet.fourthAdImage.getWidth(), midlet.fourthAdImage
                  .getHeight());
         } else {
            // This text outline is not padded, unlike the other three slots.
            g.drawRect(
                  getWidth() / 2 - smallFont.stringWidth(midlet.fourthAdText) / 2,
                  fourthAdY - smallFont.getHeight(),
                  smallFont.stringWidth(midlet.fourthAdText), smallFont.getHeight());
         }
      }

      g.setColor(darkGrayColor);

      g.setColor(0xffffff);

      g.setFont(boldFont);

      // Selected buttons use selectedButtonImage. Each label is centred vertically: a 40-high
      // button and a 14-high font put it 20 - 7 = 13 below the button top.
      if (largeScreen) {
         if (selectedItem == 4) {
            g.drawImage(selectedButtonImage, getWidth() / 2, continueButtonY,
                  Graphics.TOP | Graphics.HCENTER);
         } else {
            g.drawImage(buttonImage, getWidth() / 2, continueButtonY,
                  Graphics.TOP | Graphics.HCENTER);

         }
         g.drawString(buttonLabels[0], getWidth() / 2, (continueButtonY + (buttonImage
               .getHeight() / 2 - boldFont.getHeight() / 2)), Graphics.TOP
               | Graphics.HCENTER);

         if (selectedItem == 5) {
            g.drawImage(selectedButtonImage, getWidth() / 2, moreAppsButtonY,
                  Graphics.TOP | Graphics.HCENTER);
         } else {
            g.drawImage(buttonImage, getWidth() / 2, moreAppsButtonY,
                  Graphics.TOP | Graphics.HCENTER);
         }
         g.drawString(buttonLabels[1], getWidth() / 2, (moreAppsButtonY + (buttonImage
               .getHeight() / 2 - boldFont.getHeight() / 2)), Graphics.TOP
               | Graphics.HCENTER);

         if (selectedItem == 6) {
            g.drawImage(selectedButtonImage, getWidth() / 2, removeAdsButtonY,
                  Graphics.TOP | Graphics.HCENTER);
         } else {
            g.drawImage(buttonImage, getWidth() / 2, removeAdsButtonY,
                  Graphics.TOP | Graphics.HCENTER);
         }
         g.drawString(buttonLabels[2], getWidth() / 2, (removeAdsButtonY + (buttonImage
               .getHeight() / 2 - boldFont.getHeight() / 2)), Graphics.TOP
               | Graphics.HCENTER);

         // Large screens return here, so they get no Go/Skip bar.
         return;
      }

      // The right label "Skip" maps to key -7 and the left " Go" to -6 in pointerReleased.
      String menu = "Skip";
      String skip = " Go";

      // soft key bar at the bottom of the screen
      g.setFont(boldFont);
      g.setColor(whiteColor);
      g.fillRect(0, getHeight() - boldFont.getHeight(), getWidth(),
            boldFont.getHeight());
      g.setColor(blackColor);
      if (skip.length() > 0) {
         g.drawString(skip, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);
      }
      if (menu.length() > 0) {
         g.drawString(menu, getWidth(), getHeight(), Graphics.BOTTOM
               | Graphics.RIGHT);
      }

      g.setFont(smallFont);
   }

   /**
    * Selection starts at -1, so a touch outside every region selects nothing. Checks run buttons
    * first, then slots top to bottom, and a later match overwrites an earlier one.
    */
   protected final void pointerPressed(int x, int y) {
      selectedItem = -1;
      if (largeScreen) {

         if (x > (getWidth() / 2 - buttonImage.getWidth() / 2)
               && x < (getWidth() / 2 + buttonImage.getWidth() / 2)
               && y > continueButtonY
               && y < (continueButtonY + buttonImage.getHeight())) {
            selectedItem = 4;
         } else {
            if (x > (getWidth() / 2 - buttonImage.getWidth() / 2)
                  && x < (getWidth() / 2 + buttonImage.getWidth() / 2)
                  && y > moreAppsButtonY
                  && y < (moreAppsButtonY + buttonImage.getHeight())) {
               selectedItem = 5;
            } else {
               if (x > (getWidth() / 2 - buttonImage.getWidth() / 2)
                     && x < (getWidth() / 2 + buttonImage.getWidth() / 2)
                     && y > removeAdsButtonY
                     && y < (removeAdsButtonY + buttonImage.getHeight())) {
                  selectedItem = 6;
               }
            }
         }
      }

      if (midlet.firstAdImage != null) {
         // Image hit bands span the full width and reach 2 pixels beyond the image. Example:
         // firstAdY 60 and image height 40 accept y from 19 to 61.
         if (x > 0 && x < getWidth() && y > firstAdY - midlet.firstAdImage.getHeight() - 2
               && y < firstAdY + 2) {
            selectedItem = 0;
         }
      } else if (x > 0 && x < getWidth()
            && y > firstAdY - boldFont.getHeight() - 5 && y < firstAdY + 5) {
         selectedItem = 0;
      }

      if (secondAdImage != null) {
         if (x > 0 && x < getWidth()
               && y > secondAdY - secondAdImage.getHeight() - 2
               && y < secondAdY + 2) {
            selectedItem = 1;
         }
      } else if (x > 0 && x < getWidth()
            && y > secondAdY - boldFont.getHeight() - 5 && y < secondAdY + 5) {
         selectedItem = 1;
      }

      if (thirdAdImage != null) {
         if (x > 0 && x < getWidth()
               && y > thirdAdY - thirdAdImage.getHeight() - 2
               && y < thirdAdY + 2) {
            selectedItem = 2;
         }
      } else if (x > 0 && x < getWidth()
            && y > thirdAdY - boldFont.getHeight() - 5 && y < thirdAdY + 5) {
         selectedItem = 2;
      }

      if (midlet.fourthAdImage != null) {
         if (x > 0 && x < getWidth()
               && y > fourthAdY - midlet.fourthAdImage.getHeight() - 2
               && y < fourthAdY + 2) {
            selectedItem = 3;
         }
      } else if (x > 0 && x < getWidth()
            && y > fourthAdY - boldFont.getHeight() - 5 && y < fourthAdY + 5) {
         selectedItem = 3;
      }
      // Repaints so the new highlight, or none for -1, shows before the release acts.
      repaint();
   }

   /**
    * A release in the bottom bar triggers a soft key: the left half acts as -6 (Go), the right
    * half as -7 (Skip). Any other release acts on the selection made by the press. Example: a
    * press outside all items leaves -1, then a release on Go opens the second ad through the
    * softKeyPressed path.
    */
   protected final void pointerReleased(int x, int y) {
      softKeyPressed = false;
      if (!largeScreen && x > 0 && x < getWidth() / 2
            && y > getHeight() - boldFont.getHeight() && y < getHeight()) {
         keyPressed(-6);
         return;

      } else if (!largeScreen && x > getWidth() / 2 && x < getWidth()
            && y > getHeight() - boldFont.getHeight() && y < getHeight()) {

         keyPressed(-7);
         return;
      }
      handleSelection(selectedItem);
   }

   /**
    * For slots 0 to 3, the click is reported first. The link opens in finally, so it opens even
    * when reporting throws.
    */
   private void handleSelection(int itemIndex) {
      if (itemIndex == 0) {
         try {
            midlet.adService.reportClick(MainMidlet.firstAdClickId,
                  MainMidlet.userCode.trim(), MainMidlet.appCode.trim());
         } catch (Exception e1) {
            e1.printStackTrace();
         } finally {
            midlet.openLink(midlet.firstAdLink);
         }
      } else if (itemIndex == 1) {
         try {
            midlet.adService.reportClick(secondAdClickId,
                  MainMidlet.userCode.trim(), MainMidlet.appCode.trim());
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            midlet.openLink(secondAdLink);
         }
      } else if (itemIndex == 2) {
         try {
            midlet.adService.reportClick(thirdAdClickId,
                  MainMidlet.userCode.trim(), MainMidlet.appCode.trim());
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            midlet.openLink(thirdAdLink);
         }
      } else if (itemIndex == 3) {
         try {
            midlet.adService.reportClick(MainMidlet.fourthAdClickId,
                  MainMidlet.userCode.trim(), MainMidlet.appCode.trim());
         } catch (Exception e1) {
            e1.printStackTrace();
         } finally {
            midlet.openLink(midlet.fourthAdLink);
         }
      } else if (itemIndex == 4) {
         // Continue behaves exactly like the right soft key.
         keyPressed(-7);
      } else if (itemIndex == 5) {
         Navigation.showMoreApps();
      } else if (itemIndex == 6) {
         Navigation.removeAds();
      } else {
         // Reached for -1 or any value above 6; it acts only when fire or the left soft key caused
         // the call.
         if (softKeyPressed) {
            try {
               midlet.adService.reportClick(secondAdClickId,
                     MainMidlet.userCode.trim(), MainMidlet.appCode.trim());
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               midlet.openLink(secondAdLink);
            }
            softKeyPressed = false;
         }
      }

   }

   protected final void keyPressed(int keyCode) {
      switch (keyCode) {
      // Up moves wrap 0 to 3. From -1, the first up gives -2, which wraps to 3.
      case -1:
      case KEY_NUM2:
         selectedItem--;
         if (selectedItem < 0) {
            selectedItem = 3;
         }
         break;

      case -2:
      case KEY_NUM8:
         // Down wraps past 3 back to 0, so from button 5 one down gives 6 and then 0; keys never
         // reach 4 to 6 otherwise.
         selectedItem++;
         if (selectedItem > 3) {
            selectedItem = 0;
         }
         break;

      // left soft key and fire key
      case -6:
      case -5:
         // Must be set before handleSelection, because that method's fallback branch tests it.
         softKeyPressed = true;
         handleSelection(selectedItem);
         break;

      // right soft key: back to the previous screen and reload the ads
      case -7:
         // Leaving the menu refetches slots 1 and 2, so the next visit can show fresh ads.
         MainMidlet.showScreen(previousScreen);
         startSecondAdLoad();
         startThirdAdLoad();
         break;

      }
      // Runs for every key, including codes no case handles.
      repaint();
   }

   /**
    * Each call creates a new thread; only failures to create or start it are caught here, while
    * load errors are handled inside loadSecondAd.
    */
   private void startSecondAdLoad() {
      try {
         Thread thread = new Thread(new LoadTask(this));
         thread.start();
      } catch (Exception e) {
         System.out.println("Tinvokeapp: Exception Found = " + e);
         e.printStackTrace();
      }
   }

   private void startThirdAdLoad() {
      try {
         Thread thread = new Thread(new ThirdAdLoader(this));
         thread.start();
      } catch (Exception e) {
         System.out.println("Tinvokeapp: Exception Found = " + e);
         e.printStackTrace();
      }
   }

   /**
    * Runs on the worker thread and writes the canvas fields directly.
    */
   static void loadSecondAd(AdMenuCanvas canvas) {
      String ad = "";
      try {
         secondAdOk = true;

         // Its Second ADs
         ad = ResponseParser.parse(canvas.midlet.adService.getSecondAds(
               MainMidlet.appCode, MainMidlet.userCode,
               String.valueOf(canvas.getWidth()), String.valueOf(canvas
                     .getHeight()), MainMidlet.deviceModel, MainMidlet.deviceVendor,
               Settings.languageCode, Settings.countryCode));
      } catch (JAXRPCException e) {
         secondAdOk = false;
         System.out
               .println("In Testing Morgan getSecondADS WS: " + e);
      } catch (Exception e) {
         canvas.secondAdImage = MainMidlet.secondAdDefaultImage;
         canvas.secondAdLink = MainMidlet.defaultAdLink;
         System.out.println("In getSecondADS WS: " + e);
      }

      String[] adInfo = null;
      // The response needs more than 5 characters and a '~'. Example: "Hello~L~7" splits into text
      // "Hello", link "L" and click id "7".
      if (ad != null) {
         if (ad.length() > 5) {
            if (ad.indexOf("~") != -1) {
               adInfo = MainMidlet.split(ad, "~");
            }
         }
      }

      try {
         // select AD load success from WS
         if (adInfo != null && adInfo.length > 2) {
            // Only a first field starting with "http:" is fetched as an image. If loadImage
            // throws, the old image stays but the link and id are still replaced.
            if (adInfo[0] != null && adInfo[0].startsWith("http:")) {
               try {
                  canvas.secondAdImage = canvas.midlet.loadImage(adInfo[0]
                        .trim());
               } catch (Exception ex) {
                  System.out.println("getTopAds() 00 :: " + ex);
               }
            } else if (adInfo[0] != null) {
               // Text ads clear the image so paint falls back to secondAdText.
               canvas.secondAdImage = null;
               canvas.secondAdText = adInfo[0];
            }

            // With fewer than three fields none of these assignments run, so the slot keeps its
            // previous content.
            canvas.secondAdLink = adInfo[1].trim();
            canvas.secondAdClickId = adInfo[2].trim();
         }
      } catch (Exception e) {
         // Any failure while applying the fields restores the default image and link;
         // secondAdClickId is left unchanged.
         canvas.secondAdImage = MainMidlet.secondAdDefaultImage;
         canvas.secondAdLink = MainMidlet.defaultAdLink;
         System.out.println("In getSecondADS WS: " + e);
      }

   }

   /**
    * Same flow as loadSecondAd for the third slot, using thirdAdOk, thirdAdImage, thirdAdText,
    * thirdAdLink and thirdAdClickId.
    */
   static void loadThirdAd(AdMenuCanvas canvas) {

      String ad = "";
      try {
         thirdAdOk = true;

         ad = ResponseParser.parse(canvas.midlet.adService.getThirdAds(
               MainMidlet.appCode, MainMidlet.userCode,
               String.valueOf(canvas.getWidth()), String.valueOf(canvas
                     .getHeight()), MainMidlet.deviceModel, MainMidlet.deviceVendor,
               Settings.languageCode, Settings.countryCode));
      } catch (JAXRPCException e) {
         thirdAdOk = false;
         System.out.println("In Testing getThirdADS WS: " + e);
      } catch (Exception e) {
         // The fallback uses the third slot's own default image, while paint's spacing still uses
         // the second slot's default height.
         canvas.thirdAdImage = MainMidlet.thirdAdDefaultImage;
         canvas.thirdAdLink = MainMidlet.defaultAdLink;
         System.out.println("In getThirdADS WS: " + e);
      }
      String[] adInfo = null;
      if (ad != null) {
         if (ad.length() > 5) {
            if (ad.indexOf("~") != -1) {
               adInfo = MainMidlet.split(ad, "~");
            }
         }
      }

      try {
         if (adInfo != null && adInfo.length > 2) {
            // As in slot 1, a failed image fetch keeps the previous image while link and id are
            // still updated below.
            if (adInfo[0] != null && adInfo[0].startsWith("http:")) {
               try {
                  canvas.thirdAdImage = canvas.midlet
                        .loadImage(adInfo[0].trim());
               } catch (Exception ex) {
                  System.out.println("getBottomAds 00 :: " + ex);
               }
            } else if (adInfo[0] != null) {
               canvas.thirdAdImage = null;
               canvas.thirdAdText = adInfo[0];
            }

            canvas.thirdAdLink = adInfo[1].trim();
            canvas.thirdAdClickId = adInfo[2].trim();
         }
      } catch (Exception e) {
         canvas.thirdAdImage = MainMidlet.thirdAdDefaultImage;
         canvas.thirdAdLink = MainMidlet.defaultAdLink;
         System.out.println("In getThirdADS WS: " + e);

      }
   }

}
