/*
 * A toggle button drawn with productButton.png. It carries an icon-and-title label near its left
 * edge and a price label near its right, both anchored to the button itself.
 */
package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.ui.layout.Alignment;
import com.ui.layout.Anchor;
import com.ui.layout.DualAnchor;
import com.ui.widget.ButtonListener;
import com.ui.widget.IconLabel;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class ProductButton extends ToggleButton {

    private IconLabel titleLabel;
    private TextWidget valueLabel;

    public ProductButton(DualAnchor anchor, ButtonListener listener, int align, String icon, String title, String price) {
        // The two constructors differ only in how the button is placed. One takes a full two-axis
        // anchor, the other takes a single anchor plus a y position.
        super(null, null, null, 0, 0, null, null, anchor, "productButton.png", false, false, listener, align);
        setLabels(icon, title, price);
    }

    public ProductButton(Anchor anchor, float y, ButtonListener listener, int align, String icon, String title, String price) {
        super(null, null, null, 0, y, anchor, null, null, "productButton.png", false, false, listener, align);
        setLabels(icon, title, price);
    }

    /**
     * Runs after the super constructor so the button can serve as the anchor. Both labels sit 70
     * in from their side and 5 up from the vertical centre.
     */
    private void setLabels(String icon, String title, String price) {
        this.titleLabel = new IconLabel(icon, title, true, "80.fnt", new DualAnchor(70, 5, Alignment.LEFT, Alignment.V_CENTER, this), Alignment.LEFT.getValue() | Alignment.V_CENTER.getValue());
        this.valueLabel = new TextWidget(price, "80.fnt", new DualAnchor(-70, 5, Alignment.RIGHT, Alignment.V_CENTER, this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue());
    }

    @Override
    public void draw(Batch batchedRenderer) {
        super.draw(batchedRenderer);
        titleLabel.draw(batchedRenderer);
        valueLabel.draw(batchedRenderer);
    }

    @Override
    public void dispose() {
        titleLabel.dispose();
        valueLabel.dispose();
        super.dispose();
    }

    @Override
    public void refresh() {

    }
}
