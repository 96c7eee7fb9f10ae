/*
 * Keeps string settings for the ad code in one device record store, with one "#key#value" record
 * per key. Every call opens the store, creating it if it is missing, and closes it before
 * returning, so no handle stays open between calls. setValue rewrites the records that hold the
 * key and calls addRecord only when none did. getValue returns the stored text, or an empty string
 * when the key is absent or the store fails.
 */
package com.dortavex.MarriageCalculator;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

 public final class AdsRecordStore {

    //name of the Record store
    private static String storeName = "SMadsserver";
    /**
     * Static and shared by all three methods, each of which reopens it instead of reusing the
     * previous handle.
     */
    private static RecordStore recordStore;

    private AdsRecordStore() {
    }

    // to search key value pair in the record store
    public static String getValue(String key) {

       
        // Stays empty when no record holds the key, so a missing key and a stored empty value read
        // the same.
        String data = "";

        try {
            recordStore = RecordStore.openRecordStore(storeName, true);

            // Walks record IDs 1 up to the record count, and a later matching record overwrites
            // the value taken from an earlier one.
            for ( int i = 1; i <= recordStore.getNumRecords(); i++) {
                // records are stored as "#key#value"
                String keyTag = "#" + key + "#";
               
                String check = new String(recordStore.getRecord(i));
                // The tag can sit anywhere in the record, and everything after it is the value, so
                // for key "x" the record "#x#42" gives "42".
                if (check.indexOf(keyTag) >= 0) {
                    // value found now
                data = check.substring(check.indexOf(keyTag) + keyTag.length());
                }
            }
            recordStore.closeRecordStore();
        } catch (RecordStoreException ex) {
            // A store error returns an empty string, which callers can't tell apart from a missing
            // key.
            return "";
        }
         
        return data;
       }

    // to save a key value pair to the record store
    public static String setValue(String key, String value) {


       
        String record = "";

        try {
            recordStore = RecordStore.openRecordStore(storeName, true);


            // Every record containing the tag is rewritten, so duplicate records for one key all
            // get the new value.
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
 
                String keyTag = "#" + key + "#";
                
                String check = new String(recordStore.getRecord(i));
                if (check.indexOf(keyTag) >= 0) {
                record = "#" + key + "#" + value;
                // setRecord replaces the whole record in place, keeping its ID, so later getValue
                // calls still find it by scanning.
                recordStore.setRecord(i, record.getBytes(), 0, record.getBytes().length);
              }
            }
           
            recordStore.closeRecordStore();
            // no existing record was updated, so add a new one
            if (record=="") {

                // The store is closed before addRecord reopens it, so the two opens never overlap.
                return addRecord(key, value);
            }
            // An empty string means success; on failure the exception message is returned instead.
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }

    /**
     * Appends a new "#key#value" record under the next free ID; setValue calls it only after
     * finding no record for the key.
     */
    private static String addRecord(String key, String value) {

        try {
            recordStore = RecordStore.openRecordStore(storeName, true);
            key = "#" + key + "#" + value;
            recordStore.addRecord(key.getBytes(), 0, key.getBytes().length);
            
            recordStore.closeRecordStore();
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }
}
