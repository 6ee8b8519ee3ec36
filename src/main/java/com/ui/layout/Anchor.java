/*
 * Computes a single coordinate from an offset plus a side or centre of a target, which may be a
 * Widget, a Viewport or a Sprite, and caches it in position. The constructors store the offset,
 * side and target and compute the value at once. getPosition returns the cached value, recomputing
 * it first whenever incrementGeneration has advanced the shared generation counter since this
 * anchor last read it. refresh and setTarget recompute directly, and dispose clears the side,
 * camera and target.
 */
package com.ui.layout;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.ui.widget.Widget;

/**
 * Represents a position in a rectangle aligned relative to its sides
 * 
 */
public class Anchor implements com.badlogic.gdx.utils.Disposable {

    /**
     * Shared by every Anchor: one increment marks all cached positions as stale, and each anchor
     * notices this lazily on its next getPosition call.
     */
    private static int generation = 0;

    private float offset;
    private Alignment alignment;
    // the anchor can be applied to a Widget, a com.badlogic.gdx.utils.viewport.Viewport or a Sprite
    private Object target;
    private com.badlogic.gdx.graphics.Camera camera;
    private float position;
    /**
     * The generation this anchor last caught up with. It starts at 0, so an anchor created after
     * some increments recomputes once more on its first read.
     */
    private int lastGeneration = 0;

    /**
     * Creates an anchor positioned at a number of pixels from a side of an object
     * 
     * @param offset
     *            pixel position relative to an offset
     * @param alignment
     *            the side of the target object to offset from
     * @param target
     *            the target object
     */

    public Anchor(float offset, Alignment alignment, Widget target) {
        this.offset = offset;
        this.alignment = alignment;
        this.target = target;
        recalculate();
    }

    /**
     * The camera is read once here; setTarget with a Widget leaves it as it is.
     */
    public Anchor(float offset, Alignment alignment, com.badlogic.gdx.utils.viewport.Viewport target) {
        this.offset = offset;
        this.alignment = alignment;
        this.target = target;
        this.camera = target.getCamera();
        recalculate();
    }

    synchronized private void recalculate() {
        // Every branch adds onto the offset. A null target, or a target of any other type, leaves
        // position equal to the bare offset.
        position = offset;
        if (target instanceof Widget) {
            Widget widget = (Widget) target;
            // Widget sides are measured from the x, y origin: BOTTOM and LEFT use it as is, TOP
            // and RIGHT add the full size, and the centres add half of it. For example, y=100,
            // height=40, V_CENTER and offset 5 give 5+100+20=125.
            switch (alignment) {
            case TOP:
                position += widget.getY();
                position = position + widget.getHeight();
                break;
            case RIGHT:
                position += widget.getX();
                position = position + widget.getWidth();
                break;
            case BOTTOM:
                position = position + widget.getY();
                break;
            case LEFT:
                position = position + widget.getX();
                break;
            case H_CENTER:
                position += widget.getX();
                position = position + widget.getWidth() / 2.0F;
                break;
            case V_CENTER:
                position += widget.getY();
                position = position + widget.getHeight() / 2.0F;
                break;
            default:
                break;
            }
        } else if (target instanceof com.badlogic.gdx.utils.viewport.Viewport) {
            com.badlogic.gdx.utils.viewport.Viewport viewport = (com.badlogic.gdx.utils.viewport.Viewport) target;
            // Viewport sides are measured from the camera centre, not from an origin. For example,
            // camera x=240, world width 480 and offset 10 give 10+240-240=10 for LEFT and
            // 10+240+240=490 for RIGHT.
            switch (alignment) {
            case TOP:
                position = position + camera.position.y;
                position = position + viewport.getWorldHeight() / 2.0F;
                break;
            case RIGHT:
                position = position + camera.position.x;
                position = position + viewport.getWorldWidth() / 2.0F;
                break;
            case BOTTOM:
                position = position + camera.position.y;
                position -= viewport.getWorldHeight() / 2.0F;
                break;
            case LEFT:
                position = position + camera.position.x;
                position = position - viewport.getWorldWidth() / 2.0F;
                break;
            case H_CENTER:
                position = position + camera.position.x;
                break;
            case V_CENTER:
                position = position + camera.position.y;
                break;
            default:
                break;
            }
        } else if (target instanceof Sprite) {
            Sprite sprite = (Sprite) target;
            // Sprite sides use the same origin-plus-size rules as the Widget branch.
            switch (alignment) {
            case TOP:
                position += sprite.getY();
                position = position + sprite.getHeight();
                break;
            case RIGHT:
                position += sprite.getX();
                position = position + sprite.getWidth();
                break;
            case BOTTOM:
                position = position + sprite.getY();
                break;
            case LEFT:
                position = position + sprite.getX();
                break;
            case H_CENTER:
                position += sprite.getX();
                position = position + sprite.getWidth() / 2.0F;
                break;
            case V_CENTER:
                position += sprite.getY();
                position = position + sprite.getHeight() / 2.0F;
                break;
            default:
                break;
            }
        }
    }

    public synchronized float getPosition() {
        // Because lastGeneration is updated before recalculating, each increment causes at most
        // one recomputation per anchor.
        if (generation > lastGeneration) {
            lastGeneration = generation;
            recalculate();
        }
        return position;
    }

    public static void incrementGeneration() {
        generation++;
    }

    public void refresh() {
        recalculate();
    }

    @Override
    public void dispose() {
        // With target null, recalculate afterwards matches no branch, so refresh or getPosition
        // yield just the offset.
        this.alignment = null;
        this.camera = null;
        this.target = null;
    }

    public void setTarget(Widget widget) {
        // Recomputes at once. The camera is only read in the Viewport branch, so it has no effect
        // while the target is a Widget.
        target = widget;
        refresh();
    }

}
