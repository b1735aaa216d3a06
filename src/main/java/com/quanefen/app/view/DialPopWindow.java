/*
 * The constructor builds everything: it inflates popupwindow_dial, shows the number in the dial
 * view, wires dial and cancel taps, and sets full width, focus, animation and a transparent
 * background. The popup appears only when the caller shows it, for example with showAtLocation.
 */
package com.quanefen.app.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quanefen.app.R;

/**
 * The shop page's call sheet: a bottom popup showing the shop's phone number. Tapping the number
 * opens the phone's dialer with it filled in (the user places the call); Cancel only dismisses.
 */
public class DialPopWindow extends PopupWindow {

    public DialPopWindow(final Activity context, final String phone) {
        View mView = View.inflate(context, R.layout.popupwindow_dial, null);
        TextView cancel = (TextView) mView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView dialTv = (TextView) mView.findViewById(R.id.dial);
        dialTv.setText(phone);
        dialTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone makes the tap only close the popup.
                if (phone != null && phone.length() > 0) {
                    try {
                        // ACTION_DIAL just opens the dialer, so it needs no call permission; the
                        // catch covers devices with no app that handles tel: links.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "无法拨打电话", Toast.LENGTH_SHORT).show();
                    }
                }
                // This runs after the try, so the popup closes whether the dialer opened, failed
                // to open, or the number was empty.
                dismiss();
            }
        });

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation);
        // With setFocusable(true), a non-null background lets the back key and outside touches
        // dismiss the popup.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.color_transparent));
    }
}
