package com.dortavex.MarriageCalculator;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

 /**
  * Static key/value store over the RMS store "SMadsserver". Each public call opens the store and
  * closes it again before returning.
  */
 public final class AdsRecordStore {

    //name of the Record store
    private static String str = "SMadsserver";
    private static RecordStore strStore;

    private AdsRecordStore() {
    }

    // to search key value pair in the record store
    public static String getValue(String key) {

       
        // Stays empty when the key is not found, including when the store has no records.
        String data = "";

        try {
            strStore = RecordStore.openRecordStore(str, true);

            // RMS record IDs start at 1, so the loop runs from 1 to getNumRecords() inclusive.
            for ( int i = 1; i <= strStore.getNumRecords(); i++) {
                // records are stored as "#key#value"
                String key1 = "#" + key + "#";
               
                String check = new String(strStore.getRecord(i));
                // Every match overwrites data, so if several records hold the key, the last one
                // wins.
                if (check.indexOf(key1) >= 0) {
                    // value found now
                data = check.substring(check.indexOf(key1) + key1.length());
                }
            }
            strStore.closeRecordStore();
        } catch (RecordStoreException ex) {
            // A store failure reads as "", the same as a missing key.
            return "";
        }
         
        return data;
       }

    // to save a key value pair to the record store
    public static String setValue(String key, String value) {


       
        String record = "";

        try {
            strStore = RecordStore.openRecordStore(str, true);


            for (int i = 1; i <= strStore.getNumRecords(); i++) {
 
                String key1 = "#" + key + "#";
                
                byte[] bt = strStore.getRecord(i);

                String check = new String(bt);
                if (check.indexOf(key1) >= 0) {
                // Every record that contains the key is rewritten, not just the first one.
                record = "#" + key + "#" + value;
                strStore.setRecord(i, record.getBytes(), 0, record.getBytes().length);
              }
            }
           
            strStore.closeRecordStore();
            // no existing record was updated, so add a new one
            if (record=="") {

                return addRecord(key, value);
            }
            // An empty string means success; on failure the exception message is returned instead.
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }

    /**
     * Appends "#key#value" as a new record. It reopens the store because setValue has already
     * closed it.
     */
    private static String addRecord(String key, String value) {

        try {
            strStore = RecordStore.openRecordStore(str, true);
            key = "#" + key + "#" + value;
            strStore.addRecord(key.getBytes(), 0, key.getBytes().length);
            
            strStore.closeRecordStore();
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }
}
