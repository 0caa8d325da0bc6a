/*
 * Adapter for the submit page's images to upload. It owns the list, appends through addImage and
 * redraws at once. Each row shows the bitmap at the activity's item size, with a progress bar
 * until the image reaches 100.
 */
package cn.eltelio.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.UploadImage;

/** 图片上传列表adapter */
final class UploadImageAdapter extends BaseAdapter {
	final ShowSubmitActivity activity;
	/** 要上传的图片 */
	ArrayList<UploadImage> images;

	UploadImageAdapter(ShowSubmitActivity activity) {
		images = new ArrayList<UploadImage>();
		this.activity = activity;
	}

	/** 返回所有要上传的图片信息 */
	public final ArrayList<UploadImage> getImages() {
		// Returns the live list, not a copy; SubmitItemClickListener passes it to PicturePreview.
		return images;
	}

	/**
	 * 添加图片
	 * 
	 * @param image
	 *            上传图片
	 */
	public final void addImage(UploadImage image) {
		images.add(image);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return images.size();
	}

	@Override
	public final Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup aViewGroup) {

		UploadImageViewHolder holder;
		if(view==null){
			holder=new UploadImageViewHolder(this);
			view = activity.getLayoutInflater().inflate(
					R.layout.item_show_upload_image, null);
			view.setTag(holder);
			holder.image = (ImageView) view.findViewById(R.id.image_show);
			// Only newly inflated rows get the itemWidth by itemHeight size; reused rows keep it.
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
					activity.itemWidth, activity.itemHeight));
			holder.progress = (ProgressBar) view
					.findViewById(R.id.show_imageProgress);
		}else{
			holder=(UploadImageViewHolder)view.getTag();
		}
		
		UploadImage image = images.get(position);
		holder.image.setImageBitmap(image.bitmap);
		// ImageUploadListener.onSuccess sets 100, which hides the bar; below that the bar shows
		// the current percent, e.g. 25.
		if (image.progress >= 100) {
			holder.progress.setVisibility(View.GONE);
		} else {
			holder.progress.setVisibility(View.VISIBLE);
			holder.progress.setProgress(image.progress);
		}
		return view;
	}

}
