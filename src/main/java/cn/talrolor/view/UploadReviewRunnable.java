/*
 * Ends a successful upload on the UI thread. It shows the under-review toast, updates the entry's
 * resourceSize, refreshes the detail page's reward list and removes the upload page.
 */
package cn.talrolor.view;

import com.xd.sdk.utils.UIUtils;

final class UploadReviewRunnable implements Runnable {
	final UploadProgressListener owner;
	
	UploadReviewRunnable(UploadProgressListener listener) {
		super();
		this.owner = listener;
	}
	
	@Override
    public final void run() {
        UIUtils.showToast("图片已提交审核，需要1-2工作日，遇周末与节假日顺延，请耐性等候！");
        this.owner.owner.item.resourceSize = 2;
        this.owner.owner.task.showRewardList();
        this.owner.owner.activity.removeChildPage(this.owner.owner);
    }
}
