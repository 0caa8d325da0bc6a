/*
 * Keeps one shared player for looping background music and a SoundPool of short effects keyed by
 * raw resource id. getInstance builds the singleton on its first call and preloads five effects.
 * playEffect and playLoopEffect look up the pool's sound id for a resource and record the stream
 * id they start, and stopLoopEffect stops the loop through that recorded stream id. Music goes
 * through a single MediaPlayer that playMusic replaces on each call, while pause, resume and stop
 * act on whichever player is current.
 */
package cn.eltelio.zqb.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

import cn.eltelio.app.R;

/**
 * 游戏中的音乐音效管理，主要是播放背景音乐以及短小的音效，底层使用MediaPlayer以及SoundPool
 */
public final class SoundManager {

	/**
	 * Created once by getInstance, so the first caller's Context is the one kept for every later
	 * load and MediaPlayer.create.
	 */
	private static SoundManager instance;
	private Context context;
	private MediaPlayer mediaPlayer;
	private SoundPool soundPool;
	private AudioManager audioManager;
	
	/**
	 * Maps resource id to the id SoundPool.load returned; playEffect ignores any resource that
	 * loadSound did not put here.
	 */
	private HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	/**
	 * Maps resource id to the stream id of its latest play, so playing the same resource again
	 * overwrites the earlier entry.
	 */
	private HashMap<Integer, Integer> streamIds = new HashMap<Integer, Integer>();
	/**
	 * Set by pauseMusic and cleared by stopMusic; resumeMusic restarts only while it is true.
	 */
	private boolean paused;

	/**
	 * 初始化，影响的音频类型为AudioManager.STREAM_MUSIC
	 * @param context
	 */
	private SoundManager(Context context) {
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Allows up to 100 streams at once on the music stream type; the last argument is
		// SoundPool's sample-rate-converter quality.
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
	}
	
	/**
	 * 取得单例，第一次调用时会加载音效
	 * @param context
	 * @return instance
	 */
	public static SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager(context);
			// 预加载音效资源
			instance.loadSound(2131034113);
			instance.loadSound(R.raw.coin_guess);
			instance.loadSound(R.raw.coin_unguess);
			instance.loadSound(R.raw.slot_stop);
			instance.loadSound(2131034118);
		}
		return instance;
	}
	
	private void loadSound(int resId) {
		// SoundPool loads asynchronously, so a play issued before the sample has finished loading
		// may produce no sound.
		int soundId = soundPool.load(context, resId, 1);
		soundIds.put(resId, soundId);
	}
	
	/**
	 * 播放背景音乐，一定时间内只能播放一个音乐
	 * @param resId
	 */
	public final void playMusic(int resId) {
		if (mediaPlayer != null) {
			// 释放掉之前的
			mediaPlayer.release();
		}
		// MediaPlayer.create returns null when the resource can't be prepared; the field is then
		// null, and pause, resume and stop do nothing.
		mediaPlayer = MediaPlayer.create(context, resId);
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		}
	}
	
	/**
	 * 停止音乐
	 */
	public final void stopMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			paused = false;
		}
	}
	
	/**
	 * 暂停音乐
	 */
	public final void pauseMusic() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			paused = true;
		}
	}
	
	/**
	 * 恢复音乐
	 */
	public final void resumeMusic() {
		if (mediaPlayer != null && paused) {
			mediaPlayer.start();
		}
	}
	
	
	/**
	 * 播放音效
	 * @param resId --soundIds的key
	 */
	public final void playEffect(int resId) {
		if (soundIds.containsKey(resId)) {
			// 根据当前音乐音量与最大音量计算音效的音量值
			float v = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Priority 1; loop 0 plays once; rate 1.0 is normal speed.
			int streamId = soundPool.play(soundIds.get(resId), v, v, 1, 0, 1.0f);
			streamIds.put(resId, streamId);
		}
	}
	
	/**
	 * 循环播放声音
	 */
	public final void playLoopEffect() {
		// 循环播放的音效资源
		if (soundIds.containsKey(2131034118)) {
			// 根据当前音乐音量与最大音量计算音效的音量值
			float v = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Loop -1 repeats until stopped; the stream id stored below is the only handle
			// stopLoopEffect has.
			int streamId = soundPool.play(soundIds.get(2131034118), v, v, 1, -1, 1.0f);
			streamIds.put(2131034118, streamId);
		}
	}

	/**
	 * 停止循环播放声音
	 */
	public final void stopLoopEffect() {
		if (soundPool != null) {
			// Null if playLoopEffect never ran or its resource was not loaded, in which case
			// nothing is stopped.
			Integer streamId = streamIds.get(2131034118);
			if (streamId != null) {
				soundPool.stop(streamId);
			}
		}
	}
	
}
