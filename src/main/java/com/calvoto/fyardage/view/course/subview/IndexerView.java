/*
 * Vertical strip of index labels that jumps a ListView to the section under the finger.
 * setListView takes the list's adapter as the SectionIndexer and listens for scroll state, and
 * setIndexArray inflates one indexer_row per label. On touch down or move, onTouchEvent divides
 * the touch y by the first row's height to find a label. It shows that label in the optional
 * current-index view and selects the section's first list position. Any other action hides that
 * view.
 */
package com.calvoto.fyardage.view.course.subview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public class IndexerView extends LinearLayout {


    private ListView 		mListView;
    private String[] 		indexArray;
    private SectionIndexer 	sectionIndexer;
    private int 			mRowHeight = -1;
    private int 			mTopPadding = 0;
    private TextViewEx mTextViewCurrentIndex;

    private int 			mScrollState = -1;

    public IndexerView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public void setListView( ListView listview){
        mListView = listview;
        // The adapter must implement SectionIndexer or this cast throws ClassCastException, so it
        // must be set on the list first.
        sectionIndexer = (SectionIndexer) mListView.getAdapter();
        mListView.setOnScrollListener(mOnScrollListener);
    }
    public void setIndexArray( String[] arr){
        indexArray = arr;
        if(null != arr) addRows();
    }

    public void setCurrentIndexTextView(TextViewEx view){
        mTextViewCurrentIndex = view;
    }

    public void addRows(){
        TextViewEx textView;

        // Rows are appended after any already present; label i is tagged with Integer i, which
        // findViewWithTag(0) later uses to measure row height.
        for(int i=0; i<indexArray.length; i++){
            View item = LayoutInflater.from(this.getContext()).inflate(R.layout.indexer_row, null);
            this.addView(item);
            textView = (TextViewEx) item.findViewById(R.id.tv_indexer);

            textView.setTag(i);
            textView.setText(indexArray[i]);
        }
    }

    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            mScrollState = scrollState;
            // Idle queues a message for one second later; any scrolling cancels it.
            if(mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                mVisibleHandler.sendEmptyMessageDelayed(0, 1000);
            }else{
               mVisibleHandler.removeMessages(0);
            }
        }
    };

    private Handler mVisibleHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if(e.getAction()==MotionEvent.ACTION_DOWN||e.getAction()==MotionEvent.ACTION_MOVE){
            mVisibleHandler.removeMessages(0);
            mScrollState = ListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
            // Row height and top padding are read lazily on first touch, after layout has given
            // rows their height.
            if(mRowHeight==-1){
                if(this.findViewWithTag(0)!=null){
                    mRowHeight = this.findViewWithTag(0).getHeight();
                }

                mTopPadding = this.getPaddingTop();
            }

            // Example: padding 10, row height 20, y 55 gives (55-10)/20 = 2, the third label; y 5
            // gives -5/20 = 0 because integer division truncates toward zero.
            int idx = ((int)e.getY()-mTopPadding) / mRowHeight;

            if(sectionIndexer!=null&&(indexArray.length > idx)){
                if(idx<0)return true;
                if(mTextViewCurrentIndex!=null){
                    mTextViewCurrentIndex.setVisibility(View.VISIBLE);
                    mTextViewCurrentIndex.setText(indexArray[idx]);
                }

                idx = sectionIndexer.getPositionForSection(idx);

                if(idx == -1&&(indexArray.length-1>idx))return true;
                mListView.setSelection(idx);
            }
        }else{
            // Up or cancel hides the popup label.
            if(mTextViewCurrentIndex!=null) mTextViewCurrentIndex.setVisibility(View.GONE);
            mVisibleHandler.sendEmptyMessageDelayed(0, 1000);
        }
        return true;
    }

}
