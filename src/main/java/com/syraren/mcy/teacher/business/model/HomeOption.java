/*
 * Describes one home-screen tile: an icon, a name, a dot count and an OptionType that tells tiles
 * apart. The fields are independent and set only through setters, so dotCount reads 0 and
 * optionType reads null until they are set.
 */
package com.syraren.mcy.teacher.business.model;

/**
 * 首页应用格子
 */
public class HomeOption {

    /**
     * 图标地址
     */
    private String icon;
    private String name;
    /**
     * 红点数
     */
    private int dotCount;
    private OptionType optionType;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    public void setOptionType(OptionType optionType) {
        this.optionType = optionType;
    }

    /**
     * 首页应用
     */
    public enum OptionType {
        /**
         * Reordering these constants changes their ordinal() values, and adding or removing one
         * changes what a switch over OptionType must cover.
         */
        NOTICE, RECIPE, LEAVE, MEDICATION, MORNING_CHECK, ADDRESS_BOOK, MESSAGE, LEAVE_STATISTICS, SYMPTOM, HOMEWORK
    }
}
