package de.greenrobot.dao;

import query.QueryConditions;

/** Meta data to identify a property values in entity objects and database columns. */
public final class Property {

  /**
   * Position of this property within its entity, fixed when the property is built; the field is
   * final and never changes.
   */
  public final int ordinal;

  public final boolean primaryKey;

  public final String name;

  public final Class<?> type;

  public final String columnName;

  public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
    this.ordinal = ordinal;
    this.type = type;
    this.name = name;
    this.primaryKey = primaryKey;
    this.columnName = columnName;
  }

  /**
   * Builds an equality condition with a "=?" placeholder, so the value is carried alongside the
   * SQL text rather than spliced into it.
   */
  public final QueryConditions.QueryCondition eq(Object value) {
    return new QueryConditions.QueryCondition(this, "=?", value);
  }
}
