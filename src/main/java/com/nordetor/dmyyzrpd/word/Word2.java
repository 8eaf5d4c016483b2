/*
 * Bean for one word of a unit list, filled by Gson from JSON whose keys must match the field names
 * exactly, underscores included; the two public url fields have no accessors and are set directly.
 */
package com.nordetor.dmyyzrpd.word;

/** A word of a unit list (letters, spelling, tongue twisters). */
public class Word2 {
    public String videourl;
    public String photourl;

    private String book_id;
    private String unit_id;
    private String word_id;
    private String en;
    private String zh;
    private String phonetic;
    private String audio_0;
    /**
     * audio_0, audio_1 and audio_2 are three separate keys; Word carries only audio_0 and audio_2.
     */
    private String audio_1;
    private String audio_2;
    /**
     * video and animate are separate keys; only video has a matching public url field.
     */
    private String video;
    private String animate;
    /**
     * isxx is a String rather than a boolean, so it keeps the JSON value as text.
     */
    private String isxx;
    private String photo;
    /**
     * A primitive, so it starts false and stays false when the JSON omits it; its getter uses the
     * isIf_clicked form, unlike ExercisesBean's getIf_submited.
     */
    private boolean if_clicked;

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getWord_id() {
        return word_id;
    }

    public void setWord_id(String word_id) {
        this.word_id = word_id;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getAudio_0() {
        return audio_0;
    }

    public void setAudio_0(String audio_0) {
        this.audio_0 = audio_0;
    }

    public String getAudio_1() {
        return audio_1;
    }

    public void setAudio_1(String audio_1) {
        this.audio_1 = audio_1;
    }

    public String getAudio_2() {
        return audio_2;
    }

    public void setAudio_2(String audio_2) {
        this.audio_2 = audio_2;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAnimate() {
        return animate;
    }

    public void setAnimate(String animate) {
        this.animate = animate;
    }

    public String getIsxx() {
        return isxx;
    }

    public void setIsxx(String isxx) {
        this.isxx = isxx;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isIf_clicked() {
        return if_clicked;
    }

    public void setIf_clicked(boolean if_clicked) {
        this.if_clicked = if_clicked;
    }
}
