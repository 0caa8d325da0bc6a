/*
 * Single-method callback that reports a selection by an integer type.
 */
package cn.eltelio.zqb;

public abstract interface IndexCallback {
	 public abstract void onSelected(int type);
}
