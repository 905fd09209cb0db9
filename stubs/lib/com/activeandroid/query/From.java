// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves; written for this app.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The FROM part of a Select or Delete. Rows come back in Id (insertion) order. where() clauses are
 * SQL with ? placeholders; their arguments are bound, never pasted into the SQL. Several where()
 * calls are joined with AND.
 */
public final class From<T extends Model> {
    private final Class<T> type;
    private final boolean delete;
    private String where;
    private final List<Object> args = new ArrayList<>();
    private Integer limit;
    private Integer offset;

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From<T> where(String clause, Object... whereArgs) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        if (whereArgs != null) args.addAll(Arrays.asList(whereArgs));
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public From<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    /** Select: the matching rows as an ArrayList. Delete: deletes them and returns an empty list. */
    public List<T> execute() {
        if (delete) {
            ActiveAndroid.execute(type, "DELETE FROM " + ActiveAndroid.tableName(type) + whereSql(), args.toArray());
            return new ArrayList<>();
        }
        return ActiveAndroid.select(type, selectSql(limit), args.toArray());
    }

    /** Select: the first matching row, or null. */
    public T executeSingle() {
        if (delete) throw new UnsupportedOperationException("Use execute() to delete");
        List<T> rows = ActiveAndroid.select(type, selectSql(1), args.toArray());
        return rows.isEmpty() ? null : rows.get(0);
    }

    private String whereSql() {
        return where == null ? "" : " WHERE " + where;
    }

    private String selectSql(Integer rowLimit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(ActiveAndroid.tableName(type))
                .append(whereSql()).append(" ORDER BY Id");
        if (rowLimit != null || offset != null) sql.append(" LIMIT ").append(rowLimit != null ? rowLimit : -1);
        if (offset != null) sql.append(" OFFSET ").append(offset);
        return sql.toString();
    }
}
