/*
 * A synchronous AssetManager loader for FileHandle assets that declares no dependencies and
 * returns the internal file handle for the requested name as its result. getDependencies and load
 * cast the generic parameters to AtlasParameters and delegate to dependencyList and
 * resolveFileHandle.
 */
package com.ui.layout;

import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;

/**
 * Loader that resolves an atlas path to its file handle without any dependencies
 */
public class AtlasLoader extends SynchronousAssetLoader {

    public AtlasLoader (com.badlogic.gdx.assets.loaders.FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public com.badlogic.gdx.utils.Array getDependencies (String fileName, com.badlogic.gdx.files.FileHandle atlasFile, com.badlogic.gdx.assets.AssetLoaderParameters parameters) {
        // A non-null parameter of another type throws ClassCastException here, while null passes
        // through unchanged.
        return dependencyList(fileName, atlasFile, (AtlasParameters) parameters);
    }

    @Override
    public Object load (com.badlogic.gdx.assets.AssetManager assetManager, String fileName, com.badlogic.gdx.files.FileHandle atlasFile, com.badlogic.gdx.assets.AssetLoaderParameters parameter) {
        return resolveFileHandle(assetManager, fileName, atlasFile, (AtlasParameters) parameter);
    }

	public com.badlogic.gdx.utils.Array<com.badlogic.gdx.assets.AssetDescriptor> dependencyList (String fileName, com.badlogic.gdx.files.FileHandle atlasFile, AtlasParameters parameters) {
		return null;
	}

	public com.badlogic.gdx.files.FileHandle resolveFileHandle (com.badlogic.gdx.assets.AssetManager assetManager, String fileName, com.badlogic.gdx.files.FileHandle atlasFile, AtlasParameters parameter) {
		// Ignores the resolved atlasFile and the parameters and rebuilds the handle from fileName,
		// so the resolver has no effect on the result.
		return com.badlogic.gdx.Gdx.files.internal(fileName);
	}

}
