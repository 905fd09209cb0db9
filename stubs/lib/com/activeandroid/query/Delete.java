// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves; written for this app.
package com.activeandroid.query;

import com.activeandroid.Model;

/** new Delete().from(X.class).where(...).execute() deletes the matching rows (all without where). */
public final class Delete {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type, true);
    }
}
