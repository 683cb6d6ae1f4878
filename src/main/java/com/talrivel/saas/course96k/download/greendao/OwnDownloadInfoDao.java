/*
 * Maps OwnDownloadInfo objects to rows of OWN_DOWNLOAD_INFO and back for greenDAO. DaoMaster calls
 * createTable and dropTable when the schema is created or rebuilt. bindValues fills a prepared
 * insert or update statement from an entity, readEntity fills an entity from a cursor row, and
 * updateKeyAfterInsert copies the new row id back. Bind positions are the Properties ordinals plus
 * one, and cursor columns are the ordinals plus the offset. The table, Properties, bindValues and
 * readEntity must therefore all keep the same column order.
 */
package com.talrivel.saas.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OWN_DOWNLOAD_INFO", in the form greenDAO 3.2.2 generates (written by hand: no generator runs here).
 */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /**
     * Properties of entity OwnDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads position n at offset + n,
         * and bindValues binds it at n + 1. Id is the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Video = new Property(3, boolean.class, "video", false, "VIDEO");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(5, int.class, "progress", false, "PROGRESS");
        public final static Property Checked = new Property(6, boolean.class, "checked", false, "CHECKED");
        public final static Property CourseId = new Property(7, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(8, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseIndex = new Property(9, int.class, "courseIndex", false, "COURSE_INDEX");
        public final static Property CourseImg = new Property(10, String.class, "courseImg", false, "COURSE_IMG");
        public final static Property ParentName = new Property(11, String.class, "parentName", false, "PARENT_NAME");
        public final static Property ParentIndex = new Property(12, int.class, "parentIndex", false, "PARENT_INDEX");
        public final static Property CatalogId = new Property(13, String.class, "catalogId", false, "CATALOG_ID");
        public final static Property CatalogName = new Property(14, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property CatalogIndex = new Property(15, int.class, "catalogIndex", false, "CATALOG_INDEX");
        public final static Property ShopUrl = new Property(16, String.class, "shopUrl", false, "SHOP_URL");
        public final static Property ShopName = new Property(17, String.class, "shopName", false, "SHOP_NAME");
    }


    public OwnDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper.onCreate passes false, so the CREATE fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps row ids from being reused after deletes. DOWNLOAD_ID is UNIQUE, so a
        // second row with the same non-null downloadId is rejected, while SQLite lets several rows
        // hold NULL there. Columns for primitive fields are NOT NULL; the others may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWNLOAD_ID\" TEXT UNIQUE ," + // 1: downloadId
                "\"URL\" TEXT," + // 2: url
                "\"VIDEO\" INTEGER NOT NULL ," + // 3: video
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"PROGRESS\" INTEGER NOT NULL ," + // 5: progress
                "\"CHECKED\" INTEGER NOT NULL ," + // 6: checked
                "\"COURSE_ID\" TEXT," + // 7: courseId
                "\"COURSE_NAME\" TEXT," + // 8: courseName
                "\"COURSE_INDEX\" INTEGER NOT NULL ," + // 9: courseIndex
                "\"COURSE_IMG\" TEXT," + // 10: courseImg
                "\"PARENT_NAME\" TEXT," + // 11: parentName
                "\"PARENT_INDEX\" INTEGER NOT NULL ," + // 12: parentIndex
                "\"CATALOG_ID\" TEXT," + // 13: catalogId
                "\"CATALOG_NAME\" TEXT," + // 14: catalogName
                "\"CATALOG_INDEX\" INTEGER NOT NULL ," + // 15: catalogIndex
                "\"SHOP_URL\" TEXT," + // 16: shopUrl
                "\"SHOP_NAME\" TEXT);"); // 17: shopName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is missing; DevOpenHelper passes true
        // when it rebuilds the schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        // Null strings and a null id are skipped rather than bound. Clearing first leaves those
        // slots NULL instead of holding values from an earlier entity bound to the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so the insert gets NULL for _id and SQLite assigns the next
        // key; for example, the first row of an empty table gets 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getDownloadId());
        bindString(stmt, 3, entity.getUrl());
        // Booleans go in as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.isVideo() ? 1L: 0L);
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.isChecked() ? 1L: 0L);
        bindString(stmt, 8, entity.getCourseId());
        bindString(stmt, 9, entity.getCourseName());
        stmt.bindLong(10, entity.getCourseIndex());
        bindString(stmt, 11, entity.getCourseImg());
        bindString(stmt, 12, entity.getParentName());
        stmt.bindLong(13, entity.getParentIndex());
        bindString(stmt, 14, entity.getCatalogId());
        bindString(stmt, 15, entity.getCatalogName());
        stmt.bindLong(16, entity.getCatalogIndex());
        bindString(stmt, 17, entity.getShopUrl());
        bindString(stmt, 18, entity.getShopName());
    }

    /**
     * Skips null because Android's bindString rejects a null value; the slot stays NULL from
     * clearBindings.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        // Wraps the platform statement so both overloads share one binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        OwnDownloadInfo entity = new OwnDownloadInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this entity's 18 columns begin in the cursor; for a plain query of this
     * table it is 0.
     */
    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        // Nullable columns are checked with isNull first, so a NULL id or text comes back as null
        // instead of a value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideo(cursor.getShort(offset + 3) != 0);
        // NOT NULL integer columns are read directly, without an isNull check.
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setProgress(cursor.getInt(offset + 5));
        entity.setChecked(cursor.getShort(offset + 6) != 0);
        entity.setCourseId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCourseName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCourseIndex(cursor.getInt(offset + 9));
        entity.setCourseImg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParentName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParentIndex(cursor.getInt(offset + 12));
        entity.setCatalogId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCatalogName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCatalogIndex(cursor.getInt(offset + 15));
        entity.setShopUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setShopName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /**
     * Copies the row id from the insert into the entity, so later updates and deletes of the same
     * object target the new row. The id is also returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        // True once id is set, that is, after an insert or when the object was read from the
        // table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
