package cn.talrolor.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the dot of the banner that shows.
 */
final class GallerySelectListener implements AdapterView.OnItemSelectedListener {
    final HomePageView owner;
    private final int count;

    GallerySelectListener(HomePageView owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.currentItem = position % count;
        HomePageView.selectIndicator(owner, owner.currentItem);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
