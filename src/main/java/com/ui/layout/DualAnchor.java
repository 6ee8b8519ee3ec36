package com.ui.layout;

import com.ui.widget.Widget;

/**
 * A pair of anchors representing a single position on a screen
 * 
 */
public class DualAnchor implements com.badlogic.gdx.utils.Disposable {

    private Anchor xAnchor;
    private Anchor yAnchor;

    /**
     * Both anchors share the same viewport and differ only in offset and side.
     */
    public DualAnchor(float x, float y, Alignment xAlignment, Alignment yAlignment, com.badlogic.gdx.utils.viewport.Viewport viewport) {
        this.xAnchor = new Anchor(x, xAlignment, viewport);
        this.yAnchor = new Anchor(y, yAlignment, viewport);
    }

    public DualAnchor(float x, float y, Alignment xAlignment, Alignment yAlignment, Widget widget) {
        this.xAnchor = new Anchor(x, xAlignment, widget);
        this.yAnchor = new Anchor(y, yAlignment, widget);
    }

    /**
     * Retargets both anchors and recomputes their positions immediately.
     */
    public void setContext(Widget source) {
        xAnchor.setTarget(source);
        yAnchor.setTarget(source);
    }

    public Anchor getXAnchor() {
        return xAnchor;
    }

    public Anchor getYAnchor() {
        return yAnchor;
    }

    /**
     * The anchors are unusable after this, and a second call throws because the fields are null.
     */
    @Override
    public void dispose() {
        xAnchor.dispose();
        xAnchor = null;
        yAnchor.dispose();
        yAnchor = null;
    }
}
