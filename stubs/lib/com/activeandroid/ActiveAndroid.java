// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves; written for this app.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Holds the app's SQLite database. Tables are created on first use from the models' @Column
 * fields. Every database access goes through the synchronized methods here, so the executor
 * threads that write and the main thread that reads never overlap. Values are always bound as
 * SQL parameters.
 */
public final class ActiveAndroid {
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sReadyTables = new HashSet<>();

    private ActiveAndroid() {
    }

    /**
     * Opens (lazily) the database named by the manifest meta-data AA_DB_NAME (default
     * "Application.db"), version AA_DB_VERSION (default 1). Calling it again switches to the new
     * context's database.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String name = "Application.db";
        int version = 1;
        try {
            Bundle meta = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null) {
                name = meta.getString("AA_DB_NAME", name);
                version = Math.max(1, meta.getInt("AA_DB_VERSION", version));
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // defaults
        }
        // Unlike ActiveAndroid, which ignores a second initialize and keeps its first database,
        // this stub closes the open helper and switches to the new context's database.
        if (sHelper != null) sHelper.close();
        sReadyTables.clear();
        sHelper = new SQLiteOpenHelper(app, name, null, version) {
            // Empty here, unlike ActiveAndroid, which creates every model table when the database
            // is created; this stub creates each table in open() on first use.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // Version changes are ignored, where ActiveAndroid runs the SQL migration scripts from
            // assets/migrations.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Quoted table name of a model class, for the query builders. */
    public static String tableName(Class<? extends Model> type) {
        return TableInfo.quote(TableInfo.of(type).name);
    }

    /** Runs a SELECT over the model's table and returns its rows as models (an ArrayList). */
    public static synchronized <T extends Model> List<T> select(Class<T> type, String sql, Object[] args) {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = open(info);
        SQLiteDatabase.CursorFactory binder = (database, driver, editTable, query) -> {
            bind(query, args);
            return new SQLiteCursor(driver, editTable, query);
        };
        try (Cursor cursor = db.rawQueryWithFactory(binder, sql, null, null)) {
            return info.readAll(cursor, type);
        }
    }

    /** Runs an UPDATE or DELETE on the model's table and returns the number of rows changed. */
    public static synchronized int execute(Class<? extends Model> type, String sql, Object[] args) {
        return run(open(TableInfo.of(type)), sql, args);
    }

    static synchronized Long save(Model model) {
        TableInfo info = TableInfo.of(model.getClass());
        SQLiteDatabase db = open(info);
        String table = TableInfo.quote(info.name);
        List<String> columns = new ArrayList<>();
        for (String column : info.columns) columns.add(TableInfo.quote(column));
        List<Object> values = new ArrayList<>(Arrays.asList(info.values(model)));
        Long id = model.getId();
        if (id != null) {
            String set = columns.isEmpty() ? "Id = Id" : String.join(" = ?, ", columns) + " = ?";
            List<Object> args = new ArrayList<>(values);
            args.add(id);
            if (run(db, "UPDATE " + table + " SET " + set + " WHERE Id = ?", args.toArray()) > 0) return id;
            // The row is gone (e.g. deleted meanwhile): insert it again under the same Id.
            columns.add("Id");
            values.add(id);
        }
        String sql = columns.isEmpty() ? "INSERT INTO " + table + " DEFAULT VALUES"
                : "INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES ("
                + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
        try (SQLiteStatement insert = db.compileStatement(sql)) {
            bind(insert, values.toArray());
            long newId = insert.executeInsert();
            if (newId == -1) throw new IllegalStateException("Insert into " + info.name + " failed");
            model.setId(newId);
            return newId;
        }
    }

    static synchronized void delete(Model model) {
        if (model.getId() == null) return;
        execute(model.getClass(), "DELETE FROM " + tableName(model.getClass()) + " WHERE Id = ?",
                new Object[]{model.getId()});
        model.setId(null);
    }

    /** Caller holds the lock. Creates the table (or adds new columns) the first time it is used. */
    private static SQLiteDatabase open(TableInfo info) {
        if (sHelper == null) initializeFromCurrentApplication();
        SQLiteDatabase db = sHelper.getWritableDatabase();
        if (sReadyTables.add(info.name)) {
            try {
                db.execSQL(info.createSql());
                Set<String> existing = new HashSet<>();
                try (Cursor c = db.rawQuery("PRAGMA table_info(" + TableInfo.quote(info.name) + ")", null)) {
                    while (c.moveToNext()) existing.add(c.getString(1).toLowerCase(Locale.ROOT));
                }
                for (int i = 0; i < info.columns.size(); i++) {
                    String column = info.columns.get(i);
                    if (!existing.contains(column.toLowerCase(Locale.ROOT))) {
                        db.execSQL("ALTER TABLE " + TableInfo.quote(info.name) + " ADD COLUMN " + TableInfo.quote(column)
                                + " " + TableInfo.sqlType(info.fields.get(i).getType()));
                    }
                }
            } catch (RuntimeException e) {
                sReadyTables.remove(info.name);
                throw e;
            }
        }
        return db;
    }

    /** Fallback when the manifest's Application did not initialise us (e.g. another test app). */
    private static void initializeFromCurrentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) initialize((Context) app);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // reported below
        }
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialised: name com.activeandroid.app.Application "
                    + "in the manifest or call ActiveAndroid.initialize(context)");
        }
    }

    private static int run(SQLiteDatabase db, String sql, Object[] args) {
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            bind(statement, args);
            return statement.executeUpdateDelete();
        }
    }

    private static void bind(SQLiteProgram program, Object[] args) {
        if (args == null) return;
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            int index = i + 1;
            if (v == null) program.bindNull(index);
            else if (v instanceof Boolean) program.bindLong(index, (Boolean) v ? 1 : 0);
            else if (v instanceof Double || v instanceof Float) program.bindDouble(index, ((Number) v).doubleValue());
            else if (v instanceof Number) program.bindLong(index, ((Number) v).longValue());
            else if (v instanceof byte[]) program.bindBlob(index, (byte[]) v);
            else program.bindString(index, v.toString());
        }
    }
}
