/*
 * Handler for ProcessService that receives a package name in message.obj. It brings MainActivity
 * forward when that package is not the service's stored packageName, not the app's own package,
 * and not one AppUtils marks as ignored.
 */
package cn.eltelio.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import unnamed.AppUtils;

final class ProcessCheckHandler extends Handler
{
    ProcessCheckHandler(ProcessService processservice)
    {
        super();
        service = processservice;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // obj must be a non-null String: any other type throws ClassCastException, and null throws
        // NullPointerException at equals.
        String s = (String)message.obj;
        if(!s.equals(service.packageName) && !s.equals(service.getPackageName()) && !AppUtils.isIgnoredPackage(service, s))
        {
            Intent intent = new Intent(service, MainActivity.class);
            // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
            // activity from a Service context.
            intent.addFlags(0x10000000);
            service.startActivity(intent);
            return;
        } else
        {
            return;
        }
    }

    final ProcessService service;
}
