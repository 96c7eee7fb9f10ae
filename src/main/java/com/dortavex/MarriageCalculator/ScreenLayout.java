package com.dortavex.MarriageCalculator;

/**
 * Position, size and text of the text area. The bars above and below it are the renderer's.
 */
public final class ScreenLayout {

    private int x;
    private int y;
    private int width;
    private int height;
    private String text;

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTopHeight() {
        return AdsSplash.instance.getTopHeight();
    }

    public int getBottomHeight() {
        return AdsSplash.instance.getBottomHeight();
    }
}
