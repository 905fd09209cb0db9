/*
 * Holds user account rows in the local users table, with static helpers that read, save and delete
 * them through ActiveAndroid queries, like the other models.
 */
package com.example.adgselfservice.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "users")
public class User extends Model implements Serializable {
    @Expose
    @Column(name = "user_id")
    public int user_id;
    @Expose
    @Column(name = "customer_code")
    public String customer_code;
    @Expose
    @Column(name = "name")
    public String name;
    @Expose
    @Column(name = "username")
    public String username;
    @Expose
    @Column(name = "email")
    public String email;
    @Expose
    @Column(name = "password")
    public String password;
    @Expose
    @Column(name = "password_confirmation")
    public String password_confirmation;
    @Expose
    @Column(name = "token")
    public String token;
    @Expose
    @Column(name = "api_token")
    public String api_token;
    /**
     * Has no Column annotation, so the customer is not stored in the users table and is not
     * present on rows read back.
     */
    @Expose
    public Customer customer;

    public User() {
        super();
    }

    public static ArrayList<User> readAll() {
        List<User> users = new Select().from(User.class).execute();
        return (ArrayList<User>) users;
    }

    /**
     * Returns the first row with no filter, or null when the table is empty.
     */
    public static User read() {
        return new Select().from(User.class).executeSingle();
    }

    /**
     * Matches the framework's row Id column, not the user_id column, even though the parameter is
     * named user_id.
     */
    public static User read(int user_id) {
        return new Select().from(User.class).where("Id = ?", user_id).executeSingle();
    }

    /**
     * Each save failure is caught inside write(User), so the loop continues with the next user.
     */
    public static void write(ArrayList<User> users) {
        try {
            if (users != null && !users.isEmpty()) {
                for (User user : users) {
                    write(user);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void write(User user) {
        if (user != null) {
            try {
                user.save();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void deleteAll() {
        new Delete().from(User.class).execute();
    }

    /**
     * Deletes by the framework's row Id, so the user must come from a save or a query.
     */
    public static void delete(User user) {
        new Delete().from(User.class).where("Id = ?", user.getId()).execute();
    }
}
