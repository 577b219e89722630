package com.calmelia.tv.util.db;

/**
 * Builds a selection of "column=?" terms joined by AND, and the matching argument array.
 */
public class WhereStringBuilder {

    public String getWhereClauseStringByColumns(String... columns) {
        StringBuilder sb = new StringBuilder();
        for (String column : columns) {
            if (sb.length() > 0) {
                sb.append(" AND ");
            }
            sb.append(column).append("=?");
        }
        return sb.toString();
    }

    public String[] getWhereArgsByColumns(String... args) {
        return args;
    }
}
