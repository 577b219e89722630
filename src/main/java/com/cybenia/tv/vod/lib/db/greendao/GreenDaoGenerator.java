/*
 * Builds a greenDAO schema of three SQLite-backed entities and writes their DAO and entity
 * sources, plus DaoMaster and DaoSession, into a fixed source folder. main first lets addBean
 * declare the entities and columns. It then fills every default the templates need in two passes
 * over the entities: table, class and package names, column names and SQL types, primary-key
 * lists, active flags and index names. Only after both passes are the entities handed to the
 * templates, so anything left unset would reach them as null. The relative output path means the
 * program must run from a directory that contains lib/src/main/java.
 */
package com.cybenia.tv.vod.lib.db.greendao;

import daoutil.DaoUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import daogenerator.ContentProvider;
import daogenerator.DaoGenerator;
import daogenerator.Entity;
import daogenerator.Index;
import daogenerator.Property;
import daogenerator.PropertyType;
import daogenerator.Schema;
import daogenerator.ToMany;
import daogenerator.ToManyBase;

public class GreenDaoGenerator {

    public static void main(String[] args) throws Exception {

        Schema schema = new Schema();
        // Every DAO class, DaoMaster and DaoSession are generated in this package.
        schema.defaultJavaPackageDao = "com.cybenia.tv.vod.lib.db.greendao";

        addBean(schema);

        DaoGenerator generator = new DaoGenerator();
        // Timing starts here, so the elapsed milliseconds printed at the end cover both passes and
        // every template run.
        long start = System.currentTimeMillis();
        // Resolved against the process working directory; if it does not exist, the check below
        // stops with IOException before any file is written.
        File outPutDir = new File("./lib/src/main/java/com/cybenia/tv/vod/lib/db/greendao");
        if (!outPutDir.exists()) {
            throw new IOException("./lib/src/main/java/com/cybenia/tv/vod/lib/db/greendao"
                            + " does not exist. "
                            + "This check is to prevent accidental file generation into a wrong path.");
        }
        // These schema defaults must be set before the entity loop, which copies them into each
        // entity whose package is unset.
        if (schema.defaultJavaPackageDao == null) {
            schema.defaultJavaPackageDao = "com.cybenia.tv.vod.lib.db.greendao";
        }
        if (schema.defaultJavaPackageTest == null) {
            // Test classes default to the DAO package, so both end up as
            // com.cybenia.tv.vod.lib.db.greendao.
            schema.defaultJavaPackageTest = schema.defaultJavaPackageDao;
        }
        ArrayList entities = schema.entities;

        // 第一遍：补全实体的表名、类名、包名以及属性的列信息
        for (Entity entity : (ArrayList<Entity>) entities) {
            // Names already set are kept and only unset ones are derived, so PlayHistory gets the
            // table name DaoUtil.dbName("PlayHistory"), the DAO class PlayHistoryDao and the test
            // class PlayHistoryTest.
            if (entity.dbName == null) {
                entity.dbName = DaoUtil.dbName(entity.className);
            }
            if (entity.classNameDao == null) {
                entity.classNameDao = entity.className + "Dao";
            }
            if (entity.classNameTest == null) {
                entity.classNameTest = entity.className + "Test";
            }
            Schema entitySchema = entity.schema;
            if (entity.javaPackage == null) {
                entity.javaPackage = "com.cybenia.tv.vod.lib.db.greendao";
            }
            // The assignment inside the condition copies the schema's DAO package first and falls
            // back to the entity's own package only when the schema has none; with the defaults
            // above, every entity here ends with com.cybenia.tv.vod.lib.db.greendao.
            if (entity.javaPackageDao == null && (entity.javaPackageDao = entitySchema.defaultJavaPackageDao) == null) {
                entity.javaPackageDao = entity.javaPackage;
            }
            // Same fallback chain for the test package, which was itself defaulted from the DAO
            // package.
            if (entity.javaPackageTest == null && (entity.javaPackageTest = entitySchema.defaultJavaPackageTest) == null) {
                entity.javaPackageTest = entity.javaPackage;
            }
            ArrayList properties = entity.properties;
            ArrayList propertiesPk = entity.propertiesPk;
            for (int i = 0; i < properties.size(); i++) {
                Property property = (Property) properties.get(i);
                // 约束文本只被拼出，并不保存
                StringBuilder builder = new StringBuilder();
                if (property.primaryKey) {
                    builder.append("PRIMARY KEY");
                    if (property.pkAutoincrement) {
                        builder.append(" AUTOINCREMENT");
                    }
                }
                if (property.primaryKey && property.propertyType == PropertyType.String) {
                    builder.append(" NOT NULL");
                }
                builder.toString();
                builder.length();
                Schema propertySchema = property.schema;
                // A missing SQL type is looked up in the schema's property-to-database type map,
                // keyed by the property type.
                if (property.dbType == null) {
                    property.dbType = Schema.mapType(propertySchema.propertyToDbType, property.propertyType);
                }
                // Explicit column names survive this step: each id keeps _id and isTryVideo keeps
                // IS_TRYVIDEO, while every other property gets a name derived from its Java name.
                if (property.columnName == null) {
                    property.columnName = DaoUtil.dbName(property.propertyName);
                }
                Schema.mapType(propertySchema.propertyToJavaTypeNullable, property.propertyType);
                // Each property goes into exactly one of the two lists, in declaration order; the
                // lists are appended to and never cleared, so this pass expects them to start
                // empty.
                if (property.primaryKey) {
                    propertiesPk.add(property);
                } else {
                    entity.propertiesNonPk.add(property);
                }
            }
            if (propertiesPk.size() == 1) {
                Schema.mapType(entitySchema.propertyToJavaTypeNullable, ((Property) propertiesPk.get(0)).propertyType);
            }
            new ArrayList<>(properties);
            ArrayList toOneRelations = entity.toOneRelations;
            Iterator toOneIterator = toOneRelations.iterator();
            if (toOneIterator.hasNext()) {
                // 存在一对一关系时抛出NullPointerException
                toOneIterator.next();
                throw null;
            }
            ArrayList toManyRelations = entity.toManyRelations;
            // Each to-many relation gets its second-pass setup here, before any entity reaches the
            // third pass in the next loop.
            for (ToManyBase toMany : (ArrayList<ToManyBase>) toManyRelations) {
                toMany.initSecondPass();
            }
            // A null flag becomes false first, so the unboxing below cannot fail.
            if (entity.active == null) {
                entity.active = Boolean.FALSE;
            }
            boolean active = entity.active;
            // An entity ends up active when it was already marked active or has any relation of
            // either kind; the three entities from addBean have neither, so they stay inactive.
            boolean hasRelations = true;
            if (toOneRelations.isEmpty() && toManyRelations.isEmpty()) {
                hasRelations = false;
            }
            entity.active = hasRelations | active;
            // Unset keepSections defaults to false, like active.
            if (entity.keepSections == null) {
                entity.keepSections = Boolean.FALSE;
            }
            ArrayList indexes = entity.indexes;
            for (int i = 0; i < indexes.size(); i++) {
                Index index = (Index) indexes.get(i);
                // Unnamed indexes are named from the table plus each column, with _DESC after
                // descending ones: on table T with A ascending and B descending the name is
                // IDX_T_A_B_DESC. propertiesOrder is read at the same position as each property,
                // so it must be as long as the property list.
                if (index.name == null) {
                    String name = "IDX_" + entity.dbName;
                    ArrayList indexProperties = index.properties;
                    for (int j = 0; j < indexProperties.size(); j++) {
                        Property property = (Property) indexProperties.get(j);
                        name = name + "_" + property.columnName;
                        if ("DESC".equalsIgnoreCase((String) index.propertiesOrder.get(j))) {
                            name = name + "_DESC";
                        }
                    }
                    index.name = name;
                }
            }
            Iterator contentProviderIterator = entity.contentProviders.iterator();
            if (contentProviderIterator.hasNext()) {
                contentProviderIterator.next();
                throw null;
            }
        }

        // 第二遍：处理关系和额外的导入
        for (Entity entity : (ArrayList<Entity>) entities) {
            new HashSet<>();
            ArrayList toOneRelations = entity.toOneRelations;
            Iterator toOneIterator = toOneRelations.iterator();
            if (toOneIterator.hasNext()) {
                toOneIterator.next();
                throw null;
            }
            new HashSet<>();
            ArrayList toManyRelations = entity.toManyRelations;
            Iterator toManyIterator = toManyRelations.iterator();
            if (toManyIterator.hasNext()) {
                ToManyBase toMany = (ToManyBase) toManyIterator.next();
                toMany.initThirdPass();
                if (toMany instanceof ToMany) {
                    throw null;
                }
                throw null;
            }
            // An active entity imports its DAO class only when the DAO lives in another package;
            // here both packages are equal, so nothing is added.
            if (entity.active && !entity.javaPackage.equals(entity.javaPackageDao)) {
                entity.additionalImports.add(entity.javaPackageDao + "." + entity.classNameDao);
            }
            Iterator toOneIterator2 = toOneRelations.iterator();
            if (toOneIterator2.hasNext()) {
                toOneIterator2.next();
                throw null;
            }
            Iterator toManyIterator2 = toManyRelations.iterator();
            if (toManyIterator2.hasNext()) {
                toManyIterator2.next();
                throw null;
            }
        }

        // The version in this message is fixed text and is not read from the schema.
        System.out.println("Processing schema version 8...");
        for (Entity entity : (ArrayList<Entity>) entities) {
            // Each entity yields a DAO source in its DAO package and an entity source in its own
            // package.
            generator.generate(generator.templateDao, outPutDir, entity.javaPackageDao, entity.classNameDao, schema,
                    entity, null);
            generator.generate(generator.templateEntity, outPutDir, entity.javaPackage, entity.className, schema,
                    entity, null);
            // One extra source per content provider, with the provider passed to the template
            // under the key contentProvider.
            for (ContentProvider contentProvider : (ArrayList<ContentProvider>) entity.contentProviders) {
                HashMap map = new HashMap<>();
                map.put("contentProvider", contentProvider);
                generator.generate(generator.templateContentProvider, outPutDir, entity.javaPackage,
                        entity.className + "ContentProvider", schema, entity, map);
            }
        }
        // DaoMaster and DaoSession are written once for the whole schema, in the default DAO
        // package, with no single entity passed.
        generator.generate(generator.templateDaoMaster, outPutDir, schema.defaultJavaPackageDao, "DaoMaster", schema,
                null, null);
        generator.generate(generator.templateDaoSession, outPutDir, schema.defaultJavaPackageDao, "DaoSession", schema,
                null, null);
        long time = System.currentTimeMillis() - start;
        // The count is every entity in the schema, three with the entities addBean declares.
        System.out.println("Processed " + entities.size() + " entities in " + time + "ms");
    }

    /**
     * Declares PlayHistory, Collection and ChildPlayHistory. Each has an autoincrement Long
     * primary key stored in column _id, followed by Int, String and Long columns in the order
     * given. main keeps that declaration order in each entity's property lists.
     */
    private static void addBean(Schema schema) {
        Entity note = new Entity(schema, "PlayHistory");
        schema.entities.add(note);
        Property.PropertyBuilder idBuilder = note.addProperty(PropertyType.Long, "id");
        Property idProperty = idBuilder.property;
        // Setting the column name and key flag here, before main's first pass, makes that pass
        // keep _id and place id in the primary-key list.
        idProperty.columnName = "_id";
        idProperty.primaryKey = true;
        idBuilder.autoincrement();
        note.addIntProperty("albumId");
        note.addIntProperty("videoId");
        note.addIntProperty("categoryId");
        note.addIntProperty("categoryCode");
        note.addStringProperty("playUrl");
        note.addStringProperty("videoHorPic");
        note.addStringProperty("videoVerPic");
        note.addStringProperty("tvName");
        note.addIntProperty("watchTime");
        note.addStringProperty("episode");
        note.addProperty(PropertyType.Long, "recordTime");
        note.addIntProperty("videoOrder");
        note.addIntProperty("tvLength");
        note.addIntProperty("fee");
        note.addIntProperty("ottFee");
        note.addIntProperty("cornerType");
        note.addStringProperty("passport");

        note.addIntProperty("isCommit");
        note.addIntProperty("dataType");
        note.addIntProperty("reserveredInt1");
        note.addIntProperty("reserveredInt2");
        note.addIntProperty("reserveredInt3");
        note.addStringProperty("reserveredString1");
        note.addStringProperty("reserveredString2");
        note.addStringProperty("reserveredString3");
        note.addIntProperty("isAudit");

        note.addIntProperty("tvSetNow");
        note.addIntProperty("tvSets");
        note.addIntProperty("tvIsEarly");

        note.addIntProperty("useTicket");
        note.addIntProperty("paySeparate");

        // The column name is fixed to IS_TRYVIDEO, the column the version 8 migration adds to
        // PLAY_HISTORY with ALTER TABLE, so both sides use the same name.
        note.addIntProperty("isTryVideo").property.columnName = "IS_TRYVIDEO";

        Entity note2 = new Entity(schema, "Collection");
        schema.entities.add(note2);
        Property.PropertyBuilder idBuilder2 = note2.addProperty(PropertyType.Long, "id");
        Property idProperty2 = idBuilder2.property;
        idProperty2.columnName = "_id";
        idProperty2.primaryKey = true;
        idBuilder2.autoincrement();
        note2.addStringProperty("passport");
        note2.addIntProperty("albumId");
        note2.addStringProperty("tvName");
        note2.addStringProperty("tvVerPic");
        // tvSets is a String column here but an Int column in both history entities.
        note2.addStringProperty("tvSets");
        note2.addStringProperty("latestVideoCount");
        note2.addIntProperty("cateCode");
        note2.addIntProperty("source");
        note2.addIntProperty("isAudit");

        note2.addStringProperty("albumExtendsPic_640_360");
        note2.addIntProperty("ottFee");
        note2.addIntProperty("tvIsFee");
        note2.addIntProperty("cornerType");
        note2.addStringProperty("tvComment");
        note2.addStringProperty("tvDesc");
        note2.addProperty(PropertyType.Long, "collectionTime");

        note2.addIntProperty("isCommit");
        note2.addIntProperty("tvIsEarly");

        note2.addIntProperty("useTicket");
        note2.addIntProperty("paySeparate");


        // A separate table that repeats most PlayHistory columns and adds updateTime, but has no
        // playUrl, reserved columns or isTryVideo.
        Entity note3 = new Entity(schema, "ChildPlayHistory");
        schema.entities.add(note3);
        Property.PropertyBuilder idBuilder3 = note3.addProperty(PropertyType.Long, "id");
        Property idProperty3 = idBuilder3.property;
        idProperty3.columnName = "_id";
        idProperty3.primaryKey = true;
        idBuilder3.autoincrement();
        note3.addIntProperty("albumId");
        note3.addIntProperty("categoryId");
        note3.addIntProperty("categoryCode");
        note3.addIntProperty("cornerType");
        note3.addStringProperty("episode");
        note3.addIntProperty("fee");
        note3.addIntProperty("ottFee");
        note3.addStringProperty("passport");
        note3.addProperty(PropertyType.Long, "recordTime");
        note3.addIntProperty("tvLength");
        note3.addStringProperty("tvName");
        note3.addProperty(PropertyType.Long, "updateTime");
        note3.addStringProperty("videoHorPic");
        note3.addIntProperty("videoId");
        note3.addIntProperty("videoOrder");
        note3.addStringProperty("videoVerPic");
        note3.addIntProperty("watchTime");

        note3.addIntProperty("dataType");
        note3.addIntProperty("isCommit");
        note3.addIntProperty("isAudit");

        note3.addIntProperty("tvSetNow");
        note3.addIntProperty("tvSets");
        note3.addIntProperty("tvIsEarly");

        note3.addIntProperty("useTicket");
        note3.addIntProperty("paySeparate");
    }
}
