/*
 * AsyncTask base that holds its target only through a WeakReference, so a pending task does not
 * keep the target reachable. The final callbacks fetch the target and pass it to the overloads
 * that take a target, but only while it is still alive. Otherwise the background work and result
 * delivery are skipped with an error log, and the pre-execute step is skipped without one.
 * Cancelling clears the reference.
 */
package com.xd.sdk.utils;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget>
        extends AsyncTask<Params, Progress, Result> {
    protected final WeakReference<WeakTarget> mTarget;

    public WeakAsyncTask(WeakTarget target) {
        mTarget = new WeakReference<WeakTarget>(target);
    }

    protected abstract Result doInBackground(WeakTarget target,
            Params... params);

    @Override
    protected final Result doInBackground(Params... params) {
        // The target is fetched once and passed down, so the subclass holds a strong reference for
        // the whole background run.
        WeakTarget target = getTarget();
        if (null != target) {
            return doInBackground(target, params);
        } else {
            L.e("target is null");
        }
        return null;
    }

    public WeakTarget getTarget() {
        return mTarget.get();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        mTarget.clear();
    }

    @Override
    protected final void onPostExecute(Result result) {
        WeakTarget target = getTarget();
        if (null != target) {
            onPostExecute(target, result);
        } else {
            L.e("target is null");
        }
    }

    protected abstract void onPostExecute(WeakTarget target, Result result);

    @Override
    protected final void onPreExecute() {
        WeakTarget target = getTarget();
        if (null != target) {
            onPreExecute(target);
        }
    }

    protected void onPreExecute(WeakTarget target) {
    }
}
