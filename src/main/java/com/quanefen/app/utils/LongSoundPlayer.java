/*
 * Plays one raw audio resource on a loop at quarter volume through a single MediaPlayer, tracking
 * its state in the isStarted and isPaused flags. The raw id comes from the constructor, setRawId
 * or playRaw. play() discards any earlier player and builds a new one, pause and reStart toggle
 * it, and release frees it.
 */
package com.quanefen.app.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 通用的专门播放长音频的播放器
 */
public class LongSoundPlayer {

    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * A value of -1 means no resource is chosen; while it holds, play() only clears the flags and
     * releases any earlier player.
     */
    private int mRawId = -1;
    private boolean isPaused = false;   //是否暂停播放
    private boolean isStarted = false;   //是否开始播放
    public LongSoundPlayer(Context context) {
        this.mContext = context;
    }

    public LongSoundPlayer(Context context,int rawId) {
        this.mContext = context;
        this.mRawId = rawId;
    }

    /**
     * 设置播放音频文件(Raw文件)
     */
    public void setRawId(int rawId) {
        // This does not restart playback; the new id takes effect on the next play().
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
        // Both flags are cleared first, so a play() with no raw id reports the player as not
        // started.
        isStarted = false;
        isPaused = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }

        if (mRawId != -1) {
            mediaPlayer = MediaPlayer.create(mContext, mRawId);
            mediaPlayer.setVolume(0.25f, 0.25f);
            mediaPlayer.start();
            // Looping is set after start(), yet it still applies from the first pass.
            mediaPlayer.setLooping(true);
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
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            isPaused = true;
        }
    }

    /**
     * 继续播放
     */
    public void reStart() {
        if (mediaPlayer != null) {
            // Seeking to the current position keeps playback where pause() left it.
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
            mediaPlayer.start();
            isPaused = false;
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            mediaPlayer.release();
            mediaPlayer = null;

            // isPaused is left unchanged here, so it can still read true until the next play().
            isStarted = false;
        }
    }

}
