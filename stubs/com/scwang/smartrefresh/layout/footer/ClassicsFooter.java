// Stand-in for SmartRefreshLayout 1.1.x (not served): the footer text under the list, which tells
// whether pulling up loads more, is loading, or there is nothing more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class ClassicsFooter extends AppCompatTextView {
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        show(false, false);
    }

    public void show(boolean loading, boolean noMoreData) {
        setText(noMoreData ? REFRESH_FOOTER_NOTHING : loading ? "正在加载..." : "上拉加载更多");
    }
}
