/*
 * Keeps the signed-in user's session in a private SharedPreferences file: a login flag plus the
 * user's id, names, email, customer code and tokens. createUserLoginSession writes it;
 * isUserLoggedIn and getLoggedUser read it back; checkLogin and logoutUser send the user to
 * LoginActivity when there is no session or it ends. The preferences handle is static and
 * reassigned by every constructor, while each instance keeps its own editor on it.
 */
package com.example.adgselfservice.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.adgselfservice.activities.account.LoginActivity;
import com.example.adgselfservice.models.User;
import com.example.adgselfservice.repositories.Repository;

public class LoginManager extends Repository {

    private static final String IS_USER_LOGIN = "IsUserLoggedIn";
    /**
     * Static, so it is shared by all instances and points at the file opened by the latest
     * constructor call.
     */
    private static SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;
    private static final String PREFER_NAME = "LoginFile";

    /**
     * Needs getActivity() to return a live activity; the file is opened through the application
     * context.
     */
    public LoginManager() {
        sharedPreferences = getActivity().getApplicationContext().getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    /**
     * Sets the login flag and stores the profile fields and tokens; the password keys are removed
     * rather than written, so this call never stores a password. commit() writes synchronously, so
     * the session is saved before the method returns.
     */
    public void createUserLoginSession(User user) {
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.putInt("user_id", user.user_id);
        editor.putString("name", user.name);
        editor.putString("username", user.username);
        editor.putString("email", user.email);
        editor.remove("password");
        editor.remove("password_confirmation");
        editor.putString("customer_code", user.customer_code);
        editor.putString("api_token", user.api_token);
        editor.putString("token", user.token);

        editor.commit();
    }

    /**
     * Runs function only when a session exists; otherwise it opens LoginActivity and function is
     * not run at all.
     */
    public void checkLogin(Runnable function) {

        if (!this.isUserLoggedIn()) {
            Repository.openActivity(LoginActivity.class, true);
        } else {
            if (function != null)
                function.run();
        }
    }

    /**
     * Rebuilds a User from stored values; a missing key gives 0 for user_id and an empty string
     * for the rest. Because createUserLoginSession removes the password keys, those two fields
     * read back as empty.
     */
    public User getLoggedUser() {
        User user = new User();
        user.user_id = sharedPreferences.getInt("user_id", 0);
        user.name = sharedPreferences.getString("name", "");
        user.username = sharedPreferences.getString("username", "");
        user.email = sharedPreferences.getString("email", "");
        user.password = sharedPreferences.getString("password", "");
        user.password_confirmation = sharedPreferences.getString("password_confirmation", "");
        user.customer_code = sharedPreferences.getString("customer_code", "");
        user.api_token = sharedPreferences.getString("api_token", "");
        user.token = sharedPreferences.getString("token", "");
        return user;
    }


    /**
     * Clears every key, including the login flag, then opens LoginActivity and finishes the
     * current activity so back navigation does not return to it.
     */
    public void logoutUser() {
        editor.clear();
        editor.commit();

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Returns false when the flag was never written or was cleared by logoutUser.
     */
    public boolean isUserLoggedIn(){
        return sharedPreferences.getBoolean(IS_USER_LOGIN, false);
    }
}
