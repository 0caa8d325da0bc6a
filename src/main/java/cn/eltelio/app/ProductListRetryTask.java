/*
 * Runnable that ProductListCallback hands to runOnUiThread; it calls resumeTask on that callback's
 * MainActivity.
 */
package cn.eltelio.app;

final class ProductListRetryTask
    implements Runnable
{
    ProductListRetryTask(ProductListCallback productlistcallback)
    {
        callback = productlistcallback;
    }

    @Override
    public final void run()
    {
        callback.activity.resumeTask();
    }

    final ProductListCallback callback;
}
