/*
 * A store button for one power-up. It draws the button background, an icon with the upper-cased
 * label on the left and the price on the right. The widgets are built once from the PowerUp's
 * label and price at construction, so later changes to those are not shown, and refresh does
 * nothing.
 */
package com.syvilix;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.ui.layout.Alignment;
import com.ui.layout.DualAnchor;
import com.ui.widget.ButtonListener;
import com.ui.widget.IconLabel;
import com.ui.widget.TextWidget;
import com.ui.widget.ToggleButton;

public class PowerUpButton extends ToggleButton {
    private IconLabel titleLabel;
    private TextWidget priceLabel;
    private String key;

    public PowerUpButton(DualAnchor anchor, ButtonListener listener, int align, PowerUp powerUp) {
        super(null, null, null, 0, 0, null, null, anchor, "productButton.png", false, false, listener, align);

        populate(powerUp);
    }

    private void populate(PowerUp powerUp) {
        key = powerUp.getKey();

        // The icon defaults to the fuel icon, and a key that starts or ends with "skips" gets the
        // skip icon instead. For example, "skips_stack_2" shows the skip icon, and "infinite_fuel"
        // keeps the fuel icon through its ending.
        String iconKey = "fuelicon";
        if (key.startsWith("fuel") || key.endsWith("fuel")) {
            iconKey = "fuelicon";
        } else if (key.startsWith("skips") || key.endsWith("skips")) {
            iconKey = "skipicon";
        }

        // The label must be set before construction, because toUpperCase is called on it here.
        titleLabel = new IconLabel(iconKey, powerUp.getLabel()
                .toUpperCase(), true, "80.fnt", new DualAnchor(70, 5, Alignment.LEFT, Alignment.V_CENTER, this), Alignment.LEFT.getValue() | Alignment.V_CENTER.getValue());
        priceLabel = new TextWidget(powerUp.getPrice() + "", "80.fnt", new DualAnchor(-70, 5, Alignment.RIGHT, Alignment.V_CENTER, this), Alignment.RIGHT.getValue() | Alignment.V_CENTER.getValue());
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        titleLabel.draw(batch);
        priceLabel.draw(batch);
    }

    @Override
    public void dispose() {
        titleLabel.dispose();
        priceLabel.dispose();
        super.dispose();
    }

    @Override
    public void refresh() {

    }

}
