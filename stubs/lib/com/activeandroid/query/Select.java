// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves; written for this app.
package com.activeandroid.query;

import com.activeandroid.Model;

/** new Select().from(X.class).where(...).offset(n).limit(n).execute() / executeSingle(). */
public final class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type, false);
    }
}
