package com.ui.layout;

import com.badlogic.gdx.a.a.t;

/**
 * Loader that resolves an atlas path to its file handle without any dependencies
 */
public class AtlasLoader extends t {

    public AtlasLoader (com.badlogic.gdx.a.a.e resolver) {
        super(resolver);
    }

    /**
     * Casts the parameters, so parameters of any other type throw ClassCastException.
     */
    @Override
    public com.badlogic.gdx.utils.a_2 getDependencies (String fileName, com.badlogic.gdx.c.a_2 atlasFile, com.badlogic.gdx.a.c parameters) {
        return dependencyList(fileName, atlasFile, (AtlasParameters) parameters);
    }

    @Override
    public Object load (com.badlogic.gdx.a.f assetManager, String fileName, com.badlogic.gdx.c.a_2 atlasFile, com.badlogic.gdx.a.c parameter) {
        return resolveFileHandle(assetManager, fileName, atlasFile, (AtlasParameters) parameter);
    }

	/**
	 * Returns null, meaning the atlas file has no dependencies to load first.
	 */
	public com.badlogic.gdx.utils.a_2<com.badlogic.gdx.a.a_2> dependencyList (String fileName, com.badlogic.gdx.c.a_2 atlasFile, AtlasParameters parameters) {
		return null;
	}

	/**
	 * Ignores the given handle and parameters and resolves the name again.
	 */
	public com.badlogic.gdx.c.a_2 resolveFileHandle (com.badlogic.gdx.a.f assetManager, String fileName, com.badlogic.gdx.c.a_2 atlasFile, AtlasParameters parameter) {
		return com.badlogic.gdx.h.e.b(fileName);
	}

}
