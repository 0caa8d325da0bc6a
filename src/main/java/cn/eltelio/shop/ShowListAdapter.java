/*
 * Binds ShowRecord entries into item_show rows. The avatar, nickname and product title come from
 * the record's product and user, followed by time, title, content and up to three pictures from a
 * comma-separated list. Child views are cached in a ShowViewHolder kept in the row's tag, so each
 * bind resets every field and picture slot a reused row may still show.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xd.sdk.utils.ScreenScal;

import unnamed.ImageLoader;
import unnamed.ShowRecord;

/** 展示记录列表adapter */
public final class ShowListAdapter extends BaseListAdapter<ShowRecord> {
	/** 头像图片边长尺寸(像素) */
	private int smallSize;

	/** 标准图片边长尺寸(像素) */
	private int largeSize;

	public ShowListAdapter(Context context) {
		super(context);
		// Both sizes are converted to pixels once here instead of on every bind.
		smallSize = ScreenScal.dip2px(50);
		largeSize = ScreenScal.dip2px(80);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ShowViewHolder holder;
		if (view == null) {
			holder = new ShowViewHolder(this);
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.item_show, null);
			holder.photo = (ImageView) view
					.findViewById(R.id.common_product_item_photo);
			holder.name = (TextView) view
					.findViewById(R.id.common_product_item_name);
			holder.price = (TextView) view
					.findViewById(R.id.common_product_item_price);
			holder.title = (TextView) view
					.findViewById(R.id.common_product_item_title);
			holder.shopName = (TextView) view
					.findViewById(R.id.common_product_item_p);
			holder.date = (TextView) view
					.findViewById(R.id.common_product_item_partake);
			holder.picture1 = (ImageView) view
					.findViewById(R.id.common_product_item_pic1);
			holder.picture2 = (ImageView) view
					.findViewById(R.id.common_product_item_pic2);
			holder.picture3 = (ImageView) view
					.findViewById(R.id.common_product_item_pic3);
			view.setTag(holder);
		} else {
			holder = (ShowViewHolder) view.getTag();
		}
		// 绑定数据
		ShowRecord info = getItem(position);
		// Without a product or user the row gets the launcher icon and a blank name and title, so
		// a reused row drops the previous record's user.
		if (info.product != null && info.product.user != null) {
			// An empty avatar URL loads the launcher icon directly; otherwise the icon is the
			// placeholder while the URL loads.
			if (!TextUtils.isEmpty(info.product.user.avatarUrl)) {
				ImageLoader.with(getContext())
						.load(info.product.user.avatarUrl)
						.placeholder(R.drawable.ic_launcher)
						.resize(smallSize, smallSize)
						.into(holder.photo);
			} else {
				ImageLoader.with(getContext())
						.load(R.drawable.ic_launcher)
						.resize(smallSize, smallSize)
						.into(holder.photo);
			}
			holder.name.setText(info.product.user.getNickname());
			holder.shopName.setText(info.product.getTitle());
		} else {
			ImageLoader.with(getContext())
					.load(R.drawable.ic_launcher)
					.resize(smallSize, smallSize)
					.into(holder.photo);
			holder.name.setText("");
			holder.shopName.setText("");
		}
		// The price view holds the formatted time and the date view holds the content.
		holder.price.setText(UiHelper.formatDateTime(info.time));
		holder.title.setText(info.title);
		holder.date.setText(info.content);
		// All three slots are hidden first because the row may be reused; only slots with a
		// non-empty key are shown again.
		holder.picture1.setVisibility(View.INVISIBLE);
		holder.picture2.setVisibility(View.INVISIBLE);
		holder.picture3.setVisibility(View.INVISIBLE);
		// 最多显示三张以逗号分隔的图片
		if (!TextUtils.isEmpty(info.images)) {
			// E.g. a,,b splits into a, an empty key and b, so slots 1 and 3 show and slot 2 stays
			// hidden. Keys past the third are ignored, and split drops trailing empty keys.
			String[] keys = info.images.split(",");
			if (keys.length > 0 && !TextUtils.isEmpty(keys[0])) {
				holder.picture1.setVisibility(View.VISIBLE);
				ImageLoader.with(getContext())
						.load(keys[0])
						.resize(largeSize,largeSize)
						.placeholder(R.drawable.no_pic)
						.centerCrop()
						.into(holder.picture1);
			}
			if (keys.length > 1&& !TextUtils.isEmpty(keys[1])) {
				holder.picture2.setVisibility(View.VISIBLE);
				ImageLoader.with(getContext())
						.load(keys[1])
						.resize(largeSize,largeSize)
						.placeholder(R.drawable.no_pic)
						.centerCrop()
						.into(holder.picture2);
			}
			if (keys.length > 2&& !TextUtils.isEmpty(keys[2])) {
				holder.picture3.setVisibility(View.VISIBLE);
				ImageLoader.with(getContext())
						.load(keys[2])
						.resize(largeSize,largeSize)
						.placeholder(R.drawable.no_pic)
						.centerCrop()
						.into(holder.picture3);
			}
		}
		return view;
	}

}
