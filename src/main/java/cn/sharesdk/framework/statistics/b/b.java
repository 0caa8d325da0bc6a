/*
 * Fills the hooks of c with fixed values: the tag "[AUT]" and the numbers 5000 and 5. It keeps a
 * counter and a timestamp in static fields, so all instances share them. toString adds this
 * record's fields to the parent's text as pipe-separated columns, with d_3 passed through
 * Encryptor and Base64 before it is written.
 */
package cn.sharesdk.framework.statistics.b;

import android.text.TextUtils;
import android.util.Base64;

import unnamed.Encryptor;

public class b extends c {
	/**
	 * Shared by all instances: f() increments n and d() returns it, while a(long) stores o and e()
	 * returns it.
	 */
	private static int n;
	private static long o;
	public int a;
	public String b;
	public String c;
	public String d_3;
	
	@Override
	protected String a() {
		return "[AUT]";
	}
	
	@Override
	protected void a(long time) {
		o = time;
	}
	
	@Override
	protected int b() {
		return 5000;
	}
	
	@Override
	protected int c() {
		return 5;
	}
	
	@Override
	protected long d() {
		return n;
	}
	
	@Override
	protected long e() {
		return o;
	}
	
	@Override
	protected void f() {
		n++;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append('|').append(a);
		sb.append('|').append(b);
		sb.append('|');
		if (!TextUtils.isEmpty(d_3)) {
			try {
				// A value of f shorter than 16 characters throws here; the catch below logs it,
				// and the column is left empty.
				String str = f.substring(0, 16);
				byte[] b = Encryptor.encrypt(str, d_3);
				str = Base64.encodeToString(b, Base64.DEFAULT);
				// Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so
				// newlines are removed to keep the record on one line.
				if (!TextUtils.isEmpty(str) && str.contains("\n")) {
					str = str.replace("\n", "");
				}
				sb.append(str);
			} catch(Throwable t) {
				cn.sharesdk.framework.utils.d.a().w(t);
			}
		}
		// Separators are written even when a field is empty: a=1, b="x", d_3, m and c empty except
		// c="y" gives the parent text followed by "|1|x|||y".
		sb.append('|');
		if (!TextUtils.isEmpty(m)) {
			sb.append(m);
		}		
		sb.append('|');
		if (!TextUtils.isEmpty(c)) {
			sb.append(c);
		}	
		return sb.toString();
	}

}
