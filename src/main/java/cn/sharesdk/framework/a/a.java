/*
 * Singleton wrapper around NetworkHelper. Each request method first logs an API event through
 * ShareSDK.logApiEvent, when the event name is non-empty and the count is positive. It then hands
 * the call to the inherited GET, form POST, raw POST, JSON POST or PUT. Shorter overloads fill the
 * missing headers, encoded parameters or RequestConfig with null and forward to the full form.
 */
package cn.sharesdk.framework.a;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;

import unnamed.HttpPart;
import unnamed.KVPair;
import unnamed.NetworkHelper;
import unnamed.RequestConfig;
import unnamed.ResponseCallback;

public class a extends NetworkHelper {
	/**
	 * Created lazily on the first call to a().
	 */
	private static a a = null;

	private a() {
	}

	public static a a() {
		if (a == null) {
			a = new a();
		}
		return a;
	}

	private void a(String event, int count) {
		// Logging is skipped for an empty event name or a count of zero or below; the request
		// still goes out.
		if (!TextUtils.isEmpty(event) && count > 0) {
			ShareSDK.logApiEvent(event, count);
		}
	}

	/**
	 * GET without headers or RequestConfig.
	 */
	public String a(String url, ArrayList<KVPair<String>> params, String event, int count) throws Throwable {
		return a(url, params, (ArrayList<KVPair<String>>) null, (RequestConfig) null, event, count);
	}

	public String a(String url, ArrayList<KVPair<String>> params, ArrayList<KVPair<String>> headers, RequestConfig wrapper, String event, int count) throws Throwable {
		a(event, count);
		return super.httpGet(url, params, headers, wrapper);
	}

	public String a(String url, ArrayList<KVPair<String>> params, KVPair<String> multi, String event, int count) {
		return a(url, params, multi, null, event, count);
	}

	public String a(String url, ArrayList<KVPair<String>> params, KVPair<String> multi, ArrayList<KVPair<String>> encoded, String event, int count) {
		return a(url, params, multi, encoded, null, event, count);
	}

	/**
	 * Full form-POST overload; multi and encoded are passed unchanged to httpPost.
	 */
	public String a(String url, ArrayList<KVPair<String>> params, KVPair<String> multi, ArrayList<KVPair<String>> encoded, RequestConfig wrapper, String event, int count) {
		a(event, count);
		return super.httpPost(url, params, multi, encoded, wrapper);
	}

	public void a(String url, ArrayList<KVPair<String>> headers, HttpPart body, ResponseCallback callback, String event, int count) {
		a(event, count);
		// The response comes back through callback instead of a return value; the last argument is
		// passed as null.
		super.rawPost(url, headers, body, callback, null);
	}

	public String b(String url, ArrayList<KVPair<String>> params, String event, int count){
		// The five-argument call resolves to the KVPair overload, so this sends a plain form POST
		// with no multi part, not a JSON post.
		return a(url, params, null, event, count);	
	}
	
	public String b(String url, ArrayList<KVPair<String>> params,ArrayList<KVPair<String>> headers, RequestConfig wrapper, String event, int count) throws Throwable {
		a(event, count);
		// Unlike the a overloads, this sends the params through jsonPost.
		return super.jsonPost(url, params, headers, wrapper);		
	}

	public String b(String url, ArrayList<KVPair<String>> params, KVPair<String> multi,ArrayList<KVPair<String>> encoded, RequestConfig wrapper, String event, int count) throws Throwable{
		a(event, count);
		// PUT with the same argument set as the full POST overload.
		return super.httpPut(url, params, multi, encoded, wrapper);
	}
}
