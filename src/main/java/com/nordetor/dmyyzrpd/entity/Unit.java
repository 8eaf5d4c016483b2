/*
 * Plain holder of a unit's id, its book's id and two names, each read and written through a getter
 * and setter pair that keeps the underscore spelling (getBook_id, getName_zh).
 */
package com.nordetor.dmyyzrpd.entity;

/** A unit of a book (stored as a JSON list in the "units" preference). */
public class Unit {
    private String id;
    /**
     * A String here, while AppSettings.bookId is an int.
     */
    private String book_id;
    private String name;
    private String name_zh;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_zh() {
        return name_zh;
    }

    public void setName_zh(String name_zh) {
        this.name_zh = name_zh;
    }
}
