package com.ui.layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PositionedActor extends SpriteBatch {

    public com.badlogic.gdx.math.Rectangle bounds = new com.badlogic.gdx.math.Rectangle();

    public PositionedActor() {
        super();
    }

    /**
     * The bounds are centred on the camera's position, e.g. position x=50 and width 20 give bounds
     * starting at x=40.
     */
    public void setPositionFrom(com.badlogic.gdx.graphics.Camera camera) {
        super.setProjectionMatrix(camera.combined);
        bounds.x = camera.position.x - camera.viewportWidth / 2.0F;
        bounds.y = camera.position.y - camera.viewportHeight / 2.0F;
        bounds.width = camera.viewportWidth;
        bounds.height = camera.viewportHeight;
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
