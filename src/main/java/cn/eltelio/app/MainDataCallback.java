/*
 * HTTP callback that installs a loaded ProductPage into MainActivity. It replaces productList,
 * sets the items on homeView and appends them to infoView, each view only if it exists. onFinish
 * then hides the progress indicator and schedules the next automatic reload.
 */
package cn.eltelio.app;

import android.content.Context;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;

import unnamed.ContextResponseHandler;
import unnamed.ProductPage;

final class MainDataCallback extends ContextResponseHandler<ProductPage>
{
    MainDataCallback(MainActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void handleSuccess(Object obj)
    {
        obj = (ProductPage)obj;
        // The old list is cleared before the reference is replaced, so any other holder of that
        // list object sees it empty afterwards.
        if(activity.productList != null)
        {
            activity.productList.clear();
            System.gc();
        }
        activity.productList = ((ProductPage) (obj)).items;
        if(activity.homeView != null)
            activity.homeView.setItems(((ProductPage) (obj)).items);
        if(activity.infoView != null)
            activity.infoView.appendItems(((ProductPage) (obj)).items);
    }

    @Override
    public final void onFailure(HttpFailureException httpfailureexception)
    {
    }

    @Override
    public final void onFinish()
    {
        super.onFinish();
        // The hasMessages check keeps at most one pending message 0. The delay 0x1d4c0 is in
        // milliseconds: 120000 ms, two minutes.
        if(!activity.uiHandler.hasMessages(0))
        	activity.uiHandler.sendEmptyMessageDelayed(0, 0x1d4c0L);
        activity.dismissProgress();
    }

    final MainActivity activity;
}
