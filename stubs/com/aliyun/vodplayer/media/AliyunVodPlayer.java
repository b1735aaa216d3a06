/*
 * Stand-in for the Aliyun VOD player (com.aliyun.vodplayer.media): no video is fetched or drawn
 * and no listener is ever called. It only keeps the state the controls ask for: Idle, Prepared
 * after prepareAsync, Started / Paused / Stopped after start / pause / stop, Idle after release;
 * position, duration and buffer stay 0.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    private PlayerState state = PlayerState.Idle;

    public AliyunVodPlayer(Context context) {
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void enableNativeLog() {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void prepareAsync(AliyunPlayAuth playAuth) {
        // The state turns Prepared at once and no OnPreparedListener is called, unlike the SDK
        // player, which prepares in the background and then calls it.
        state = PlayerState.Prepared;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public void start() {
        state = PlayerState.Started;
    }

    public void pause() {
        if (state == PlayerState.Started) {
            state = PlayerState.Paused;
        }
    }

    public void replay() {
        state = PlayerState.Started;
    }

    public void stop() {
        state = PlayerState.Stopped;
    }

    public void release() {
        state = PlayerState.Idle;
    }

    public void seekTo(int position) {
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public int getBufferingPosition() {
        return 0;
    }
}
