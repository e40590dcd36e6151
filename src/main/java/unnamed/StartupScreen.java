package unnamed;

import javax.microedition.rms.RecordStore;

import migitalEngine.AppLauncher;
import migitalEngine.DisplayManager;
import migitalEngine.EngineMidlet;

/** 
* The Class StartupScreen starts the ad loader and shows the first screen when the MIDlet is being initialized.
*/
public final class StartupScreen extends AppLauncher
{

	/** The reference to the MIDlet. */
	public EngineMidlet midlet;

	/**
	 * Starts the ad loader and, depending on the first record of the record store,
	 * shows the main screen or the splash canvas.
	 */
	public final void checkStartup(){
		AdLoaderThread adLoader = new AdLoaderThread(this);
		adLoader.start();
		
		try{			
			// Gives the ad loader thread a head start before AdManager.canNavigate is read below.
			Thread.sleep(500);
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Into the exception block :"+e.getMessage());
		}
	
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("DisplayNoteManager", true);
			
			int numRecords = rs.getNumRecords();
			System.out.println("number of records: "+numRecords);
			// On first launch, record 1 is written as "yes". Later launches show the main screen
			// only if record 1 still reads "yes", and the splash canvas otherwise. In each case
			// the screen is set only when AdManager.canNavigate allows it.
			if (numRecords == 0) {
				rs.addRecord("yes".getBytes(), 0, "yes".length());
				
				NoticeCanvas mainScreen = new NoticeCanvas();				
				if(AdManager.canNavigate)
					AppResources.display.setCurrent(mainScreen);
			}else{
					byte[] record = rs.getRecord(1);
					String str = new String(record);		
					
					if (str.equalsIgnoreCase("yes")) {
						NoticeCanvas mainScreen = new NoticeCanvas();
						
						if(AdManager.canNavigate)
							AppResources.display.setCurrent(mainScreen);
					}else {
						SplashCanvas splashCanvas = new SplashCanvas();
						
						if(AdManager.canNavigate)
							AppResources.display.setCurrent(splashCanvas);
					}
			}
			
		}
		
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		// A separate try, so closing is still attempted when the block above failed after opening
		// the store.
		try
		{
			
			if (rs != null)
				rs.closeRecordStore();
			
			System.out.println("record store closed");
		}
		
		catch (Exception ex)
		{
			ex.printStackTrace(); 	
		}
	}

	
	
	/**
	 * Instantiates a new startup screen.
	 *
	 * @param midlet The reference to the MIDlet.
	 */
	public StartupScreen(EngineMidlet midlet) {		
		this.midlet= midlet;
		AppResources.display = DisplayManager.getDisplay();		
		AppResources.initIntakeStore();
	}
}
