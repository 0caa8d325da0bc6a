package com.xd.sdk.network.AsyncHttp;

/** A response handler that turns the reply into a model T, or a failure body into an error E. */
public abstract class ModelHttpResponseHandler<T, E> extends AsyncHttpResponseHandler {
}
