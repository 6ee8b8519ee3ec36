package com.ui.layout;

/**
 * Alignment rectangle side to be used with anchors for positioning. H_CENTER and V_CENTER aligns positions to the center
 * of the rectangle horizontally and vertically
 * 
 */
public enum Alignment {

    /**
     * Values are distinct single bits, so several sides can be combined into one int mask through
     * getValue.
     */
    TOP(0x01), RIGHT(0x02), BOTTOM(0x04), LEFT(0x08), H_CENTER(0x10), V_CENTER(0x20);

    private int value;

    private Alignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
