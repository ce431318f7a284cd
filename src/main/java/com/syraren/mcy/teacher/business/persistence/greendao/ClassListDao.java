/*
 * Maps ClassList entities to the CLASS_LIST table for greenDAO. Column order is fixed by
 * Properties (ID, NAME, SCHOOL_ID at ordinals 0 to 2), and createTable, both bindValues methods,
 * readEntity and readKey all rely on that same order. The base AbstractDao calls bindValues when
 * writing and readEntity or readKey when loading rows. The key is the entity's int id, supplied by
 * the caller rather than generated, so hasKey is always true and updateKeyAfterInsert ignores the
 * row id.
 */
package com.syraren.mcy.teacher.business.persistence.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syraren.mcy.teacher.business.model.ClassList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ClassListDao extends AbstractDao<ClassList, Integer> {
    public static final String TABLENAME = "CLASS_LIST";

    public static class Properties {
        /**
         * Integer.TYPE marks the key as a primitive int, which is why an entity can never lack a
         * key.
         */
        public static final Property idProperty = new Property(0, Integer.TYPE, "id", true, "ID");
        public static final Property nameProperty = new Property(1, String.class, "name", false, "NAME");
        public static final Property schoolIdProperty = new Property(2, String.class, "schoolId", false, "SCHOOL_ID");
    }

    public ClassListDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db) {
        // The column list and order here must match the Property ordinals and the bind indices
        // below; ID is NOT NULL, while NAME and SCHOOL_ID accept NULL.
        db.execSQL("CREATE TABLE \"CLASS_LIST\" (\"ID\" INTEGER PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"SCHOOL_ID\" TEXT);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"CLASS_LIST\"");
    }

    // binds the entity's columns to an insert/update statement
    @Override
    protected final void bindValues(SQLiteStatement statement, ClassList entity) {
        // Clearing first matters because the statement is reused: a null name or schoolId skips
        // its bind, and the cleared slot then writes SQL NULL instead of the previous entity's
        // value.
        statement.clearBindings();
        // Bind indices start at 1, one above the Property ordinals, so name goes to slot 2 and
        // schoolId to slot 3; the id is widened from int to long.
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
     * Same binding as the SQLiteStatement variant, for greenDAO's own DatabaseStatement type; both
     * must change together if a column is added.
     */
    @Override
    protected final void bindValues(DatabaseStatement statement, ClassList entity) {
        statement.clearBindings();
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

    // primary key of the entity, or null without entity
    @Override
    public final Integer getKey(ClassList entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    // creates a new entity from the current cursor row
    @Override
    public final ClassList readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 0 the id is
        // column 0, name column 1 and schoolId column 2; NULL text columns become null fields.
        return new ClassList(cursor.getInt(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), !cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null);
    }

    // fills an existing entity from the current cursor row
    @Override
    public final void readEntity(Cursor cursor, ClassList entity, int offset) {
        // Overwrites every field of the given entity in place, including the id, instead of
        // allocating a new object.
        entity.setId(cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchoolId(!cursor.isNull(offset + 2) ? cursor.getString(offset + 2) : null);
    }

    /**
     * The row id from the insert is ignored because the caller-supplied id is already the key.
     */
    @Override
    protected final Integer updateKeyAfterInsert(ClassList entity, long rowId) {
        return entity.getId();
    }

    // reads the primary key from the current cursor row
    @Override
    public final Integer readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset, the same position readEntity uses for the
        // id.
        return cursor.getInt(offset + 0);
    }

    // the int id is always set, so every entity has a key
    @Override
    protected final boolean hasKey(ClassList entity) {
        return true;
    }

    /**
     * Returning true lets the base class run updates on these entities, matched by the int id.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
