/*
 * Draws a lock-screen slide control onto a canvas: a track image, a handle that moves along a
 * fixed row, one icon at each end, and optional "$ n" counts beneath the ends. onSizeChanged must
 * run first, because it sets the points, snap distance and icon sizes that loadBitmaps uses for
 * decoding and that draw and dragTo use for placement. dragTo moves the handle and snaps it to an
 * end when close enough. isAtLeft and isAtRight report that snap, and draw uses it to pick
 * highlighted bitmap variants. reset returns the handle home. The bitmaps are static and decoded
 * once, so every instance shares them.
 */
package cn.talrolor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import cn.eltelio.app.LockScreenActivity;
import cn.eltelio.zqb.tools.BitmapLoader;

import com.xd.sdk.utils.L;
import com.xd.sdk.utils.ScreenScal;

import unnamed.LockTaskItem;

import cn.eltelio.app.R;

public final class SlideBarRenderer
{
  /**
   * A 3dp shift to the left applied to both count labels.
   */
  private static final int textOffsetX;
  private static Bitmap trackBitmap;
  private boolean hasPending;
  int viewWidth;
  int viewHeight;
  private Point centerPoint;
  private Point leftPoint;
  private Point rightPoint;
  /**
   * The fixed rest position. centerPoint starts equal to it and is the point that dragTo moves.
   */
  private Point homePoint;
  private Rect trackRect = null;
  private int trackAlpha = 255;
  private int iconAlpha = 255;
  /**
   * The end icons sit 55dp in from each side. The track extends 80dp above and below its center.
   */
  private int leftOffset = (int)(55.0F * ScreenScal.getDensity());
  private int trackRadius = (int)(80.0F * ScreenScal.getDensity());
  float ratio = 0.0F;
  /**
   * The radius within which the handle counts as touching an end. It also sets the half-size of
   * the idle handle.
   */
  private int snapDistance = 0;
  private int iconSizeLarge = 0;
  private int iconSizeSmall = 0;
  private boolean isActive = false;
  private Context context;
  private Paint textPaint = null;
  private int leftCount = 0;
  private int rightCount = 0;
  /**
   * While this is null, loadBitmaps decodes the whole static set. Index 0 of each array holds the
   * normal image and index 2 the highlighted one.
   */
  private static Bitmap lockBitmap = null;
  private static Bitmap[] centerIcons = new Bitmap[4];
  private static Bitmap[] timerIcons = new Bitmap[4];
  private static Bitmap[] bonusIcons = new Bitmap[4];
  private static Bitmap[] badgeIcons = new Bitmap[4];
  private static Bitmap[] defaultIcons = new Bitmap[4];
  private static Bitmap[] rareIcons = new Bitmap[4];
  private static Bitmap[] specialIcons = new Bitmap[4];
  private static Bitmap[] digitIcons = new Bitmap[2];
  private static Bitmap[] festivalIcons = new Bitmap[4];
  private Paint iconPaint;
  private Paint trackPaint;

  static
  {
    textOffsetX = (int)(3.0F * ScreenScal.getDensity());
  }

  public SlideBarRenderer()
  {
    this.ratio = 0.59187F;
    this.iconPaint = new Paint();
    this.iconPaint.setDither(true);
    this.iconPaint.setAlpha(255);
    this.trackPaint = new Paint();
    this.trackPaint.setDither(true);
    this.trackPaint.setAlpha(this.trackAlpha);
  }

  /**
   * Returns 0 when either point is null. For example, (0,0) and (3,4) give 5.
   */
  private static double distance(Point first, Point second)
  {
    if ((first != null) && (second != null))
    {
      double sqX = (first.x-second.x)*(first.x-second.x);
      double sqY = (first.y- second.y)*(first.y- second.y);
      return Math.sqrt(sqX + sqY);
    }
    return 0.0D;
  }

  /**
   * The text size is applied only when the paint is first created, so sizes passed on later calls
   * have no effect.
   */
  private Paint getTextPaint(int textSize)
  {
    if (this.textPaint == null)
    {
      this.textPaint = new Paint();
      this.textPaint.setAntiAlias(true);
      this.textPaint.setColor(-1);
      this.textPaint.setDither(true);
      this.textPaint.setTextSize(textSize);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
    }
    return this.textPaint;
  }

  /**
   * For example, center (100,200) with halfSize 10 gives the rect (90,190,110,210).
   */
  private static Rect squareAround(Point center, int halfSize)
  {
    return new Rect(center.x - halfSize, center.y - halfSize, center.x + halfSize, center.y + halfSize);
  }

  private boolean isNear(Point first, Point second)
  {
    return distance(first, second) < this.snapDistance;
  }

  /**
   * With width 720 and height 1280, snapDistance is 70, iconSizeSmall 37 and iconSizeLarge 52. The
   * handle row is at y 1155, and the end points are at leftOffset and width minus leftOffset.
   */
  public final void onSizeChanged(int width, int height)
  {
    this.viewWidth = width;
    this.viewHeight = height;
    this.snapDistance = (int)(0.09756097F * width);
    this.iconSizeSmall = (int)(0.05203252F * width);
    this.iconSizeLarge = (int)(0.07317073F * width);
    this.homePoint = new Point(width / 2, (int)(0.902439F * this.viewHeight));
    this.centerPoint = new Point(width / 2, (int)(0.902439F * this.viewHeight));
    this.leftPoint = new Point(this.leftOffset, this.centerPoint.y);
    this.rightPoint = new Point(width - this.leftPoint.x, this.centerPoint.y);
    int trackY = this.viewHeight - this.trackRadius;
    int trackX = this.viewWidth / 2;
    Point trackCenter = new Point(trackX, trackY);
    // The horizontal reach is height / 2 on each side of the center, and the vertical reach is
    // trackRadius. At density 2 with 720x1280, this gives x from -280 to 1000 and y from 960 to
    // 1280.
    this.trackRect = new Rect(trackCenter.x - height / 2, trackCenter.y - 2 * this.trackRadius / 2, trackCenter.x + height / 2, trackCenter.y + 2 * this.trackRadius / 2);
  }

  /**
   * Must be called after onSizeChanged, because the decode sizes come from snapDistance and the
   * icon sizes. Since the cache is static, the sizes in effect on the first call are kept for
   * every later instance.
   */
  public final void loadBitmaps(Context context)
  {
    this.context = context;
    if (lockBitmap == null)
    {
      lockBitmap = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_slide_lock, 2 * this.iconSizeLarge, 2 * this.iconSizeLarge, Bitmap.Config.ARGB_8888);
      trackBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.lock_slide_track);
      centerIcons[0] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_handle, 2 * this.snapDistance, 2 * this.snapDistance, Bitmap.Config.RGB_565);
      centerIcons[1] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_slide_lock, 2 * this.iconSizeLarge, 2 * this.iconSizeLarge, Bitmap.Config.RGB_565);
      centerIcons[2] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_handle_on, 2 * this.iconSizeLarge, 2 * this.iconSizeLarge, Bitmap.Config.RGB_565);

      timerIcons[0] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_timer, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);
      timerIcons[2] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_timer_on, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);

      bonusIcons[0] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_bonus, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);
      bonusIcons[2] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_bonus_on, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);

      badgeIcons[0] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_badge, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);
      badgeIcons[2] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_badge_on, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);

      defaultIcons[0] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_default, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);
      defaultIcons[2] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_default_on, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);

      rareIcons[0] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_rare, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);
      rareIcons[2] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_rare_on, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);

      specialIcons[0] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_special, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);
      specialIcons[2] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_special_on, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);

      digitIcons[0] = BitmapLoader.decode(context.getResources(), R.drawable.lock_digit_0, Bitmap.Config.RGB_565);
      digitIcons[1] = BitmapLoader.decode(context.getResources(), R.drawable.lock_digit_1, Bitmap.Config.RGB_565);

      festivalIcons[0] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_festival, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);
      festivalIcons[2] = BitmapLoader.decodeScaled(context.getResources(), R.drawable.lock_icon_festival_on, 2 * this.iconSizeSmall, 2 * this.iconSizeSmall, Bitmap.Config.RGB_565);
    }
  }

  /**
   * Paints in a fixed order, each layer later than the one below it: the track, the handle, the
   * left end, the right end, then the counts. Most layers catch their own exceptions, so one
   * failed bitmap does not stop the layers after it.
   */
  public final void draw(Canvas canvas)
  {

	    if (canvas != null)
	    {
	      try
	      {
	        canvas.drawBitmap(trackBitmap, null, this.trackRect, this.trackPaint);
	      }
	      catch (Exception e)
	      {
	    	  e.printStackTrace();
	      }

	    }
	    if (canvas != null)
	    {
	      try
	      {
	        // While active, the handle is drawn at the large size, using the highlighted image
	        // when it is snapped to either end. While inactive, it is drawn at snapDistance
	        // half-size.
	        if (this.isActive)
	        {
	          Rect centerRect = squareAround(this.centerPoint, this.iconSizeLarge);
	          if ((isAtLeft()) || (isAtRight()))
	          {
	            canvas.drawBitmap(centerIcons[2], null, centerRect, this.iconPaint);
	          }
	          else
	          {
	            canvas.drawBitmap(centerIcons[1], null, centerRect, this.iconPaint);
	          }
	        }
	        else
	        {
	          Rect centerRect = squareAround(this.centerPoint, this.snapDistance);
	          canvas.drawBitmap(centerIcons[0], null, centerRect, this.iconPaint);
	        }
	      }
	      catch (Exception centerException)
	      {
	    	  centerException.printStackTrace();
	      }
	    }

	    if (canvas != null)
	    {
	      Rect leftRect = null;
	      try
	      {
	        // While the handle is active and away from an end, a lock image is drawn behind that
	        // end's icon.
	        if ((this.isActive) && (!isAtLeft()))
	        {
	          Rect lockRect = squareAround(this.leftPoint, this.iconSizeLarge);
	          canvas.drawBitmap(lockBitmap, null, lockRect, this.iconPaint);
	        }
	        leftRect = squareAround(this.leftPoint, this.iconSizeSmall);
	      }
	      catch (Exception leftException)
	      {
	    	  leftException.printStackTrace();
	      }
	      // the left icon itself is drawn outside the guarded block
	      if (leftRect != null)
	      {
	        // This cast requires the context given to loadBitmaps to be a LockScreenActivity. A
	        // null item maps to -1 and therefore to the default icon.
	        LockTaskItem currentItem = ((LockScreenActivity)this.context)
	          .getCurrentItem();
	        L.i("drawLeftIcon item= " + currentItem);
	        switch ((currentItem == null ? -1 : currentItem.actionType))
	        {
	        case 0:
	        case 21:
	          // Action types 0 and 21 show the bonus icon only for a disabled item. An enabled
	          // item falls through to the badge icon of cases 14 and 15.
	          if ((currentItem == null) || (!currentItem.enabled))
	          {
	            if (isAtLeft())
	            {
	              canvas.drawBitmap(bonusIcons[2], null, leftRect, this.iconPaint);
	            }
	            else
	            {
	              canvas.drawBitmap(bonusIcons[0], null, leftRect, this.iconPaint);
	            }
	            break;
	          }
	          // an enabled item shows the badge icon
	        case 14:
	        case 15:
	          if (isAtLeft())
	          {
	            canvas.drawBitmap(badgeIcons[2], null, leftRect, this.iconPaint);
	          }
	          else
	          {
	            canvas.drawBitmap(badgeIcons[0], null, leftRect, this.iconPaint);
	          }
	          break;
	        case 2:
	        case 3:
	        case 4:
	        case 23:
	        case 24:
	        case 6:
	          if (isAtLeft())
	          {
	            canvas.drawBitmap(rareIcons[2], null, leftRect, this.iconPaint);
	          }
	          else
	          {
	            canvas.drawBitmap(rareIcons[0], null, leftRect, this.iconPaint);
	          }
	          break;
	        case 5:
	        case 7:
	          if (isAtLeft())
	          {
	            canvas.drawBitmap(timerIcons[2], null, leftRect, this.iconPaint);
	          }
	          else
	          {
	            canvas.drawBitmap(timerIcons[0], null, leftRect, this.iconPaint);
	          }
	          break;
	        case 27:
	        case 29:
	          if (isAtLeft())
	          {
	            canvas.drawBitmap(festivalIcons[2], null, leftRect, this.iconPaint);
	          }
	          else
	          {
	            canvas.drawBitmap(festivalIcons[0], null, leftRect, this.iconPaint);
	          }
	          break;
	        default:
	          if (isAtLeft())
	          {
	            canvas.drawBitmap(defaultIcons[2], null, leftRect, this.iconPaint);
	          }
	          else
	          {
	            canvas.drawBitmap(defaultIcons[0], null, leftRect, this.iconPaint);
	          }
	          break;
	        }
	      }
	    }
	    if (canvas != null)
	    {
	      try
	      {
	        if ((this.isActive) && (!isAtRight()))
	        {
	          Rect lockRect = squareAround(this.rightPoint, this.iconSizeLarge);
	          canvas.drawBitmap(lockBitmap, null, lockRect, this.iconPaint);
	        }
	        Rect rightRect = squareAround(this.rightPoint, this.iconSizeSmall);
	        if (isAtRight())
	        {
	          canvas.drawBitmap(defaultIcons[2], null, rightRect, this.iconPaint);
	        }
	        else
	        {
	          canvas.drawBitmap(defaultIcons[0], null, rightRect, this.iconPaint);
	        }
	      }
	      catch (Exception rightException)
	      {
	      }
	    }
	    // Counts of zero or less draw nothing. At height 1280, textSize is 29 and the text
	    // baseline is 1186 + 53 = 1239.
	    if ((this.leftCount>0) && (this.leftCount > 0))
	    {

	        int textSize = (int)(this.viewHeight * 0.02845529F * 0.8D);
	        int textY = (int)(0.9268293F * this.viewHeight);
	        String countText = "$ " + this.leftCount;
	        if (canvas != null)
	        {
	          try
	          {
	            canvas.drawText(countText, this.leftPoint.x - textOffsetX, textY + (int)(1.85F * textSize), getTextPaint(textSize));
	          }

	          catch (Exception leftTextException)
	          {
	          }
	        }
	    }
	    if ((this.rightCount>0) && (this.rightCount > 0))
	    {

	        int textSize = (int)(this.viewHeight * 0.02845529F * 0.8D);
	        int textY = (int)(0.9268293F * this.viewHeight);
	        String countText = "$ " + this.rightCount;
	        if (canvas != null)
	        {
	          try
	          {
	            canvas.drawText(countText, this.rightPoint.x - textOffsetX, textY + (int)(1.85F * textSize), getTextPaint(textSize));
	          }

	          catch (Exception rightTextException)
	          {
	          }
	        }
	    }
	    boolean pending = this.hasPending;

	  }

  public final void setActive(boolean active)
  {
    this.isActive = active;
  }

  public final boolean isAtLeft()
  {
    return isTouching(this.leftPoint);
  }

  /**
   * True when the handle's current position is strictly closer than snapDistance to the given
   * point.
   */
  public final boolean isTouching(Point point)
  {
    return distance(this.centerPoint, point) < this.snapDistance;
  }

  public final void setCounts(int left, int right)
  {
    this.leftCount = left;
    this.rightCount = right;
  }

  public final boolean isAtRight()
  {
    return isTouching(this.rightPoint);
  }

  public final boolean isActive()
  {
    return this.isActive;
  }

  /**
   * Only dragX changes the handle's x, and y always stays on homePoint's row. At density 2 and
   * width 720, the left point is at 110, the right at 610 and the snap distance is 70. So dragX
   * 150 snaps left, dragX 560 snaps right, and dragX 400 moves the handle to x 400.
   */
  public final void dragTo(int dragX,int dragY)
  {
    if(dragX < this.leftPoint.x + this.snapDistance)
      this.centerPoint.set(leftPoint.x, homePoint.y);
    else
    if(dragX > this.rightPoint.x - this.snapDistance)
      this.centerPoint.set(rightPoint.x, homePoint.y);
    else
    {
      Point dragPoint = new Point(dragX,dragY);
      if(isNear(dragPoint, this.leftPoint))
        this.centerPoint.set(leftPoint.x, homePoint.y);
      else
      if(isNear(dragPoint, this.rightPoint))
        this.centerPoint.set(rightPoint.x, homePoint.y);
      else
        this.centerPoint.set(dragX, homePoint.y);
    }
  }

  /**
   * Deactivates the handle and copies the home coordinates back into centerPoint. homePoint itself
   * is not altered.
   */
  public final void reset()
  {
    this.isActive = false;
    this.centerPoint.x = this.homePoint.x;
    this.centerPoint.y = this.homePoint.y;
  }
}
