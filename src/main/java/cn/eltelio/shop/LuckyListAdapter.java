/*
 * Binds a user's prize records to list rows and drives the actions on them. Each row shows an
 * image, title and status. By status it then shows either a fixed icon or a check box, plus an
 * action button whose text and enabled state follow the status. The check box's state, kept in
 * checkedItems, reveals a panel of owner, note, remark, address and summary details. One
 * ItemClickListener and one CheckChangeListener serve every row and read the record from the
 * view's tag. They call back into confirmReceipt, openShowSubmit or the activity's address dialog.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import cn.eltelio.zqb.tools.RequestParams2;

import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.LuckyRecord;

public final class LuckyListAdapter extends BaseListAdapter<LuckyRecord> {
	final UserLuckyListActivity activity;
	
    public LuckyListAdapter(UserLuckyListActivity activity, Context context) {
    	super(context);
    	
    	this.activity = activity;
    }
    
	/**
	 * Shared by every row's action button. ItemClickListener reads the record from the button tag
	 * that is set on each bind.
	 */
	private View.OnClickListener clickListener = new ItemClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);
    /**
     * Holds the checked records across binds, because a recycled check box cannot keep that state
     * for a record. Membership follows LuckyRecord's equals and hashCode.
     */
    final Set<LuckyRecord> checkedItems = new HashSet<LuckyRecord>();
    
    /**
     * Blocks the screen with a loading dialog, then sends the confirm request for the record's id.
     * ReceiveCallback then sets the status to 4, re-binds the list and dismisses the dialog.
     */
    void confirmReceipt(LuckyRecord item) {
    	activity.showUncancelableLoading();
    	ApiClient.postDbShopUserConfirm(item.id, new ReceiveCallback(this, getContext(), item));
    }
    
    /**
     * Stores the record as the activity's current item before starting the show submit screen. The
     * record goes along as the "prize" extra, with request code 20.
     */
    void openShowSubmit(LuckyRecord item) {
    	activity.currentItem = item;
    	Intent intent = new Intent(activity, ShowSubmitActivity.class);
    	intent.putExtra("prize", item);
    	activity.startActivityForResult(intent, 20);
    }
    
	@SuppressWarnings("hiding")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LuckyViewHolder holder;
		// New rows are inflated with no parent, and their views are looked up once into a holder
		// stored as the row's tag. Recycled rows reuse that holder without further lookups.
		if(convertView == null) {
			holder = new LuckyViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lucky, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.picture);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
			// The listener is attached once here and is then detached and re-attached around
			// setChecked on each bind.
			holder.checkBox.setOnCheckedChangeListener(checkListener);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.checked_icon);
			holder.checkedPanel = (LinearLayout) convertView.findViewById(R.id.checked_panel);
			holder.infoPanel = (LinearLayout) convertView.findViewById(R.id.info_panel);
			holder.ownerAvatar = (ImageView) convertView.findViewById(R.id.owner_avatar);
			holder.ownerName = (TextView) convertView.findViewById(R.id.owner_name);
			holder.ownerDetail = (TextView) convertView.findViewById(R.id.owner_detail);
			holder.note = (TextView) convertView.findViewById(R.id.note);
			holder.remark = (TextView) convertView.findViewById(R.id.remark);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.subtitleLine = (TextView) convertView.findViewById(R.id.data_line);
			holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
			holder.actionButton.setOnClickListener(clickListener);
			holder.winBadge = (ImageView) convertView.findViewById(R.id.win_badge);
			convertView.setTag(holder);
		} else {
			holder = (LuckyViewHolder) convertView.getTag();
		}
		final LuckyRecord item = getItem(position);
		// Status 6 and above show the win badge. INVISIBLE rather than GONE keeps the row's layout
		// the same either way.
		if(item.status >= 6) {
			holder.winBadge.setVisibility(View.VISIBLE);
		} else {
			holder.winBadge.setVisibility(View.INVISIBLE);
		}
		// An empty URL loads the default picture directly; otherwise that picture is the
		// placeholder while the URL loads. Both are resized to the square luckyImageSize.
		if(TextUtils.isEmpty(item.imageUrl)) {
        	ImageLoader.with(getContext())
        		.load(R.drawable.default_picture)
        		.resize(RequestParams2.luckyImageSize, RequestParams2.luckyImageSize)
        		.into(holder.picture);
        } else {
        	ImageLoader.with(getContext())
        		.load(item.imageUrl)
        		.placeholder(R.drawable.default_picture)
        		.resize(RequestParams2.luckyImageSize, RequestParams2.luckyImageSize)
        		.into(holder.picture);
        }
		holder.title.setText(item.getTitle());
		holder.subtitle.setText(item.goods.subtitle);
		holder.statusText.setText(item.goods.getStatusText());
		
		// Set on every bind so that a recycled button dispatches the record now shown, not the one
		// it showed before.
		holder.actionButton.setTag(item);
		
		switch (item.status) {
		case 0:
		case 1:
		case 2:
			// Statuses 0 to 2 with no shipping info show the icon in place of the check box and
			// return early, so the details and the action button are not touched. With shipping
			// info they fall through to the default layout.
			if(UserLuckyListActivity.isShippingInfoEmpty(item)) {
				holder.checkBox.setVisibility(View.GONE);
				holder.checkedIcon.setVisibility(View.VISIBLE);
				holder.checkedPanel.setVisibility(View.GONE);
				return convertView;
			}
		default:
			// The check box shows whether this prize was checked, and the panel follows it.
			// CheckChangeListener records each change and re-binds the list.
			holder.checkBox.setTag(R.id.check_box, item);
			// The listener is removed while the stored state is applied. Otherwise setChecked
			// would call CheckChangeListener, which adds or removes this record and re-binds the
			// whole list from inside getView.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(checkedItems.contains(item));
			holder.checkBox.setOnCheckedChangeListener(checkListener);
			if(holder.checkBox.isChecked()) {
				holder.checkedPanel.setVisibility(View.VISIBLE);
			} else {
				holder.checkedPanel.setVisibility(View.GONE);
			}
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkedIcon.setVisibility(View.GONE);
			// The plain tag holds the panel while the record sits under the R.id.check_box key, so
			// the two tags do not overwrite each other.
			holder.checkBox.setTag(holder.checkedPanel);
			
			// Owner details appear only when the record has an owner name.
			if(TextUtils.isEmpty(item.ownerName)) {
				holder.infoPanel.setVisibility(View.GONE);
			} else {
				holder.infoPanel.setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty(item.ownerAvatar)) {
					// Clears any bitmap left from the row's earlier record when there is no avatar
					// URL.
					holder.ownerAvatar.setImageBitmap(null);
				} else {
					ImageLoader.with(getContext())
						.load(item.ownerAvatar)
						.into(holder.ownerAvatar);
				}
				holder.ownerName.setText(item.ownerName);
				holder.ownerDetail.setText(item.ownerDetail);
			}
			
			// Runs on every bind, before note, remark, address and summary are read.
			item.parseDetails();
			if(TextUtils.isEmpty(item.note)) {
				holder.note.setVisibility(View.GONE);
			} else {
				holder.note.setVisibility(View.VISIBLE);
				holder.note.setText(item.note);
			}

			if(TextUtils.isEmpty(item.remark)) {
				holder.remark.setVisibility(View.GONE);
			} else {
				holder.remark.setVisibility(View.VISIBLE);
				holder.remark.setText(item.remark);
			}
			
			if(TextUtils.isEmpty(item.address)) {
				holder.address.setVisibility(View.GONE);
			} else {
				holder.address.setVisibility(View.VISIBLE);
				holder.address.setText(item.address);
			}
			
			if(TextUtils.isEmpty(item.summary)) {
				// An empty summary uses INVISIBLE so the line keeps its space, unlike the other
				// detail views, which collapse.
				holder.subtitleLine.setVisibility(View.INVISIBLE);
			} else {
				holder.subtitleLine.setVisibility(View.VISIBLE);
				holder.subtitleLine.setText(item.summary);
			}
			
			// The button is made visible first so that a row recycled from status -1 or 6 shows it
			// again; those two statuses then hide it.
			holder.actionButton.setVisibility(View.VISIBLE);
			// Statuses 0, 1 and any above 6 match no case and keep the text and enabled state
			// already on the button.
			switch (item.status) {
			case -3:
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("晒\u3000单");
				break;
			case -2:
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("提交地址");
				break;
			case -1:
				holder.actionButton.setVisibility(View.GONE);
				break;
			case 2:
				holder.actionButton.setEnabled(false);
				holder.actionButton.setText("待发货");
				break;
			case 3:
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("确认收货");
				break;
			case 4:
				holder.actionButton.setEnabled(true);
				holder.actionButton.setText("晒\u3000单");
				break;
			case 5:
				holder.actionButton.setEnabled(false);
				holder.actionButton.setText("晒单审核中");
				break;
			case 6:
				holder.actionButton.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
		return convertView;
    }
}
