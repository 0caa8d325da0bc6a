/*
 * Edits the nickname: the field starts with MyApplication.tools.nickName, and the clear icon
 * empties it. Save rejects empty input or posts the new nickname with NickSaveCallback behind a
 * loading indicator, while back returns RESULT_CANCELED to the caller.
 */
package cn.eltelio.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kf156.application.MyActivity;
import kf156.application.MyApplication;

import unnamed.ApiClient;

public class NickActivity extends MyActivity implements View.OnClickListener {

	private EditText nickInput;
	ImageView clearButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbm_activity_nick);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);

		nickInput = (EditText) findViewById(R.id.nick);
		clearButton = (ImageView) findViewById(R.id.clear);
		clearButton.setOnClickListener(this);

		// The watcher is added before setText, so it also sees the initial nickname.
		nickInput.addTextChangedListener(new NickTextWatcher(this));
		nickInput.setText(MyApplication.tools.nickName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// RESULT_CANCELED makes CustomActivity skip its nickname refresh.
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.save:
			// ---save
			String nick = nickInput.getText().toString();
			// An empty nickname is flagged on the field and no request is sent.
			if (TextUtils.isEmpty(nick)) {
				nickInput.setError("昵称不能为空");
			} else {
				showLoading();
				ApiClient.postSetUserNick(nick, new NickSaveCallback(this, this, nick));
			}
			break;
		case R.id.clear:
			nickInput.setText("");
			break;

		default:
			break;
		}
	}
}
