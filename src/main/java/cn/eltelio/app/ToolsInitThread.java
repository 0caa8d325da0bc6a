/*
 * Thread whose run method calls ResponseCache.clearAll, keeping that work off the thread that
 * starts it. The stored MainActivity is never read by run.
 */
package cn.eltelio.app;

import cn.eltelio.zqb.tools.ResponseCache;

final class ToolsInitThread extends Thread
{
    ToolsInitThread(MainActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        ResponseCache.clearAll();
    }

    final MainActivity activity;
}
