package com.xd.sdk.utils;

/**
 * 手机网络互联信息
 * 
 **/
public class MobileNetworkInfo {
	/**
	 * 运营商
	 */
	public String Operator;
	/**
	 * 运营商名称
	 */
	public String OperatorName;
	/**
	 * 网络类型
	 */
	public String NetwrokType;
	/**
	 * SIM卡类型
	 */
	public String SIMType;
	/**
	 * 网络连接状态
	 */
	public boolean IsConnected;
}
