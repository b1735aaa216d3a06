/*
 * Shows a non-cancelable alert with a custom layout as soon as it is constructed; callers then set
 * title and message text, attach listeners to the two clickable views and close it with dismiss,
 * because a click does not close it by itself.
 */
package com.quanefen.app.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quanefen.app.R;

public class PublicDialog {
	private TextView title;
	private TextView message;
	private TextView determine;
	private TextView ok;
	
	private Context context;
	private TextView titleView;
	private AlertDialog ad;

	public PublicDialog(Context context) {
		this.context = context;
		ad = new AlertDialog.Builder(context).create();
		ad.setCancelable(false);
		ad.show();
		Window window = ad.getWindow();
		// The layout is set on the window after show(), because the alert installs its own content
		// when first shown and would replace a layout set before that.
		window.setContentView(R.layout.public_dialog);
		message = (TextView) window.findViewById(R.id.message);
		title = (TextView) window.findViewById(R.id.title);
		determine = (TextView) window.findViewById(R.id.determine);
		ok = (TextView) window.findViewById(R.id.ok);
	}

	public void setContent(String id) {
		message.setText(id);
	}
	
	public void setTitle(String id) {
		title.setText(id);
	}
	
	public void setPositiveButton(View.OnClickListener listener) {
		ok.setOnClickListener(listener);
	}

	public void setNegativeButton(View.OnClickListener listener) {
		determine.setOnClickListener(listener);
	}

	public void dismiss() {
		ad.dismiss();
	}

}
