package com.syraren.mcy.teacher.business.persistence.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syraren.mcy.teacher.business.model.ClassList;

import org.greenrobot.greendao.a.c;
import org.greenrobot.greendao.e;

/**
 * Maps ClassList to the CLASS_LIST table: an integer primary key ID and nullable NAME and
 * SCHOOL_ID text columns.
 */
public class ClassListDao extends org.greenrobot.greendao.a_2 {
    public static final String TABLENAME = "CLASS_LIST";

    public static class Properties {
        /**
         * Ordinals 0 to 2 are column positions. They must match the CREATE TABLE order and the
         * cursor indexes used below.
         */
        public static final e idProperty = new e(0, Integer.TYPE, "id", true, "ID");
        public static final e nameProperty = new e(1, String.class, "name", false, "NAME");
        public static final e schoolIdProperty = new e(2, String.class, "schoolId", false, "SCHOOL_ID");
    }

    public ClassListDao(org.greenrobot.greendao.c.a_2 config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.a.a_2 db) {
        db.a("CREATE TABLE \"CLASS_LIST\" (\"ID\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"SCHOOL_ID\" TEXT);");
    }

    public static void dropTable(org.greenrobot.greendao.a.a_2 db) {
        db.a("DROP TABLE IF EXISTS \"CLASS_LIST\"");
    }

    // binds the entity's columns to an insert/update statement
    @Override
    protected final void a(SQLiteStatement statement, Object entityObject) {
        ClassList entity = (ClassList) entityObject;
        // Clearing first matters. A null name or schoolId is left unbound, which SQLite stores as
        // NULL, instead of keeping the previous entity's value.
        statement.clearBindings();
        // Bind indexes are 1-based and cursor indexes are 0-based, so ID is 1 here and 0 when
        // reading.
        statement.bindLong(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            statement.bindString(2, name);
        }
        String schoolId = entity.getSchoolId();
        if (schoolId != null) {
            statement.bindString(3, schoolId);
        }
    }

    /**
     * Same binding as above for the library's statement type; keep the two in step when columns
     * change.
     */
    @Override
    protected final void a(c statement, Object entityObject) {
        ClassList entity = (ClassList) entityObject;
        statement.c();
        statement.a(1, entity.getId());
        String name = entity.getName();
        if (name != null) {
            statement.a(2, name);
        }
        String schoolId = entity.getSchoolId();
        if (schoolId != null) {
            statement.a(3, schoolId);
        }
    }

    // primary key of the entity, or null without entity
    @Override
    public final Object a(Object entityObject) {
        ClassList entity = (ClassList) entityObject;
        if (entity != null) {
            return Integer.valueOf(entity.getId());
        }
        return null;
    }

    // creates a new entity from the current cursor row
    @Override
    public final Object b(Cursor cursor) {
        return new ClassList(cursor.getInt(0), cursor.isNull(1) ? null : cursor.getString(1), !cursor.isNull(2) ? cursor.getString(2) : null);
    }

    // fills an existing entity from the current cursor row
    @Override
    public final void a(Cursor cursor, Object entityObject) {
        ClassList entity = (ClassList) entityObject;
        entity.setId(cursor.getInt(0));
        entity.setName(cursor.isNull(1) ? null : cursor.getString(1));
        entity.setSchoolId(!cursor.isNull(2) ? cursor.getString(2) : null);
    }

    /**
     * The key is the entity's own id, so rowId is not used, and an insert keeps whatever id the
     * entity already carried.
     */
    @Override
    protected final Object a(Object entityObject, long rowId) {
        return Integer.valueOf(((ClassList) entityObject).getId());
    }

    // reads the primary key from the current cursor row
    @Override
    public final Object a(Cursor cursor) {
        return Integer.valueOf(cursor.getInt(0));
    }
}
