/*
 * Checks, on an emulator started once for the class, that each record store returns the latest
 * value per key and an empty string for unknown keys, and that resizing copies the nearest source
 * pixel.
 */
package com.dortavex.MarriageCalculator;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The record stores and the image scaling.
 */
public class RecordStoreTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    @Test
    public void saveRecordStoreKeepsTheLastValueOfEachKey() {
        assertEquals("", SaveRecordStore.getValue("missing"));
        // Both a first write and an overwrite of a key return an empty string.
        assertEquals("", SaveRecordStore.setValue("name", "Alice"));
        assertEquals("", SaveRecordStore.setValue("date", "01/01/1990"));
        assertEquals("", SaveRecordStore.setValue("name", "Bobby"));
        assertEquals("Bobby", SaveRecordStore.getValue("name"));
        assertEquals("01/01/1990", SaveRecordStore.getValue("date"));
    }

    @Test
    public void adsRecordStoreKeepsTheLastValueOfEachKey() {
        assertEquals("", AdsRecordStore.getValue("missing"));
        assertEquals("", AdsRecordStore.setValue("first", "1"));
        assertEquals("", AdsRecordStore.setValue("second", "2"));
        assertEquals("", AdsRecordStore.setValue("first", "3"));
        assertEquals("3", AdsRecordStore.getValue("first"));
        assertEquals("2", AdsRecordStore.getValue("second"));
        // A key written only to the ads store reads back empty from the save store.
        assertEquals("", SaveRecordStore.getValue("first"));
    }

    @Test
    public void resizeImageSamplesTheNearestPixel() {
        int[] rgb = {0xff000001, 0xff000002, 0xff000003, 0xff000004};
        // Width 2 to 4 repeats each source column twice; height 2 to 3 maps rows 0 and 1 to source
        // row 0 and row 2 to source row 1.
        Image image = SaveRecordStore.resizeImage(Image.createRGBImage(rgb, 2, 2, true), 4, 3);
        int[] resized = new int[12];
        // A scan length of 4 lays the pixels out row by row, four per row.
        image.getRGB(resized, 0, 4, 0, 0, 4, 3);
        assertEquals(4, image.getWidth());
        assertEquals(3, image.getHeight());
        assertArrayEquals(new int[] {
            0xff000001, 0xff000001, 0xff000002, 0xff000002,
            0xff000001, 0xff000001, 0xff000002, 0xff000002,
            0xff000003, 0xff000003, 0xff000004, 0xff000004}, resized);
    }
}
