package com.ui.layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PositionedActor extends SpriteBatch {

    public com.badlogic.gdx.math.Rectangle bounds = new com.badlogic.gdx.math.Rectangle();

    public PositionedActor() {
        super();
    }

    /**
     * The bounds are centred on the region's point, e.g. point x=50 and width 20 give bounds
     * starting at x=40.
     */
    public void setPositionFrom(com.badlogic.gdx.graphics.Camera region) {
        super.setProjectionMatrix(region.combined);
        bounds.x = region.position.x - region.viewportWidth / 2.0F;
        bounds.y = region.position.y - region.viewportHeight / 2.0F;
        bounds.width = region.viewportWidth;
        bounds.height = region.viewportHeight;
    }

    /**
     * Bounds are cleared before the superclass cleans up.
     */
    @Override
    public void dispose() {
        bounds = null;
        super.dispose();
    }
}
