/*
 * Holds one language's codes and display resource ids, and turns them into a java.util.Locale. The
 * two constructors fill different fields. The first sets country, variant and recogCode; the
 * second sets the two string resource ids. Whatever a constructor does not take stays null or 0.
 * Both Locale helpers read sysLangCode, not langCode, as the Locale language.
 */
package com.cylerex.translate.base.language;

import android.text.TextUtils;

import java.util.Locale;

public class LanBean {

    private String langCode;
    private String sysLangCode;
    private String country;
    private String variant;
    private String tag;
    private String recogCode;//识别用的语言代码
    /**
     * Android string resource ids; they stay 0 for beans made with the first constructor.
     */
    private int selfNameResId;
    private int nameResId;

    public LanBean(String langCode, String sysLangCode, String recogCode, String country, String variant, String tag) {
        this.langCode = langCode;
        this.sysLangCode = sysLangCode;
        this.country = country;
        this.variant = variant;
        this.tag = tag;
        this.recogCode = recogCode;
    }

    /**
     * country and variant stay null here, so both Locale helpers return a language-only Locale for
     * beans built this way.
     */
    public LanBean(String langCode, String sysLangCode, String tag, int selfNameResId, int nameResId) {
        this.langCode = langCode;
        this.sysLangCode = sysLangCode;
        this.tag = tag;
        this.selfNameResId = selfNameResId;
        this.nameResId = nameResId;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public String getSysLangCode() {
        return sysLangCode;
    }

    public void setSysLangCode(String sysLangCode) {
        this.sysLangCode = sysLangCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRecogCode() {
        return recogCode;
    }

    public void setRecogCode(String recogCode) {
        this.recogCode = recogCode;
    }

    public int getSelfNameResId() {
        return selfNameResId;
    }

    public void setSelfNameResId(int selfNameResId) {
        this.selfNameResId = selfNameResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    /**
     * Picks the longest Locale constructor that the non-empty fields allow; TextUtils.isEmpty
     * treats null and the empty string alike. Example: sysLangCode "pt", country "BR", variant ""
     * gives pt_BR. A variant without a country is dropped, so "pt", "", "x" gives pt.
     */
    public static Locale getLocale(LanBean lanbean) {
        Locale locale = null;
        // sysLangCode must be non-null, because Locale's constructors throw NullPointerException
        // on a null argument.
        String language = lanbean.getSysLangCode();
        String country = lanbean.getCountry();
        String variant = lanbean.getVariant();
        if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(variant)){
            locale = new Locale(language, country, variant);
        }else if (!TextUtils.isEmpty(country)){
            locale = new Locale(language, country);
        }else {
            locale = new Locale(language);
        }


        return locale;
    }

    /**
     * Like getLocale but always ignores variant. Example: "pt", "BR", "x" gives pt_BR.
     */
    public static Locale getLocaleWithoutVariant(LanBean lanbean) {
        Locale locale = null;
        String language = lanbean.getSysLangCode();
        String country = lanbean.getCountry();
        if (!TextUtils.isEmpty(country)){
            locale = new Locale(language, country);
        }else {
            locale = new Locale(language);
        }


        return locale;
    }
}
