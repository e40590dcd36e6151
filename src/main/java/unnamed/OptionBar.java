package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** 
 * This class is used for implementing a menu like structure which can be invoked on press of menu key on a canvas.
 */
public final class OptionBar {
	
	/** The reference of the canvas on which this menu is to be drawn */
	private Canvas canvas; 
	
	/** The x position of the option menu box. */
	private int boxX;
	
	/** The y position of the option menu box. */
	private int boxY;
	
	/** The height of one item, taken from the font. */
	private int itemHeight;
	
	/** The left x position of the bar. */
	private int leftX = 0;
	
	/** The current scroll position. */
	private int scrollPosition;
	
	/** The width of the bar. */
	private short boxWidth;
	
	/** The height of the content. */
	private short contentHeight;	
	
	/** true - If this bar is currently visible or active. */
	public boolean visible;	
	
	/** true - If this bar should be aligned to right. */
	public boolean rightAligned; 

	/** The index of the currently selected item in this bar. */
	private byte selectedIndex;
	
	/** true - If this bar has been opened and is active. */
	private boolean opened;
	
	/**The state of scroll of this bar. */
	byte scrollState;
	
	/** The timer of the running animation, cancelled when the next one starts. */
	private Timer timer;

	/** The font used for drawing the various items inside this bar. */
	private Font font;
	
	/** The array of various items to be displayed inside this bar. */
	private String[] items;
	
	/**
	 * The constructor which initializes various data members of the OptionBar 
	 * and computes the width and height of the bar.
	 * 
	 * @param x not used, the bar starts at x 0
	 * @param y the starting y coordinate of this bar
	 * @param optionLabels the array of labels of various items to be used in this bar
	 * @param font the font to be used for drawing this bar
	 * @param canvas the canvas on which this bar is to be drawn
	 */
	public OptionBar(int x, int y, String[] optionLabels, Font font, Canvas canvas) {
		// The x argument is ignored. paint recomputes boxX from rightAligned.
		this.boxX = 0;
		this.boxY = y;
		this.canvas = canvas;
		this.items = optionLabels;
		// Null labels become an empty bar.
		if (this.items == null) {
			this.items = new String[0];
		}
		this.font = font;
		if (font != null) {
			itemHeight = font.getHeight();
		}
		
		// Each item takes the font height + 4 pixels. For example, a 16-pixel font with 3 items
		// gives 60.
		contentHeight = (short) ((itemHeight + 4) * items.length);
		// y is the bar's bottom edge, so the box is drawn upward from it.
		boxY -= contentHeight;
		boxWidth = (short) computeWidth();
	}

	/**
	 * This method is used to get the current scroll position of the bar.
	 * 
	 * @return int The current scroll position.
	 */
	public final int getScrollPosition() {
		return scrollPosition;		
	}
	
	/**
	 * This method is used to get the index of the currently selected item
	 * 
	 * @return int The index of the currently selected item.
	 */
	public final int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Moves the bar up by 4 pixels, stopping at 0.
	 */
	final void scrollUp(){		
		scrollPosition -= 4;
		// 0 is the fully open position.
		if (scrollPosition<=0){
			scrollPosition = 0;
		}
	}

	
	/**
	 * Moves the bar down by 4 pixels, stopping just past the content height.
	 */
	final void scrollDown(){		
		scrollPosition += 4;
		if (scrollPosition>=contentHeight ){
			// Clamps just past the content height, where the box is drawn fully below its open
			// position.
			scrollPosition = contentHeight + 2;
		}
	}	
	
	/**
	 * To get the height of the content of the bar.
	 * 
	 * @return int The height of the bar.
	 */
	public final int getContentHeight(){	
		return contentHeight;
	}

	
	/**
	 * Compute the width of this bar based on the width of various options available.
	 * 
	 * @return int The computed width of this bar.
	 */
	private int computeWidth() {
		int maxWidth = 0;
		for (int i = 0; i < this.items.length; i++) {
			int w = font.stringWidth(this.items[i]);
			if (maxWidth < w) {
				maxWidth = w;
			}
		}
		// 25 pixels of padding are added to the widest label.
		return maxWidth + 25;
	}

	/**
	 * This method is called to open this bar
	 *
	 * @param flag not used
	 */
	public final void open(boolean flag) {
		opened = true;
		if (opened) {
			// Starts shifted down by its full height, so opening begins from the hidden position.
			// scrollState 0 is passed to the task started below.
			scrollPosition = contentHeight;
			scrollState = 0;
			
			
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			AnimationTask menuTask = new AnimationTask(this, canvas);
			// Each call cancels the previous animation's Timer and starts one that runs the task
			// every 10 ms.
			timer.scheduleAtFixedRate(menuTask, 10L, 10L);
		}
	}

	/**
	 * The paint() here draws this bar on the provided graphics object.
	 * 
	 * @param g The graphics object.
	 */
	
	public final void paint(Graphics g) {

		if (rightAligned) {
			
			// Leaves a 25-pixel gap at the right edge.
			boxX = canvas.getWidth() - (boxWidth + 25);
		} else {
			boxX = leftX;
		}	
		
		g.setFont(font);
		g.setColor(0);
		
		g.setColor(255 , 255 , 255);
		
		g.fillRect(boxX - 2, boxY + scrollPosition - 2, boxWidth+4,contentHeight+4);
		
		int itemY = boxY + scrollPosition;
		
		// Rows are drawn only above the bar's bottom edge, so while the bar is shifted down, the
		// lower items are left out.
		for ( int i = 0; i < items.length && itemY < boxY + contentHeight  ; i++) {
			if (selectedIndex == i) {		
				
				g.setColor(237,237,255);
				g.fillRoundRect(boxX+4, itemY+4, boxWidth - 8, 
						itemHeight, 4 , 4);			
				g.setColor(187, 187, 255);
				g.drawRoundRect(boxX+4, itemY+4, boxWidth - 8, 
						itemHeight, 4 , 4);
				
				g.setColor(13,13,254);
				g.drawRoundRect(boxX +3 , itemY+3 , boxWidth-6 , itemHeight+2 , 6,6);
				g.drawRoundRect(boxX +2 , itemY+2 , boxWidth-4 , itemHeight+4 , 8,8);
				
			} else {
				g.setGrayScale(55);
			}

			g.drawString(items[i], boxX + 6, itemY + 4, Graphics.TOP
					| Graphics.LEFT);
			itemY += itemHeight + 4;
			System.out.println("Coming in loop of option bar menu.." + itemY );
		}
		
		g.setColor(13,13,254);
		g.drawRect(boxX -1 , boxY + scrollPosition -1 , boxWidth+3 , contentHeight +2);
	}

	/**
	 * Handle the key event fired by the driver users application and returned by the canvas 
	 * on which this bar is drawn.
	 *
	 * @param keyCode The keycode of this key.
	 */
	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -1:
			// Up and down wrap around the ends of the list.
			if (selectedIndex == 0) {
				selectedIndex = (byte) (items.length - 1);
			} else {
				selectedIndex--;
			}			
			break;
			
		case -2:
			if (selectedIndex == items.length - 1) {
				selectedIndex = 0;
			} else {
				selectedIndex++;
			}			
			break;		
		case - 7:
			// When opened, Back sets scrollState 1 and starts the closing task in place of the
			// opening one. Otherwise it just hides the bar.
			if (opened){
				
				scrollState = 1;				
								
				timer.cancel();
				timer = new Timer();
				AnimationTask menuTask = new AnimationTask(this, canvas);
				timer.scheduleAtFixedRate(menuTask, 10L, 10L);
				break;
			}
			else
			{
				visible = false;
				break;
			}			
		default:
			break;
		}
	}
}
