package com.xd.sdk.network.AsyncHttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the outcome of a request on the Looper of the thread that created it (the main one when
 * that thread has none): onStart, then onSuccess or onFailure, then onFinish.
 */
public class AsyncHttpResponseHandler {

    protected static final int SUCCESS_MESSAGE = 0;
    protected static final int FAILURE_MESSAGE = 1;
    protected static final int START_MESSAGE = 2;
    protected static final int FINISH_MESSAGE = 3;

    private final Handler handler;
    /** Set when the client cancels the request: nothing more is reported. */
    volatile boolean cancelled;

    public AsyncHttpResponseHandler() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper(), new Dispatcher(this));
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(String content) {
    }

    /** Without an own override, hands over to {@link #onFailure(HttpFailureException)}. */
    public void onFailure(HttpFailureException error, String content) {
        onFailure(error);
    }

    public void onFailure(HttpFailureException error) {
    }

    protected void sendStartMessage() {
        sendMessage(obtainMessage(START_MESSAGE, null));
    }

    protected void sendFinishMessage() {
        sendMessage(obtainMessage(FINISH_MESSAGE, null));
    }

    protected void sendSuccessMessage(String responseBody) {
        sendMessage(obtainMessage(SUCCESS_MESSAGE, responseBody));
    }

    protected void sendFailureMessage(HttpFailureException e, String responseBody) {
        sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[] {e, responseBody}));
    }

    protected void handleSuccessMessage(String responseBody) {
        onSuccess(responseBody);
    }

    protected void handleFailureMessage(HttpFailureException e, String responseBody) {
        onFailure(e, responseBody);
    }

    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case SUCCESS_MESSAGE:
                handleSuccessMessage((String) msg.obj);
                break;
            case FAILURE_MESSAGE:
                Object[] failure = (Object[]) msg.obj;
                handleFailureMessage((HttpFailureException) failure[0], (String) failure[1]);
                break;
            case START_MESSAGE:
                onStart();
                break;
            case FINISH_MESSAGE:
                onFinish();
                break;
            default:
                break;
        }
    }

    protected Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    protected void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    private static final class Dispatcher implements Handler.Callback {
        private final AsyncHttpResponseHandler owner;

        Dispatcher(AsyncHttpResponseHandler owner) {
            this.owner = owner;
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (!owner.cancelled) {
                owner.handleMessage(msg);
            }
            return true;
        }
    }
}
