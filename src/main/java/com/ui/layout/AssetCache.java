/*
 * Holds texture atlases in a map keyed by path, built directly together with their page textures.
 * Sounds, fonts and single textures are loaded through a libGDX AssetManager instead. Each of
 * those loaders queues the asset and blocks on finishLoading, so it returns a ready object. Fonts
 * take their glyph image from a region of the atlas keyed gui.atlas, so that atlas must be loaded
 * first. dispose releases every atlas, then clears and disposes the manager.
 */
package com.ui.layout;

import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages the loading and disposal of textures and resources
 * 
 */
public class AssetCache implements com.badlogic.gdx.utils.Disposable {

    /**
     * Keyed by the exact path string given to load, so the same file reached through a different
     * string would be loaded twice.
     */
    private Map<String, com.badlogic.gdx.graphics.g2d.TextureAtlas> atlases = new HashMap<String, com.badlogic.gdx.graphics.g2d.TextureAtlas>();
    private com.badlogic.gdx.assets.AssetManager assetManager = new com.badlogic.gdx.assets.AssetManager();
    private TextureParameter textureParams = new TextureParameter();
    private com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter fontParams;

    public AssetCache() {
        textureParams.minFilter = TextureFilter.Linear;
        textureParams.magFilter = TextureFilter.Linear;
        textureParams.genMipMaps = true;
        // Registers AtlasLoader for FileHandle assets, so loading a path as a FileHandle just
        // yields its internal handle. loadFont depends on this.
        assetManager.setLoader(com.badlogic.gdx.files.FileHandle.class, new AtlasLoader(new com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver()));
        fontParams = new com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter();
        fontParams.minFilter = TextureFilter.Linear;
        fontParams.magFilter = TextureFilter.Linear;
    }

    public void load(String atlas) {
        // Loads each key only once; a repeated call does nothing and does not pick up changes to
        // the files.
        if (atlases.get(atlas) == null) {
            com.badlogic.gdx.files.FileHandle atlasFile = com.badlogic.gdx.Gdx.files.internal(atlas);
            com.badlogic.gdx.files.FileHandle imagePathDir = atlasFile.parent();
            TextureAtlasData data = new TextureAtlasData(atlasFile, imagePathDir, false);
            for (Page region : data.getPages()) {
                String path = region.textureFile.path();
                // Turns backslashes into forward slashes so page paths resolve as internal files.
                // The true argument makes each page texture generate mipmaps.
                path = path.replaceAll("\\\\", "/");
                region.texture = new Texture(com.badlogic.gdx.Gdx.files.internal(path), true);
            }
            atlases.put(atlas, new com.badlogic.gdx.graphics.g2d.TextureAtlas(data));
        }
    }

    public void unload(String atlas) {
        com.badlogic.gdx.graphics.g2d.TextureAtlas unloadAtlas = atlases.get(atlas);
        if (unloadAtlas != null) {
            atlases.remove(atlas);
            unloadAtlas.dispose();
        }
    }

    public TextureRegion getRegion(String atlas, String regionName) {
        // Throws NullPointerException if this atlas was never loaded. findRegion itself returns
        // null for an unknown region name.
        return atlases.get(atlas).findRegion(regionName);
    }

    public TextureRegion getRegion(String regionName) {
        // Atlases are searched in HashMap order, so when two atlases share a region name, which
        // one is returned is unspecified.
        for (com.badlogic.gdx.graphics.g2d.TextureAtlas atlas : atlases.values()) {
            AtlasRegion region = atlas.findRegion(regionName);
            if (region != null)
                return region;
        }
        return null;
    }

    public synchronized com.badlogic.gdx.audio.Sound loadSound(String file) {
        assetManager.load(file, com.badlogic.gdx.audio.Sound.class);
        // finishLoading blocks until the queue is empty, making this call synchronous.
        // synchronized keeps concurrent callers from interleaving the load and get steps.
        assetManager.finishLoading();
        return assetManager.get(file, com.badlogic.gdx.audio.Sound.class);
    }

    public synchronized com.badlogic.gdx.graphics.g2d.BitmapFont loadFont(String file) {
        assetManager.load(file, com.badlogic.gdx.files.FileHandle.class);
        assetManager.finishLoading();
        com.badlogic.gdx.files.FileHandle fontFile = assetManager.get(file, com.badlogic.gdx.files.FileHandle.class);
        // The region is looked up by the file's base name; for example, fonts/score.fnt uses the
        // region score in gui.atlas.
        com.badlogic.gdx.graphics.g2d.BitmapFont font = new com.badlogic.gdx.graphics.g2d.BitmapFont(fontFile, getRegion("gui.atlas", TextUtil.baseName(file)));

        // The handle is only needed to build the font, so it is unloaded straight away; the font's
        // image comes from the atlas region.
        assetManager.unload(file);
        // Gives the listed characters equal advance width, so changing digits do not make the text
        // shift sideways.
        font.setFixedWidthGlyphs("/0123456789");
        return font;
    }

    public synchronized Texture getTexture(String file) {
        assetManager.load(file, Texture.class, textureParams);
        assetManager.finishLoading();
        return assetManager.get(file, Texture.class);
    }

    public synchronized void unload(Object asset) {
        // Assets this manager does not track, such as atlases built in load, give a null name and
        // are ignored here.
        String fileName = assetManager.getAssetFileName(asset);
        if (fileName != null) {
            assetManager.unload(fileName);
        }
    }

    @Override
    public void dispose() {
        for (com.badlogic.gdx.graphics.g2d.TextureAtlas atlas : atlases.values())
            atlas.dispose();
        assetManager.clear();
        assetManager.dispose();
        assetManager = null;
    }
}
