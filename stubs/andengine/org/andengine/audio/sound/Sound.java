// Stand-in for the AndEngine engine: a sound loaded into the SoundManager's SoundPool, played through it.
package org.andengine.audio.sound;

public class Sound {

	private final SoundManager mSoundManager;
	private final int mSoundID;
	private int mStreamID;

	public Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mStreamID = this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
	}

	public void stop() {
		if (this.mStreamID != 0) {
			this.mSoundManager.getSoundPool().stop(this.mStreamID);
			this.mStreamID = 0;
		}
	}

	/**
	 * Unloads the sound from the SoundPool; it plays no more.
	 */
	public void release() {
		this.mSoundManager.getSoundPool().unload(this.mSoundID);
	}
}
