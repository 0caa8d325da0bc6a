/*
 * Builds an Apache HttpClient with connect and socket timeouts. On WAP-style mobile connections it
 * routes the client through the system default proxy.
 */
package com.xd.sdk.utils;

import android.net.Proxy;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpUtil
{
	/**
	 * 1000 × 60 gives 60,000 ms, or 60 seconds, for each timeout.
	 */
	private static int SET_CONNECTION_TIMEOUT = 1000 * 60;
	private static int SET_SOCKET_TIMEOUT = 1000 * 60;


	public static HttpClient getHttpClient()
	{
		BasicHttpParams local_params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(local_params, SET_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(local_params, SET_SOCKET_TIMEOUT);
		HttpClient client = new DefaultHttpClient(local_params);
		setProxy(client);
		return client;
	}


	public static void setProxy(HttpClient httpClient)
	{
		if (DeviceUtils.isWAPNetwork())
		{
			String ip = Proxy.getDefaultHost();
			// No proxy is set when the default host is null or empty, so the client connects
			// directly.
			if (ip != null && !ip.equals(""))
			{
				HttpHost ipHost = new HttpHost(ip, Proxy.getDefaultPort());
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, ipHost);
			}
		}
	}
}
