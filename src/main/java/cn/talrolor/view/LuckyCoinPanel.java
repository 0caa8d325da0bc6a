/*
 * Runs a slot-machine panel on top of the main activity. The constructor hides the tab bar, shows
 * loading and posts ApiClient.postGuessApp; nothing is inflated until onBitmapLoaded has cached as
 * many bitmaps as there are items, and then it wires the views, sets up the three wheels and
 * builds one badge view per item. Toggling the spin checkbox runs startGame, which locks the
 * button, messages the handler and posts the result request. stopWheelAt and onSpinFinished then
 * update badges and labels. While remainingSeconds is nonzero the panel is in its pending mode,
 * and when it counts down to zero the bonus dialog opens and the idle layouts return. The fields
 * items, itemLayouts and bitmapCache all share the item userId as their key.
 */
package cn.talrolor.view;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltelio.app.ActionCallback;
import cn.eltelio.app.BonusItemAdapter;
import cn.eltelio.app.MainActivity;
import cn.eltelio.app.R;
import cn.eltelio.zqb.tools.SoundManager;
import cn.eltelio.zqb.tools.UserProfile;

import com.xd.sdk.images.ImageManager;
import com.xd.sdk.utils.ImageUtil;
import com.xd.sdk.utils.ScreenScal;
import com.xd.sdk.utils.UIUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import kf156.application.MyApplication;

import unnamed.AppUtils;
import unnamed.ViewImageTask;
import unnamed.UserBrief;
import unnamed.ApiClient;

public final class LuckyCoinPanel extends LinearLayout
  implements CompoundButton.OnCheckedChangeListener, ActionCallback
{
  /**
   * startGame sends sumValue / count as its second argument, and 0 when count is 0. For example,
   * sumValue 300 with count 3 sends 100.
   */
  int sumValue = 0;
  int count = 0;
  int bonusCoins = 0;
  UserBrief[] items;
  TextView costText;
  TextView rightCoinText;
  TextView coinsText;
  TextView timesText;
  WheelView wheelLeft;
  WheelView wheelMid;
  WheelView wheelRight;
  CheckBox checkBox;
  /**
   * Set to true, together with started, only in onRetry.
   */
  boolean ready;
  private kankan.wheel.widget.b wheelScrollListener = new WheelChangeListener(this);
  private LinearLayout idleLeftLayout;
  private LinearLayout idleRightLayout;
  private LinearLayout pendingLayout;
  private LinearLayout leftSlotLayout;
  private LinearLayout rightSlotLayout;
  boolean started = false;
  boolean paused = false;
  int remainingSeconds = 0;
  long[] pickedIds;
  long[] itemIds;
  Handler handler = new WheelScrollHandler(this);
  /**
   * Soft references keyed by item userId. A repeated userId replaces its earlier entry, so the
   * layout is built only once as many distinct ids as items have arrived.
   */
  HashMap<Long, SoftReference<Bitmap>> bitmapCache = new HashMap();
  /**
   * Filled by createItemViews and read by stopWheelAt and refreshVisibility to reach an item's
   * badge views.
   */
  HashMap<Long, RelativeLayout> itemLayouts = new HashMap();
  /**
   * -1 means no item has been picked yet. In idle mode onCheckedChanged refuses to spin until this
   * changes.
   */
  long pickedItem = -1L;
  boolean doneFlag = false;
  kankan.wheel.widget.c wheelChangedListener = new WheelScrollListener(this);
  MainActivity activity;

  public LuckyCoinPanel(MainActivity mainActivity) {
    super(mainActivity);
    this.activity = mainActivity;
    mainActivity.setTabBarVisible(false);
    this.activity.showLoading();

    TaskListCallback listCallback = new TaskListCallback(this, this.activity);
    ApiClient.postGuessApp(listCallback);
  }

  /**
   * In idle mode this receives count, and in pending mode it receives 0. The checkbox stays
   * disabled until other code enables it again.
   */
  private void startGame(int spinCount) {
    this.checkBox.setBackgroundResource(R.drawable.slot_spinning);
    this.checkBox.setEnabled(false);
    Message message = new Message();
    message.what = 0;
    this.handler.sendMessage(message);
    SoundManager.getInstance(this.activity).playLoopEffect();

    TaskLoadCallback task = new TaskLoadCallback(this, this.activity);

    ApiClient.postGuessAppResult(spinCount, this.count != 0 ? this.sumValue / this.count : 0, this.pickedItem,
      this.itemIds, task);
  }

  /**
   * Finds the item's index by a linear scan of items, and passes -1 to the wheel when no item has
   * that id. Badge work happens only in pending mode.
   */
  final void stopWheelAt(WheelView wheel, long itemId)
  {
    SoundManager.getInstance(this.activity).playEffect(R.raw.slot_stop);
    wheel.g();
    int index = 0;
    while (true)
    {
      if (index >= this.items.length)
      {
        index = -1;
        break;
      }
      if (this.items[index].userId == itemId)
        break;
      index++;
    }
    wheel.a(index);
    if (this.remainingSeconds != 0)
    {
      // count how many of the wheels stopped so far match the picked items
      int wheelCount = wheel == this.wheelLeft ? 1 : wheel == this.wheelMid ? 2 : 3;
      int hits = 0;
      for (int k = 0; k < wheelCount; k++)
      {
        if (itemId == this.pickedIds[k])
          hits++;
      }
      RelativeLayout itemLayout = this.itemLayouts.get(Long.valueOf(itemId));
      TextView badgeText = (TextView)itemLayout.findViewById(R.id.labelBadge);
      int shown = 0;
      // An empty or non-numeric badge, or any other failure here, leaves shown at 0.
      try
      {
        shown = Integer.parseInt((String)badgeText.getText());
      }
      catch (Exception e)
      {
      }
      // The badge count only ever rises. The same count is copied into taskCount, which
      // showBonusDialog uses to choose which items to list.
      if (hits > shown)
      {
        badgeText.setText(String.valueOf(hits));
        badgeText.setVisibility(hits > 0 ? View.VISIBLE : View.INVISIBLE);
        for (int k = 0; k < this.items.length; k++)
        {
          if (this.items[k].userId == itemId)
            this.items[k].taskCount = hits;
        }
      }
      ImageView badgeImage = (ImageView)itemLayout.findViewById(R.id.imageBadge);
      // Clears the grayscale that refreshVisibility applied in idle mode, so an item hit during
      // pending mode stands out.
      AppUtils.setGrayscale(badgeImage.getBackground(), false);
      badgeImage.postInvalidate();
    }
  }

  final void requestBonusTasks(long[] taskIds, int[] taskCounts, boolean startNow)
  {
    ApiClient.postGuessAppNotify(taskIds, new ExtraTaskSubmitCallback(this, this.activity, taskIds, taskCounts, startNow));
  }

  /**
   * Math.random() * 100 truncates to 0..99, so the value passed is always in the range
   * -1400..-1301.
   */
  static void spinWheel(WheelView wheel)
  {
    wheel.b((int)(Math.random() * 100.0D) - 1400);
  }

  private void setupWheel(WheelView wheel)
  {
    // Each wheel gets its own adapter. The left, middle and right wheels start at positions 0, 3
    // and 6.
    wheel.a(new TaskImageAdapter(this, this.activity));
    wheel.a(wheel == this.wheelLeft ? 0 : 
      wheel == this.wheelMid ? 3 : 6);

    wheel.a();
    wheel.a(this.wheelScrollListener);
    wheel.a(this.wheelChangedListener);
    wheel.f();
    wheel.setEnabled(false);
  }


  /**
   * In idle mode (remainingSeconds 0) every badge label is hidden, every icon is grayed and made
   * clickable, and the two idle layouts replace the pending one. In any other case only the
   * pending layout shows.
   */
  final void refreshVisibility()
  {
    if (this.remainingSeconds == 0)
    {
      Iterator iterator = this.itemLayouts.entrySet().iterator();
      while (iterator.hasNext())
      {
        Map.Entry entry = (Map.Entry)iterator.next();
        RelativeLayout itemLayout = (RelativeLayout)entry.getValue();
        ImageView badgeImage = (ImageView)itemLayout.findViewById(R.id.imageBadge);
        TextView badgeText = (TextView)itemLayout.findViewById(R.id.labelBadge);
        badgeText.setVisibility(View.GONE);
        AppUtils.setGrayscale(badgeImage.getBackground(), true);
        itemLayout.setClickable(true);
        badgeImage.postInvalidate();
      }
      this.pendingLayout.setVisibility(View.GONE);
      this.idleLeftLayout.setVisibility(LinearLayout.VISIBLE);
      this.idleRightLayout.setVisibility(LinearLayout.VISIBLE);
    }
    else
    {
      this.idleLeftLayout.setVisibility(LinearLayout.GONE);
      this.idleRightLayout.setVisibility(LinearLayout.GONE);
      this.pendingLayout.setVisibility(LinearLayout.VISIBLE);
    }
  }

  /**
   * Items 0 to 4 go into the left column, and the rest are inserted into the right column ahead of
   * its current last child. Each view is a 60dp square with 5dp padding. The first view of each
   * column (i == 0 and i == 5) gets no 17dp left margin. This assumes bitmapCache holds an entry
   * for every item id.
   */
  private void createItemViews()
  {
    SelectItemClickListener selectItemClickListener = new SelectItemClickListener(this);
    for (int i = 0; i < this.items.length; i++)
    {
      long itemId = this.items[i].userId;
      int width = ScreenScal.dip2px(60.0F);
      int padding = ScreenScal.dip2px(5.0F);
      int margin = ScreenScal.dip2px(17.0F);

      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
      RelativeLayout itemLayout = (RelativeLayout)LayoutInflater.from(this.activity).inflate(R.layout.badge_layout, null);

      itemLayout.setPadding(padding, padding, padding, padding);
      if ((i != 0) && (i != 5))
      {
        layoutParams.setMargins(margin, 0, 0, 0);
      }
      itemLayout.setLayoutParams(layoutParams);

      SoftReference<Bitmap> bitmapRef = this.bitmapCache.get(Long.valueOf(itemId));

      ImageView iconView = (ImageView)itemLayout.findViewById(R.id.imageBadge);
      iconView.setClickable(false);
      iconView.setBackgroundDrawable(ImageUtil.bitmapToDrawable(bitmapRef.get()));
      // Items whose taskCount is zero start grayed and carry no visible badge number.
      AppUtils.setGrayscale(iconView.getBackground(), 
        this.items[i].taskCount == 0);

      TextView badgeText = (TextView)itemLayout.findViewById(R.id.labelBadge);
      badgeText.setText(String.valueOf(this.items[i].taskCount));
      badgeText.setVisibility(this.items[i].taskCount > 0 ? View.VISIBLE : View.INVISIBLE);

      // The userId is stored as the icon's tag for the shared click listener to read.
      iconView.setTag(Long.valueOf(itemId));
      if (i < 5){
    	  this.leftSlotLayout.addView(itemLayout); 
      }
      else{
        this.rightSlotLayout.addView(itemLayout, 
          this.rightSlotLayout.getChildCount() - 1);
      }
      this.itemLayouts.put(Long.valueOf(itemId), itemLayout);
      iconView.setOnClickListener(selectItemClickListener);
    }
  }

  /**
   * Returns true while wheelLeft is null, which is before onBitmapLoaded assigns the wheels.
   * Otherwise it returns true only when h() holds on all three wheels.
   */
  final boolean allWheelsStopped()
  {
    return (this.wheelLeft == null) || ((this.wheelLeft.h()) && 
      (this.wheelMid.h()) && (this.wheelRight.h()));
  }

  /**
   * Lists only items with a nonzero taskCount, sorted by the adapter. The item-click listener and
   * the button listener share the same two three-slot arrays. The dialog cannot be cancelled, and
   * it is shown only while the activity is not finishing.
   */
  final void showBonusDialog()
  {
    LayoutInflater inflater = this.activity.getLayoutInflater();
    View dialogView = inflater.inflate(R.layout.dialoglistview, null);

    ListView listView = (ListView)dialogView.findViewById(R.id.listView);

    BonusItemAdapter adapter = new BonusItemAdapter(this.activity);
    UserBrief[] allItems = items;
    int i = allItems.length;
    for (int j = 0; j < i; j++)
    {
      UserBrief item = allItems[j];
      if (item.taskCount == 0)
        continue;
      adapter.addItem(item);
    }
    adapter.sortItems();
    listView.setAdapter(adapter);

    long[] bonusIds = new long[3];
    int[] bonusCounts = new int[3];
    // Each slot starts at -1 so that unfilled slots can be told apart from chosen ids.
    for (int k = 0; k < bonusIds.length; k++){
    	bonusIds[k] = -1L;
    }
    ExtraTaskItemClickListener itemClickListener = new ExtraTaskItemClickListener(this, bonusIds, bonusCounts);
    listView.setOnItemClickListener(itemClickListener);
    ConfirmDialogListener dialogListener = new ConfirmDialogListener(this, bonusIds, bonusCounts);

    Spanned startLabel = Html.fromHtml("<font color='RED'>确定/开始挣金币</font>");
    AlertDialog dialog = new AlertDialog.Builder(this.activity).setView(dialogView).setIcon(R.drawable.ic_dialog_info).setTitle("额外金币任务选择").setPositiveButton("确定/继续玩游戏", dialogListener).setNegativeButton(startLabel, dialogListener).create();
    dialog.setCancelable(false);
    dialog.setOnKeyListener(new SearchKeyListener(this));
    if (!this.activity.isFinishing())
      dialog.show();
  }

  /**
   * In pending mode this decrements remainingSeconds and shows the new value. For example, going
   * from 1 to 0 opens the bonus dialog and then restores the idle layouts. In idle mode it reports
   * bonusCoins with a sound and a toast.
   */
  final void onSpinFinished()
  {
    this.coinsText.setText(UserProfile.formatCount(MyApplication.tools.getAssetScore()));
    if (this.remainingSeconds != 0)
    {
      this.timesText.setText(String.valueOf(--this.remainingSeconds));
      if (this.remainingSeconds == 0)
      {
        showBonusDialog();
        refreshVisibility();
      }
    }
    else
    {
      this.rightCoinText.setText(String.valueOf(this.bonusCoins > 0 ? UserProfile.formatCount(this.bonusCoins) : Integer.valueOf(0)));
      if (this.bonusCoins > 0)
      {
        SoundManager.getInstance(this.activity).playEffect(R.raw.coin_guess);
        UIUtils.showToast("恭喜您得到 " + UserProfile.formatCount(this.bonusCoins)
          + " 金币，请再接再厉!");
      }
      else
      {
        SoundManager.getInstance(this.activity).playEffect(R.raw.coin_unguess);
        UIUtils.showToast("不要气馁，成功就在眼前!");
      }
    }
  }

  /**
   * Each task gets the icon URL, this panel and the item's userId, which is the same key
   * onBitmapLoaded stores under.
   */
  final void loadItemIcons()
  {
    for (int i = 0; i < this.items.length; i++)
    {
      ImageManager.getInstance().loadImage(new ViewImageTask(this.items[i].iconUrl, this, this.items[i].userId));
    }
  }

  /**
   * Acts on every toggle, whatever isChecked is. In pending mode a spin needs no picked item and
   * sends a spin count of 0.
   */
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    switch (button.getId())
    {
    case R.id.checkBtnSpin:
      if (this.remainingSeconds == 0){
    	  if (this.pickedItem == -1L)
          {
	          UIUtils.showToast("请点击图标选择一个图标作为押注对象!");
	      } else{
	          startGame(this.count);
	      }
      }else{
        startGame(0);
      }
      break;
    default:
      break;
    }
  }

  @Override
  public final void onConfirm()
  {
    SoundManager.getInstance(this.activity).resumeMusic();
  }

  /**
   * Every call caches the bitmap, but the layout is built only on the call that brings the cache
   * up to items.length.
   */
  public final void onBitmapLoaded(long userId, Bitmap bitmap)
  {
    this.bitmapCache.put(userId, new SoftReference(bitmap));
    if (this.bitmapCache.size() >= this.items.length)
    {
      this.activity.hideLoading();

      // Inflated with attachToRoot true, so the slot layout becomes a child of this panel.
      LayoutInflater.from(this.activity).inflate(R.layout.slot_machine, 
        this, true);

      ((TextView)findViewById(R.id.labelTitle)).setText("老虎机");
      ((ImageButton)findViewById(R.id.btnClose)).setOnClickListener(
        new CloseClickListener(this));

      this.checkBox = ((CheckBox)findViewById(R.id.checkBtnSpin));
      this.checkBox.setOnCheckedChangeListener(this);
      this.idleLeftLayout = ((LinearLayout)findViewById(R.id.idleLeft));
      this.idleRightLayout = ((LinearLayout)findViewById(R.id.idleRight));
      this.pendingLayout = ((LinearLayout)findViewById(R.id.spinIdle));
      this.costText = ((TextView)this.idleLeftLayout.findViewById(R.id.labelCost));
      this.rightCoinText = ((TextView)this.idleRightLayout.findViewById(R.id.labelCoins));
      this.coinsText = ((TextView)findViewById(R.id.labelCounts2));
      this.timesText = ((TextView)this.pendingLayout.findViewById(R.id.labelCounts));
      this.leftSlotLayout = ((LinearLayout)findViewById(R.id.leftColumn));
      this.rightSlotLayout = ((LinearLayout)findViewById(R.id.rightColumn));

      this.wheelLeft = ((WheelView)findViewById(R.id.slot_1));
      this.wheelMid = ((WheelView)findViewById(R.id.slot_2));
      this.wheelRight = ((WheelView)findViewById(R.id.slot_3));

      this.coinsText.setText(UserProfile.formatCount(MyApplication.tools.getAssetScore()));
      this.timesText.setText(String.valueOf(this.remainingSeconds));
      this.rightCoinText.setText("0");
      this.costText.setText(UserProfile.formatCount(this.sumValue));
      this.costText.setOnClickListener(new IncreaseClickListener(this));

      // The wheel fields must be assigned before this point, because setupWheel compares against
      // wheelLeft and wheelMid to choose each start position.
      setupWheel(this.wheelLeft);
      setupWheel(this.wheelMid);
      setupWheel(this.wheelRight);
      // Needs both column layouts and the filled bitmapCache, so it must run after the lookups
      // above.
      createItemViews();

      // Runs after createItemViews so that idle mode can gray and unlock the badge views that were
      // just created.
      refreshVisibility();
      SoundManager.getInstance(this.activity).playMusic(R.raw.slot_back);
      return;
    }
  }

  @Override
  public final void onCancel()
  {
    SoundManager.getInstance(this.activity).pauseMusic();
  }

  /**
   * Stops the music. If any wheel is still turning, it calls g() on all three wheels and then
   * sends message 2 to the handler.
   */
  @Override
  public final void onRetry()
  {
    this.ready = true;
    this.started = true;
    SoundManager.getInstance(this.activity).stopMusic();
    if (!allWheelsStopped())
    {
      this.wheelLeft.g();
      this.wheelMid.g();
      this.wheelRight.g();
      Message message = new Message();
      message.what = 2;
      this.handler.sendMessage(message);
    }
  }

  /**
   * Shows a toast and removes this panel from the activity.
   */
  public final void onLoadFailed()
  {
    UIUtils.showToast("加载失败,请重试!");
    this.activity.removePanel(this);
  }
}
