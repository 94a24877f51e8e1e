// Stand-in for ActiveAndroid (not served by any registry here): the start of a query.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

    public Select all() {
        return this;
    }

    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
