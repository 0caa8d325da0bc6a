/*
 * Shows an upload message as a toast, then redraws the head image from the avatar file path kept
 * in MyApplication.tools, which UploadCallback sets after a successful upload.
 */
package cn.eltelio.shop;

import android.text.TextUtils;
import android.widget.ImageView;

import com.xd.sdk.utils.UIUtils;

import java.io.File;

import cn.eltelio.zqb.tools.RequestParams2;

import kf156.application.MyApplication;

import unnamed.ImageLoader;

final class ShowAvatarRunnable implements Runnable {
	final CustomActivity activity;
    private final String message;
    
    ShowAvatarRunnable(CustomActivity activity, String message) {
    	this.activity = activity;
    	
        this.message = message;
    }
    
    @Override
    public void run() {
        UIUtils.showToast(message);
        ImageView avatarView = (ImageView) activity.findViewById(R.id.head);
        // An empty path leaves the head image as it is. Otherwise the file loads with the default
        // avatar as placeholder and is resized to the square avatarSize.
        if(!TextUtils.isEmpty(MyApplication.tools.avatarPath)) {
            ImageLoader.with(activity)
                .load(new File(MyApplication.tools.avatarPath))
                .placeholder(R.drawable.avatar_default)
                .resize(RequestParams2.avatarSize, RequestParams2.avatarSize)
                .into(avatarView);
        }
    }
}
