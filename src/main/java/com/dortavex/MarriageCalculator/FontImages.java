/*
 * Loads the bitmap font images from the app's resources and scales each one to fit the screen
 * width passed in. The images go into a static array shared by every instance, so building a new
 * FontImages replaces the images for all users. The order of the path array sets each glyph's
 * index: digits 0 to 9 sit at indexes 0 to 9, 'a' to 'e' at 10 to 14, the colon at 15, 'f' to 'z'
 * at 16 to 36, then the space at 37 and the dot at 38.
 */
package com.dortavex.MarriageCalculator;

import javax.microedition.lcdui.Image;

public final class FontImages {

    private static Image[] fontImages;
    /**
     * Code that maps a character to its image depends on this exact order, including the colon
     * placed between 'e' and 'f'.
     */
    private String[] imagePaths = {
        "/res/game/font/0.png",
        "/res/game/font/1.png",
        "/res/game/font/2.png",
        "/res/game/font/3.png",
        "/res/game/font/4.png",
        "/res/game/font/5.png",
        "/res/game/font/6.png",
        "/res/game/font/7.png",
        "/res/game/font/8.png",
        "/res/game/font/9.png",
        
        "/res/game/font/a.png",
        "/res/game/font/b.png",
        "/res/game/font/c.png",
        "/res/game/font/d.png",
        "/res/game/font/e.png",
        "/res/game/font/colon.png",
        "/res/game/font/f.png",
        "/res/game/font/g.png",
        "/res/game/font/h.png",
        "/res/game/font/i.png",
        "/res/game/font/j.png",
        "/res/game/font/k.png",
        "/res/game/font/l.png",
        "/res/game/font/m.png",
        "/res/game/font/n.png",
        "/res/game/font/o.png",
        "/res/game/font/p.png",
        "/res/game/font/q.png",
        "/res/game/font/r.png",
        "/res/game/font/s.png",
        "/res/game/font/t.png",
        "/res/game/font/u.png",
        "/res/game/font/v.png",
        "/res/game/font/w.png",
        "/res/game/font/x.png",
        "/res/game/font/y.png",
        "/res/game/font/z.png",
        "/res/game/font/space.png",
        "/res/game/font/dot.png",
    };

    public FontImages(int w) {
        // Sized from the path list, so adding a path also adds a slot.
        fontImages = new Image[imagePaths.length];
        try {
            for (int i = 0; i < fontImages.length; i++) {
                fontImages[i] = Image.createImage(imagePaths[i]);
                // Each glyph becomes 3% of the width wide and 5% high, with integer division; for
                // w = 240 that is 720/100 = 7 by 1200/100 = 12 pixels.
                fontImages[i] = SaveRecordStore.resizeImage(fontImages[i], 3*w / 100,5*w / 100);
            }

        } catch (Exception e) {
        }
    }
}
