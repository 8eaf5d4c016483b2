/*
 * Plain data holder for one book. The content flags, booktype and photourl are public fields. The
 * other values are private and read and written through getter and setter pairs.
 */
package com.nordetor.dmyyzrpd.book;

/** A book of the course: its content flags, prices and purchase state (stored as JSON in the "book" preference). */
public class Book {
    /**
     * Each flag is a String rather than a boolean, so callers compare its text instead of testing
     * it.
     */
    public String has_word, has_diandu, has_kouyu, has_textbook, has_tingli, has_biji, has_ganhuo, has_kwjj, has_jx, has_erge, has_shipin, has_exer, has_diandu2, has_yinbiao, has_pindu, has_word2, has_huiben, has_zimu, has_tongyao, has_yufa;
    public int booktype;
    public String photourl;

    private String id;
    private String name;
    private String grade;
    private String photo;
    /**
     * Both prices are kept as text, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String sale_price;
    private String ad_info;
    private String detail;
    /**
     * Defaults to false until it is set.
     */
    private boolean active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getAd_info() {
        return ad_info;
    }

    public void setAd_info(String ad_info) {
        this.ad_info = ad_info;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
