/*
 * Coin-guessing game page where the player picks a bet in the radio group and a side with the
 * heads or tails box. Checking a box checks the balance, posts the guess and starts a flip
 * animation that FlipOutAnimListener and FlipInAnimListener chain back and forth, toggling the
 * shown face. When CoinFlipCallback calls requestStop, the loop starts counting flips, slows down
 * after 10 and, past minFlips, stops on the face matching the outcome and then runs showResult and
 * resetRound. bet, heads, flipCount, stopRequested and pendingResult are package fields shared
 * with those listeners. onRetry stops the music and clears the view and animation references.
 */
package cn.talrolor.view;

import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.SoundManager;
import cn.eltelio.zqb.tools.UserProfile;
import unnamed.ApiClient;
import unnamed.ApiResult;

import com.xd.sdk.utils.UIUtils;

import kf156.application.MyApplication;

public final class CoinFlipView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, ActionCallback {
	/**
	 * Coins staked per guess, 10, 30 or 50 once the constructor has checked the 10 button.
	 */
	int bet = 0;
	/**
	 * Server reply for the current round, or null until CoinFlipCallback.applyConfig stores it and
	 * again after resetRound.
	 */
	ApiResult pendingResult;
	/**
	 * Face currently shown, toggled on every flip-out end.
	 */
	boolean heads = true;
	/**
	 * While false the flip loop spins without counting, and it becomes true on requestStop or when
	 * a box is unchecked.
	 */
	boolean stopRequested = false;
	/**
	 * flipCount must exceed this before the coin may come to rest.
	 */
	int minFlips = 20;
	/**
	 * Counts flips after a stop request, starting at 1, and above 10 it also sets the slower
	 * durations.
	 */
	int flipCount = 1;
	
	MainActivity activity;
	ImageView coinImage;
	TextView balanceText;
	TextView betText;
	CheckBox headsCheck, tailsCheck;
	private ImageButton backButton;
	private TextView titleText;
	private RadioGroup betGroup;
	private RadioButton bet10Button;
	private RadioButton bet30Button;
	private RadioButton bet50Button;
	
	Animation flipInAnim;
	Animation flipOutAnim;
	
	public CoinFlipView(MainActivity activity) {
		super(activity);
		
		this.activity = activity;
		this.activity.setTabBarVisible(false);
		
    	LayoutInflater.from(this.activity).inflate(R.layout.coin_flip_view, this, true);
    	
    	titleText = (TextView)this.findViewById(R.id.view_title);
    	titleText.setText("猜硬币");
		
    	backButton = (ImageButton)this.findViewById(R.id.back_btn);
    	backButton.setOnClickListener(new CoinFlipBackListener(this));
    	
    	coinImage = (ImageView) findViewById(R.id.coin_img);
		balanceText = (TextView) findViewById(R.id.coin_attack);			
		betText = (TextView)findViewById(R.id.coin_money);
		betGroup = (RadioGroup)findViewById(R.id.coins_bet_group);
		bet10Button = (RadioButton)betGroup.findViewById(R.id.coins10_bt);
		bet30Button = (RadioButton)betGroup.findViewById(R.id.coins30_bt);
		bet50Button = (RadioButton)betGroup.findViewById(R.id.coins50_bt);
		
		balanceText.setText(UserProfile.formatCount(MyApplication.tools.getAssetScore()));
      
		headsCheck = (CheckBox)findViewById(R.id.hands_checkbox);
		tailsCheck = (CheckBox)findViewById(R.id.tails_checkbox);
		
		// The view handles both boxes, and checking either one starts a round.
		headsCheck.setOnCheckedChangeListener(this);
		tailsCheck.setOnCheckedChangeListener(this);
		
		// The listener is attached before the 10 button is checked, so the starting bet becomes 10
		// and is shown.
		betGroup.setOnCheckedChangeListener(new BetChangeListener(this));
		
		bet10Button.setChecked(true);
      
      //硬币动画
		flipInAnim = AnimationUtils.loadAnimation(this.activity, R.anim.flip_in);
		flipOutAnim = AnimationUtils.loadAnimation(this.activity, R.anim.flip_out);
		// Each listener restarts the other animation, which makes an endless out-in loop that only
		// FlipInAnimListener ends.
		flipInAnim.setAnimationListener(new FlipInAnimListener(this));
		flipOutAnim.setAnimationListener(new FlipOutAnimListener(this));
		SoundManager.getInstance(activity).playMusic(R.raw.coin_flip_bgm);
	}

	// Plays the win or loss sound, shows the new balance and the server message.
	static void showResult(CoinFlipView view, ApiResult result) {
		// code 1 is a win, the same test FlipInAnimListener uses to choose the resting face.
		if (result.code == 1) {
			SoundManager.getInstance(view.activity).playEffect(R.raw.coin_gain);
		} else {
			SoundManager.getInstance(view.activity).playEffect(R.raw.coin_loss);
		}
		// The result's animScale is what is shown as the new balance.
		view.balanceText.setText(UserProfile.formatCount(result.animScale));
		UIUtils.showToast(result.message);
	}

	// Restores the initial state so a new round can be started.
	static void resetRound(CoinFlipView view) {
		view.pendingResult = null;
		view.flipCount = 1;
		// Puts both halves back to 30 ms, undoing the longer durations set during the slowdown.
		view.flipInAnim.setDuration(30L);
		view.flipOutAnim.setDuration(30L);
		view.headsCheck.setEnabled(true);
		view.tailsCheck.setEnabled(true);
		// Unchecking calls onCheckedChanged with false, which sets stopRequested and restores the
		// unchecked background.
		if (view.headsCheck.isChecked()) {
			view.headsCheck.setChecked(false);
		} else {
			view.tailsCheck.setChecked(false);
		}
	}
	
	@Override
	public final void onConfirm() {
		SoundManager.getInstance(activity).resumeMusic();
	}

	@Override
	public final void onCancel() {
		SoundManager.getInstance(activity).pauseMusic();
	}

	/**
	 * After this every view, animation and result field is null.
	 */
	@Override
	public final void onRetry() {
		SoundManager.getInstance(activity).stopMusic();
		activity = null;
		headsCheck = null;
		tailsCheck = null;
		coinImage = null;
		balanceText = null;
		betText = null;
		titleText =null;
		backButton=null;
		betGroup=null;
		bet10Button=null;
		bet30Button=null;
		bet50Button=null;
		flipInAnim = null;
		flipOutAnim = null;
		pendingResult = null;
	}
	
  	/**
  	 * Called by CoinFlipCallback for success, common result and failure alike.
  	 */
  	protected final void requestStop() {
  		stopRequested = true;
  	}

  	@Override
  	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
  		if (flag) {
  			// The balance must cover the bet, so 25 coins against a 30 bet gives -5 and the box is
  			// unchecked again.
  			boolean enough = ((MyApplication.tools.getAssetScore() - bet) >= 0.0f);
  			if (!enough) {
  				UIUtils.showToast("当前金币不足，请先赚取更多金币后再玩！");
  				// This unchecking runs this method again with false, so stopRequested is set and
  				// the background is restored before the return.
  				compoundbutton.setChecked(false);
  				return;
  			}
  			
  			// headsCheck.isChecked() sends the picked side, and CoinFlipCallback receives the
  			// reply.
  			ApiClient.postGuessGold(bet, headsCheck.isChecked(), new CoinFlipCallback(this, activity));
  			
  			// Cleared so flips go uncounted until the reply calls requestStop.
  			stopRequested = false;
  			coinImage.startAnimation(flipOutAnim);
  			// Both boxes stay disabled until resetRound, so a second guess cannot start mid-spin.
  			tailsCheck.setEnabled(false);
  			headsCheck.setEnabled(false);
  		} else {
  			// Any uncheck, including the one from resetRound, sets the stop flag.
  			stopRequested = true;
  		}
  		
  		// Both paths reach this point, so the background always follows the box's current state.
  		switch (compoundbutton.getId()) {
  		case R.id.hands_checkbox:
  			if (headsCheck.isChecked()) {
  				headsCheck.setBackgroundResource(R.drawable.heads_checked);
  			} else {
  				headsCheck.setBackgroundResource(R.drawable.heads_unchecked);
  			}
  			break;
  		case R.id.tails_checkbox:
  			if (tailsCheck.isChecked()) {
  				tailsCheck.setBackgroundResource(R.drawable.tails_checked);
  			} else {
  				tailsCheck.setBackgroundResource(R.drawable.tails_unchecked);
  			}
  			break;
  		default:
  			break;
  		}
  	}
}
