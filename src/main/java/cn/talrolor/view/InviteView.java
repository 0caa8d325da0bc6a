/*
 * Builds the invite-friends page. It hides the activity's tab bar, inflates its layout into itself
 * and fills in the title and the rich-text rules. It then hands itself to three click listeners
 * for closing, sharing and opening the promotion page. The ActionCallback methods do nothing here.
 */
package cn.talrolor.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import unnamed.TaskItem2;

/**邀请好友*/
public final class InviteView extends LinearLayout implements ActionCallback {
	/**
	 * Package-visible so the click listeners in this package can call back into the activity.
	 */
	MainActivity activity;

	public InviteView(MainActivity act, TaskItem2 item) {
		super(act);
		this.activity = act;
		activity.setTabBarVisible(false);
		LayoutInflater.from(act).inflate(R.layout.view_invite, this);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		// 任务名称
		if (TextUtils.isEmpty(item.taskName)) {
			// An empty or null task name falls back to this default title.
			tv_title.setText("邀请好友");
		} else {
			tv_title.setText(item.taskName);
		}
		TextView text_tit = ((TextView) findViewById(R.id.tv_content));
		// Html.fromHtml renders the font tags as red amounts and the br tags as blank lines
		// between the three rules.
		text_tit.setText(Html.fromHtml("1、每个受邀请人注册时输入你的ID或者你注册的手机号后，你可以获得<font color=\"Red\">20万</font>金币奖励，同时你邀请的好友也将得到<font color=\"Red\">20万</font>金币的注册奖励。<br/><br/>2、你可以通过分享链来邀请好友，也可以通过微信、微博、QQ或者短信方式来邀请好友。<br/><br/>3、分享越多影响的用户就会越多，无形中就会为自己带了大量的推荐用户。每个用户奖<font color=\"Red\">2元</font>，月入千元不是梦。"));
		
		ImageButton closeButton = (ImageButton) findViewById(R.id.btn_back);
		closeButton.setOnClickListener(new BackClickListener4(this));
		
		Button share = (Button) findViewById(R.id.btn_share);
		share.setOnClickListener(new ShareClickListener(this));
		
		Button promo = (Button) findViewById(R.id.btn_promo);
		promo.setOnClickListener(new PromoClickListener(this));
	}

	@Override
	public final void onConfirm() {
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onRetry() {
	}
}
