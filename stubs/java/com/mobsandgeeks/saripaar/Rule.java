// Stand-in for Saripaar's (early API) Rule, written from the app's callers.
package com.mobsandgeeks.saripaar;

/**
 * 一条验证规则: 检查一个视图, 不通过时给出提示文字
 */
public abstract class Rule<T> {

    private final String mFailureMessage;

    protected Rule(String failureMessage) {
        mFailureMessage = failureMessage;
    }

    public String getFailureMessage() {
        return mFailureMessage;
    }

    public abstract boolean isValid(T view);
}
