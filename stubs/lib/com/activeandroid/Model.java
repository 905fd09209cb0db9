// Stand-in for ActiveAndroid (com.activeandroid), which no registry serves; written for this app.
package com.activeandroid;

import java.io.Serializable;

/**
 * Base of the stored models. The local row id lives in the "Id" column; the field has no @Expose,
 * so the app's Gson (excludeFieldsWithoutExposeAnnotation) never sends or reads it.
 */
public abstract class Model implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;

    /** Local row id, or null while the object has not been saved or loaded. */
    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /** Updates the row with this Id, or inserts a new row (keeping the Id if it had one). */
    public final Long save() {
        return ActiveAndroid.save(this);
    }

    /** Deletes the row with this Id; the object is left unsaved. */
    public final void delete() {
        ActiveAndroid.delete(this);
    }
}
