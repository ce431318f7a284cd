/*
 * Serializable holder pairing a drawable resource id with a display name; MorningCheckRootAdapter
 * reads both to draw one row. Being Serializable, an instance can be put into a Bundle or Intent
 * as an extra.
 */
package com.syraren.mcy.teacher.module.check.model;

import java.io.Serializable;

/**
 * 晨检列表root目录配置 class
 *
 */

public class MorningCheckRootOption implements Serializable
{
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -7163914706520542160L;

    /** 图标资源id */
    private int iconRecId;

    /** 功能名称 */
    private String optionName;

    public int getIconRecId()
    {
        return iconRecId;
    }

    public void setIconRecId(int iconRecId)
    {
        this.iconRecId = iconRecId;
    }

    public String getOptionName()
    {
        return optionName;
    }

    public void setOptionName(String optionName)
    {
        this.optionName = optionName;
    }
}
