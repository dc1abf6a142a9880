/*
 * Loads every listed effect into a SoundPool once, in the constructor, and plays them by id. It
 * remembers recent stream ids so they can all be stopped together. The background music is one
 * looping MediaPlayer, made on the first playBGMusic call and then paused and resumed. Two enable
 * flags gate playback, and turning either off also stops the effects or pauses the music.
 */
package com.melvotec.fortconquere.sounds;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.melvotec.fortconquere.AppLog;

import java.util.ArrayList;

/**
 * Sound effects (a SoundPool of the mfx/ assets, by id) and the looping battle music.
 */
public class SoundPlayer {
	/** Asset of each sound id; ids without one play nothing. */
	private static final String[] SOUNDS = new String[19];
	static {
		// Ids 1 to 13 stay null, so they are skipped at load time and play nothing.
		SOUNDS[0] = "mfx/6coin.ogg";
		SOUNDS[14] = "mfx/fireball_launch.ogg";
		SOUNDS[15] = "mfx/fireball_explode.ogg";
		SOUNDS[16] = "mfx/die_0.ogg";
		SOUNDS[17] = "mfx/die_1.ogg";
		SOUNDS[18] = "mfx/die_2.ogg";
	}
	private static final String MUSIC = "mfx/bg_music.ogg";

	private final Context mContext;
	/**
	 * At most 8 effects play at once, on the music stream.
	 */
	private final SoundPool mSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	/**
	 * 0 means not loaded: the array starts at zero and a failed load leaves its entry untouched.
	 */
	private final int[] mSoundIds = new int[SOUNDS.length];
	private final ArrayList<Integer> mStreams = new ArrayList<Integer>();
	private MediaPlayer mMusic;
	private boolean mSoundEnabled = true, mMusicEnabled = true;

	public SoundPlayer(Context context) {
		mContext = context;
		for (int i = 0; i < SOUNDS.length; i++) {
			if (SOUNDS[i] != null) {
				try {
					AssetFileDescriptor fd = context.getAssets().openFd(SOUNDS[i]);
					try {
						mSoundIds[i] = mSoundPool.load(fd, 1);
					} finally {
						fd.close();
					}
				} catch (Exception e) {
					// A missing or bad asset costs only that one sound, and loading goes on with
					// the rest.
					AppLog.e("sound " + SOUNDS[i] + " not loaded", e);
				}
			}
		}
	}

	public void setSoundEnabled(boolean enabled) {
		mSoundEnabled = enabled;
		if (!enabled) {
			stopAllSounds();
		}
	}

	public void setMusicEnabled(boolean enabled) {
		mMusicEnabled = enabled;
		if (!enabled) {
			pauseBGMusic();
		}
	}

	public void playSound(int id) {
		// Disabled sound, an out-of-range id and an unloaded id all return quietly.
		if (!mSoundEnabled || id < 0 || id >= mSoundIds.length || mSoundIds[id] == 0) {
			return;
		}
		// Plays at full volume on both channels, priority 1, no repeat and normal rate; a 0 result
		// is not tracked.
		int stream = mSoundPool.play(mSoundIds[id], 1, 1, 1, 0, 1);
		if (stream != 0) {
			// The list is shared by playSound and stopAllSounds, which both lock it.
			synchronized (mStreams) {
				mStreams.add(stream);
				// Only the 16 latest streams are kept; older ones are dropped and stopAllSounds no
				// longer reaches them.
				if (mStreams.size() > 16) {
					mStreams.remove(0);
				}
			}
		}
	}

	public void stopAllSounds() {
		synchronized (mStreams) {
			for (int stream : mStreams) {
				mSoundPool.stop(stream);
			}
			mStreams.clear();
		}
	}

	/** Starts or resumes the music, looping. */
	public synchronized void playBGMusic() {
		if (!mMusicEnabled) {
			return;
		}
		try {
			// The player is built and prepared only once; later calls just start it again from
			// where pause left it.
			if (mMusic == null) {
				MediaPlayer player = new MediaPlayer();
				AssetFileDescriptor fd = mContext.getAssets().openFd(MUSIC);
				try {
					// The asset lies inside the package, so the descriptor's offset and length
					// pick out the file; the descriptor can be closed once the data source is set.
					player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				} finally {
					fd.close();
				}
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.setLooping(true);
				player.prepare();
				mMusic = player;
			}
			mMusic.start();
		} catch (Exception e) {
			// A failure is only logged. If preparation failed, mMusic stays null and the next call
			// tries again.
			AppLog.e("music not played", e);
		}
	}

	public synchronized void pauseBGMusic() {
		// Does nothing before the music exists or while it is not playing.
		if (mMusic != null && mMusic.isPlaying()) {
			mMusic.pause();
		}
	}
}
