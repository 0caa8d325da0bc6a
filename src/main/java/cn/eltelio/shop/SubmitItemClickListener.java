/*
 * Tapping an upload thumbnail replaces the submit page's content with a PicturePreview of all its
 * images, opened at the tapped position, and then calls markFormHidden.
 */
package cn.eltelio.shop;

import android.view.View;
import android.widget.AdapterView;

import unnamed.PicturePreview;

/** 图片上传列表点击事件监听器 */
final class SubmitItemClickListener implements AdapterView.OnItemClickListener {
	/** 提交页面 */
	final ShowSubmitActivity activity;
	SubmitItemClickListener(ShowSubmitActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PicturePreview picturePreview=new PicturePreview(activity,activity.imageAdapter.getImages());
		picturePreview.setCurrentItem(position);
		activity.setContentView(picturePreview);
		ShowSubmitActivity.markFormHidden(activity);
	}
}
