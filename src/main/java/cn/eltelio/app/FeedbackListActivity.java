/*
 * Shows a paged list of feedback records. onCreate builds the list with a load-more footer, shows
 * a blocking loading dialog and requests page 1. showFeedback handles each reply: it appends the
 * reply's items and stores the page counters that decide whether the footer is shown.
 */
package cn.eltelio.app;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import kf156.application.MyActivity;
import widget.view.MoreItem;

import unnamed.QuestionList;
import unnamed.ApiClient;

/**
 * 反馈信息列表
 */
public class FeedbackListActivity extends MyActivity
{

    MoreItem mMoreItem;

    AlertDialog mDialog;

    int mCurrentPage = 1;

    int mTotalPages = 1;

    private TextView mTitleView;

    private ImageButton mBackButton;

    private ListView mList;

    private FaqAdapter mAdapter;



    /**
     * On any page, a missing or empty item array sets the empty-view text instead of appending.
     * The page counts are taken from the reply either way, and the footer shows only while pages
     * remain, e.g. visible on page 2 of 3 and hidden on page 3 of 3.
     */
    public final void showFeedback(QuestionList o)
    {
        if (o.questions != null && o.questions.length > 0)
        {
            mAdapter.addItems(o.questions);
        }
        else
        {
            TextView emptyView = (TextView) findViewById(R.id.emptyView);
            emptyView.setText("无反馈记录");
        }

        mCurrentPage = o.currentPage;
        mTotalPages = o.totalPages;
        mMoreItem
                .setVisibility(mCurrentPage < mTotalPages ? View.VISIBLE
                        : View.GONE);

    }


    /**
     * Shows the loading dialog that the reply to the first page closes.
     */
    private void loadFeedbackList()
    {
        showUncancelableLoading();
        mDialog = progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_main);

        mTitleView = (TextView) findViewById(R.id.page_title);
        mTitleView.setText("反馈记录");

        mBackButton = (ImageButton) findViewById(R.id.back_btn);
        mBackButton.setOnClickListener(new FinishClickListener(this));

        mMoreItem = new MoreItem(this);
        mMoreItem.setVisibility(View.GONE);

        LoadMoreCallback callback = new LoadMoreCallback(
                this, this);

        LoadMoreListener listener = new LoadMoreListener(
                this, callback);
        mMoreItem.setOnLoadMoreListener(listener);

        mList = (ListView) findViewById(R.id.list);
        // The footer is added before setAdapter, which older ListView versions require for footer
        // views.
        mList.addFooterView(mMoreItem);

        mAdapter = new FaqAdapter(this);
        mList.setAdapter(mAdapter);

        loadFeedbackList();

        FeedbackLoadCallback postcallback = new FeedbackLoadCallback(this,this);
        // Page 1 is requested directly here; later pages go through the footer's load-more
        // listener.
        ApiClient.postFeedbackList(1, postcallback);
    }
}
