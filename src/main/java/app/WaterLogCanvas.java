/*
 * Shows the stored water-intake log as a scrolling list of two-line rows on a full-screen canvas,
 * with a header, footer soft-key labels, optional top and bottom ad bars, an options menu and
 * yes/no delete confirmations. Records come from AppResources.store as '@'-separated strings;
 * parseRecord splits them, and paint and buildDetailText turn the first field into a Date and the
 * second into a litre amount. The int selected is both a row index and a focus code shared with
 * AdController's focus flags, so key handling updates the two together. keyPressed sends each key
 * to the open confirmation, to handleKey in list or menu mode, or to ad navigation when there is
 * no data, and always repaints afterwards. paint itself opens the confirmation by setting
 * dialogOpen and mode after a delete choice.
 */
package app;

import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.AdController;
import unnamed.OptionBar;

public final class WaterLogCanvas 
extends Canvas 
{
	/**
	 * Raw log entries from the store, each read as '@'-terminated fields (time in milliseconds,
	 * litres, note); null when the store has none, which sets noData.
	 */
	private String[] records;
	
	/**
	 * Left x of row text; the "Total Logs" caption is drawn two pixels further left.
	 */
	private int textX;
	
	/**
	 * List top from computeLayout: header height plus 15 pixels.
	 */
	private int listTop;
	
	/**
	 * Running y coordinate: paint resets it, then advances it by one row pitch per drawn row, so
	 * between paints it holds where the last paint ended.
	 */
	private int listY;
	
	/**
	 * Whole rows that fit on screen; the int quotient is cast to byte, so a result above 127 would
	 * wrap.
	 */
	private byte visibleCount;
	
	/**
	 * Record index drawn in the top row; key handling moves it by one to keep selected in view, or
	 * resets it to 0 or to records.length - visibleCount clamped at 0 when wrapping.
	 */
	private int firstIndex;
	
	/**
	 * Selection code: 0 to records.length - 1 is a log row, records.length means the bottom ad has
	 * focus, and records.length + 1 means the top ad has focus.
	 */
	private int selected;
	
	// 0 = log list, 1 = options menu
	private byte mode;
	
	/**
	 * Set when the store returned no records; paint then shows "No Data Available" and keyPressed
	 * handles only ad focus and back.
	 */
	private boolean noData;
	
	/**
	 * Screen shown again by the right soft key.
	 */
	private Canvas parent;
	
	/**
	 * Set by the menu's Delete choice; with dialogOpen it routes keys to the single-record
	 * confirmation.
	 */
	private boolean confirmingDelete;
	
	/**
	 * Set by the menu's Delete All choice; with dialogOpen it routes keys to the delete-all
	 * confirmation.
	 */
	private boolean confirmingDeleteAll;
	
	/**
	 * True once paint has drawn a confirmation; keyPressed then gives every key to the dialog
	 * instead of handleKey.
	 */
	private boolean dialogOpen;
	
	/**
	 * Order matters: menu mode in handleKey and the dialog text in paint act on indexes 0 to 3 of
	 * this array.
	 */
	private String[] menuItems = { "View Details", "View Graph", "Delete", "Delete All" };
	
	/**
	 * Options pop-up; paint reads its visible flag and handleKey its selected index.
	 */
	private OptionBar menu;
	
	/**
	 * Footer labels, switched to "Select" and "Cancel" while the menu is open and restored on
	 * cancel.
	 */
	private String softLeft = "Options";
	
	private String softRight = "Back";
	
	/**
	 * Text screen for one record's details; created in loadRecords only when records exist.
	 */
	private HelpScreen detailScreen;

	// 0 = "Yes" highlighted, 1 = "No" highlighted
	private short dialogChoice = 1; 

	/**
	 * Stores the screen to return to, loads the log and places the options menu just above the
	 * footer.
	 */
	public WaterLogCanvas( Canvas parent ) {
		
		this.parent = parent;
		
		// Full-screen mode comes first so getHeight, used by computeLayout and the menu position
		// below, covers the whole display.
		setFullScreenMode( true );
		
		loadRecords();
		
		// Menu y is height - boldLineHeight - 3, one pixel above the footer strip that paint
		// starts at height - boldLineHeight - 2.
		menu = new OptionBar( 0 , 
				
				getHeight() - AppResources.boldLineHeight - 3 , menuItems , 
							
				AppResources.boldFont , this ); 
		
	}

	/**
	 * Reloads records from the store and resets selection and scrolling; detailScreen is recreated
	 * each time records exist.
	 */
	private void loadRecords() {
		
		records = AppResources.store.loadRecords();
		
		// With no records, selected, layout and detailScreen are left as they were.
		if ( records == null ) {
			
			noData = true;
			
			return;
			
		}
		
		selected = 0;
		
		computeLayout();
		
		detailScreen = new HelpScreen( this );
		
	}

	/**
	 * Sets text margin, list top and the rows that fit, and scrolls back to the first record.
	 */
	private void computeLayout() {
		
		textX = 2;
		
		listTop = AppResources.headerHeight + 10 + 5;
		
		listY = listTop;
		
		visibleCount = (byte) ( ( ( getHeight()
									
									- listY - AppResources.boldFont.getHeight()
									
									- AppResources.boldLineHeight 
									
									- 2 ) ) 
									
									/ ( 2 * AppResources.smallLineHeight + 6 ) );
		
		System.out.println( "no. of vertical items: " + visibleCount );
		
		firstIndex = 0;
		
	}

    /**
     * Recomputes layout for a new size, then scrolls so the selected row stays in the window.
     */
    public final void sizeChanged( int w , int h ) {
    	
        if ( !noData ) {
        
        	computeLayout();
        	
        	// Puts selected on the bottom row: selected 9 with visibleCount 7 gives firstIndex 3,
        	// showing rows 3 to 9.
        	if ( selected >= visibleCount ) {
        		
        		firstIndex = ( selected - visibleCount + 1 );
        		
        	}
        	
        	// Clamp, since a negative start would index before the first record.
        	if ( firstIndex < 0 ) {
        		
        		firstIndex = 0;
        		
        	}
        	
        }
        
    	repaint();
    	
	}
	
	public final void paint( Graphics g ) {
		
		// The list is drawn only when width is 240 or height is 320; any other size shows the
		// portrait notice in the else branch.
		if ( ( getWidth() == 240 )	

				|| ( getHeight() == 320 ) ) {
			
			int sw = getWidth();
			
			g.setGrayScale( 0xFF );
			
			g.fillRect( 0 , 0 , sw , getHeight() );
			
			// header

			AppResources.drawHeader( g , getWidth() );
			
			//set here the value of listY , visibleCount
			
			if ( AdController.isActive() ) {
				
				// With ads the list starts at 60 and reserves 40 more pixels for the ad bars;
				// these values replace those from computeLayout on every paint. With the numbers
				// above, 320 gives (320 - 60 - 40 - 16 - 18 - 2) / 34 = 5 rows, against 7 at listY
				// 30.
				listY = 60;
				
				visibleCount = (byte) ( ( ( getHeight()							
				
								                 - listY - 40 - AppResources.boldFont.getHeight()
								
								                 - AppResources.boldLineHeight - 2 ) ) / ( 2 * AppResources.smallLineHeight + 6 ) );
				
			}else{
				
				listY = 30;
				
				visibleCount = (byte) (  (  ( getHeight()							
	
					       				             - listY - AppResources.boldFont.getHeight()
	
					       				             - AppResources.boldLineHeight - 2 ) ) / ( 2 * AppResources.smallLineHeight + 6 ) );
				
			}
			
			// Clip starts at the caption and spans visibleCount * (2 * smallLineHeight + 12)
			// pixels; anything drawn past it, such as part of the extra row, is cut off.
			g.setClip( 0 , listY , getWidth() , visibleCount * ( 2 * ( AppResources.smallLineHeight + 6 ) ) - 2 );
			
			if ( !noData ) {
				
				g.setGrayScale( 0x05 );
				
				g.setFont( AppResources.boldFont );
				
				g.drawString( "Total Logs: " + records.length , textX - 2 , listY , Graphics.LEFT | Graphics.TOP );
				
				if ( !AdController.isTopFocused() && !AdController.isBottomFocused() ) {
					
				    if ( selected >= 0 ) {
				    	
				    	// Shows the 1-based position of the selected row, only while no ad holds
				    	// focus.
				    	g.drawString( "Log: " + ( selected + 1 ) , sw , listY , Graphics.RIGHT | Graphics.TOP );
				    	
				    } 
				    else if ( ( AdController.isTopFocused() || AdController.isBottomFocused() ) && selected >= 0 ) {
						
						g.drawString( "Log: " , sw , listY , Graphics.RIGHT | Graphics.TOP );
						
					}
					
				}
				
				// Rows start one bold line plus 3 pixels below the caption.
				if ( AdController.isActive() ) {
					
					listY = 60 + AppResources.boldLineHeight + 3;
					
				}else{
					
					listY = 30 + AppResources.boldLineHeight + 3;
				}
			    
				g.setFont( AppResources.smallFont );
				
				// One row more than fits is drawn when the list is longer than the window, so a
				// partial next row shows; e.g. 10 records and visibleCount 7 give 8 rows.
				int rowCount = Math.min( visibleCount , records.length );
				
				if ( rowCount != records.length) {
					
					rowCount++;
					
				}
				
				int i = firstIndex;	
				
				// line before the first item

				g.setGrayScale( 220 );
				
				g.drawLine( 0 , listY , sw , listY );
				
				for ( int row = 0 ; row < rowCount ; row++ ) {
					
				   String[] parsed = parseRecord( i );
				   
				   // The selected row gets a filled, double-outlined panel; every other row gets a
				   // separator at its bottom edge.
				   if ( selected == i ) {// selected
						
						g.setColor( 0xED , 0xED , 0xFF );
						
						g.fillRect( 2 , listY + 1 , sw - 4 ,
								
						( 2 * AppResources.smallLineHeight + 2 ) );	
						
						g.setColor( 187 , 187 , 255 );
						
						g.drawRect( 2 , listY + 1 , sw - 4 ,
								
						( 2 * AppResources.smallLineHeight + 2 ) );	
						
						// select panel border-----
						
						g.setColor( 13 , 13 , 0xFE );
						
						g.drawRect( 0 , listY - 1 , sw , ( 2 * AppResources.smallLineHeight + 6 ) );
						
						g.drawRect( 1 , listY , sw - 2 , ( 2 * AppResources.smallLineHeight + 4 ) );
						
				    }else// line after each item-------
				    {
				    	g.setGrayScale( 220 );
				    	
				    	g.drawLine( 0 , listY + ( 2 * AppResources.smallLineHeight + 7 ) ,

										sw , listY + ( 2 * AppResources.smallLineHeight + 7 ) );
						
					}
				    
					// information
					
					g.setColor( 10 , 10 , 10 );
					
					// The first field must parse as a long; a non-numeric value throws
					// NumberFormatException out of paint.
					long time = Long.parseLong( parsed[ 0 ] );
					
					g.drawString( new Date( time ).toString() , textX , listY + 1 , Graphics.LEFT | Graphics.TOP );
					
					g.drawString( "Water : " + parsed[ 1 ] , textX , listY + 1 + AppResources.smallLineHeight + 2 ,

							Graphics.LEFT | Graphics.TOP );

					// Row pitch is 2 * smallLineHeight + 7, matching the offset of the separator
					// line.
					listY += 2 * AppResources.smallLineHeight + 7;

					i++;
					
					// Stops at the last record even if rowCount allows more, e.g. firstIndex 3
					// with 10 records ends after index 9.
					if ( i == records.length ) {
						
						break;
						
					}
					
				}
				
				if ( !AdController.isBottomFocused() ) {
					
					// On the first paint of a run with the top ad focused, firstShow is cleared
					// and the top ad scrolls up once.
					if ( StartMidlet.firstShow && AdController.isTopFocused() ) {
						
						StartMidlet.firstShow = false;
						
						AdController.scrollUp();
						
						AdController.setTopFocused( true );
						
					}
					
					AdController.setBottomFocused( false );
				}
				
			} else {

				g.setColor( 13 , 13 , 0xFE );
				
				g.setFont( AppResources.boldFont );
				
				g.drawString( "No Data Available" , getWidth() / 2 , getHeight() / 2 , Graphics.HCENTER
						
				| Graphics.TOP );
				
				// Without data the top ad gets focus unless the bottom ad holds it; on first show
				// with bottom focus the bottom ad also scrolls down once.
				if ( !AdController.isBottomFocused() ) {
					
					AdController.setTopFocused( true );
					
					AdController.setBottomFocused( false );
					
				} else if ( !AdController.isTopFocused() ) {//bottom true
					
					if ( StartMidlet.firstShow ) {
						
						StartMidlet.firstShow = false;
						
						AdController.setBottomFocused( true );
						
						AdController.scrollDown();
						
					}
					
					AdController.setBottomFocused( true );
					
					AdController.setTopFocused( false );
					
				}
				
			}

			// footer
			
			g.setClip( 0 , 0 , getWidth() , getHeight() );
			
			// Footer strip starts two pixels above the last bold line and is boldLineHeight + 20
			// tall, so it runs past the bottom edge and is clipped there.
			g.setColor( 0xED , 0xED , 0xFF );

			g.fillRect( 0 , getHeight() - AppResources.boldLineHeight - 2 

					, getWidth() , AppResources.boldLineHeight + 20 );
			
			g.setColor( 13 , 13 , 0xFE );
			
			g.fillRect( 0 , getHeight() - AppResources.boldLineHeight - 2 

					, getWidth() , 2 );
			
			g.setFont( AppResources.boldFont );
			
			// Options label only when selected is a log row, so it disappears while an ad holds
			// focus.
			if ( !noData && selected < records.length && selected >= 0 ) {
				
				g.drawString( softLeft , 1 , getHeight() - 1 , Graphics.LEFT | Graphics.BOTTOM );
				
			}
			
			g.drawString( softRight , getWidth() - 1 , getHeight() - 1 , Graphics.RIGHT | Graphics.BOTTOM );
			
			// draw ad bar
			
			if ( AdController.isActive() ) {
				
				// Clip reset so the ad bars can draw anywhere, over the list and footer.
				g.setClip( 0 , 0 , getWidth() , getHeight() );
				
				AdController.setBounds( getWidth() , getHeight() , 2 , getHeight() - AppResources.boldLineHeight - 3 );
				
				AdController.drawTop( g );
				
				AdController.drawBottom( g );
			}
			
			// draw menu and confirmation dialog
			
			if ( !AdController.isTopFocused() && !AdController.isBottomFocused() ) {
				
				if ( menu.visible ) {

					menu.paint( g );

				}
				
				// A delete choice only sets a confirming flag; this block draws the dialog and
				// then sets dialogOpen and mode 1, which makes keyPressed route later keys to it.
				if( confirmingDelete || confirmingDeleteAll ) 
					{
				      // Text is drawn only for menu indexes 2 and 3, the Delete and Delete All
				      // entries.
				      if ( menu.getSelectedIndex() >= 2 ) {
				    	
				    	g.setFont( AppResources.smallFont );
				    	
				    	// Six small lines, used only to centre the box vertically.
				    	int height = 6 * ( AppResources.smallLineHeight + 2 );

						int y = ( getHeight() - height ) / 2;
						
						g.setColor( 0xED, 0xED, 0xFF );
						
						String first = "";
						
						String second = "";
						
						if ( menu.getSelectedIndex() == 2 ) {
							
							first = "Do you want to Delete";
							
							second = "the record?";
							
						} else if ( menu.getSelectedIndex() == 3 ) {
							
							first = "Do you want to Delete all";
							
							second = " records?";
							
						}
						
						g.setFont( AppResources.smallFont );

						int width = AppResources.smallFont.stringWidth( first );

						int x = ( getWidth() - width ) / 2;
						
						// Box height is (smallLineHeight + 2) << 2, four lines, since + binds
						// tighter than <<; width is the first line plus 6 pixels each side, e.g. a
						// 140-pixel line gives 152.
						g.fillRoundRect( x - 6 , y - 5 , width + 12 , AppResources.smallLineHeight + 2 << 2 , 0xE , 0xE );
						
						g.setColor( 13 , 13 , 0xFE );
						
						g.drawRoundRect( x - 6 , y - 5 , width + 12 , AppResources.smallLineHeight + 2 << 2 , 0xE , 0xE );
						
						g.setGrayScale( 0x00 );
						
						g.drawString( first , x , y , Graphics.TOP | Graphics.LEFT );
						
						y = y + ( AppResources.smallLineHeight + 1 );
						
						g.drawString( second , x , y , Graphics.TOP | Graphics.LEFT );
						
						y = y + ( AppResources.smallLineHeight + 4 );
						
						g.setFont( AppResources.boldFont );
						
						String yes = "Yes";
						
						int wYes = AppResources.boldFont.stringWidth( yes ) + 4;		//width for "Yes" button
						
						// Both buttons take the width of "Yes", so they are equal in size.
						int wNo = AppResources.boldFont.stringWidth( yes ) + 4;			//width for "No" button, same as "Yes"
						
						int yesWithPadd = wYes + 4;						// 2 for left and two for right padding
						
						int noWithPadd = wNo + 4;						   // 2 for left and two for right padding 
						
						// Centres two padded buttons plus a 5-pixel gap: a 24-pixel "Yes" gives
						// wYes = wNo = 28, each padded to 32, total 69.
						int totalWidth = yesWithPadd + noWithPadd + 5;  // 5 space between two buttons
						
						int xPos = ( getWidth() - totalWidth ) / 2;
						
						int yPos = y;
						
						// dialogChoice picks which button is filled in the accent colour; the
						// other gets the pale background.
						switch ( dialogChoice ) {

							case 0: // select yes, deselect no
								
								g.setColor( 13 , 13,0xFE );
								
								g.fillRoundRect( xPos - 2 , yPos , wYes , AppResources.boldLineHeight + 3 , 5 , 7 );
								
								g.setColor( 255 , 255 , 255 );
								
								g.drawString( "Yes" , xPos , yPos , Graphics.LEFT | Graphics.TOP );
								
								g.setColor( 0xED , 0xED , 0xFF );
								
								g.fillRect( xPos - 2 + wYes + 5 , yPos , wNo , AppResources.boldLineHeight + 3 );
								
								g.setColor( 0 );
								
								g.drawString( " No" , xPos + wYes + 5 , yPos , Graphics.LEFT | Graphics.TOP );
								
								break;

							case 1: // deselect yes , select no

								g.setColor( 0xED , 0xED , 0xFF );

								g.fillRect( xPos - 2 , yPos, wYes , AppResources.boldLineHeight + 3);

								g.setColor( 0 );

								g.drawString( "Yes" , xPos , yPos , Graphics.LEFT | Graphics.TOP );

								g.setColor( 13 , 13 , 0xFE );

								g.fillRoundRect( xPos - 2 + wYes + 5 , yPos, wNo , AppResources.boldLineHeight + 3 , 5 , 7 );

								g.setColor( 255 , 255 , 255 );

								g.drawString( " No" , xPos + wYes + 5 , yPos , Graphics.LEFT | Graphics.TOP );

								break;

						}// end of Switch
						
						dialogOpen = true;
						
				     }

					dialogOpen = true;
					
					mode = 1;

				}

			}
		}
		else{
			
			// Any size other than the accepted ones gets this notice on black instead of the list.
			g.setColor( 0 );
			
			g.fillRect( 0 , 0 , getWidth() , getHeight() );
			
			g.setColor( 255 , 255 , 255 );

			g.drawString( "This application does not" , getWidth() / 2 , getHeight() / 2 - AppResources.boldFont.getHeight() , Graphics.HCENTER | Graphics.BASELINE);

			g.drawString( " support Landscape mode." , getWidth() / 2 , getHeight() / 2 , Graphics.HCENTER | Graphics.BASELINE);
			
			g.drawString( "Please shift your device" , getWidth() / 2 , getHeight() / 2 + AppResources.boldFont.getHeight() , Graphics.HCENTER | Graphics.BASELINE);
			
			g.drawString( " to Portrait mode." , getWidth() / 2 , getHeight() / 2 + 2 * AppResources.boldFont.getHeight() , Graphics.HCENTER | Graphics.BASELINE);

		}
	}

	private String[] parseRecord( int i ) {
		
		String[] parsedList = new String[3];
		
		int parseIdx = 0;
		
		String record = records[ i ];
		
		System.out.println( "SRecord: " + records[ i ] );
		
		int index = record.indexOf( '@' );
		
		String field;

		while ( index != -1 ) {
			
			field = record.substring( 0 , index );
			
			parsedList[ parseIdx++ ] =  field;
			
			record = record.substring( index + 1 );
			
			index = record.indexOf( '@' );
			
		}

		return parsedList;
		
	}

	/**
	 * Handles keys in list mode (0) and menu mode (1); in list mode up and down cycle through
	 * rows, the bottom ad (selected = records.length) and the top ad (records.length + 1),
	 * depending on AdController's edge and focus state.
	 */
	private void handleKey( int keyCode ) {
		
		switch ( mode ) {
		
		case 0: //handle for Intake Log Screen 
			
			switch ( keyCode ) {
				
			case -1: // up
				System.out.println("UP KEY ===================");
				// At the first row, up moves to an ad when ads are active and at their edge,
				// otherwise wraps to the last row.
				if ( selected == 0 ) {
					
					if ( AdController.isActive() ) {
						
						if( AdController.isAtTop()  ) {
							
							if ( !AdController.isTopFocused() ) {
								
								AdController.setTopFocused( true );
								AdController.setBottomFocused( false );
								
								// records.length + 1 is the top-ad code described on the selected
								// field.
								selected = ( records.length + 1 ); //select new top add location item
								
								break; //Top ad
								
							}
							
						}
						else if( !AdController.isAtTop() ){
							
							if ( AdController.isAtBottom() ) {
								
								if ( !AdController.isBottomFocused() ) {
									
									AdController.setBottomFocused( true );
									AdController.setTopFocused( false );
									
									selected = records.length;
									
									break; //bottom ad
								}
								
							}
							
						}
						else {
							
							selected = ( records.length - 1 );

							firstIndex = ( records.length - visibleCount );

							if ( firstIndex < 0 ) {
								
								firstIndex = 0;
							}
							
						}
						
					}
				    else{//not active
						
						// Wrap example: 10 records with visibleCount 7 give selected 9 and
						// firstIndex 3, so the last page shows rows 3 to 9.
						selected = ( records.length - 1 );
						
						firstIndex = ( records.length - visibleCount );

						if ( firstIndex < 0 ) {
							
							firstIndex = 0;
							
						}
												
					}
					
				}else {// (selected > 0)
					
					// From the top ad, up goes to the bottom ad when it is at its edge and not
					// focused, otherwise back to the last row.
					if ( selected ==  records.length + 1 ) {//top ad selected focused
						
						if ( AdController.isActive() ) {
							
							if( AdController.isAtBottom()  ) {
								
								if ( !AdController.isBottomFocused() ) {// check if not already focused
									
									AdController.setBottomFocused( true );
									AdController.setTopFocused( false );	

									selected = ( records.length );//select new bottom ad item
									
									break;
									
								}
								
							}
							else if( !AdController.isAtBottom() ){
								
								AdController.setTopFocused( false );
								AdController.setBottomFocused( false );//top goes out of scope & magnet appears
								
								selected = ( records.length - 1 );

								firstIndex = ( records.length - visibleCount );

								if ( firstIndex < 0 ) {
									
									firstIndex = 0;
								}
								
							}
							
						}
						
					}else if ( selected ==  records.length ) {//bottom ad selected focused
						
						// From the bottom ad, up returns to the last row and clears both ad focus
						// flags.
						AdController.setTopFocused( false );
						AdController.setBottomFocused( false );//bottom goes out of scope & magnet appears
						
						selected = ( records.length - 1 );

						firstIndex = ( records.length - visibleCount );

						if ( firstIndex < 0 ) {
							
							firstIndex = 0;
							
						}
						
					}
					else {//regular selection
						
						AdController.setTopFocused( false );
						AdController.setBottomFocused( false );
						
						// Scrolls up by one when the selection moves above the window.
						selected--;

						if ( selected < firstIndex ) {
							
							firstIndex--;

						}
						
					}
				}

				break;
				
			case -2: // down
				 System.out.println("Down KEY =================");
				// At the last row, down wraps to the first without ads; with ads it moves to the
				// bottom or top ad at its edge.
				if ( selected == records.length - 1 ) {
					
					if ( !AdController.isActive() ) {
						
						selected = 0;

						firstIndex = 0;
						
						break;
						
					}
					else {
						
						if( AdController.isAtBottom() ) {
							
							if ( !AdController.isBottomFocused() ) {
								
								AdController.setBottomFocused( true );
								AdController.setTopFocused( false );

								selected = ( records.length );

								break; //bottom ad
								
							}
							
						}
						else if( AdController.isAtBottom()  ){
							
							selected = 0;

							firstIndex = 0;

							break;
							
						}
						else if( AdController.isAtTop() ){
							
							if ( !AdController.isTopFocused() ) {
								
								AdController.setTopFocused( true );
								AdController.setBottomFocused( false );
								
								selected = ( records.length + 1 );
								
								break; //Top ad...
							}
							
						}
						
					}
					
				}
				else if( selected == records.length ){//case when bottom ad selected current--> goto Top ad
					
					// From the bottom ad, down goes to the top ad when it is at its edge and
					// unfocused, otherwise to the first row.
					if ( AdController.isActive() ) {
						
						if( AdController.isAtTop() ) {
							
							if ( !AdController.isTopFocused() ) {
								
								AdController.setTopFocused( true );
								AdController.setBottomFocused( false );

								selected = ( records.length + 1 );

								break;//tOP AD
								
							}
							
						}
						else if( !AdController.isAtTop() ){
							
							AdController.setTopFocused( false );
							
							AdController.setBottomFocused( false );
							
							selected = 0;

							firstIndex = 0;

							break;
							
						}
						
					}
					
				}
				else if (selected == records.length + 1 ){//when top ad is selected --> Goto first item
					
					// From the top ad, down always goes to the first row.
					AdController.setTopFocused( false );
					
					AdController.setBottomFocused( false );
					
					 selected = 0;

					 firstIndex = 0;

					 break;
					
				}
				else {// (selected > 0)
					
					AdController.setTopFocused( false );
					
					AdController.setBottomFocused( false );
				    
					selected++;

					// Scrolls down by one once the selection reaches firstIndex + visibleCount,
					// e.g. firstIndex 0 and visibleCount 7 scroll when selected becomes 7.
					if ( selected >= firstIndex + visibleCount ) {
						
						firstIndex++;
						
					}
					
				}

				break;

			case -5: // select
				
				// Select on a focused ad at its edge scrolls that ad.
				if ( AdController.isTopFocused() ) {
					
					if( AdController.isAtTop()  ) {
						
						System.out.println("--------TOP HIT----");
						
						AdController.scrollUp();
						
					}
					
				}else if( AdController.isBottomFocused() ){
					
					if( AdController.isAtBottom() ) {
						
						System.out.println("----------BOTTOM HIT---");
						
						AdController.scrollDown();
						
					}
					
				}
				
				// When no ad holds focus, the record at selected is parsed and shown in
				// detailScreen.
				if ( !AdController.isTopFocused() && !AdController.isBottomFocused() ) {
					
					String[] parsed = parseRecord( selected );

					detailScreen.setText( buildDetailText( parsed ) );

					AppResources.display.setCurrent( detailScreen );
					
					break;
					
				}
				
				break;
				
			case -6: // soft key left: options
				
				// Opens the menu only when no ad has focus and it is not already open, and
				// switches to menu mode with "Select" and "Cancel" labels.
				if( !AdController.isTopFocused() && !AdController.isBottomFocused() && !menu.visible )
				{
					
					this.menu.open( true );
					this.menu.visible = true;
					mode = 1;
					this.softRight = "Cancel";
					this.softLeft = "Select";
					
				}
				
				// The left soft key on a focused ad scrolls it instead.
				if ( AdController.isActive() ) {
					
					if ( AdController.isTopFocused() ) {
						
						AdController.scrollUp();
						
					}
					
					if ( AdController.isBottomFocused() ) {
						
						AdController.scrollDown();
						
					}
					
				}
				
				break;
				
			case -7: // soft key right
				
				System.out.println("BACK FROM VIEW LOG !!!!========");
				// Relays out the main canvas and clears ad focus before returning to parent.
				AppResources.midlet.mainCanvas.layout();
				
				AdController.setTopFocused( false );
				
				AdController.setBottomFocused( false );
				
				AppResources.display.setCurrent( parent );
				
				break;

			}// end of switch
			
			break;//end for case 0
			
		case 1: //handle for options menu screen
			
			// Menu mode ignores keys while an ad has focus.
			if( AdController.isTopFocused() || AdController.isBottomFocused() ) {
				
				break;
				
			}
			
			// Every key, including the -7 sent below, goes to the menu before this switch acts on
			// it.
			menu.handleKey( keyCode );
			
			switch ( keyCode ) {
			
			case -5: // select

				switch ( menu.getSelectedIndex() ) {

				case 0: // view details

					String[] parsed = parseRecord( selected );

					detailScreen.setText( buildDetailText( parsed ) );

					AppResources.display.setCurrent( detailScreen );

					break;

				case 1: // view graph

					// A new HistoryScreen is built on each graph request.
					HistoryScreen screen = new HistoryScreen( this );

					AppResources.display.setCurrent( screen );

					break;

				case 2: // delete

					// Only sets the flag; the repaint that follows the key draws the dialog and
					// opens it.
					confirmingDelete = true;

					break;

				case 3: // delete all

					confirmingDeleteAll = true;

					break;

				}
				// close the menu the same way as cancel
				handleKey( -7 );

				break;

			case -7: // cancel
				
				// Back to list mode; the menu's own visible flag is left to the menu.
				mode = 0; // return to main screen

				softRight = "Back";

				softLeft = "Options";

				break;

			}//end of behaviour switch

			break;

		}// end of mode switch
		
	}//end  of handleKey method
	
	/**
	 * Builds the detail text: date, litres, litres in fluid ounces cut to two decimals, and the
	 * note.
	 */
	private String buildDetailText( String[] parsed ) {

		String detailText = "";

		long time = Long.parseLong( parsed[ 0 ] );

		Date date = new Date( time );

		detailText += "Date: " + date.toString() + " \n \n ";

		detailText += "Readings \n ";

		detailText += "Water Intake: " + parsed[ 1 ] + " Lts ( ";

		// litres to fluid ounces, cut to two decimals
		String fOzValue = ( Float.parseFloat( parsed[ 1 ] ) * 33.814 ) + "";

		// Appending "0" keeps two digits after the point: "2" gives 67.628, "67.6280", cut to
		// "67.62"; "0" gives "0.0", "0.00", kept whole.
		fOzValue += "0";
		
		int index = fOzValue.indexOf( '.' );
		
		// Cuts at two characters past the point, so the value is truncated, not rounded.
		fOzValue = fOzValue.substring( 0 , index + 3 );
		
		detailText += fOzValue + " fl oz ) \n "; 
		
		// A null third field, from a record with only two '@' fields, shows as "null".
		detailText += "Note: " + parsed[ 2 ] + " \n \n ";

		return detailText;
		
	}
	
	/**
	 * Entry point for keys: dialog first, then list or menu handling, or ad-only handling when
	 * there is no data; repaints after every key.
	 */
	public final void keyPressed( int keyCode ) {
		
		if ( dialogOpen ) {
			
			// In a confirmation, select acts on dialogChoice, left and right both toggle it, and
			// other keys are ignored.
			if ( confirmingDelete ) {

				switch ( keyCode ) {

				case -5://ok
					
					if ( dialogChoice == 0 ) {
						
 						System.out.println("Into delete record ");
						
						// Deletes by list position; loadRecords then resets selected to 0 when
						// records remain.
						AppResources.store.deleteRecord( selected );
						
						loadRecords();
						
						confirmingDelete = false; // dismiss the dialog
						
						dialogOpen = false;
						
						mode = 0;
						
					}
					else if( dialogChoice == 1 ){
						
						// dismiss dialog

						confirmingDelete = false;
						
						dialogOpen = false;
						
						mode = 0;
						
					}
					
					break;

				case -3: // left key
					
					if ( dialogChoice == 0 ) {
						
						dialogChoice = 1;
						
					}
					else{
						
						dialogChoice = 0;
					}
					
					break;

				case -4: // right key
					
                    if ( dialogChoice == 0 ) {
						
						dialogChoice = 1;
						
					}
					else{
						
						dialogChoice = 0;
					}
					
					break;

				}

			} else if( confirmingDeleteAll ){

				switch ( keyCode ) {

				case -5: // YES DELETE ALL
					
                  if ( dialogChoice == 0 ) {
						
 						System.out.println("Delete All Records");
 						
 						try {
 							
 							// Closes the open store before deleting the whole record store named
 							// "WaterIntake"; a RecordStoreException is only printed.
 							if ( RecordStore.listRecordStores() != null ) {
 								
 								AppResources.store.recordStore.closeRecordStore();
 								
 								RecordStore.deleteRecordStore( "WaterIntake" );
 								
 								System.out.println( "All Records deleted SuccessFully !!" );
 								
 							}
 							
 						} catch ( RecordStoreException e ) {
 							
 							e.printStackTrace();
 							
 							System.out.println( "exception in deleteAllRecord" + e.getMessage() );
 							
 						}
						
 						// The store is recreated and reloaded whether or not the deletion
 						// succeeded.
 						AppResources.createStore();
 						
 						loadRecords();
						
						confirmingDeleteAll = false; // dismiss the dialog
						
						dialogOpen = false;
						
						mode = 0;
						
					}
					else if( dialogChoice == 1 ){
						
						confirmingDeleteAll = false; // dismiss the dialog

						dialogOpen = false;

						mode = 0;
						
					}
					
					break;

				case -3: // left key
					
					if ( dialogChoice == 0 ) {
						
						dialogChoice = 1;
						
					}
					else{
						
						dialogChoice = 0;
					}
					
					break;

				case -4: // right key
					
                    if ( dialogChoice == 0 ) {
						
						dialogChoice = 1;
						
					}
					else{
						
						dialogChoice = 0;
					}
					
					break;

				}

			}

		}//end of dialog confirmation check 
		else{
			
			if( !noData )
			{
				
			  handleKey( keyCode );
			  
			}else{
				
				// Without data, up and down toggle focus between the top and bottom ad when the
				// ads are at the matching edge, and select scrolls the focused ad.
				if ( AdController.isActive() ) {
					
					if ( keyCode == -1 ) { // up
						
						if ( AdController.isAtTop() ) {
							
							if ( !AdController.isTopFocused() ) {
								
								AdController.setTopFocused( true );
								AdController.setBottomFocused( false );
								
							}else if ( !AdController.isBottomFocused() ) {
								
								AdController.setTopFocused( false );
								AdController.setBottomFocused( true );
								
							}
							
						}
					}
					else if ( keyCode == -2 ) { // down
						
						if ( AdController.isAtBottom() ) {
							
							if ( !AdController.isBottomFocused() ) {
								
								AdController.setTopFocused( false );
								AdController.setBottomFocused( true );
								
							}else if ( !AdController.isTopFocused() ) {
								
								 AdController.setTopFocused( true );
							     AdController.setBottomFocused( false );
								
							}
							
						}
						
					}
					
					if( keyCode == -5 ) {
						
						if( AdController.isTopFocused() ) {
							
							if( AdController.isAtTop()  ) {
								
								System.out.println("--------TOP HIT----");
								
								AdController.scrollUp();
								
							}
							
						}else if( AdController.isBottomFocused() ){
							
							if( AdController.isAtBottom() ) {
								
								System.out.println("----------BOTTOM HIT---");
								
								AdController.scrollDown();
								
							}
							
						}
						
					}
					
				}
				
				switch ( keyCode ) {
				
				// Right soft key clears ad focus, relays out the main canvas and returns to
				// parent.
				case -7: // soft key right
					
					AdController.setTopFocused( false );

					AdController.setBottomFocused( false );
					
					System.out.println("BACK FROM VIEW LOG ENTRY========");
					AppResources.midlet.mainCanvas.layout();
					AppResources.display.setCurrent( parent );
					
					break;

				}

			}
			
		}//end of --- Else--
		
		// refresh drawing stage

		repaint();
		
	}

	/**
	 * On showing with ads active, focus starts on the top ad: with data selected takes the top-ad
	 * code, without data only when the ads are at the top.
	 */
	protected final void showNotify() {
    	
		if ( AdController.isActive() ) {
			
		    if ( !noData ) {
		    
		    	 selected = ( records.length + 1 ); //select new top add location item
				
				 AdController.setTopFocused( true );
					
			}
		    else if ( AdController.isAtTop() ) {
				
				 AdController.setTopFocused( true );
				
			}
			
		}
    	
		System.out.println("Utility.startMidlet.mainCanvas------"+AppResources.midlet.mainCanvas);
    	
    	// Paired with stopTimer() in hideNotify, so mainCanvas runs only while this screen is shown.
    	AppResources.midlet.mainCanvas.startTimer();
    	
    }

	protected final void hideNotify() {    	
    	AppResources.midlet.mainCanvas.stopTimer();
    }
}
