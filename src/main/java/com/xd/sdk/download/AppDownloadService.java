package com.xd.sdk.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the APK downloads on worker threads, keeps their state in AppDownloadDataProvider and tells
 * every bound AppDownloadHandler what happens (AppDownloadManager.ACTION_*).
 */
public class AppDownloadService extends Service {

    /** What AppDownloadManager calls on the bound service. */
    public interface IAppDownloadService {
        void serviceStarted();

        AppDownloadTaskInfo addTask(AppDownloadTaskInfo task);

        void bindHandler(AppDownloadHandler handler);

        void unBindHandler(AppDownloadHandler handler);

        void clear();

        AppDownloadTaskInfo getTask(long id);

        AppDownloadTaskInfo[] getTasks();

        void pauseAll();

        void pauseTask(long id);

        void removeAll();

        void removeTask(long id);

        void startAll();

        void startTask(long id);
    }

    /** What a running AppDownloadTask reports. */
    public interface DownloadService {
        void appDownloading(AppDownloadTaskInfo task);

        void appDownloadPaused(AppDownloadTaskInfo task);

        void appDownloadError(AppDownloadTaskInfo task);

        void appDownloadCompleted(AppDownloadTaskInfo task);

        void removeTempFile(AppDownloadTaskInfo task);
    }

    private Tasks tasks;
    private InstalledReceiver installedReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        tasks = new Tasks(this);
        installedReceiver = new InstalledReceiver(tasks);
        IntentFilter filter = new IntentFilter("cn.eltelio.zqb.installed");
        filter.addDataScheme("package");
        registerReceiver(installedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return tasks;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(installedReceiver);
        tasks.pauseAll();
        tasks.pool.shutdown();
        super.onDestroy();
    }

    private static final class Tasks extends Binder implements IAppDownloadService, DownloadService {
        private final Context context;
        private final ExecutorService pool = Executors.newFixedThreadPool(3);
        private final Map<Long, AppDownloadTask> tasks = new LinkedHashMap<Long, AppDownloadTask>();
        private final ArrayList<AppDownloadHandler> handlers = new ArrayList<AppDownloadHandler>();

        Tasks(Context context) {
            this.context = context;
        }

        private AppDownloadDataProvider store() {
            return AppDownloadDataProvider.getInstance(context);
        }

        private void notify(int what, AppDownloadTaskInfo info) {
            ArrayList<AppDownloadHandler> targets;
            synchronized (handlers) {
                targets = new ArrayList<AppDownloadHandler>(handlers);
            }
            for (AppDownloadHandler handler : targets) {
                handler.sendMessage(info.id, Message.obtain(null, what, info));
            }
        }

        private synchronized AppDownloadTask find(long id) {
            return tasks.get(id);
        }

        /** Tasks saved by an earlier run come back paused. */
        @Override
        public synchronized void serviceStarted() {
            ArrayList<AppDownloadTaskInfo> saved = store().getAppDownloadTasks();
            for (AppDownloadTaskInfo info : saved == null ? new ArrayList<AppDownloadTaskInfo>() : saved) {
                if (!tasks.containsKey(info.id)) {
                    if (info.status == 0 || info.status == 1) {
                        info.status = 2;
                    }
                    tasks.put(info.id, new AppDownloadTask(this, info));
                }
            }
        }

        @Override
        public AppDownloadTaskInfo addTask(AppDownloadTaskInfo info) {
            AppDownloadTask task;
            synchronized (this) {
                task = tasks.get(info.id);
                if (task != null && task.downloadTaskInfo.status != 4) {
                    return task.downloadTaskInfo;
                }
                task = new AppDownloadTask(this, info);
                tasks.put(info.id, task);
            }
            info.status = 0;
            store().saveAppDownloadTask(info);
            notify(AppDownloadManager.ACTION_APP_DOWNLOAD_START, info);
            pool.execute(task);
            return info;
        }

        @Override
        public void bindHandler(AppDownloadHandler handler) {
            synchronized (handlers) {
                if (!handlers.contains(handler)) {
                    handlers.add(handler);
                }
            }
        }

        @Override
        public void unBindHandler(AppDownloadHandler handler) {
            synchronized (handlers) {
                handlers.remove(handler);
            }
        }

        @Override
        public void clear() {
            synchronized (handlers) {
                handlers.clear();
            }
        }

        @Override
        public AppDownloadTaskInfo getTask(long id) {
            AppDownloadTask task = find(id);
            return task == null ? null : task.downloadTaskInfo;
        }

        @Override
        public synchronized AppDownloadTaskInfo[] getTasks() {
            AppDownloadTaskInfo[] infos = new AppDownloadTaskInfo[tasks.size()];
            int i = 0;
            for (AppDownloadTask task : tasks.values()) {
                infos[i++] = task.downloadTaskInfo;
            }
            return infos;
        }

        @Override
        public void pauseAll() {
            for (AppDownloadTaskInfo info : getTasks()) {
                pauseTask(info.id);
            }
        }

        @Override
        public void pauseTask(long id) {
            AppDownloadTask task = find(id);
            if (task != null && task.downloadTaskInfo.status <= 1) {
                task.pause();
            }
        }

        @Override
        public void removeAll() {
            for (AppDownloadTaskInfo info : getTasks()) {
                removeTask(info.id);
            }
        }

        /** A running task deletes its file when it stops; an idle one at once. */
        @Override
        public void removeTask(long id) {
            AppDownloadTask task;
            synchronized (this) {
                task = tasks.remove(id);
            }
            if (task != null) {
                boolean running = task.downloadTaskInfo.status == 1;
                task.remove();
                if (!running) {
                    removeTempFile(task.downloadTaskInfo);
                }
            }
        }

        @Override
        public void startAll() {
            for (AppDownloadTaskInfo info : getTasks()) {
                startTask(info.id);
            }
        }

        @Override
        public void startTask(long id) {
            AppDownloadTask task = find(id);
            if (task != null && task.downloadTaskInfo.status != 1 && task.downloadTaskInfo.status != 3) {
                pool.execute(task);
            }
        }

        @Override
        public void appDownloading(AppDownloadTaskInfo info) {
            store().saveAppDownloadTask(info);
            notify(AppDownloadManager.ACTION_APP_DOWNLOAD_DOWNLOADING, info);
        }

        @Override
        public void appDownloadPaused(AppDownloadTaskInfo info) {
            store().saveAppDownloadTask(info);
            notify(AppDownloadManager.ACTION_APP_DOWNLOAD_PAUSED, info);
        }

        @Override
        public void appDownloadError(AppDownloadTaskInfo info) {
            info.status = 4;
            store().saveAppDownloadTask(info);
            notify(AppDownloadManager.ACTION_APP_DOWNLOAD_ERROR, info);
        }

        @Override
        public void appDownloadCompleted(AppDownloadTaskInfo info) {
            info.status = 3;
            store().saveAppDownloadTask(info);
            notify(AppDownloadManager.ACTION_APP_DOWNLOAD_COMPLETED, info);
        }

        @Override
        public void removeTempFile(AppDownloadTaskInfo info) {
            new File(info.tempFileName).delete();
            store().removeAppDownloadTask(info.id);
            info.status = -1;
            notify(AppDownloadManager.ACTION_APP_DOWNLOAD_REMOVED, info);
        }

        void installed(String packageName) {
            for (AppDownloadTaskInfo info : getTasks()) {
                if (packageName.equals(info.packageName)) {
                    info.status = 5;
                    store().saveAppDownloadTask(info);
                    notify(AppDownloadManager.ACTION_APP_INSTALLED, info);
                }
            }
        }
    }

    /** The app's own broadcast after a package it tracks was installed. */
    private static final class InstalledReceiver extends BroadcastReceiver {
        private final Tasks tasks;

        InstalledReceiver(Tasks tasks) {
            this.tasks = tasks;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data != null && data.getSchemeSpecificPart() != null) {
                tasks.installed(data.getSchemeSpecificPart());
            }
        }
    }
}
