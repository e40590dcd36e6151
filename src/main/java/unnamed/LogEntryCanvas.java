package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/** 
 * The Class LogEntryCanvas is used to display the form for inputting date, waterIntake
 * and notes.
 */
public final class LogEntryCanvas extends Canvas implements CommandListener {

	/** The label array. */
	private String[] labels = new String[] { "Date : ", "Water Intake : ", "Notes : " };

	/** The value array. */
	private String[] values = new String[] { "", "", "" };

	/** The units */
	private String[] units = new String[] { "Lts", "fl oz", "" };

	/** The saved values. */
	private String[] savedValues = new String[] { "", "", "" };

	/** The label width. */
	private int labelWidth;

	/** The margin. */
	private int margin;

	/** The y coordinate of header. */
	private int headerY;	

	/** The height available for the list of options. */
	private int listHeight;

	/** The number of options that can be displayed on one screen */
	private byte visibleItems;

	/** The number of times the list can be scrolled */
	private byte maxScroll;

	/** The number of options already scrolled down. */
	private byte scrollOffset;

	/** The state of the screen: 0 - entry list, 1 - save confirmation shown. */
	private byte state;

	/** The choice for the confirmation screen. */
	private byte confirmChoice;

	/** The index of the option currently selected. */
	private byte selectedIndex;

	/** The ChoiceGroup for selecting the unit for the water intake */
	private ChoiceGroup unitChoice;

	/** The StringItem for showing the conversion between fl oz to lts and vice versa. */
	private StringItem unitNote = new StringItem("Unit Conversion : ", "1Lt = 33.8140227 fl oz");

	/** The form used for getting waterIntake, date and Notes. */
	private Form form = new Form("Water Tracker");

	/** The text field used getting the waterIntake and notes. */
	private TextField inputField = new TextField("", "", 50, TextField.ANY);

	/** The doneCommand for saving the value entered in the form. */
	private Command doneCommand = new Command("Done", Command.OK, 1);

	/** The message code. */
	private byte messageCode;

	/** The variable showing if message is to be shown. */
	private boolean showMessage;	

	/** The date field. */
	private DateField dateField;

	/** The timestamp. This is time in milliseconds since January 1, 1970, 00:00:00 GMT. */
	private String timestamp = String.valueOf(new Date().getTime());

	/** The canvas to be returned to. */
	private Canvas returnScreen;

	/** The current unit of water intake */
	private byte unitIndex=2;
	
	/**
	 * Constructor used for initialization of various data members.
	 *
	 * @param returnScreen the return canvas
	 */
	public LogEntryCanvas(Canvas returnScreen) {
		// Stored for returnToPrevious, which shows this screen again after a save result, a
		// "Record Not Saved" message, or Back with nothing entered.
		this.returnScreen = returnScreen;
		// Full-screen mode is set before computeLayout so that getHeight() there reports the
		// full-screen height.
		setFullScreenMode(true);		
		// Only a starting value; paint recomputes labelWidth from each row's own label.
		labelWidth=AppResources.boldFont.stringWidth("XXXXXXXXXXXX");
		form.addCommand(doneCommand);
		form.setCommandListener(this);
		computeLayout();
	}

	/**
	 * This method is used to compute the height of the area containing the various options
	 */
	private void computeLayout()
	{		
		margin = 2;
			
		// Rows begin below the header plus 18 pixels.
		headerY = AppResources.headerHeight + 18;
		
		// Leaves room below the rows for two bold lines and 10 pixels, which hold the title line
		// and the soft-key bar.
		listHeight = ( getHeight() -(headerY + 2*AppResources.boldHeight + 10 )  ) ; 
		 
		// Each row takes boldHeight + 7 pixels. For example, with a screen 320 high, headerY 40
		// and boldHeight 16: listHeight = 320 - (40 + 32 + 10) = 238, so 238 / 23 = 10 rows fit.
		visibleItems = (byte) (listHeight / (7 + AppResources.boldHeight));

		System.out.println("no. of vertical items: " + visibleItems);

		// This goes negative when more rows fit than the 3 labels, as in 3 - 10 = -7. paint only
		// draws a scrollbar when it is above 0.
		maxScroll = (byte) (labels.length - visibleItems);

		// Each layout pass resets scrolling, so sizeChanged restores the offset afterwards.
		scrollOffset = 0;
	}

	/**
	 * This method is used to compute the new position of labels in case of change in display size
	 *
	 */
	public final void sizeChanged(int w, int h) {
		
		// widthChanged only moves the Save/Back labels in paint; it is not a general resize flag.
		if(ScreenMetrics.initialWidth != getWidth()){
			ScreenMetrics.widthChanged = true;
		}
		else{
			ScreenMetrics.widthChanged = false;
		}
		
		computeLayout();
		
		// Keeps the selected row on screen after computeLayout reset scrollOffset to 0.
		if(selectedIndex >= visibleItems){
			scrollOffset = (byte) (selectedIndex - visibleItems + 1);
		}
		
		if(scrollOffset<0){
			scrollOffset = 0;
		}
		
		repaint();
	}

	


	/**
	 * This method is used to validate the values of various options of Log Entry screen
	 * and to save the record when all of them are entered.
	 */
	private void validateEntries() {
		// The last field (notes) is optional, so only the date and water intake are checked.
		// messageCode becomes the index of the first empty field, which paint uses to move the
		// selection there.
		for (byte i = 0; i < values.length - 1; i++) {
			if (values[i].length() > 0)
				continue;
			showMessage = true;
			messageCode = i;
                        
			return;
		}

		String str = "";
		// Every value, including the last, is followed by "@". For example: "<millis>@2.50@note@".
		for (int i = 0; i < savedValues.length; i++) {
			str = str + savedValues[i] + "@";
			                
			System.out.println("str:" + str);
		}

		// A success and a failure set different codes, and both are 3 or higher, so dismissing
		// either message leaves this screen.
		boolean result = AppResources.intakeStore.save(str);
		if (result) {
			showMessage = true;
			messageCode = 4;
		}
		else {
			showMessage = true;
			messageCode = 3;
		}
		System.gc();
	}

	/**
	 * This is the overridden paint() method used for displaying the contents of this screen.
	 * Various objects are drawn on graphics object received as this method's parameter.
	 *
	 * @param g The Graphics context.
	 */
	public final void paint(Graphics g) {
		// Reapplied on each paint, not only in the constructor.
		setFullScreenMode(true);

		int screenWidth = getWidth();
		g.setGrayScale(255);
		g.fillRect(0, 0, screenWidth, getHeight());
		
		AppResources.paintHeader(g,getWidth());

		AdManager.drawTop(g);
		
		AdManager.setBounds(240, 320, AppResources.headerHeight+5 ,  getHeight()-18   );   

		g.setFont(AppResources.boldFont);

		int itemStartY = headerY + 18;

		
		
		g.setColor(13, 13, 254);		
		g.setFont(AppResources.boldFont);
		g.drawString("Log New Entry ", this.margin-2, itemStartY, Graphics.TOP | Graphics.LEFT);
		itemStartY +=  AppResources.boldHeight +7;
		
		
		// Locals are used so the row loop can advance its row index without changing the stored
		// scroll state.
		int rowCount = visibleItems;		
		if (labels.length<rowCount){
			rowCount = labels.length; 
		}	
		byte row =scrollOffset;
		
		int scrollbarWidth = 0;
		if (maxScroll > 0){
			 scrollbarWidth = 4;				
			 // The thumb is the track height split across maxScroll + 1 positions, and the
			 // remainder is added to the thumb. For example, a 69-pixel track with maxScroll 1
			 // gives a 34-pixel step and a 35-pixel thumb.
			 int scrollHeight = rowCount*(7+AppResources.boldHeight)/(maxScroll+1);
			 int remainder = rowCount*(7+AppResources.boldHeight)%(maxScroll+1);
			
			 g.setColor(255, 255, 255);
			 g.fillRect(getWidth()-scrollbarWidth-4 , itemStartY , 4 , rowCount*(7+AppResources.boldHeight));
			 g.setColor(240 , 225 , 255);
			 g.drawRect(getWidth()-scrollbarWidth-4 , itemStartY , 4 , rowCount*(7+AppResources.boldHeight));
			
			
			 g.setColor(187 , 187 , 255);
			 g.fillRect(getWidth()-scrollbarWidth-4  , itemStartY + row*scrollHeight, 4 , (scrollHeight + remainder));
		}			
			
		
		// Inside this loop, row is the label index of the current row, starting at the
		// first visible one.
		for (int i = 0; i < rowCount; i++) {			
			
			String unit= "";
			labelWidth = AppResources.boldFont.stringWidth(labels[row]);			
			
			if ( selectedIndex == row ) {				
				
				g.setColor(237, 237, 255);
				g.fillRoundRect(margin - 2, itemStartY,
						screenWidth - (2 * margin - 4)-scrollbarWidth, 6 + AppResources.boldHeight,
						6, 6);


				g.setColor(187, 187, 255);
				g.drawRoundRect(labelWidth + margin - 2, itemStartY, screenWidth,
						6 + AppResources.boldHeight, 12, 12);

				g.setColor(13, 13, 254);
				g.drawRoundRect(labelWidth + margin, itemStartY - 2, screenWidth,
						10 + AppResources.boldHeight, 14, 14);				
				g.drawRoundRect(labelWidth + margin - 1, itemStartY - 1, screenWidth,
						8 + AppResources.boldHeight, 16, 16);				
				
			} else {
				g.setColor(55, 55, 55);
			}
			
			// the unit belongs to the water intake row
			if (row==1)
				unit = " "+units[unitIndex];
			
			
			// unitIndex starts at 2, which selects the empty unit, so no unit is shown until the
			// intake editor has been opened.
			g.drawString(values[row] + unit,labelWidth + margin +1 ,itemStartY + 2,Graphics.TOP | Graphics.LEFT);
			
			g.drawString(labels[row], margin + 1, itemStartY + 2, Graphics.TOP | Graphics.LEFT);

			itemStartY = itemStartY + AppResources.boldHeight + 7;
			row++; 
		}
		
		AdManager.drawBottom(g);
		
		g.setColor(237, 237, 255);
		g.fillRect(0, getHeight()-AppResources.boldHeight - 2, 
				getWidth(),  2 + AppResources.boldHeight );
		
		g.setColor(13, 13, 254);
		g.fillRect(0, getHeight()-AppResources.boldHeight - 2, 
				getWidth(), 2  );
		g.setFont(AppResources.boldFont);
		
		// After a width change, the labels sit bottom-right (Save) and top-right (Back) instead of
		// along the bottom bar.
		if (ScreenMetrics.widthChanged){
			g.drawString("Save", getWidth()-1, getHeight()-1,
					Graphics.BOTTOM | Graphics.RIGHT);
			g.drawString("Back", getWidth()-1, 0 , Graphics.TOP | Graphics.RIGHT);
		}
		else{
			g.drawString("Save", 1, getHeight()-1,
					Graphics.BOTTOM | Graphics.LEFT);
			g.drawString("Back", getWidth()-1, getHeight()-1,
					Graphics.BOTTOM | Graphics.RIGHT);
		}
		if (showMessage) {
			// Centres a box three plain lines high.
			int h3 = (getHeight() - (3 * (2 + AppResources.plainHeight))) / 2;
			String msg = "";
			
			boolean selectField = false;
			switch (messageCode) {
			case 0:
				msg = "Date not Entered ";
				selectField = true;
				break;
			case 1:
				msg = "Water Intake Reading not Entered ";
				selectField = true;
				break;
			case 2:
				msg = "Note is not Entered ";
				selectField = true;
				break;
			case 3:
				msg = "Record saved Successfully ";
				break;
			case 4:
				msg = "Database Full, Delete some Logs";
				break;
			case 5:
				msg = "Record Not Saved";
				break;
			default:
				break;
			}
			// selectedIndex takes the message code, which for codes 0-2 is the index of the empty
			// field.
			if( selectField){
				this.selectedIndex = messageCode;
						
					if (this.selectedIndex >= this.visibleItems){
						this.scrollOffset = (byte) (( this.selectedIndex - this.visibleItems) + 1); 
					}
					else{
						this.scrollOffset = 0;
					}				
				}
			
			g.setFont(AppResources.plainFont);

			int width = AppResources.plainFont.stringWidth(msg);

			int x = (getWidth() - width) / 2;
			
			g.setColor(237, 237, 255);
			g.fillRoundRect((x - 6), (h3 - 5), (width + 12), 3 * (2 + AppResources.plainHeight), 14, 14);
			g.setColor(13, 13, 254);			
			g.drawRoundRect((x - 6), (h3 - 5), (width + 12), 3 * (2 + AppResources.plainHeight), 14, 14);

			g.setGrayScale(0);
			g.drawString(msg, x, h3, Graphics.TOP
					| Graphics.LEFT);

			int h1 = h3 + AppResources.plainHeight + 4;

			int okWidth = AppResources.plainFont.stringWidth("   OK   ");
			int width2 = okWidth + 8;		
			
			g.setColor(13, 13, 254);
			g.fillRoundRect(
					(getWidth() - width2) / 2 - 2,
					h1, okWidth + 4, 3 + AppResources.plainHeight, 5, 7);

											
			g.setColor(255, 255, 255);			
			g.drawString("   Ok   ", (getWidth() - width2) / 2, h1,
			Graphics.TOP | Graphics.LEFT);

					
		}		
		// The save confirmation is drawn on top of the list. confirmChoice 0 highlights Yes and 1
		// highlights No.
		if (state == 1) {
			g.setFont(AppResources.plainFont);
			int h2 = (getHeight() -    (6 * (2 + AppResources.plainHeight))) / 2;

			
			g.setColor(237, 237, 255);
			
			String msg1 = "Do you want to save";
			String msg2 = "the Record?";
			g.setFont(AppResources.plainFont);

			int width = AppResources.plainFont.stringWidth(msg1);
			int x = (getWidth() - width) / 2;

			g.fillRoundRect((x - 6), (h2 - 5), (width + 12), 4 * (2 + AppResources.plainHeight), 14, 14);

			g.setColor(13, 13, 254);
			g.drawRoundRect((x - 6), (h2 - 5), (width + 12), 4 * (2 + AppResources.plainHeight), 14, 14);

			g.setGrayScale(0);
			g.drawString(msg1, x, h2, Graphics.TOP | Graphics.LEFT);
			int h2a = h2 + AppResources.plainHeight + 1;
			g.drawString(msg2, x, h2a, Graphics.TOP
					| Graphics.LEFT);

			g.setFont(AppResources.boldFont);
			int h1 = h2a + AppResources.plainHeight + 4;

			int yesWidth = AppResources.boldFont.stringWidth("Yes");
			int width3 = yesWidth + 8;

			switch (confirmChoice) {
			case 0:
				
				g.setColor(13, 13, 254);
				// The two buttons together are 2 * width3 + 5 pixels wide, centred on the screen.
				// No starts yesWidth + 4 + 5 pixels after Yes.
				g.fillRoundRect((getWidth() - ((width3 << 1) + 5)) / 2 - 2,
						h1, yesWidth + 4, 3 + AppResources.boldHeight, 5, 7);

				
				g.setColor(255, 255, 255);
				g.drawString("Yes", (getWidth() - ((width3 << 1) + 5)) / 2, h1,
						Graphics.TOP | Graphics.LEFT);

				
				g.setColor(237, 237, 255);
				g.fillRect(
						(getWidth() - ((width3 << 1) + 5)) / 2 - 2 + yesWidth + 4 + 5,
						h1, yesWidth + 4, 3 + AppResources.boldHeight);

				
				g.setColor(0);
				g.drawString(" No", (getWidth() - ((width3 << 1) + 5)) / 2
						+ yesWidth + 4 + 5, h1, Graphics.TOP | Graphics.LEFT);

				break;
			case 1:
				
				g.setColor(237, 237, 255);
				g.fillRect((getWidth() - ((width3 << 1) + 5)) / 2 - 2, h1,
						yesWidth + 4, 3 + AppResources.boldHeight);

				
				g.setColor(0);
				g.drawString("Yes", (getWidth() - ((width3 << 1) + 5)) / 2, h1,
						Graphics.TOP | Graphics.LEFT);

				
				g.setColor(13, 13, 254);
				g.fillRoundRect(
						(getWidth() - ((width3 << 1) + 5)) / 2 - 2 + yesWidth + 4 + 5,
						h1, yesWidth + 4, 3 + AppResources.boldHeight, 5, 7);

				
				g.setColor(255, 255, 255);
				g.drawString(" No", (getWidth() - ((width3 << 1) + 5)) / 2
						+ yesWidth + 4 + 5, h1, Graphics.TOP | Graphics.LEFT);

				break;
			}

		}
	}

	/**
	 * This overridden method is used to handle key repeated event fired by this Canvas. Related
	 * key-handler is called from here.
	 * 
	 * @param keyCode The keycode of the key.
	 */
	public final void keyRepeated(int keyCode) {
		// While a message is shown, any key only dismisses it and is not handled further. Codes 3
		// and above end the entry screen.
		if (showMessage) {
			showMessage = false;
			if (messageCode >= 3)
				returnToPrevious();
		}
		else {
			handleKey(keyCode);
		}
		repaint();
	}

	/**
	 * This method is used to check whether any value has been entered in the New Log screen.
	 * 
	 * @return boolean The boolean value indicating if any entry has been done.
	 */
	private boolean hasEntries() {
		boolean found = false;
		// The notes field is skipped, so Back with only a note typed leaves without asking.
		for (int i = 0; i < values.length - 1; i++) {
			if (values[i].equalsIgnoreCase(""))
				continue;
			found = true;
			break;
		}
		return found;
	}

	/**
	 * This method is used for handling the key press event on this screen.
	 * 
	 * @param keyCode The keycode of the key.
	 */
	private void handleKey(int keyCode) {
		
		switch (state) {
		
		case 0:
			// Any key except fire and '5' takes focus away from the ads. Moving past the first or
			// last row gives it back.
			if (keyCode != -5 && keyCode != Canvas.KEY_NUM5) {
				AdManager.setUpEnabled(false);
				AdManager.setDownEnabled(false);
			}
			switch (keyCode) {
			
			case -1:
				if (selectedIndex == 0) {
					AdManager.setUpEnabled(true);
					return;
				}
				selectedIndex--;
				if(selectedIndex<scrollOffset){
					scrollOffset--;
				}
				break;
			
			case -2:
				if (selectedIndex == (labels.length - 1)) {
					AdManager.setDownEnabled(true);
					return;
				}
				
					selectedIndex++;
					if(selectedIndex>= (scrollOffset+visibleItems)){
						scrollOffset++;
					}
					
					break;
	
			
			// There is no break here: after activating an ad, fire falls through and opens the
			// editor just like '5'.
			case -5:
				if(AdManager.upActive)
					AdManager.activateUp();
				if(AdManager.downActive)
					AdManager.activateDown();
				
			case Canvas.KEY_NUM5:
				
				
				form.deleteAll();
				switch (selectedIndex) {
				case 0:
					dateField = new DateField("* Date & Time : ", DateField.DATE_TIME);
	
					// The date editor starts at the last accepted date, or at the time this screen
					// was created.
					long timestamp1 = Long.parseLong(timestamp);
	
					Date date1 = new Date(timestamp1);
					dateField.setDate(date1);
					form.append(dateField);
					break;
				case 1:
					inputField = new TextField("* Enter the Water Intake: ",
							values[selectedIndex], 4, TextField.DECIMAL);
					
					unitChoice = 
				            new ChoiceGroup("Unit: ", Choice.EXCLUSIVE);

					unitChoice.append("lts", null);					
		            unitChoice.append("fl oz", null);
		            
		            // 2 means no unit has been chosen yet, so the editor defaults to litres.
		            if(unitIndex == 2)
		            	unitIndex = 0;
		            	
					unitChoice.setSelectedIndex(unitIndex, true);
					form.append(inputField);
					form.append(unitChoice);
					form.append(unitNote);
									
					break;
				case 2:
					inputField = new TextField("Enter the Note : ",
							values[selectedIndex], 50, TextField.ANY);
					form.append(inputField);
					break;
				}
				AppResources.display.setCurrent(form);
				break;
	
			
			case -6:
				validateEntries();
				
				break;
	
			
			
			// Back asks for confirmation only when a date or intake has been entered.
			case -7:
				if (hasEntries()) {
					
					state = 1;
				}
				else {
					
					returnToPrevious();
				}
			}
			
			break;
			
		case 1:
			
			System.out.println("Into handle confirmation");
			switch (keyCode) {

			
			// Right selects No and left selects Yes. Both return without repainting from
			// handleKey; keyPressed repaints afterwards.
			case -4:
				confirmChoice = 1;
				return;


				
			
			case -3:
				confirmChoice = 0;
				return;

				
			
			case -5:
				switch (confirmChoice) {
				case 0:
					// Yes saves through the same validation as the Save key, so a missing field
					// still shows its message.
					validateEntries();
					state = 0;
					return;
				case 1:
					showMessage = true;
					messageCode = 5;
					state = 0;
					break;
				}
				
				break;
			}
			break;		
		}
	}

	/**
	 * This is overridden keypress method. This is called keyPress event is fired
	 * by Canvas. This method, through an adpater method, calls relavent methods
	 * for handling the event.
	 * 
	 * @param keyCode
	 *            The keycode of the key.
	 */
	public final void keyPressed(int keyCode) {
		if (showMessage) {
			showMessage = false;
			if (messageCode >= 3)
				returnToPrevious();
		} else {
			handleKey(keyCode);
		}		
		repaint();
	}

	/**
	 * Return to the previous Canvas.
	 */
	private void returnToPrevious() {
		AppResources.display.setCurrent(returnScreen);
	}

	/**
	 * This method is overridden method of Commandlistener interface. This is
	 * used for handling the of value entry from this form so that the values
	 * entered can be validated.
	 * 
	 * @param c
	 *            The Command instance.
	 * @param d
	 *            The Displayable where the Command was fired.
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == doneCommand) {
			
			switch (this.selectedIndex) {
			case 0:
				Date date1 = dateField.getDate();

				long timeLong = date1.getTime();
				Date currentDate = new Date();

				long currentTime = currentDate.getTime();

				// Future dates are rejected, and the form stays current behind the alert.
				if (timeLong > currentTime) {
					Alert alert = new Alert("Note", "Invalid Date Entered", null, AlertType.ERROR);
					AppResources.display.setCurrent(alert, form);
				}
				else {
					timestamp = String.valueOf(date1.getTime());
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date1);

					// Displayed as day\month\year ( hour:minute ). The month is zero-based in
					// Calendar, hence +1. Minutes are not zero-padded, so 9:05 shows as 9:5.
					values[selectedIndex] = calendar.get(Calendar.DATE)
							+ "\\" + (calendar.get(Calendar.MONTH)+1)
							+ "\\" + calendar.get(Calendar.YEAR) + " ( "
							+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
							+ calendar.get(Calendar.MINUTE) + " ) ";

					// The saved value is the raw millisecond timestamp, not the displayed text.
					savedValues[selectedIndex] = timestamp;

					AppResources.display.setCurrent(this);
				}
				break;
			case 1:
				String intake = inputField.getString();
				if (!intake.equalsIgnoreCase("")) {

					float amount;
					// Text that is no number, such as "." alone, fails the range check below.
					try {
						amount = Float.parseFloat(intake);
					} catch (NumberFormatException e) {
						amount = 0;
					}

					
					unitIndex = (byte) this.unitChoice.getSelectedIndex();
					String unit = this.unitChoice.getString(unitIndex);					
					
					// The value is converted to litres before the range check, so the limits apply
					// in litres. For example, 64 fl oz gives 64 / 33.814 = 1.89.
					if (unit.equalsIgnoreCase("fl oz"))
						amount = (float) ( amount / 33.814);					
					
										
					
					// Accepted only above 1 and up to 22 litres.
					if (amount <= 1.0F | amount>22.0F) {
						Alert alert = new Alert("Note", "Invalid Value", null,
								AlertType.ERROR);
						AppResources.display.setCurrent(alert, form);
					} else {
						// The display keeps the text as typed in its own unit, while savedValues
						// holds litres.
						values[selectedIndex] = intake;						
						// Appending "0" guarantees two decimals before the cut. For example, 2.5
						// becomes "2.50", and 1.8927 becomes "1.89270", which is cut to "1.89".
						String amountString = amount + "0";
						int decimalPointIndex = amountString
								.indexOf('.');
						if (decimalPointIndex != -1)
							savedValues[selectedIndex] = amountString
									.substring(0, decimalPointIndex + 3);
						else
							savedValues[selectedIndex] = String.valueOf(amount);
						AppResources.display.setCurrent(this);
					}

				} else {
					AppResources.display.setCurrent(this);
				}
				
				break;
			default:
				// Notes are stored exactly as typed, and may be empty.
				values[selectedIndex] = inputField.getString();
				savedValues[selectedIndex] = inputField.getString();
				AppResources.display.setCurrent(this);
			}
			repaint();
		}
	}
}
