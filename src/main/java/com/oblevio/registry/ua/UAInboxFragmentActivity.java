package com.oblevio.registry.ua;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.oblevio.registry.mobile.JCPRegistryApplication;

/**
 * Stand-in for the push service's message inbox screen (the deals tab, type 8): the real inbox
 * library is not part of this build. It shows the id of the rich push message its intent
 * carries, if any.
 */
public class UAInboxFragmentActivity extends Activity {

	private TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageView = new TextView(this);
		setContentView(messageView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// read on each resume: the tab controller adds the id to this tab's intent before switching to it
		String messageId = getIntent().getStringExtra(JCPRegistryApplication.MESSAGE_ID_RECEIVED_KEY);
		messageView.setText(messageId != null ? messageId : "");
	}
}
