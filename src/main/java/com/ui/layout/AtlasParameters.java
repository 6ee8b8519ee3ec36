/*
 * An empty parameter type that gives AtlasLoader's FileHandle loads their type.
 */
package com.ui.layout;

public class AtlasParameters extends com.badlogic.gdx.assets.AssetLoaderParameters<com.badlogic.gdx.files.FileHandle> {
    
}
