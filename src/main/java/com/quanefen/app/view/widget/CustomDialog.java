/*
 * The Builder only gathers settings, and create() builds a new dialog from them each time it is
 * called, all sharing the same content view. The order inside create() matters: the title feature
 * is settled before setContentView, the view is detached from any old parent, and then the cancel
 * view is found and given its label and click. The sure view is not touched, so the caller must
 * wire it on contentView.
 */
package com.quanefen.app.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog around a caller-made content view (the address list's delete prompt). The builder is
 * given the ids of the view's sure and cancel buttons; setNegativeButton labels the cancel view
 * and sends its taps to the listener with BUTTON_NEGATIVE. A caller may still set its own click
 * listeners on those views after create().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final View contentView;
        /**
         * Looked up inside contentView when create() runs.
         */
        private final int cancelId;
        private String title;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        /** sureId is not kept: the sure view's click is left to the caller. */
        public Builder(Context context, View contentView, int sureId, int cancelId) {
            this.context = context;
            this.contentView = contentView;
            this.cancelId = cancelId;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Each call makes a new dialog; the content view moves into whichever was created
            // last.
            final CustomDialog dialog = new CustomDialog(context);
            // requestWindowFeature must come before setContentView; Android throws if content has
            // already been added.
            if (title == null) {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                dialog.setTitle(title);
            }
            // A content view reused from an earlier dialog is taken out of its old parent first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);
            // Searches only contentView's own tree; an id that is not there gives null and leaves
            // the cancel view unwired.
            View cancel = contentView.findViewById(cancelId);
            if (cancel != null) {
                // The label is applied only when one was given and the view is a TextView, which
                // includes Button.
                if (negativeText != null && cancel instanceof TextView) {
                    ((TextView) cancel).setText(negativeText);
                }
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a listener set, the dialog is not dismissed automatically, so the
                        // listener must dismiss it; without one, a tap simply dismisses.
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            return dialog;
        }
    }
}
