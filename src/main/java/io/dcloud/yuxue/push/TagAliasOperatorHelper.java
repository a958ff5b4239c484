/*
 * One shared helper that forwards alias deletions to JPush. handleAction acts only for a non-null
 * bean marked as an alias action whose action equals ACTION_DELETE, and passes the caller's
 * sequence to JPushInterface.deleteAlias. Any other bean is ignored without notice.
 */
package io.dcloud.yuxue.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/** Deletes the push alias (the user's phone) through JPush; action 3 is the deletion. */
public class TagAliasOperatorHelper {
    public static final int ACTION_DELETE = 3;
    public static int sequence = 1;
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean != null && tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    /**
     * Plain holder filled by callers. handleAction reads only action and isAliasAction.
     */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
