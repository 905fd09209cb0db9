// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves; written for this app.
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Table name and @Column fields (inherited ones first) of one Model class. */
final class TableInfo {
    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();

    final Class<? extends Model> type;
    final String name;
    final List<Field> fields = new ArrayList<>();
    final List<String> columns = new ArrayList<>();

    static TableInfo of(Class<? extends Model> type) {
        return CACHE.computeIfAbsent(type, k -> new TableInfo(type));
    }

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : type.getSimpleName();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(f.getModifiers())) continue;
                sqlType(f.getType());
                f.setAccessible(true);
                fields.add(f);
                columns.add(column.name());
            }
        }
    }

    static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == String.class) return "TEXT";
        // Unlike ActiveAndroid, which also stores dates, enums and Model references, any other
        // field type throws here.
        throw new IllegalArgumentException("Unsupported @Column type: " + t.getName());
    }

    static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 0; i < fields.size(); i++) {
            sb.append(", ").append(quote(columns.get(i))).append(' ').append(sqlType(fields.get(i).getType()));
        }
        return sb.append(')').toString();
    }

    /** Current values of the @Column fields, in column order. */
    Object[] values(Model model) {
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < values.length; i++) values[i] = fields.get(i).get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Builds a model from every row of the cursor, filling the @Column fields and the Id. */
    <T extends Model> ArrayList<T> readAll(Cursor cursor, Class<T> as) {
        ArrayList<T> rows = new ArrayList<>();
        int idIndex = cursor.getColumnIndex("Id");
        int[] index = new int[fields.size()];
        for (int i = 0; i < index.length; i++) index[i] = cursor.getColumnIndex(columns.get(i));
        try {
            Constructor<T> constructor = as.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                // Each load builds a new instance, whereas ActiveAndroid's entity cache gives back
                // one object per saved row.
                T model = constructor.newInstance();
                if (idIndex >= 0 && !cursor.isNull(idIndex)) model.setId(cursor.getLong(idIndex));
                for (int i = 0; i < index.length; i++) {
                    if (index[i] >= 0) read(cursor, index[i], fields.get(i), model);
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + as.getName(), e);
        }
        return rows;
    }

    private static void read(Cursor c, int i, Field f, Object target) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(target, null);
            return;
        }
        Object value;
        if (t == int.class || t == Integer.class) value = c.getInt(i);
        else if (t == long.class || t == Long.class) value = c.getLong(i);
        else if (t == boolean.class || t == Boolean.class) value = c.getLong(i) != 0;
        else if (t == double.class || t == Double.class) value = c.getDouble(i);
        else if (t == float.class || t == Float.class) value = c.getFloat(i);
        else value = c.getString(i);
        f.set(target, value);
    }
}
