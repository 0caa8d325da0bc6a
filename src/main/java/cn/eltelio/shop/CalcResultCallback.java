/*
 * Fills the calculation screen of CalActivity from a BattleInfo reply. The purchase records go
 * into up to three lists, and three text lines show the sum, the remainder and the final number.
 * Records are taken from battleList in order with one shared index: up to five into prevLog, then
 * up to fifty into curLog, then up to five into nextLog. A side list that gets no records is
 * hidden. A common result or a failure hides loading and closes the screen.
 */
package cn.eltelio.shop;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.sdk.network.AsyncHttp.HttpFailureException;
import com.xd.sdk.utils.UIUtils;

import unnamed.ApiResult;
import unnamed.BattleInfo;
import unnamed.ContextResponseHandler;

final class CalcResultCallback extends ContextResponseHandler<BattleInfo> {

    final CalActivity activity;

    CalcResultCallback(final CalActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void handleCommonResult(final ApiResult result) {
        // After the base handling there is nothing to show, so loading is hidden and the screen
        // closed.
        super.handleCommonResult(result);
        this.activity.hideLoading();
        this.activity.finish();
    }

    @Override
    public final void handleSuccess(final Object arg0) {
        final BattleInfo battleInfo = (BattleInfo) arg0;
        this.activity.hideLoading();
        final LinearLayout prevLog = (LinearLayout) this.activity
                .findViewById(R.id.prevLog);
        final long totalCount = battleInfo.totalCount;
        // i indexes battleList across all three loops, so each loop continues where the previous
        // one stopped.
        int i = 0;
        final int length = battleInfo.battleList.length;
        // Up to five records before the fifty that make up the sum
        if (length > 50) {
            // Example: 53 records put indices 0 to 2 here and 3 to 52 in curLog; 62 records put 0
            // to 4 here, 5 to 54 in curLog and 55 to 59 in nextLog, leaving 60 and 61 unshown.
            int min = length >= 55 ? 5 : length - 50;
            int j = 0;
            while (j < min) {
                CalActivity.addRecordItem(this.activity, prevLog, false,
                        battleInfo.battleList[i]);
                j++;
                i++;
            }
        } else {
            prevLog.setVisibility(View.GONE);
        }
        final LinearLayout curLog = (LinearLayout) this.activity
                .findViewById(R.id.curLog);
        // With 50 or fewer records i is still 0 here and every record lands in curLog.
        for (int j = 0; j < 50 && j < length; j++, i++) {
            CalActivity.addRecordItem(this.activity, curLog, true,
                    battleInfo.battleList[i]);
        }
        // contentText must hold a decimal number; Long.valueOf throws NumberFormatException
        // otherwise.
        final long curRemark = Long.valueOf(battleInfo.contentText);
        ((TextView) this.activity.findViewById(R.id.curRemark)).setText(Html
                .fromHtml(CalActivity.colorText(
                        "1.\u6c42\u548c\uff1a" + curRemark, -1) + String
                        .valueOf(CalActivity.colorText(
                                "\uff08\u4e0b\u976250\u6761\u8d2d\u4e70\u8bb0\u5f55\u65f6\u95f4\u53d6\u503c\u76f8\u52a0\u4e4b\u548c\uff09",
                                activity.getResources().getColor(
                                        R.color.color_gray_prompt)))));
        // totalCount must be nonzero because the long remainder throws ArithmeticException on
        // zero; a sum of 1234567 with totalCount 100 gives 67.
        final long resultSum = curRemark % totalCount;
        ((TextView) this.activity.findViewById(R.id.resultSum))
                .setText(Html.fromHtml(String.valueOf(CalActivity.colorText(
                        new StringBuilder("2.\u53d6\u4f59\uff1a").append(curRemark)
                                .toString(), -1))
                        + CalActivity.colorText(
                        "(50\u6761\u65f6\u95f4\u8bb0\u5f55\u4e4b\u548c)",
                        activity.getResources().getColor(
                                R.color.color_gray_prompt))
                        + CalActivity.colorText("%" + totalCount, -1)
                        + CalActivity.colorText(
                        "(\u672c\u5546\u54c1\u603b\u9700\u53c2\u4e0e\u4eba\u6b21)",
                        activity.getResources().getColor(
                                R.color.color_gray_prompt))
                        + CalActivity.colorText("=" + resultSum, -1)
                        + CalActivity.colorText(
                        "(\u4f59\u6570)",
                        activity.getResources().getColor(
                                R.color.color_gray_prompt))));

        ((TextView) this.activity.findViewById(R.id.finalRemark))
                .setText(Html
                        .fromHtml(String.valueOf(CalActivity.colorText(
                                new StringBuilder("3.\u8ba1\u7b97\u7ed3\u679c\uff1a")
                                        .append(resultSum).toString(), -1))
                                + CalActivity.colorText(
                                "(\u4f59\u6570)",
                                activity.getResources().getColor(
                                        R.color.color_gray_prompt))
                                + CalActivity.colorText(
                                " + 10000001 = " + (resultSum + 10000001L), -1)));

        ((TextView) this.activity.findViewById(R.id.curSpan)).setText(
                UiHelper.formatDateTime(battleInfo.rankText));

        // Up to five records after the fifty that make up the sum
        final LinearLayout nextLog = (LinearLayout) this.activity
                .findViewById(R.id.nextLog);
        // Records exist for this list only past 55, since prevLog takes up to five before curLog's
        // fifty; 57 records give it two, indices 55 and 56.
        if (length > 55) {
            int min = length >= 60 ? 5 : length - 55;
            for (int j = 0; j < min; j++, i++) {
                CalActivity.addRecordItem(this.activity, nextLog, false,
                        battleInfo.battleList[i]);
            }
        } else {
            nextLog.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(final HttpFailureException arg0) {
        UIUtils.showToast("\u8bf7\u6c42\u5931\u8d25\u8bf7\u91cd\u8bd5:" + arg0.getStatusCode()
                + arg0.getMessage());
        // Loading is hidden and the screen closed, so a failed request leaves no partly filled
        // screen.
        activity.hideLoading();
        activity.finish();
    }

}
