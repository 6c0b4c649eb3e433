// Stand-in for Saripaar's (early API) Validator, written from the app's callers.
package com.mobsandgeeks.saripaar;

import android.view.View;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按注解验证一个对象(Activity 或 Fragment)的输入字段: 所有规则按 order 依次检查,
 * 第一条不通过的规则交给 onFailure, 全部通过则 onSuccess
 */
public class Validator {

    /**
     * 验证结果的回调
     */
    public interface ValidationListener {
        void preValidation();

        void onSuccess();

        void onFailure(View failedView, Rule<?> failedRule);

        void onValidationCancelled();
    }

    private final Object mController;
    private ValidationListener mValidationListener;

    public Validator(Object controller) {
        mController = controller;
    }

    public void setValidationListener(ValidationListener validationListener) {
        mValidationListener = validationListener;
    }

    /**
     * This stub checks synchronously only and never calls onValidationCancelled, unlike the
     * library, which also offers asynchronous validation that can be cancelled.
     */
    public void validate() {
        mValidationListener.preValidation();
        for (Check check : collectChecks()) {
            if (!check.rule.isValid(check.view)) {
                mValidationListener.onFailure(check.view, check.rule);
                return;
            }
        }
        mValidationListener.onSuccess();
    }

    /** 一个字段上的一条规则 */
    private static class Check {
        final int order;
        final TextView view;
        final Rule<TextView> rule;

        Check(int order, TextView view, Rule<TextView> rule) {
            this.order = order;
            this.view = view;
            this.rule = rule;
        }
    }

    private List<Check> collectChecks() {
        Field[] fields = mController.getClass().getDeclaredFields();
        TextView passwordView = null;
        for (Field field : fields) {
            if (field.isAnnotationPresent(Password.class)) {
                passwordView = fieldView(field);
            }
        }
        List<Check> checks = new ArrayList<Check>();
        for (Field field : fields) {
            for (Annotation annotation : field.getAnnotations()) {
                // Only these four annotations make checks here, so any other Saripaar rule
                // annotation on a field is silently skipped, whereas the library enforces it.
                if (annotation instanceof Required || annotation instanceof Regex
                        || annotation instanceof Password || annotation instanceof ConfirmPassword) {
                    checks.add(makeCheck(annotation, fieldView(field), passwordView));
                }
            }
        }
        Collections.sort(checks, new Comparator<Check>() {
            @Override
            public int compare(Check lhs, Check rhs) {
                return lhs.order < rhs.order ? -1 : (lhs.order == rhs.order ? 0 : 1);
            }
        });
        return checks;
    }

    private Check makeCheck(Annotation annotation, TextView view, final TextView passwordView) {
        if (annotation instanceof Required) {
            Required required = (Required) annotation;
            return new Check(required.order(), view,
                    new Rule<TextView>(message(view, required.messageResId())) {
                        @Override
                        public boolean isValid(TextView v) {
                            return v.getText().toString().trim().length() > 0;
                        }
                    });
        }
        if (annotation instanceof Regex) {
            final Regex regex = (Regex) annotation;
            return new Check(regex.order(), view,
                    new Rule<TextView>(message(view, regex.messageResId())) {
                        @Override
                        public boolean isValid(TextView v) {
                            return v.getText().toString().matches(regex.pattern());
                        }
                    });
        }
        if (annotation instanceof Password) {
            Password password = (Password) annotation;
            return new Check(password.order(), view,
                    new Rule<TextView>(message(view, password.messageResId())) {
                        @Override
                        public boolean isValid(TextView v) {
                            return true;
                        }
                    });
        }
        ConfirmPassword confirm = (ConfirmPassword) annotation;
        return new Check(confirm.order(), view,
                new Rule<TextView>(message(view, confirm.messageResId())) {
                    @Override
                    public boolean isValid(TextView v) {
                        return v.getText().toString().equals(passwordView.getText().toString());
                    }
                });
    }

    private TextView fieldView(Field field) {
        try {
            field.setAccessible(true);
            return (TextView) field.get(mController);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 提示文字取自 messageResId 的字符串资源, 未设置时为空 */
    private static String message(View view, int messageResId) {
        return messageResId == 0 ? "" : view.getContext().getString(messageResId);
    }
}
