/*
 * Row view cache for UploadImageAdapter, kept in each row's tag.
 */
package cn.eltelio.shop;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class UploadImageViewHolder {
	ImageView image;
	ProgressBar progress;
	final UploadImageAdapter owner;
	UploadImageViewHolder(UploadImageAdapter owner){
		this.owner=owner;
	}
}
