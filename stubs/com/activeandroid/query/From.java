// Stand-in for ActiveAndroid (not served by any registry here): a query on one model's table,
// its values bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public class From {

    private final Class<? extends Model> type;
    private String where = "";
    private final List<String> arguments = new ArrayList<String>();

    From(Class<? extends Model> type) {
        this.type = type;
    }

    public From where(String clause, Object... args) {
        where = " WHERE " + clause;
        for (Object arg : args) {
            arguments.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg));
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String sql = "SELECT * FROM " + type.getAnnotation(Table.class).name() + where;
        List<T> models = new ArrayList<T>();
        Cursor cursor = Model.openTable(type).rawQuery(sql, arguments.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) models.add((T) Model.load(type, cursor));
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * This stub reads every matching row and keeps the first, where ActiveAndroid limits the query
     * to one row; in both, no match gives null.
     */
    public <T extends Model> T executeSingle() {
        List<T> models = execute();
        return models.isEmpty() ? null : models.get(0);
    }
}
