/*
 * A plain entity for the region tree, filled either by its constructors or by fastjson, with lazy
 * links that go through a GeoDaoSession. Both links keep their first non-null result in a field
 * and return it from then on, so an entity that has already loaded them does not see later changes
 * in the table. Calling either link before __setDaoSession throws IllegalStateException; entities
 * built by hand or parsed from JSON stay unattached.
 */
package com.syraren.geo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syraren.mcy.business.geo.greendao.GeoDaoSession;

import java.util.List;

/**
 * A region (province, city or county) of table GEO; parentId is the id of the region above it, 0
 * for a province. Loaded through GeoDao, an entity reaches its children and its parent through
 * the session; only the columns go into JSON.
 */
public class Geo {

    private Long id;
    private String name;
    private int state;
    private int code;
    private long parentId;

    /**
     * It has no getter, so it never reaches JSON; it stays null until the DAO attaches the entity.
     */
    private transient GeoDaoSession daoSession;
    /**
     * Null means not loaded yet.
     */
    private List<Geo> childs;
    private Geo parent;

    public Geo() {
    }

    public Geo(Long id, String name, int state, int code, long parentId) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.code = code;
        this.parentId = parentId;
    }

    /** Called by GeoDao when the entity is attached to its session. */
    public void __setDaoSession(GeoDaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * The regions whose parentId is this id, loaded once.
     */
    @JSONField(serialize = false)
    public List<Geo> getChilds() {
        if (childs == null) {
            if (daoSession == null) {
                throw new IllegalStateException("Geo is not attached to a GeoDaoSession");
            }
            // Children are looked up by this entity's id; a non-null result is kept, so the query
            // then runs only once per entity.
            childs = daoSession.geoDao.findByParentId(id);
        }
        return childs;
    }

    /**
     * The region with id parentId, or null for a province.
     */
    @JSONField(serialize = false)
    public Geo getParent() {
        if (parent == null) {
            if (daoSession == null) {
                throw new IllegalStateException("Geo is not attached to a GeoDaoSession");
            }
            // A null result is not cached, so when it comes back null, every call queries again.
            parent = daoSession.geoDao.load(parentId);
        }
        return parent;
    }
}
