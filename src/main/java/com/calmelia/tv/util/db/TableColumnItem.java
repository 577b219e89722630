package com.calmelia.tv.util.db;

/**
 * One column of a table: its name and its SQLite type, as BaseTable writes them into CREATE and
 * ALTER statements.
 */
public class TableColumnItem {
    public enum Type {
        INTEGER, TEXT, NTEXT, BLOB
    }

    private final String name;
    private final Type type;

    public TableColumnItem(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }
}
