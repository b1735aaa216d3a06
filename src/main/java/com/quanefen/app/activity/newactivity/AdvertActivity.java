/*
 * Full-screen advert that loads the image URL from the "url" extra with Glide and closes itself
 * after four seconds, showing a countdown on the skip label. Tapping skip cancels the timer, sets
 * RESULT_OK and finishes; the timeout path finishes without setting a result.
 */
package com.quanefen.app.activity.newactivity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quanefen.app.R;

public class AdvertActivity extends AppCompatActivity{

    @BindView(R.id.guide_img)
    ImageView imageView;
    @BindView(R.id.guide_go)
    TextView guideGo;

    /**
     * 4000 ms in 1000 ms ticks; the label shows whole seconds left by integer division, e.g. 3999
     * ms gives "跳过3".
     */
    private CountDownTimer timer = new CountDownTimer(4000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            guideGo.setText("跳过" + (int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {

            AdvertActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ButterKnife.bind(this);

        String imgurl = getIntent().getStringExtra("url");
        Glide.with(this).load(imgurl).into(imageView);
        // The timer starts only after ButterKnife.bind, so guideGo is already bound when onTick
        // first writes to it.
        timer.start();
        guideGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
