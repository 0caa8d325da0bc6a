/*
 * Opens ShowDetailActivity for a tapped show record in the user centre.
 */
package cn.eltelio.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.ShowRecord;

final class UserShowItemClickListener implements AdapterView.OnItemClickListener
{
	final UserCenterActivity activity;

	UserShowItemClickListener(UserCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id)
	{
		ShowRecord item = (ShowRecord) adapterView.getItemAtPosition(position);
		Intent intent = new Intent(activity, ShowDetailActivity.class);
		// The record is passed under the key "show", so the detail screen must read it with that
		// key; putExtra needs it to be Serializable or Parcelable.
		intent.putExtra("show", item);
		activity.startActivity(intent);
	}
}
