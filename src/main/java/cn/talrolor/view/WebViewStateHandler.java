/*
 * Toggles the progress bar of its LockWebView from posted messages: what 0 shows it, 2 and 3 hide
 * it, and any other code, such as 1, is ignored.
 */
package cn.talrolor.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.eltelio.app.R;

final class WebViewStateHandler extends Handler
{
    /**
     * 构造方法
     * 
     * @param lockWebView
     */
    WebViewStateHandler(LockWebView lockWebView)
    {
        this.owner = lockWebView;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
            case 2:
                owner.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                break;
            case 0:
                owner.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                break;
            case 3:
                owner.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
                break;
        }
    }

    final LockWebView owner;
}
