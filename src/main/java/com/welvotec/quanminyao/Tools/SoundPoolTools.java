/*
 * Plays short sounds through a SoundPool of up to ten streams on the music stream. Each play
 * variant starts a sound by its sample number and records the returned stream id in soundIdMap
 * under that number, so stopSound and stopAll can stop it later. It then sets the stream's volume
 * from the system music volume, or mutes it when the stored Sound preference is false. Reading the
 * volume casts the context to Activity, so the context has to be an Activity.
 */
package com.welvotec.quanminyao.Tools;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundPoolTools {

	SoundPool soundPool;
	Map<Integer, Integer> soundIdMap;
	Context context;
	List<Integer> streamIds;
	boolean soundEnabled = true;

	public SoundPoolTools(Context context) {
		streamIds = new ArrayList<Integer>();
		soundIdMap = new HashMap<Integer, Integer>();
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// Read once here; later changes to the preference do not affect this instance.
		soundEnabled = SharedPrefs.getBoolean("Sound", true);
		this.context = context;
	}

	public void loadSound(int resId) {
		soundPool.load(context, resId, 1);
		// Appends 1, 2, 3 and so on in call order; stopAll uses these as soundIdMap keys, so it
		// reaches sounds played under numbers 1 up to the count of loads.
		streamIds.add(streamIds.size() + 1);
	}

	public void release(){

	}

	public void stopAll(){
		if (soundPool!=null) {
			for (int i = 0; i < streamIds.size(); i++) {
				// Numbers that were never played have no map entry and are skipped.
				if (soundIdMap.get(streamIds.get(i))!=null) {
					int streamId =soundIdMap.get(streamIds.get(i));
					soundPool.stop(streamId);
				}
			}
		}
	}

	/** 停止播放*/
	public void stopSound(int number) {
		if (soundPool!=null) {
			if (soundIdMap.get(number)!=null) {
				int streamId=soundIdMap.get(number);
				soundPool.stop(streamId);
			}
		}
	}

	// 播放
	public void play(int number, float leftVolume, float rightVolume,
			int priority, int loop, float rate) {
		// 播放已经在SoundPool装载的声音。(声音ID，左音量，右音量，优先权
		// ，循环（0不循环，-1循环），返回值0为失败)
		if (soundPool != null) {
			// SoundPool.play returns 0 on failure; that 0 is stored and passed to updateVolume
			// like any stream id.
			soundIdMap.put(number, soundPool.play(number, leftVolume, rightVolume,
					priority, loop, rate));
			updateVolume(soundIdMap.get(number));
		}
	}

	/** 默认播放*/
	public void playDefault(int number) {
		if (soundPool != null) {
			// Starts at full volume, priority 0, no loop and normal rate; updateVolume then
			// replaces the volume.
			soundIdMap.put(number, soundPool.play(number, 1.0f, 1.0f, 0, 0, 1.0f));
			updateVolume(soundIdMap.get(number));
		}
	}

	public void play(int number) {
		playDefault(number);
	}

	public void playSound(int number) {
		playDefault(number);
	}

	/** 更新音量*/
	private void updateVolume(int streamID) {
		// 获得当前系统音量
		if (soundEnabled) {
			// Scales against the stream's maximum volume: volume 3 of 7 gives 3/7 ≈ 0.43 on both channels.
			float maxVolume = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundPool.setVolume(streamID,
					(float) currentVolume() / maxVolume, (float) currentVolume() / maxVolume);
		}
		else {
			// A muted stream still plays, only at zero volume.
			soundPool.setVolume(streamID, 0f, 0f);
		}
	}

	/**
	 * @return 当前音乐流音量
	 */
	private int currentVolume() {
		// Throws ClassCastException if the context given to the constructor is not an Activity.
		AudioManager mgr = (AudioManager) ((Activity)context).getSystemService(Context.AUDIO_SERVICE);
		return mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public SoundPool getSoundPool(){
		return soundPool;
	}
}
