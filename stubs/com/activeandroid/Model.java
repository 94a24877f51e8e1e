// Stand-in for ActiveAndroid (not served by any registry here): a row of the table that the
// subclass's @Table names, with its @Column fields, over android.database.sqlite.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.app.Application;

import java.lang.reflect.Field;

public abstract class Model {

    private Long id;

    public final Long getId() {
        return id;
    }

    public final Long save() {
        ContentValues values = new ContentValues();
        try {
            // This stub reads only public fields, while ActiveAndroid also maps non-public @Column
            // fields.
            for (Field field : getClass().getFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) continue;
                Object value = field.get(this);
                if (value instanceof Boolean) values.put(column.name(), (Boolean) value ? 1 : 0);
                else values.put(column.name(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase database = openTable(getClass());
        String table = getClass().getAnnotation(Table.class).name();
        if (id == null) id = database.insertOrThrow(table, null, values);
        else database.update(table, values, "Id=?", new String[] {id.toString()});
        return id;
    }

    public final void delete() {
        openTable(getClass()).delete(getClass().getAnnotation(Table.class).name(), "Id=?", new String[] {id.toString()});
    }

    /** The database, with the type's table made from its @Column fields if it isn't there yet. */
    public static SQLiteDatabase openTable(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(type.getAnnotation(Table.class).name()).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : type.getFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) sql.append(", ").append(column.name()).append(field.getType() == boolean.class ? " INTEGER" : " TEXT");
        }
        SQLiteDatabase database = Application.getDatabase();
        database.execSQL(sql.append(")").toString());
        return database;
    }

    /** A model of the type, filled from the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            // This stub builds a fresh instance on every load, whereas ActiveAndroid returns its
            // cached instance for an id it has already loaded.
            T model = type.newInstance();
            ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : type.getFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) continue;
                int index = cursor.getColumnIndexOrThrow(column.name());
                field.set(model, field.getType() == boolean.class ? (Object) (cursor.getInt(index) != 0) : cursor.getString(index));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
