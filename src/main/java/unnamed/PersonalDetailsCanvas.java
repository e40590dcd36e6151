package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 *This class is used to display Personal Details(Name,Age,Height,
 * Weight,Gender) Screen.
 */
public final class PersonalDetailsCanvas extends Canvas implements CommandListener{

    //Array stores the labels
    private String labels[]={"Name : ","Age : ","Gender : ","Height : ","Weight : ",};
    //Array stores the values
    private String values[]={"","","","",""};
    //Array stores the database records of the values.
    private String valuesToBeStored[]={"","","","",""};
    private Form form = new Form("Water Tracker");
    private int startX,startY,listHeight;
    private byte visibleItems;

    private byte state;
    private byte confirmResponse;

    private byte selectedIndex;

    private Canvas canvasReference;
    private Command cmdSelect=new Command("Done",Command.OK,1);
    
    //Boolean variable to display a message
    private boolean message;

    //for storing the dialog code for the message to be displayed
    private byte dialogCode;


    private  TextField textField = new TextField("", "", 50, TextField.ANY);
    private  TextField textFieldInches = new TextField("", "", 2, TextField.NUMERIC);
    private ChoiceGroup choiceGroup;


// Function to handle the On Screen menu commands.
    public final void commandAction(Command c, Displayable d) {
        // selectedIndex decides which row is being edited. It is always in the range 0 to 4,
        // matching labels.
        if(c==cmdSelect) {
            switch(selectedIndex){
                case 0: //Name
                     
                    values[selectedIndex]= textField.getString();
                    AppResources.display.setCurrent(this);
                    break;

                case 1: //Age
                    boolean noError=true;
                    values[selectedIndex] = textField.getString();


                    // An empty age is accepted here and left blank. saveRecords later reports it
                    // as missing.
                    if(!values[selectedIndex].equalsIgnoreCase("")){
                        // Ages above 130 show an alert and return to the form so the value can be
                        // corrected.
                        if(Integer.parseInt(values[selectedIndex])>130)
                             noError=false;
                    }

                    if(!noError)
                        AppResources.display.setCurrent(new Alert("Note", "Incorrect value",null,AlertType.ERROR), form);
                    else
                        AppResources.display.setCurrent(this);
                    break;


                case 2://Gender
                    values[selectedIndex] =choiceGroup.getString(choiceGroup.getSelectedIndex());
                    AppResources.display.setCurrent(this);
                    break;


                case 3: // Height
                    System.out.println("Coming in case 3 when clicked.");
                    boolean errorHeight=false;
                    if (!(textField.getString().equalsIgnoreCase(""))){
                         // The non-short-circuit | evaluates both sides. Valid feet are 2 to 10.
                         errorHeight=Integer.parseInt(textField.getString())>10|Integer.parseInt(textField.getString())<2;

                    if(!textFieldInches.getString().equalsIgnoreCase("")){
                          // Inches up to 12 are accepted. For example, feet "5" and inches "8" are
                          // stored as "5 Feet 8 Inches". An empty inches field is stored as 0
                          // Inches.
                          if(Integer.parseInt(textFieldInches.getString())>12)
                               errorHeight=true;
                          else{
                                 values[selectedIndex] = "" + textField.getString() + " Feet " + textFieldInches.getString() + " Inches";
                          }                         
                    }else
                        values[selectedIndex] = "" + textField.getString() + " Feet 0 Inches";                          
                    }

                   if(errorHeight){
                       AppResources.display.setCurrent(new Alert("Note", "Incorrect value",null,AlertType.ERROR), form);
                         // On error, the row goes back to the value loaded from the store.
                         values[selectedIndex]=valuesToBeStored[selectedIndex];
                   }
                    else{
                        AppResources.display.setCurrent(this);
                   }

                     break;

                case 4://Weight
                    boolean noErrorWeight=true;
                    
                    // An empty weight leaves the form showing and the value unchanged.
                    if(!textField.getString().equalsIgnoreCase("")){
                          int weight=0;
                          // The field takes decimals, so "70.5" counts as 70. Text that is no
                          // number, such as "." alone, is an incorrect value.
                          try{
                              weight=(int)Float.parseFloat(textField.getString());
                          }catch(NumberFormatException e){
                              noErrorWeight=false;
                          }
                          // Index 0 is lbs, which is converted to kg before the 250 limit is
                          // applied. For example, 500 lbs becomes 227 and passes, while 600 lbs
                          // becomes 272 and fails.
                          if(choiceGroup.getSelectedIndex()==0)
                              weight=(int)(weight/2.2);
                            
                          if(weight>250){
                              noErrorWeight=false;
                              System.out.println("Wt more than 250..");
                          }
                          if(noErrorWeight){
                            // The value is stored with the unit label, which handleMainView splits
                            // again at the space.
                            values[selectedIndex]= textField.getString()+ " " +choiceGroup.getString(choiceGroup.getSelectedIndex());
                            AppResources.display.setCurrent(this);
                          }
                          else{
                            AppResources.display.setCurrent(new Alert("Note", "Incorrect value",null,AlertType.ERROR), form);
                          }
                    }             
                    break;               
            }
            repaint();
        }
    }


    /**
     * Constructor of PersonalDetailsCanvas class.This is used for showing the Personal details
     * screen.
     */
    public PersonalDetailsCanvas(Canvas c) {
        canvasReference = c;
        
        //set the screen mode to full screen
        setFullScreenMode(true);
        form.addCommand(cmdSelect);
        form.setCommandListener(this);
        computeLayout();
        loadRecords();
    }

    /**
     * fuction to load the records from the database
     */
        private void loadRecords() {
        RecordStore rs = null;
        try {
            // Record IDs 1 to 5 hold values[0] to values[4] in label order: name, age, gender,
            // height, weight. The store is created if it is absent.
            rs = RecordStore.openRecordStore("MyPerDetailsRecord", true);
            int record = rs.getNumRecords();

            // On first run, five empty records are added so that saveRecords can always call
            // setRecord on IDs 1 to 5 rather than adding records.
            if(record == 0){
                byte[] buffer = "".getBytes();
                  for (byte i = 0; i < 5; i++) {
                    rs.addRecord(buffer, 0, buffer.length);

                }
            }
            else{
                 for (byte i = 0; i < 5; i++) {

                    String s;
                    byte buffer[] = rs.getRecord(i + 1);

                    // An empty record comes back as null, so it is read as an empty string, which
                    // matches an unset field.
                    if(buffer == null){
                        s = "";
                    }
                    else{
                      s = new String(buffer);
                      
                    }
                    // Loaded values are also kept in valuesToBeStored, so hasChanges can compare
                    // the edited values against the stored ones.
                    valuesToBeStored[i] = s;
                    values[i] = s;                   
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Exception "+ e);
        } finally {

            try {
                if (rs != null){
                    rs.closeRecordStore();
                    
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Exception "+ e.getMessage());
            }
        }
    }

    /**
     * Function to compute the layout depending on the
     * screen and figure sizes
     */
    private void computeLayout() {

        //layout is determined

         startX = 3;//Start x-coordinate of the table

         startY = 10 + AppResources.headerHeight;//Start y-coordinate of the table

         // The space for rows excludes the header offset, two bold lines for the title and footer,
         // and a 10 px margin.
         listHeight = (getHeight() - (2*AppResources.boldHeight)-startY - 10);

         //number of rows that fit on the screen
         visibleItems = (byte)(listHeight / (AppResources.boldHeight + 7));

          //For testing
         System.out.println("no. of vertical items: "+ visibleItems);

         //determine the number of rows that don't fit on the screen
        maxScroll= (byte)(labels.length - visibleItems);
        // Every recompute resets scrolling to the top. sizeChanged restores the offset afterwards.
        scrollOffset = 0;
    }

    /**
     * executed when the screen dimensions change;
     */
    public final void sizeChanged(int w, int h) {
        //swap the soft key labels when the width changed
        if(ScreenMetrics.initialWidth != getWidth()){
            // A change in width is taken as a rotation, which moves the soft key labels. See
            // paintFooter.
            ScreenMetrics.swapSoftKeys = true;
        }else{
            ScreenMetrics.swapSoftKeys = false;
        }

        //layout is determined
        computeLayout();

        // After a resize, scroll so the selected row is back in view. For example, with
        // selectedIndex 4 and 3 visible rows, the offset becomes 2.
        if(selectedIndex >= visibleItems){
            scrollOffset = (byte)(selectedIndex - visibleItems + 1);
        }

        if (scrollOffset < 0){
            scrollOffset = 0;
        }

        repaint();
    }

    /**
     * Function to save the records.
     * If any value is left blank records won't be saved.
     */
    private void saveRecords() {

        // Saving is all or nothing. The first blank field sets dialogCode to its index (0 to 4),
        // and nothing is written.
        for (byte i = 0; i < values.length; i++) {
            if (values[i].length() <= 0) {
                message = true;
                dialogCode = i;
                return;
            }
        }
        RecordStore rs = null;
        try {

            //Open RecordStore
            rs = RecordStore.openRecordStore("MyPerDetailsRecord", true);

            byte buffer[] = null;

            for (byte i = 0; i < 5; i++) {
                buffer = values[i].getBytes();
                rs.setRecord(i + 1, buffer, 0, buffer.length);
            }

            //set the parameter for the OK message
            message = true;
            // Code 5 is set only after all five records are written. If the store throws, code 6
            // tells that the details were not saved.
            dialogCode = 5;


        } catch(Exception e) {
            e.printStackTrace();
            message = true;
            dialogCode = 6;
        } finally {
            //Close RecordStore
            try {
                if (rs != null){
                    rs.closeRecordStore();                  
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        System.gc();
    }

    /**
     * Method to draw Personal Details screen
     * @param g the <code>Graphics</code> object to be used for drawing
     */
   public final void paint(Graphics g) {     
        // Full-screen mode is set again on every paint, not only in the constructor.
        setFullScreenMode(true);

        int w = getWidth();
        
          //clear the screen to white
        g.setGrayScale(255);
        g.fillRect(0, 0, w, getHeight());

        //Draw header
        AppResources.paintHeader(g, getWidth());

        AdManager.drawBanner(g);
        AdManager.setBounds(240,320, AppResources.headerHeight + 5, getHeight() - 18);
        AdManager.setColor(255);

        g.setFont(AppResources.boldFont);

        //Draw Table
        drawTable(g,w);

        // Drawing order matters. The overlay and footer go over the table, and the message and
        // confirmation boxes are drawn last so they sit on top.
        AdManager.drawOverlay(g);

        //Draw Footer
        paintFooter(g);

        if (message) {
            drawMessage(g);
        }

        //Show Confirmation
        if (state == 1) {
            drawConfirmation(g);
        }
       

    }

    /**
     * Method to draw Confirmation Box
     * @param g
     */


    private void drawConfirmation(Graphics g) {

       String msgHeader1 = "";
       String msgHeader2 = "";
        g.setFont(AppResources.plainFont);

         // The top is centred for a box six lines tall, but the box actually drawn is four lines
         // tall ((plainHeight + 2) << 2).
         int startY = (this.getHeight() - ((AppResources.plainHeight + 2) * 6)) / 2;

         g.setColor(237, 237, 255);


         g.setFont(AppResources.plainFont);
         msgHeader1 = "Do you want to save";
         msgHeader2 = "the Record?";       

         int msgWidth = AppResources.plainFont.stringWidth(msgHeader1);
         int startX = (this.getWidth() - msgWidth) / 2;

         g.fillRoundRect(startX - 6, startY - 5, msgWidth + 2*6, (AppResources.plainHeight + 2) << 2, 14, 14);

         //draw a border
         g.setColor(13, 13, 254);
         g.drawRoundRect(startX - 6, startY - 5, msgWidth + 2*6, (AppResources.plainHeight + 2) << 2, 14, 14);

        
         g.setGrayScale(0);
         g.drawString(msgHeader1, startX, startY, Graphics.TOP | Graphics.LEFT);

      
             startY += AppResources.plainHeight + 1;
             g.drawString(msgHeader2, startX, startY, Graphics.TOP | Graphics.LEFT);


             //a gap
             startY += AppResources.plainHeight + 4;           

             g.setFont(AppResources.boldFont);
             //draw confirm and deny buttons
             msgWidth = AppResources.boldFont.stringWidth("Yes");
             // Both buttons are sized from the width of "Yes", so they are equal in width.
             int confirmWidth = msgWidth + 4*2;
             int denyWidth    = msgWidth + 4*2;
             int offset = 5;
              int totalWidth = confirmWidth + denyWidth + offset;

             // confirmResponse is 0 for Yes and 1 for No. Left and right in handleConfirmation
             // switch between them.
             switch(confirmResponse) {
                 case 0:     //Yes selected

                      g.setColor(13, 13, 254);

                     g.fillRoundRect(((this.getWidth() - totalWidth) / 2) - 2, startY, msgWidth + 4, AppResources.boldHeight + 3, 5, 7);

                     g.setColor(255, 255, 255);
                     g.drawString("Yes", ((this.getWidth() - totalWidth) / 2), startY, Graphics.TOP | Graphics.LEFT);

                      g.setColor(237, 237, 255);
                     g.fillRect(((this.getWidth() - totalWidth) / 2) - 2 + msgWidth + 4 + offset, startY, msgWidth + 4, AppResources.boldHeight + 3);

                     g.setColor(0);
                     g.drawString(" No", ((this.getWidth() - totalWidth) / 2) + msgWidth + 4 + offset, startY, Graphics.TOP | Graphics.LEFT);

                     break;

                 case 1: //No selected
                     g.setColor(237, 237, 255);
                     g.fillRect(((this.getWidth() - totalWidth) / 2) - 2, startY, msgWidth + 4, AppResources.boldHeight + 3);

                     g.setColor(0);
                     g.drawString("Yes", ((this.getWidth() - totalWidth) / 2), startY, Graphics.TOP | Graphics.LEFT);

                     g.setColor(13, 13, 254);
                     g.fillRoundRect(((this.getWidth() - totalWidth) / 2) - 2 + msgWidth + 4 + offset, startY, msgWidth + 4, AppResources.boldHeight + 3, 5, 7);

                     g.setColor(255, 255, 255);
                     g.drawString(" No", ((this.getWidth() - totalWidth) / 2) + msgWidth + 4 + offset, startY, Graphics.TOP | Graphics.LEFT);
                     break;
             }


    }


    /**
     * Function that check if there are any changes in values and values in
     * database
     */
    private boolean hasChanges(){

        boolean flag = false;

        for(byte i = 0; i < values.length; i++){
            // The comparison ignores case, so changing only the case of a value does not count as
            // a change.
            if(!values[i].equalsIgnoreCase(valuesToBeStored[i])){
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Method to handle keypress events
     * @param keyCode keycode of the key pressed
     */
    public final void keyPressed(final int keyCode) {

        //handle when in message mode
        if (message) {
            //remove the message from the screen
            message = false;

            // Codes 5 (saved) and 6 (not saved) leave the screen once the message is dismissed.
            // Codes 0 to 4 stay here so the user can fill the missing field.
            if(dialogCode >= 5){
                showPrevious();
            }

        } else {

            // Key input is ignored while a message is shown. The first key press only dismisses
            // it.
            switch (state) {

                case MAIN:
                    handleMainView(keyCode);
                    break;

                case CONFIRMATION:
                    handleConfirmation(keyCode);
                    break;
            }
        }
        repaint();
    }

    /**
     * Method to handle the MainView
     */
    private void handleMainView(int keyCode) {

        //any key other than select removes the focus from the advertisements
        if (keyCode != -5 && keyCode != Canvas.KEY_NUM5) {
            AdManager.setFocusUp(false);
            AdManager.setFocusDown(false);
        }

        switch (keyCode) {

            // Key codes -1, -2, -5, -6 and -7 are handled as Up, Down, Select, Save and Finish.
            // The number key 5 acts as Select too.
            case -1: //Up

                // Moving up from the first row passes focus to the upper advert instead of
                // wrapping.
                if (selectedIndex == 0) {
                    AdManager.setFocusUp(true);
                } else {
                    selectedIndex--;

                    if (selectedIndex < scrollOffset)
                        scrollOffset--;
                }
                break;

            case -2: //Down

                // Moving down from the last row passes focus to the lower advert.
                if (selectedIndex == labels.length - 1) {
                    AdManager.setFocusDown(true);
                } else {
                    selectedIndex++;

                    // Scroll by one row when the selection moves past the last visible row.
                    if (selectedIndex >= (scrollOffset + visibleItems))
                        scrollOffset++;
                }
                break;

            //Select Option
            case -5:

                //handle advertisements
                if (AdManager.upVisible) {
                    AdManager.activateUp();
                }
                if (AdManager.downVisible) {
                    AdManager.activateDown();
                }
                //fall through to open the edit form

            case Canvas.KEY_NUM5:

                    // The form is rebuilt on each open, so it holds only the fields for the
                    // selected row. commandAction reads whichever textField and choiceGroup were
                    // created here.
                    form.deleteAll();

                    switch (selectedIndex) {
                        case 0: //name

                            textField = new TextField("Name : ", values[selectedIndex], 25, TextField.ANY);
                            form.append(textField);
                            break;

                        case 1: //Age

                            textField = new TextField("Age : ", values[selectedIndex],3, TextField.NUMERIC);

                            form.append(textField);
                            break;

                        case 2: //Gender

                            // choiceGroup exists only after the gender or weight form is built.
                            // commandAction cases 2 and 4 depend on this.
                            choiceGroup = new ChoiceGroup("Gender: ", ChoiceGroup.EXCLUSIVE);
                            choiceGroup.append("Male",null);
                            choiceGroup.append("Female",null);
                            form.append(choiceGroup);
                            break;

                        case 3: //height
                            textField = new TextField("Feet : ", "",2, TextField.NUMERIC);
                            textFieldInches = new TextField("Inches : ", "",2, TextField.NUMERIC);

                            form.append(textField);
                            form.append(textFieldInches);

                            break;

                         case 4://Weight
                           
                            textField = new TextField("Weight : ", "", 4, TextField.DECIMAL);
                            choiceGroup = new ChoiceGroup("Unit: ", ChoiceGroup.EXCLUSIVE);
                            choiceGroup.append("lbs",null);
                            choiceGroup.append("kgs",null);
                            choiceGroup.setSelectedIndex(1, true);
                            // The stored weight has the form "<number> <unit>" written by
                            // commandAction. It is split at the first space, and the unit selects
                            // lbs (0) or kgs (1).
                            if(!(values[selectedIndex]).equalsIgnoreCase("")){
                                    int index=values[selectedIndex].indexOf(" ");
                                    String weight=values[selectedIndex].substring(0,index);
                                    textField.setString(weight);
                                    String unit=values[selectedIndex].substring(index+1);
                                    int ch=1;
                                    if(unit.equalsIgnoreCase("lbs"))
                                         ch=0;
                                    choiceGroup.setSelectedIndex(ch, true);
                            }
                            form.append(textField);
                            form.append(choiceGroup);
                            break;
                    }
                    AppResources.display.setCurrent(form);
                break;

            //Save Records
            case -6:
                //save the values if none is left blank
                saveRecords();
                break;

            //Finish
            case -7:

                //if the values were modified ask for confirmation
                if(hasChanges()){
                    // This only switches to the confirmation box. Saving happens when Yes is
                    // selected in handleConfirmation.
                    state = CONFIRMATION;
                }
                //otherwise return to the previous screen
                else{

                    showPrevious();
                }
                break;                
        }
    }

    /**
     * Method to show the previous screen
     */
    private void showPrevious() {
      
        AppResources.display.setCurrent(canvasReference);
    }

 /**
     * Method to handle confirmation
     */
    private void handleConfirmation(int keyCode) {

        System.out.println("Into handle confirmation");
        switch (keyCode) {

            case -5: //Select
                switch (confirmResponse) {

                    case 0:

                        //Yes option chosen
                        saveRecords();
                        // If saveRecords found a blank field, its message with codes 0 to 4 keeps
                        // the user on this screen instead of leaving.
                        state = 0;
                        break;

                    case 1:

                        //No option chosen
                        state = MAIN;
                        message = true;
                        // Code 6 shows "Details Not Saved", and dismissing it returns to the
                        // previous screen without writing anything.
                        dialogCode = 6;
                        break;
                }
                break;

            case -4: //Right
                confirmResponse = 1;
                break;

            case -3: //Left
                confirmResponse = 0;
                break;
        }
    }

    /**
     * Variable that indicates the page showing;
     */
    private static final byte MAIN = 0;

    /**
     * Variable that indicates Confirmation
     */
    private static final byte CONFIRMATION = 1;

    /**
     * Variable stores scroll offset
     */
    private byte scrollOffset;


    /**
     * Number of rows that don't fit on the screen
     */
    private byte maxScroll;

    private void paintFooter(Graphics g) {
        g.setColor(237, 237, 255);
        g.fillRect(0, getHeight() - AppResources.boldHeight - 2, getWidth(), AppResources.boldHeight + 2);

        g.setColor(13, 13, 254);
        g.fillRect(0, getHeight() - AppResources.boldHeight - 2, getWidth(), 2);

        g.setFont(AppResources.boldFont);

        // When the keys are swapped, both labels sit at the right edge: Save at the bottom and
        // Back at the top.
        if(ScreenMetrics.swapSoftKeys){
            //left command
            g.drawString("Save", getWidth() - 1, getHeight() - 1, Graphics.RIGHT | Graphics.BOTTOM);

            //right command
            g.drawString("Back", getWidth() - 1, 0, Graphics.RIGHT | Graphics.TOP);
        }else{
            //left command
            g.drawString("Save", 1, getHeight() - 1, Graphics.LEFT | Graphics.BOTTOM);

            //right command
            g.drawString("Back", getWidth() - 1, getHeight() - 1, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }

      /**
     * Method to display a message
     * @param g
     */
    private void drawMessage(Graphics g){
        String msg = "";
        boolean changeIndex = false;

        //Default starting Y-position for drawing the message
        int startY = (this.getHeight() - ((AppResources.plainHeight + 2) * 3)) / 2;

  switch (dialogCode) {

            case 0: //Name error
                msg = "Please Enter Name ";
                changeIndex = true;
                break;

            case 1: //age error
                msg = "Please Enter Age ";        
                changeIndex = true;
                break;

            case 2: //Gender error
                msg = "Please Enter Gender ";
                changeIndex = true;
                break;

            case 3: //Height error
                msg = "Please Enter Height ";
                changeIndex = true;
                break;

            case 4: //Weight error
                msg = "Please Enter Weight ";
                changeIndex = true;
                break;

              case 5: //Data Saved
                msg = "Details Saved ! ";
                break;

            case 6: //Data not Saved
                msg = "Details Not Saved !";
                break;
        }

        //select the row whose value is missing
        if(changeIndex){
            // The selection jumps to the missing field and scrolls it into view. This happens
            // during paint.
            selectedIndex = dialogCode;
            
            if (selectedIndex >= visibleItems) {
                scrollOffset = (byte)(selectedIndex - visibleItems + 1);
            }else{
                scrollOffset = 0;
            }       
        }
        
        g.setFont(AppResources.plainFont);
        int msgWidth = AppResources.plainFont.stringWidth(msg);
        int startX = (this.getWidth() - msgWidth) / 2;

        //Fill the background with selected color
        g.setColor(237, 237, 255);
        g.fillRoundRect(startX-6, startY-5, msgWidth+12, (AppResources.plainHeight + 2)*3, 14, 14);

        //draw a border around the highlighted strip
        g.setColor(13, 13, 254);
        g.drawRoundRect(startX-6, startY-5, msgWidth+12, (AppResources.plainHeight + 2)*3, 14, 14);

        //Draw the message
        g.setColor(0);
        g.drawString(msg, startX, startY, Graphics.LEFT | Graphics.TOP);

        //show an OK
        startY += AppResources.plainHeight + 4;
        msg = "   OK   ";
        int okWidth = AppResources.plainFont.stringWidth(msg) + 4;
        int totalWidth = okWidth + 4;

        g.setColor(13, 13, 254);
        g.fillRoundRect(((this.getWidth() - totalWidth) / 2) - 2, startY, okWidth, AppResources.plainHeight + 3, 5, 7);
        g.setColor(255, 255, 255);
        g.drawString("   Ok   ", ((this.getWidth() - totalWidth) / 2), startY, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * method to draw table
     * @param g Graphics
     *        width width of the table
     */

private void drawTable(Graphics g,int width) {

        //print header
        g.setColor(13, 13, 254);
        g.setFont(AppResources.boldFont);

        //adjust header height
        int y = startY + 18;
        g.drawString("My Details ", startX - 2, y + 15, Graphics.LEFT | Graphics.TOP);

        //Draw labels
        int totalRows = Math.min(visibleItems, labels.length);
        int y1 = y + AppResources.boldHeight + 7 + 15;
        
        byte row = scrollOffset;

        int scrollbarWidth = 0;

        //draw the scrollbar
        if(maxScroll > 0){
            scrollbarWidth = 4;
            int innerHeight = visibleItems * (AppResources.boldHeight + 7);
            int segmentHeight = 0;

            // The track is split into maxScroll + 1 steps, and the thumb sits at step scrollOffset.
            // For example, 3 rows with boldHeight 16 give a 69 px track; with 2 hidden rows, that
            // makes 23 px steps.
            segmentHeight = innerHeight / (maxScroll + 1);
              
            // The remainder is added to the thumb height so that the last position reaches the
            // bottom of the track.
            int space = innerHeight % (maxScroll + 1);

            g.setColor(255, 255, 255);
            g.fillRect(this.getWidth() - 4 - 4, y1, 4, innerHeight);

            //Draw outline color
            g.setColor(237, 237, 255);
            g.drawRect(this.getWidth() - 4 - 4, y1, 4, innerHeight);

            g.setColor(13, 13, 254);
            g.fillRect(this.getWidth() -  4 - 4, y1 + (row * segmentHeight), 4, segmentHeight + space);
        }

        for(int j = 0; j < totalRows; j++) {
            
            String s1 = "";
            
            if (selectedIndex == row) {

                g.setColor(237, 237, 255);
                g.fillRoundRect(startX-2, y1, width - (2*(startX) - 4)-scrollbarWidth,
                                AppResources.boldHeight+6, 6, 6);

                //draw a border around the highlighted strip
                g.setColor(187, 187, 255);
                g.drawRoundRect(startX-2, y1, width - (2*(startX) - 4)-scrollbarWidth,
                                AppResources.boldHeight+6, 6, 6);


                g.setColor(13, 13, 254);
                g.drawRoundRect(startX, y1 - 2, width - 2*startX - scrollbarWidth,
                                AppResources.boldHeight+10, 8, 8);

                 g.drawRoundRect(startX - 1, y1 - 1, width - (2*(startX) - 2)-scrollbarWidth,
                                AppResources.boldHeight+8, 10, 10);
            } else {
                g.setColor(50, 50, 50);
            }

            if(row == 3)   // height label gets a trailing space
                s1 = " ";
            
            g.drawString("" + labels[row] + values[row] + s1, startX + 2, y1 + 2,Graphics.LEFT | Graphics.TOP);

            y1 += AppResources.boldHeight + 7;
            row++;
        }
    }
}
