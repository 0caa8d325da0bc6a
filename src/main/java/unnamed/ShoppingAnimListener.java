package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.eltelio.shop.ShoppingDbHelper;

/**
 * When the picture has reached the cart, it is taken away and the badges show the new count.
 */
final class ShoppingAnimListener implements Animation.AnimationListener {
    final TreasureHomeView owner;
    final ImageView flyingImage;
    final View itemView;

    ShoppingAnimListener(TreasureHomeView view, ImageView flyingImage, View itemView) {
        this.owner = view;
        this.flyingImage = flyingImage;
        this.itemView = itemView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.flyingImage.setVisibility(View.GONE);
        this.owner.removeView(this.flyingImage);
        TreasureHomeView.clearAnimating(this.owner);
        this.owner.refreshBalance();
        this.owner.activity.setExchangeBadge(ShoppingDbHelper.getInstance().count());
    }
}
