/*
 * Opens ShowDetailActivity for the tapped record and passes the whole ShowRecord as the "show"
 * extra, so ShowRecord must be Serializable or Parcelable for this putExtra call to compile.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.eltelio.shop.ShowDetailActivity;

final class ShowRecordClickListener implements AdapterView.OnItemClickListener {
    final ShowRecordView owner;

    ShowRecordClickListener(ShowRecordView showRecordView) {
        this.owner = showRecordView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        ShowRecord show = (ShowRecord) parent.getItemAtPosition(pos);
        Intent intent = new Intent(this.owner.context, ShowDetailActivity.class);
        intent.putExtra("show", show);
        this.owner.context.startActivity(intent);
    }
}
