// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves; written for this app.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** new Update(X.class).set("a = ?, b = ?", a, b).where("Id = ?", id).execute(); args are bound. */
public final class Update {
    private final Class<? extends Model> type;
    private String set;
    private String where;
    private final List<Object> setArgs = new ArrayList<>();
    private final List<Object> whereArgs = new ArrayList<>();

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Update set(String clause, Object... args) {
        set = clause;
        setArgs.clear();
        if (args != null) setArgs.addAll(Arrays.asList(args));
        return this;
    }

    public Update where(String clause, Object... args) {
        where = clause;
        whereArgs.clear();
        if (args != null) whereArgs.addAll(Arrays.asList(args));
        return this;
    }

    /** Returns the number of rows changed. */
    public int execute() {
        if (set == null) throw new IllegalStateException("Update without set()");
        List<Object> args = new ArrayList<>(setArgs);
        args.addAll(whereArgs);
        String sql = "UPDATE " + ActiveAndroid.tableName(type) + " SET " + set + (where == null ? "" : " WHERE " + where);
        // Returns the number of rows changed, whereas ActiveAndroid's update execute() returns
        // nothing.
        return ActiveAndroid.execute(type, sql, args.toArray());
    }
}
