/*
 * One row of a sectioned language list, either a title row or a language row. The two are told
 * apart by type, which getItemType reports to the multi-item adapter. TYPE_TITLE is 1 and
 * TYPE_CONTENT is 2.
 */
package com.cylerex.translate.base.language;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Objects;

public class SelectLangBean implements MultiItemEntity {

    private LanBean language;

    private boolean select;

    private String langName;

    private String title;
    private int type;
    public static int TYPE_TITLE = 1;
    public static int TYPE_CONTENT = 2;

    @Override
    public int getItemType() {
        return getType();
    }

    public LanBean getLanguage() {
        return language;
    }

    public void setLanguage(LanBean language) {
        this.language = language;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getString() {
        return langName;
    }

    /**
     * Equality ignores title and type. language is compared with LanBean's equals, which is
     * identity because LanBean does not override it. hashCode uses the same three fields, so equal
     * rows always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SelectLangBean that = (SelectLangBean) o;
        return select == that.select &&
                Objects.equals(language, that.language) &&
                Objects.equals(langName, that.langName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, select, langName);
    }

    /**
     * Factory used for title rows. langName is set to the empty string rather than left null, so
     * getString and equals see a non-null name for rows made here.
     */
    public static SelectLangBean newBean(int type, LanBean bean, String title) {
        SelectLangBean newBean = new SelectLangBean();

        newBean.setType(type);
        newBean.setLanguage(bean);
        newBean.setTitle(title);
        newBean.setLangName("");

        return newBean;
    }
}
