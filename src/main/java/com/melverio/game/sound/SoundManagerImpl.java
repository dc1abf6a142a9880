/*
 * Loads every SoundType when it is built: effects go into a ComposedSoundPool, and all other types
 * become looping MediaPlayers on the music stream. Each type's soundId is then overwritten with
 * either the pool id or its index in the players array, so the other methods depend on that id.
 * playSound sends each request by isEffect and by the global flags Param.MUSIC_FLAG,
 * Param.SOUND_EFFECT_FLAG and GameActivity.windowHasFocus.
 */
package com.melverio.game.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.melverio.defender2.GameActivity;
import com.melverio.defender2.Param;
import com.melverio.defender2.Sounds;
import com.ralririx.openslsoundpool.ComposedSoundPool;

public class SoundManagerImpl implements SoundManager {

    private static SoundManagerImpl INSTANCE;

    /**
     * Only the first call builds the instance; later calls return it and ignore their context and
     * types.
     */
    public static SoundManagerImpl getInstance(Context context, SoundType[] types) {
        if (INSTANCE == null) {
            synchronized (SoundManagerImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SoundManagerImpl(context, types);
                }
            }
        }
        return INSTANCE;
    }

    protected ComposedSoundPool _soundPool;
    private MediaPlayer[] players;
    
    public SoundManagerImpl(Context context, SoundType[] types) {
        _soundPool = new ComposedSoundPool(5);
        int length = 0;
        // This first pass counts the non-effect types so that the players array has exactly one
        // slot per background track.
        for (SoundType type : types) {
            if (!type.isEffect())
                length++;
        }
        players = new MediaPlayer[length];
        int index = 0;
        for (SoundType type : types) {
            if (type.isEffect()) {
                int soundId = _soundPool.load(context,type.getResId(),type.isOpenslFirst());
                type.setSoundId(soundId);
            } else {
                MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), type.getResId());
                // MediaPlayer.create returns null when it fails; the null is still stored at its
                // index, and every method that uses a player checks for null.
                if (player != null) {
                    player.setLooping(true);
                    player.setVolume(type.volume(), type.volume());
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                players[index] = player;
                type.setSoundId(index);
                index++;
            }
        }
    }
    
    private void playBackground(MediaPlayer player) {
        if(player == null) {
            return;
        }
        
        // Background music starts only while the music flag is on, and start is skipped when the
        // player is already playing.
        if(Param.MUSIC_FLAG) {
            try {
                if (!player.isPlaying()) {
                    player.start();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
    
    private static long judgeTime1=0;
    private static long judgeTime2=0;
    /**
     * Plays an effect when effects are enabled; only MAGIC_READY is throttled.
     */
    private void playEffectAll(SoundType type) {
        long nowTime = System.currentTimeMillis();
        if (type == Sounds.MAGIC_READY) {
            // throttle repeated magic-ready sounds to one per 50 ms
            if ((nowTime - judgeTime2)>50) {
                _soundPool.play(type.getSoundId(),type.volume(),type.isOpenslFirst());
                judgeTime2=nowTime;
            }
        } else {
        	_soundPool.play(type.getSoundId(),type.volume(),type.isOpenslFirst());
            judgeTime1=nowTime;
        }
    }
    
    private void playEffectOff(SoundType type) {
        // With effects turned off, only the game-over, game-complete and warning sounds still
        // play, and only while the music flag is on.
        if(!Param.MUSIC_FLAG) return;
        
        if(type == Sounds.GAME_OVER || type == Sounds.GAME_COMP || type == Sounds.WARNING) {
        	_soundPool.play(type.getSoundId(),type.volume(),type.isOpenslFirst());
        }
    }

    
    private void resetBackground(MediaPlayer player) {
        if(player == null) {
            return;
        }
        
        try {
            // Rewinds to the start without starting playback.
            player.seekTo(0);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    
    private void stopBackground(MediaPlayer player) {
        try {
            if(player != null && player.isPlaying()) {
                // Pauses rather than stops, so a later start resumes the prepared player.
                player.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playSound(SoundType type) {
        // Requests are dropped while the game window lacks focus.
        if (type == null || !GameActivity.windowHasFocus) {
            return;
        }
        if(type.isEffect()) {
            if(Param.SOUND_EFFECT_FLAG) {
                playEffectAll(type);
            } else {
                playEffectOff(type);
            }
        } else {
            // For non-effects the soundId is the players index assigned in the constructor.
            playBackground(players[type.getSoundId()]);
        }
    }
    
    @Override
    public void resetBackground(SoundType type) {
        if(!type.isEffect()) {
            resetBackground(players[type.getSoundId()]);
        }
    }

    @Override
    public void stopAll() {
        synchronized (this) {
            for (int i = players.length - 1; i >= 0; --i) {
                stopBackground(players[i]);
            }
        }
    }

    @Override
    public void stopBackground(SoundType type) {
        if(!type.isEffect()) {
            stopBackground(players[type.getSoundId()]);
        }
    }
}
