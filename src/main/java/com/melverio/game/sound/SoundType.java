/*
 * Describes one sound resource: its raw resource id, whether it is a short effect or a background
 * track, its volume, and whether to prefer OpenSL. The sound id starts unset and is assigned by
 * SoundManagerImpl when it loads the type.
 */
package com.melverio.game.sound;

public class SoundType { 
    
    private int _rawId;
    
    /**
     * Holds either a sound pool id for effects or an index into the manager's players array for
     * background tracks.
     */
    private int _soundId;
    
    private boolean _isEffect;
    
    private boolean _openslFirst;
    
    private float _volume;
    
    public int getResId() {
        return _rawId;
    }
    
    public int getSoundId() {
        return _soundId;
    }
    
    public boolean isEffect() {
        return _isEffect;
    }
    
    public boolean isOpenslFirst() {
    	return _openslFirst;
    }
    
    public void setSoundId(int id) {
        _soundId = id;
    }
    
    public float volume() {
        return _volume;
    }
    
    public SoundType(int resId, boolean isEffect) {
        // The shorter constructors default to full volume 1.0 and no OpenSL preference.
        this(resId, isEffect, 1.0f, false);
    }
    
    public SoundType(int resId, boolean isEffect, float volume) {
        this(resId, isEffect, volume, false);
    }

    public SoundType(int resId, boolean isEffect, float volume, boolean openslFirst) {
        _rawId = resId;
        _isEffect = isEffect;
        _volume = volume;
        _openslFirst = openslFirst;
    }
    
}
