/*
 * Plays one video-on-demand stream through AliyunVodPlayer inside an inflated layout with a
 * surface, play, pause, replay and big-play buttons, a seek bar and a cover image. The player is
 * created in initView, but nothing is prepared until setPlayByAuthInfo supplies the auth that
 * prepareAsync needs. Player callbacks drive the UI: preparation may auto-start playback, the
 * first frame starts a one-second progress loop, and completion stops it and offers replay. The
 * flags inSeek and isCompleted are shared by the seek bar, seekTo, the loop and the callbacks, and
 * destory must be the last call.
 */
package com.quanefen.app.view;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;
import com.quanefen.app.R;

public class MyPlayerView extends RelativeLayout {
    private static String TAG = MyPlayerView.class.getSimpleName();
    private Context context;
    private AliyunVodPlayer aliyunVodPlayer;

    private SurfaceView surfaceView;

    private ImageView playBtn;
    private ImageView pauseBtn;
    private ImageView bigPlayBtn;
    private SeekBar progressBar;
    private ImageView replayBtn;

    private RelativeLayout playCtlLayout;
    private ImageView coverPic;

    /**
     * Snapshot of the player state, taken on play, big-play and pause clicks; resumePlayerState
     * reapplies it.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    /**
     * Static, so shared by every instance: it sets looping when a player is created and makes
     * onPlayerPrepared start playback after every preparation.
     */
    public static boolean sAutoPlay = false;
    private AliyunPlayAuth mPlayAuth = null;
    /**
     * One-shot request to start playback when the next preparation completes; set by the play
     * buttons and cleared in onPlayerPrepared.
     */
    public boolean mAutoPlay = false;

    //是否在seek
    private boolean inSeek = false;
    /**
     * Set on completion; while it is true seekTo sends nothing. Replay and a restart from the play
     * button clear it.
     */
    private boolean isCompleted = false;

    /**
     * Each message triggers a progress refresh, and showVideoProgressInfo posts the next message,
     * so the loop ticks about once a second until stopUpdateTimer removes the pending message. The
     * no-argument Handler uses the looper of the thread that constructs the view.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };
    /**
     * Time in milliseconds of the last seek actually sent to the player; -1 means none has been
     * sent yet.
     */
    private long lastSeekTime = -1L;

    public MyPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public MyPlayerView(Context context) {
        this(context, null);
    }

    public MyPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the auth from vid and authInfo with quality fixed to "LD", shows the cover loaded by
     * Glide, then prepares; playback starts on preparation only if sAutoPlay or mAutoPlay is set.
     */
    public void setPlayByAuthInfo(String vid, String authInfo, String coverUrl) {

        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunPlayAuthBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunPlayAuthBuilder.setVid(vid);
        aliyunPlayAuthBuilder.setPlayAuth(authInfo);
        aliyunPlayAuthBuilder.setQuality("LD");
        mPlayAuth = aliyunPlayAuthBuilder.build();

        coverPic.setVisibility(View.VISIBLE);
        Glide.with(context).load(coverUrl).into(coverPic);

        prepareAsync();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById lookups below search that layout.
        LayoutInflater.from(context).inflate(R.layout.view_cusplayerview, this);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        playBtn = (ImageView) findViewById(R.id.start);
        pauseBtn = (ImageView) findViewById(R.id.pause);
        progressBar = (SeekBar) findViewById(R.id.progress);
        replayBtn = (ImageView) findViewById(R.id.replaybtn);

        bigPlayBtn = (ImageView) findViewById(R.id.big_play);
        playCtlLayout = (RelativeLayout) findViewById(R.id.playctl_layout);

        coverPic = (ImageView) findViewById(R.id.coverpic);


        //控制栏初始移到下方
        playCtlLayout.setTranslationY(80);

        // These callbacks run only once the surface exists, after construction, so aliyunVodPlayer
        // has been created by initVodPlayer below by the time they use it.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated");
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d(TAG, "surfaceChanged");
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed");
            }
        });

        // Must run before the listener registrations below, which all call methods on
        // aliyunVodPlayer.
        initVodPlayer();

        //大播放按钮
        bigPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigPlayBtn.setVisibility(GONE);
                coverPic.setVisibility(GONE);
                openCtrlLayout();
                // Idle, Stopped and Completed need a fresh preparation, and mAutoPlay makes
                // onPlayerPrepared start it; any other state is started directly.
                mPlayerState = aliyunVodPlayer.getPlayerState();
                if (mPlayerState == IAliyunVodPlayer.PlayerState.Idle ||
                        mPlayerState == IAliyunVodPlayer.PlayerState.Stopped||
                        mPlayerState == IAliyunVodPlayer.PlayerState.Completed) {
                    prepareAsync();
                    mAutoPlay = true;
                    // true shows the play button until onPlayerPrepared starts playback and
                    // switches to pause.
                    setPlayBtnShow(true);
                } else {
                    inSeek = false;
                    aliyunVodPlayer.start();
                    setPlayBtnShow(false);
                }
            }
        });

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branching as the big play button, without hiding the cover or moving the
                // control bar.
                mPlayerState = aliyunVodPlayer.getPlayerState();
                if (mPlayerState == IAliyunVodPlayer.PlayerState.Idle ||
                        mPlayerState == IAliyunVodPlayer.PlayerState.Stopped ||
                        mPlayerState == IAliyunVodPlayer.PlayerState.Completed) {
                    // Playing again after completion, like replay, lets seekTo send seeks again.
                    isCompleted = false;
                    prepareAsync();
                    mAutoPlay = true;
                    setPlayBtnShow(true);
                } else {
                    inSeek = false;
                    aliyunVodPlayer.start();
                    setPlayBtnShow(false);
                }
            }
        });

        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPlayerState = aliyunVodPlayer.getPlayerState();
                // Pause is applied only in Started; in any other state the click does nothing.
                if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
                    aliyunVodPlayer.pause();
                    setPlayBtnShow(true);
                }
            }
        });

        replayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are cleared before replay so that seeks are sent again and the
                // progress loop restarted by showVideoProgressInfo updates the bar.
                isCompleted = false;
                inSeek = false;
                aliyunVodPlayer.replay();
                showVideoProgressInfo();
                replayBtn.setVisibility(GONE);
                setPlayBtnShow(false);
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // A seek is sent only when the drag ends, not on every progress change. seekTo sets
            // inSeek only when it sends the seek; while it is true, the timer does not overwrite the
            // thumb position, and onSeekComplete clears the flag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //seek
                if (aliyunVodPlayer != null) {
                    seekTo(seekBar.getProgress());
                    if (isCompleted) {
                        inSeek = false;
                    }
                }
            }
        });

        // 准备完成
        aliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onPlayerPrepared();
            }
        });

        // 第一帧显示出来
        aliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                onPlayerFirstFrameStart();
            }
        });

        // 播放完成了
        aliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                onPlayerCompletion();
            }
        });

        // Seek 完成事件
        aliyunVodPlayer.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                inSeek = false;
            }
        });

        prepareAsync();
    }

    private void showVideoProgressInfo() {
        // While a seek is pending the bar is left alone so the thumb stays where the user dropped
        // it; the next tick is scheduled either way. Position and duration are cast from long to
        // int and share one unit, so with duration 90000 and position 45000 the thumb sits
        // halfway.
        if (aliyunVodPlayer != null && !inSeek) {
            int curPosition = (int) aliyunVodPlayer.getCurrentPosition();
            int duration = (int) aliyunVodPlayer.getDuration();
            int bufferPosition = aliyunVodPlayer.getBufferingPosition();

            progressBar.setMax(duration);
            progressBar.setSecondaryProgress(bufferPosition);
            progressBar.setProgress(curPosition);
        }
        startUpdateTimer();
    }

    private void startUpdateTimer() {
        Log.d(TAG, "setUpdaterListener--- ");
        // Removing the pending message first keeps at most one tick queued even when this is
        // called again before the previous tick fires.
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Throttles seeks: the first is sent, later ones only if more than 1000 ms passed since the
     * last sent one. Seeks at 0, 800 and 1500 ms send the first and third; the second is dropped
     * and leaves inSeek as it was. After completion nothing is sent and inSeek is cleared.
     */
    private void seekTo(int position) {
        if (aliyunVodPlayer == null) {
            return;
        }
        if (isCompleted) {
            inSeek = false;
        } else if (lastSeekTime < 0) {
            lastSeekTime = System.currentTimeMillis();
            inSeek = true;
            aliyunVodPlayer.seekTo(position);
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastSeekTime > 1000) {
                inSeek = true;
                aliyunVodPlayer.seekTo(position);
                lastSeekTime = currentTime;
            }
        }
    }

    /**
     * Preparation needs the auth built in setPlayByAuthInfo; without it the call does nothing.
     */
    private void prepareAsync() {
        if (this.mPlayAuth != null) {
            aliyunVodPlayer.prepareAsync(mPlayAuth);
        }
    }

    /**
     * Looping is fixed from sAutoPlay when the player is created; later changes to sAutoPlay still
     * affect auto-start in onPlayerPrepared but not looping.
     */
    private void initVodPlayer() {
        //获取AliyunPlayer实例
        aliyunVodPlayer = new AliyunVodPlayer(context);

        //开启缓存功能
        aliyunVodPlayer.setPlayingCache(true, Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache", 60 * 60, 300);

        //设置循环播放
        aliyunVodPlayer.setCirclePlay(sAutoPlay);

        //开启SDK的日志输出
        aliyunVodPlayer.enableNativeLog();
    }

    /**
     * Reapplies the state recorded in mPlayerState; states other than Paused and Started are
     * ignored.
     */
    private void resumePlayerState() {
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            aliyunVodPlayer.pause();
            setPlayBtnShow(false);
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            aliyunVodPlayer.start();
            setPlayBtnShow(true);
        }
    }

    /**
     * true shows the play button and hides pause, for when the player is not playing; false does
     * the reverse.
     */
    public void setPlayBtnShow(boolean isPlay) {
        if (isPlay) {
            playBtn.setVisibility(VISIBLE);
            pauseBtn.setVisibility(GONE);
        } else {
            playBtn.setVisibility(GONE);
            pauseBtn.setVisibility(VISIBLE);
        }
    }


    /**
     * Slides the control bar over 300 ms to its laid-out position, undoing the offset of 80 set in
     * initView; closeCtrlLayout animates back to that offset.
     */
    private void openCtrlLayout() {
        playCtlLayout.animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void closeCtrlLayout() {
        playCtlLayout.animate()
                .translationY(80)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /************************************************************播放准备完毕*******************************************************************/
    private void onPlayerPrepared() {
        // A pending mAutoPlay request is consumed by this preparation either way, so a later
        // preparation, such as one from setPlayByAuthInfo, starts only if sAutoPlay is set or a
        // button asks again.
        inSeek = false;
        if (sAutoPlay || mAutoPlay) {
            aliyunVodPlayer.start();
            setPlayBtnShow(false);
        }
        mAutoPlay = false;
    }

    /************************************************************第一帧显示出来******************************************************************/
    private void onPlayerFirstFrameStart() {
        // The progress loop starts here, once the first frame is on screen.
        inSeek = false;
        showVideoProgressInfo();
    }

    /**
     * 通知播放器播放完成
     */
    private void onPlayerCompletion() {
        Log.d(TAG, "onCompletion--- ");
        // The final refresh schedules a tick that stopUpdateTimer then removes, so this order
        // leaves the bar at the end position with no loop running.
        isCompleted = true;
        inSeek = false;
        showVideoProgressInfo();
        stopUpdateTimer();
        setPlayBtnShow(true);
        replayBtn.setVisibility(VISIBLE);
    }


    /************************************************************onDestroy*******************************************************************/
    public void destory() {
        // Stops and releases the player and drops the handler; afterwards anything that touches
        // the player or the timer fails, so call it only when the view is finished with.
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        stopUpdateTimer();
        progressUpdateTimer = null;
    }

}
