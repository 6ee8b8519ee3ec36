package com.ui.layout;

import com.badlogic.gdx.graphics.g2d.x;

public class PositionedActor extends x {

    public com.badlogic.gdx.math.h bounds = new com.badlogic.gdx.math.h();

    public PositionedActor() {
        super();
    }

    /**
     * The bounds are centred on the region's point, e.g. point x=50 and width 20 give bounds
     * starting at x=40.
     */
    public void setPositionFrom(com.badlogic.gdx.graphics.a_2 region) {
        super.a(region.f);
        bounds.c = region.a.a - region.j / 2.0F;
        bounds.d = region.a.b - region.k / 2.0F;
        bounds.e = region.j;
        bounds.f = region.k;
    }

    /**
     * Bounds are cleared before the superclass cleans up.
     */
    @Override
    public void c() {
        bounds = null;
        super.c();
    }
}
