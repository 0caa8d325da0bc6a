/*
 * Holds one product row's views, including icon, badge, four text fields, container and circular
 * progress, so AppRewardAdapter can fill recycled rows without new lookups.
 */
package cn.eltelio.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ProductViewHolder {
    final AppRewardAdapter owner;
    ImageView icon;
    ImageView badge;
    TextView titleView;
    TextView subtitleView;
    TextView extraView;
    TextView priceView;
    LinearLayout container;
    CircularProgressBar progress;

    ProductViewHolder(AppRewardAdapter owner2) {
        this.owner = owner2;
    }
}
