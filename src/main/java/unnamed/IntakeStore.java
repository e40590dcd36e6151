package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The water intake records of the application, one "millis@litres@note@" text per record. The
 * list positions the screens pass count the records oldest first. Every call opens the record
 * store again, so the store keeps working after a screen has closed it.
 */
public final class IntakeStore
{
    /** The open record store */
    public RecordStore recordStore;

    private String storeName;

    public IntakeStore(String name)
    {
        storeName = name;
        try
        {
            open();
        }
        catch (RecordStoreException e)
        {
            e.printStackTrace();
        }
    }

    private void open() throws RecordStoreException
    {
        recordStore = RecordStore.openRecordStore(storeName, true);
    }

    /** Record ids in ascending order, which is the order the records were added in */
    private int[] recordIds() throws RecordStoreException
    {
        open();
        int[] ids = new int[recordStore.getNumRecords()];
        int count = 0;
        for (int id = 1; count < ids.length && id < recordStore.getNextRecordID(); id++)
        {
            try
            {
                recordStore.getRecordSize(id);
                ids[count++] = id;
            }
            catch (RecordStoreException deleted)
            {
                // a deleted id leaves a gap
            }
        }
        return ids;
    }

    /**
     * Adds a record.
     *
     * @return true when the store could not take it
     */
    public boolean save(String record)
    {
        try
        {
            open();
            byte[] data = record.getBytes();
            recordStore.addRecord(data, 0, data.length);
            return false;
        }
        catch (RecordStoreException e)
        {
            e.printStackTrace();
            return true;
        }
    }

    /** Every record, oldest first, or null when there are none */
    public String[] loadRecords()
    {
        try
        {
            int[] ids = recordIds();
            if (ids.length == 0)
            {
                return null;
            }
            String[] records = new String[ids.length];
            for (int i = 0; i < ids.length; i++)
            {
                records[i] = new String(recordStore.getRecord(ids[i]));
            }
            return records;
        }
        catch (RecordStoreException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * At most count records from list position start: empty when start is past the end, null
     * when the store holds no record.
     */
    public Vector getRecords(int start, int count)
    {
        String[] records = loadRecords();
        if (records == null)
        {
            return null;
        }
        Vector page = new Vector();
        for (int i = start; i < records.length && i < start + count; i++)
        {
            page.addElement(records[i]);
        }
        return page;
    }

    /** Deletes the record at the given list position */
    public void deleteRecord(int index)
    {
        try
        {
            recordStore.deleteRecord(recordIds()[index]);
        }
        catch (RecordStoreException e)
        {
            e.printStackTrace();
        }
    }
}
