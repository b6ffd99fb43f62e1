/*
 * Builds a SoundPool with default settings and loads the tab_voice raw sound into it at priority 1
 * on construction.
 */
package app.startup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.SoundPool;

import com.dorrivik.ymsh.R;

public class SoundPlayer {
	public SoundPool soundPool;
	public static SoundPlayer instance;

	@SuppressLint("NewApi")
	public SoundPlayer(final Context context) {
		soundPool = new SoundPool.Builder().build();
		// SoundPool loads in the background, so the sound may not be playable right after
		// construction.
		soundPool.load(context, R.raw.tab_voice, 1);
	}
}
