package com.quanefen.app.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 通用的专门播放长音频的播放器
 */
public class LongSoundPlayer {

    private Context mContext;
    private MediaPlayer soundPool;
    /**
     * -1 means no raw resource is chosen, and play() then starts nothing.
     */
    private int mRawId = -1;
    private boolean isPaused = false;   //是否暂停播放
    private boolean isStarted = false;   //是否开始播放
    public LongSoundPlayer(Context context) {
        this.mContext = context;
    }

    public LongSoundPlayer(Context context,int mRawId) {
        this.mContext = context;
        this.mRawId = mRawId;
    }

    /**
     * 设置播放音频文件(Raw文件)
     */
    public void setRawId(int rawId) {
        this.mRawId = rawId;
    }

    public void playRaw(int rawId) {
        this.mRawId = rawId;

        play();
    }

    /**
     * 播放
     */
    public void play() {
        isStarted = false;
        isPaused = false;
        // Any earlier player is torn down first, so each play() call restarts from the beginning
        // and only one MediaPlayer is held.
        if (soundPool != null) {
            soundPool.reset();
            soundPool.release();
        }

        if (mRawId != -1) {
            soundPool = MediaPlayer.create(mContext, mRawId);
            // Both channels play at a quarter of full volume. Looping keeps the sound going until
            // pause() or release() is called.
            soundPool.setVolume(0.25f, 0.25f);
            soundPool.start();
            soundPool.setLooping(true);
            isStarted = true;
            isPaused = false;
        }
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isStarted() {
        return isStarted;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (soundPool != null) {
            soundPool.pause();
            isPaused = true;
        }
    }

    /**
     * 继续播放
     */
    public void reStart() {
        if (soundPool != null) {
            // Resumes from the point where pause() stopped it.
            soundPool.seekTo(soundPool.getCurrentPosition());
            soundPool.start();
            isPaused = false;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (soundPool != null) {
            if (soundPool.isPlaying()) {
                soundPool.stop();
            }

            soundPool.release();
            // Setting the field to null lets play() or release() run again without using the freed
            // player.
            soundPool = null;

            isStarted = false;
        }
    }

}
