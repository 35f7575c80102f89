/*
 * Runtime stand-in, written for this app from its callers: short sounds through android's
 * SoundPool, loaded from the APK assets (lower-cased names) or from a folder.
 */
package anywheresoftware.b4a.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.util.Locale;

public class SoundPoolWrapper {
	private SoundPool pool;

	public void Initialize(int maxStreams) {
		pool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
	}

	public int Load(String dir, String file) {
		if (!File.getDirAssets().equals(dir))
			return pool.load(new java.io.File(dir, file).getPath(), 1);
		String name = file.toLowerCase(Locale.US);
		try {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(name);
			int id = pool.load(fd, 1);
			if (id != 0)
				return id;
		} catch (IOException compressed) {
		}
		// A compressed asset has no file descriptor, and a pool that loads none (id 0, as on the
		// test host) gives every sound the same id: load a copy from the cache dir instead.
		String cache = BA.applicationContext.getCacheDir().getPath();
		File.Copy(dir, name, cache, name);
		return pool.load(new java.io.File(cache, name).getPath(), 1);
	}

	public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		return pool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
	}
}
