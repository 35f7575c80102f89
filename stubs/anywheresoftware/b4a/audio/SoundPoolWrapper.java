/*
 * Runtime stand-in, written for this app from its callers: short sounds through android's
 * SoundPool, each loaded from a copy in the cache folder (assets are read by lower-cased name).
 */
package anywheresoftware.b4a.audio;

import android.media.SoundPool;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Locale;

public class SoundPoolWrapper {
	private SoundPool pool;

	public void Initialize(int maxStreams) {
		pool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
	}

	public int Load(String dir, String file) {
		String name = file.toLowerCase(Locale.US);
		String cache = BA.applicationContext.getCacheDir().getPath();
		File.Copy(dir, name, cache, name);
		return pool.load(new java.io.File(cache, name).getPath(), 1);
	}

	public void Release() {
		pool.release();
	}

	public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		return pool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
	}
}
