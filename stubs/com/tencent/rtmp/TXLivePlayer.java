/*
 * Stand-in for Tencent LiteAV's TXLivePlayer (com.tencent.rtmp): the served SDK cannot run on a
 * JVM. No stream is fetched or drawn; startPlay answers 0 and the player then counts as playing
 * until stopPlay.
 */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public int startPlay(String playUrl, int playType) {
        playing = true;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }
}
