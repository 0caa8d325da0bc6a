/*
 * Handles the reply to a media request for the home page. A non-null MediaItem is passed to the
 * activity's new-user task display, and failures and common results are dropped without any
 * action.
 */
package cn.talrolor.view;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ApiResult;
import unnamed.ContextResponseHandler;
import unnamed.MediaItem;

final class DownloadListCallback extends ContextResponseHandler<MediaItem> {
	final HomePageView owner;
	
	DownloadListCallback(HomePageView homePage, Context context) {
		super(context);
		this.owner = homePage;
	}
	
	/**
	 * This is left empty and skips the base call, so the base class's handling of common results
	 * never runs for this request.
	 */
	@Override
    public final void handleCommonResult(ApiResult result) {
    }

    @Override
    public final void onFailure(HttpFailureException error) {
    }

    @Override
    public final void handleSuccess(Object response) {
        MediaItem result2 = (MediaItem) response;
        if (result2 != null) {
            this.owner.activity.showNewUserTask(result2);
        }
    }
}
