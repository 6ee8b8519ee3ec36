package com.ui.layout;

import com.badlogic.gdx.a.a.y;
import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.ac;
import com.badlogic.gdx.graphics.g2d.ad;
import com.badlogic.gdx.graphics.g2d.af;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.graphics.q;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages the loading and disposal of textures and resources
 * 
 */
public class AssetCache implements com.badlogic.gdx.utils.h {

    private Map<String, com.badlogic.gdx.graphics.g2d.y> atlases = new HashMap<String, com.badlogic.gdx.graphics.g2d.y>();
    private com.badlogic.gdx.a.f assetManager = new com.badlogic.gdx.a.f();
    private y textureParams = new y();
    private com.badlogic.gdx.a.a.d fontParams;

    /**
     * Textures load with Linear filters on both fields; fonts get the same Linear pair.
     */
    public AssetCache() {
        textureParams.e = q.Linear;
        textureParams.f = q.Linear;
        textureParams.b = true;
        // File handles resolve through AtlasLoader, so loadFont can fetch a font file by path.
        assetManager.a(com.badlogic.gdx.c.a_2.class, new AtlasLoader(new com.badlogic.gdx.a.a.a.a_2()));
        fontParams = new com.badlogic.gdx.a.a.d();
        fontParams.c = q.Linear;
        fontParams.d = q.Linear;
    }

    /**
     * Loading is skipped when the atlas name is already cached, so repeated calls load once.
     */
    public void loadAtlas(String atlas) {
        if (atlases.get(atlas) == null) {
            com.badlogic.gdx.c.a_2 atlasFile = com.badlogic.gdx.h.e.b(atlas);
            com.badlogic.gdx.c.a_2 imagePathDir = atlasFile.a();
            ac data = new ac(atlasFile, imagePathDir, false);
            for (ad region : data.a()) {
                String path = region.a.f();
                // Backslashes become forward slashes so region paths written with either separator
                // resolve.
                path = path.replaceAll("\\\\", "/");
                region.b = new o(com.badlogic.gdx.h.e.b(path), true);
            }
            atlases.put(atlas, new com.badlogic.gdx.graphics.g2d.y(data));
        }
    }

    public void unloadAtlas(String atlas) {
        com.badlogic.gdx.graphics.g2d.y unloadAtlas = atlases.get(atlas);
        if (unloadAtlas != null) {
            atlases.remove(atlas).c();
            unloadAtlas.c();
        }
    }

    /**
     * Throws if the atlas was never loaded, because the map lookup returns null.
     */
    public af getRegion(String atlas, String regionName) {
        return atlases.get(atlas).a(regionName);
    }

    /**
     * Searches every loaded atlas, in HashMap order, and returns the first match or null.
     */
    public af findRegion(String regionName) {
        for (com.badlogic.gdx.graphics.g2d.y atlas : atlases.values()) {
            aa region = atlas.a(regionName);
            if (region != null)
                return region;
        }
        return null;
    }

    /**
     * Queues the file, then blocks until the manager finishes loading before fetching it.
     */
    public synchronized com.badlogic.gdx.b.c loadSkin(String file) {
        assetManager.b(file, com.badlogic.gdx.b.c.class);
        assetManager.b();
        com.badlogic.gdx.b.c skin = assetManager.a(file, com.badlogic.gdx.b.c.class);
        return skin;
    }

    public synchronized com.badlogic.gdx.graphics.g2d.b loadFont(String file) {
        assetManager.b(file, com.badlogic.gdx.c.a_2.class);
        assetManager.b();
        com.badlogic.gdx.c.a_2 fontFile = assetManager.a(file, com.badlogic.gdx.c.a_2.class);
        // The font image region is looked up in "gui.atlas" by the file's base name, e.g.
        // "fonts/big.fnt" becomes "big".
        com.badlogic.gdx.graphics.g2d.b font = new com.badlogic.gdx.graphics.g2d.b(fontFile, getRegion("gui.atlas", TextUtil.baseName(file)));

        // The font file entry is unloaded once the font is built; the font keeps only what it
        // already read.
        assetManager.b(file);
        font.b("/0123456789");
        return font;
    }

    public synchronized o loadTexture(String file) {
        assetManager.a(file, o.class, textureParams);
        assetManager.b();
        return assetManager.a(file, o.class);
    }

    public synchronized void unloadAsset(Object asset) {
        String fileName = assetManager.a(asset);
        if (fileName != null) {
            assetManager.b(fileName);
        }
    }

    /**
     * The manager is nulled, so later load calls throw.
     */
    @Override
    public void c() {
        assetManager.d();
        assetManager.c();
        assetManager = null;
    }
}
