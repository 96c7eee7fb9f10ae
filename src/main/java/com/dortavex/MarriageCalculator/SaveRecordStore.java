/*
 * Stores string settings as "#key#value" records in one device record store. It also offers
 * resizeImage, a nearest-neighbour image scaler that other classes use for fonts and splash art.
 * Each store method opens the store, creating it if it is missing, and closes it before returning.
 * setValue rewrites the records that already hold the key and falls back to addRecord when none
 * exist. getValue returns null on a store error and an empty string when the key is absent.
 */
package com.dortavex.MarriageCalculator;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveRecordStore {

    //name of the Record store
    private static String storeName = "loveSMS_11";
    /**
     * Shared static handle that each method reopens rather than reuses.
     */
    private static RecordStore recordStore;

    private SaveRecordStore() {
    }

    public static String getValue(String key) {

       
        // Stays empty when no record holds the key.
        String data = "";
        String keyTag;
        String check;
        try {
            // Opening a new record store
            recordStore = RecordStore.openRecordStore(storeName, true);
            
            // Scans record IDs 1 up to the record count, and the last matching record decides the
            // result.
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                
                // records are stored as "#key#value"
                keyTag = "#" + key + "#";
                
                check = new String(recordStore.getRecord(i));
                if (check.indexOf(keyTag) >= 0) {
                    // value found now
                    data = check.substring(check.indexOf(keyTag) + keyTag.length());
                    
                }


            }
         
            recordStore.closeRecordStore();

           
        } catch (RecordStoreException ex) {
             
           // Null here, unlike the empty string for a missing key, lets a caller tell a store
           // failure apart from an absent key.
           return null;

        }
            return data;

    }

    public static String setValue(String key, String value) {


       String record = "";

        try {
            // Opening a new record store
            recordStore = RecordStore.openRecordStore(storeName, true);


        // Every record containing "#key#" is rewritten, so duplicates for one key all receive the
        // new value.
        for (int i = 1; i <= recordStore.getNumRecords(); i++) {
           
                String keyTag = "#" + key + "#";
                
                String check = new String(recordStore.getRecord(i));
                if (check.indexOf(keyTag) >= 0) {
                    record = "#" + key + "#" + value;
                    // Replaces the record's bytes under the same ID, so getValue's scan still
                    // finds it.
                    recordStore.setRecord(i, record.getBytes(), 0, record.getBytes().length);                 
                }
              
            }
           
            // Closing the opened record store
            recordStore.closeRecordStore();
            // no existing record was updated, so add a new one
            if (record == "") {

                return addRecord(key, value);
            }
           

            // Return value
            return "";
        } catch (RecordStoreException ex) {
            
            // Failures are returned as the exception message, and success as an empty string.
            return ex.getMessage();
        }
    }

    /**
     * Appends a new record; setValue calls it only after closing the store, so the two opens don't
     * overlap.
     */
    private static String addRecord(String key, String value) {

        try {
            // Opening or creating a new record store
            recordStore = RecordStore.openRecordStore(storeName, true);
            key = "#" + key + "#" + value;
            recordStore.addRecord(key.getBytes(), 0, key.getBytes().length);

            // Closing the opened record store
            recordStore.closeRecordStore();

            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }

    // scales an image to the given size by nearest-neighbour sampling
    public static Image resizeImage(Image image, int newWidth, int newHeight) {
        System.out.println("new width.height; " + newWidth + "," + newHeight);
        int originalWidth = image.getWidth();
        int originalHeight = image.getHeight();
        int originalRGB[];
        int resizedRGB[];
        // Holds every source pixel as ARGB so the new image can be read from one flat array.
        originalRGB = new int[originalWidth * originalHeight];
        resizedRGB = new int[newWidth * newHeight];
        image.getRGB(originalRGB, 0, originalWidth, 0, 0, originalWidth, originalHeight);
        int resizedPointer = 0;
        // 16.16 fixed-point step; scaling a 320-pixel height to 160 gives 65536*320/160 = 131072,
        // so row y reads source row (y*131072)>>16 = 2y.
        int yRatio = (0x10000 * originalHeight) / newHeight;
        int xRatio = (0x10000 * originalWidth) / newWidth;
        for (int y = 0; y < newHeight; y++) {
            // The source row index is turned into a flat array offset once for each output row.
            int originalY = ((y * yRatio) >> 16) * originalWidth;
            for (int x = 0; x < newWidth; x++) {
                // Each output pixel copies the nearest source pixel with no blending, so an image
                // scaled from 240 to 120 wide keeps every second column.
                resizedRGB[resizedPointer++] = originalRGB[originalY + ((x * xRatio) >> 16)];

            }
        }
        // Passing true keeps the alpha channel, so transparent pixels stay transparent after
        // scaling.
        return Image.createRGBImage(resizedRGB, newWidth, newHeight, true);
    }
}
