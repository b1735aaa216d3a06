/*
 * Plays a live RTMP stream with TXLivePlayer in the layout's video view and closes when the back
 * image is tapped. onCreate creates the player, attaches it to the video view and starts it on a
 * fixed address. onStop and onDestroy both stop the player, so playback ends whenever the screen
 * stops being visible.
 */
package com.quanefen.app.activity.newactivity.appointcraft;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quanefen.app.R;
import com.quanefen.app.activity.newactivity.BaseActivity;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ZhiboActivity extends BaseActivity {


    private TXLivePlayer mLivePlayer;

    private ImageView fanhui;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo);

        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.video_view);
        fanhui = (ImageView) findViewById(R.id.fanhui);
        mLivePlayer = new TXLivePlayer(this);
        // The player needs its view before startPlay, because that is where it renders the stream.
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.setRenderMode(1);


        String flvUrl = "rtmp://rtmp.open.ys7.com/openlive/YOUR_STREAM_ID.hd";

        mLivePlayer.startPlay(flvUrl, 0);


        // Tapping the back image only finishes the screen; stopping playback is left to onStop and
        // onDestroy.
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mLivePlayer != null && !mLivePlayer.isPlaying()) {
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback as soon as the screen is hidden, so a screen in the background does not
        // keep streaming.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
    }
}
