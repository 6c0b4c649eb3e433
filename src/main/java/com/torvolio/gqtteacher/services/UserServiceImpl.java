/*
 * Keeps the logged-in coach's state in three places. The current User sits in a static field
 * shared by every caller. A single Coache row is kept in the local database. The remembered
 * account, password and remember flag are stored in the login_prefs_ preferences file. Writers go
 * through mEditor and commit at once, while readers open the preferences directly. loginOut clears
 * the in-memory user and stores an empty password, leaving the account, the remember flag and the
 * database row in place.
 */
package com.torvolio.gqtteacher.services;

import android.content.Context;

import com.torvolio.gqtteacher.model.Coache;
import com.torvolio.gqtteacher.model.User;
import com.torvolio.gqtteacher.utils.DatabaseHelper;
import com.torvolio.gqtteacher.utils.SharedPreferencesEditor;

import java.sql.SQLException;
import java.util.List;

/**
 * 用户service实现
 */
public class UserServiceImpl {
    /**
     * 本地存储文件名
     */
    private final static String PREFS_USER = "login_prefs_";
    /**
     * 本地存储记住状态
     */
    private final static String USER_REMEMBER = "remember_status";
    /**
     * 本地存储账号
     */
    private final static String USER_ACCOUNT = "user_account";
    /**
     * 本地存储密码
     */
    private final static String USER_PASSWORD = "user_password";
    /**
     * 自身服务对象
     */
    private static volatile UserServiceImpl service;
    /**
     * 本地存储数据库
     */
    private DatabaseHelper mDatabaseHelper;
    /**
     * 本地存储编辑器
     */
    private SharedPreferencesEditor mEditor;
    /**
     * 用户唯一标示
     */
    private String mToken;
    /**
     * 用户类型
     */
    private static String sUserType;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 当前登录用户
     */
    private static User sCurrentUser;


    /**
     * @param context
     */
    private UserServiceImpl(Context context) {
        // The context is kept because every preferences read and write below needs it.
        this.mContext = context;
        this.mDatabaseHelper = DatabaseHelper.getHelper();
        this.mEditor = new SharedPreferencesEditor();
    }

    /**
     * 单例创建
     *
     * @param context 上下文
     * @return
     */
    public static synchronized UserServiceImpl getInstance(Context context) {
        // Only the first call builds the instance with its context; later calls return it
        // unchanged, whatever context they pass.
        if (service == null) {
            synchronized (UserServiceImpl.class) {
                if (service == null) {
                    service = new UserServiceImpl(context);
                }
            }
        }
        return service;
    }

    /**
     * 获取用户类型
     *
     * @return 用户类型
     */
    public String getUserType() {
        return sUserType;
    }

    /**
     * 保存用户类型
     *
     * @param uerType User_Buyer
     *                User_Seller
     */
    public void setUserType(String uerType) {
        // Writes a static field, so the value is shared across the process and stays null until
        // this is first called.
        sUserType = uerType;
    }

    /**
     * 获取当前用户
     *
     * @return User
     */
    public User getCurrentUser() {
        return sCurrentUser;
    }

    /**
     * 从数据库中获取当前用户实体
     *
     * @return Coache
     */
    public Coache getCurrentUserFromDB() {
        try {
            // Reads every Coache row, but returns a user only when exactly one row exists. Zero
            // rows, two or more rows, or a SQLException all give null.
            List<Coache> users = mDatabaseHelper.getDao(Coache.class).queryForAll();
            if (users.size() == 1) {
                return users.get(0);
            }
        } catch (SQLException e) {
            return null;
        }
        return null;
    }

    /**
     * 设置当前用户
     *
     * @param user 要保存的用户
     */
    public void setCurrentUser(User user) {
        sCurrentUser = user;
    }

    /**
     * 保存用户到数据库中
     *
     * @param user 要保存的用户
     */
    private void saveCurrentUser(final Coache user) {
        // Clears first so that, when one row is already stored, the new user replaces it and
        // getCurrentUserFromDB still finds exactly one. A null user only removes the old row.
        clearDBUser();
        if (user != null) {
            mDatabaseHelper.save(user);
        }
    }

    /**
     * 删除数据库中的用户
     */
    private void clearDBUser() {
        // Deletes only the row getCurrentUserFromDB returns, and that row exists only when the
        // table holds exactly one row.
        Coache user = getCurrentUserFromDB();
        if (null != user) {
            mDatabaseHelper.delete(user);
        }
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        sCurrentUser = null;
        // Stores an empty string rather than removing the key. After logout, getPassword returns
        // an empty string, the same as when no password was ever saved.
        savePassword("");
    }

    /**
     * 保存用户是否被记住
     *
     * @param isRemember 是否被记住
     */
    public void saveRememberStatus(boolean isRemember) {
        this.mEditor.get(mContext, PREFS_USER)
                .putBoolean(USER_REMEMBER, isRemember)
                .commit();
    }

    /**
     * 获取用户是否被记住
     *
     * @return true 被记住
     */
    public boolean getRememberStatus() {
        // Reads false when the key has never been written.
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getBoolean(USER_REMEMBER, false);
    }

    /**
     * 保存用户账号
     *
     * @param account 用户账号
     */
    public void saveAccount(String account) {
        this.mEditor.get(mContext, PREFS_USER)
                .putString(USER_ACCOUNT, account)
                .commit();
    }

    /**
     * 获取用户账号
     *
     * @return 用户账号
     */
    public String getAccount() {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getString(USER_ACCOUNT, "");
    }

    /**
     * 保存用户密码
     *
     * @param password 用户密码
     */
    public void savePassword(String password) {
        this.mEditor.get(mContext, PREFS_USER)
                .putString(USER_PASSWORD, password)
                .commit();
    }

    /**
     * 获取用户密码
     *
     * @return 用户密码
     */
    public String getPassword() {
        return SharedPreferencesEditor.getSharedPreferences(mContext, PREFS_USER)
                .getString(USER_PASSWORD, "");
    }
}
