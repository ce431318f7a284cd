/*
 * greenDAO access object for User: createTable and dropTable manage the schema, bindValues writes
 * an entity's ten fields into a statement in column order, and the two readEntity methods build or
 * refill a User from a cursor starting at an offset. Column order is shared by the Properties
 * ordinals, the CREATE TABLE statement, the bind indices (one higher, since SQLite binds from 1)
 * and the cursor offsets, so adding or reordering a column means changing all four together. The
 * text ID is the key, and getKey, hasKey and readKey all go through it.
 */
package com.syraren.mcy.teacher.business.persistence.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syraren.mcy.teacher.business.model.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps User to the USER table: the text primary key ID (the teacher's id) and the user's columns.
 */
public class UserDao extends AbstractDao<User, String> {
    /**
     * The SQL in createTable and dropTable spells the table name out separately, so a rename must
     * change both places.
     */
    public static final String TABLENAME = "USER";

    /**
     * Each Property's ordinal matches the cursor offset read in readEntity; the fourth argument
     * marks ID as the primary key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Name = new Property(1, String.class, "name", false, "NAME");
        public static final Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public static final Property PicURL = new Property(3, String.class, "picURL", false, "PIC_URL");
        public static final Property SmallPicUrl = new Property(4, String.class, "smallPicUrl", false, "SMALL_PIC_URL");
        /**
         * Sex is a primitive int, which is why its column is INTEGER NOT NULL and it is bound with
         * bindLong instead of the null-skipping bindString.
         */
        public static final Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public static final Property BirthDay = new Property(6, String.class, "birthDay", false, "BIRTH_DAY");
        public static final Property SignMsg = new Property(7, String.class, "signMsg", false, "SIGN_MSG");
        public static final Property School = new Property(8, String.class, "school", false, "SCHOOL");
        public static final Property Address = new Property(9, String.class, "address", false, "ADDRESS");
    }

    public UserDao(DaoConfig config, TeacherDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Has no IF NOT EXISTS clause, so it expects the USER table to be absent.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE \"USER\" (\"ID\" TEXT PRIMARY KEY NOT NULL ,\"NAME\" TEXT,\"PHONE\" TEXT,\"PIC_URL\" TEXT,"
                + "\"SMALL_PIC_URL\" TEXT,\"SEX\" INTEGER NOT NULL ,\"BIRTH_DAY\" TEXT,\"SIGN_MSG\" TEXT,\"SCHOOL\" TEXT,\"ADDRESS\" TEXT);");
    }

    public static void dropTable(Database db) {
        db.execSQL("DROP TABLE IF EXISTS \"USER\"");
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, User entity) {
        bindValues(new StandardDatabaseStatement(statement), entity);
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, User entity) {
        // Clearing first matters because a null field is skipped rather than bound; without it, a
        // value left from an earlier bind of a reused statement would be written instead of NULL.
        statement.clearBindings();
        bindString(statement, 1, entity.getId());
        bindString(statement, 2, entity.getName());
        bindString(statement, 3, entity.getPhone());
        bindString(statement, 4, entity.getPicURL());
        bindString(statement, 5, entity.getSmallPicUrl());
        statement.bindLong(6, entity.getSex());
        bindString(statement, 7, entity.getBirthDay());
        bindString(statement, 8, entity.getSignMsg());
        bindString(statement, 9, entity.getSchool());
        bindString(statement, 10, entity.getAddress());
    }

    // a null value is left unbound, which SQLite stores as NULL
    private static void bindString(DatabaseStatement statement, int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        }
    }

    @Override
    public final String getKey(User entity) {
        // Tolerates null: a null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected final boolean hasKey(User entity) {
        // Unlike getKey, this dereferences entity, so the argument must be non-null; a User whose
        // id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    public final User readEntity(Cursor cursor, int offset) {
        // The ten constructor arguments must follow the column order; offset is where this
        // entity's columns begin in a possibly wider row, e.g. offset 3 reads ID from column 3 and
        // ADDRESS from column 12.
        return new User(string(cursor, offset + 0), string(cursor, offset + 1), string(cursor, offset + 2),
                string(cursor, offset + 3), string(cursor, offset + 4), cursor.getInt(offset + 5),
                string(cursor, offset + 6), string(cursor, offset + 7), string(cursor, offset + 8),
                string(cursor, offset + 9));
    }

    @Override
    public final void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(string(cursor, offset + 0));
        entity.setName(string(cursor, offset + 1));
        entity.setPhone(string(cursor, offset + 2));
        entity.setPicURL(string(cursor, offset + 3));
        entity.setSmallPicUrl(string(cursor, offset + 4));
        // SEX is read with getInt without a null check because the column is declared NOT NULL.
        entity.setSex(cursor.getInt(offset + 5));
        entity.setBirthDay(string(cursor, offset + 6));
        entity.setSignMsg(string(cursor, offset + 7));
        entity.setSchool(string(cursor, offset + 8));
        entity.setAddress(string(cursor, offset + 9));
    }

    private static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    // the key is the teacher's own id, so rowId is not used
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        return entity.getId();
    }

    @Override
    public final String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read with the same NULL-to-null
        // mapping as the other strings.
        return string(cursor, offset + 0);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
