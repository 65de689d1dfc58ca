// Stand-in for the AndEngine engine: owns Android's SoundPool and the sounds loaded into it.
package org.andengine.audio.sound;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

	private static final int MAX_SIMULTANEOUS_STREAMS = 5;

	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_SIMULTANEOUS_STREAMS).build();
	private final List<Sound> mSounds = new ArrayList<Sound>();

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}

	public void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public boolean remove(final Sound pSound) {
		return this.mSounds.remove(pSound);
	}

	/**
	 * Releases the SoundPool and every sound in it.
	 */
	public void release() {
		this.mSounds.clear();
		this.mSoundPool.release();
	}
}
