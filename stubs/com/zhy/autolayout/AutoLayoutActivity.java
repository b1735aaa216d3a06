/*
 * Small replacement for AutoLayout's AutoLayoutActivity (com.zhy.autolayout): the AppCompat
 * activity that BaseActivity and WelcomeActivity extend. The real one swaps layouts for scaling
 * "Auto" layouts; here the layouts are used as they are (they are written in dp).
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
