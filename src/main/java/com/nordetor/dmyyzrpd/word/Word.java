/*
 * Plain data beans for one word, filled by Gson. Gson takes each private field's name as its JSON
 * key, underscores included. The public url fields have no getters and are read and written
 * directly. A Word holds its example sentences and exercises as nested bean lists, so one parse
 * fills the whole tree.
 */
package com.nordetor.dmyyzrpd.word;

import java.util.List;

/** A phonetic word with its media, examples and exercises (passed between the lesson screens as JSON). */
public class Word {
    /**
     * These four have no accessors, yet Gson still writes and reads them, because it handles every
     * non-transient field, public or private.
     */
    public String audio0url;
    public String audio2url;
    public String videourl;
    public String videobrushurl;

    /**
     * Gson matches JSON keys to these names exactly as written, so renaming one stops its value
     * from being read.
     */
    private String en;
    private String zh;
    private String phonetic;
    private String audio_0;
    private String audio_2;
    private String video;
    private String video_brush;
    private String photo;
    private String realword_id;
    /**
     * Null when the JSON has no examples key; the getter hands back this same list, so changes
     * through it show here.
     */
    private List<ExamplesBean> examples;
    /**
     * Same as examples: null when absent, and the getter returns this list itself.
     */
    private List<ExercisesBean> exercises;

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

    public String getVideo_brush() {
        return video_brush;
    }

    public void setVideo_brush(String video_brush) {
        this.video_brush = video_brush;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRealword_id() {
        return realword_id;
    }

    public void setRealword_id(String realword_id) {
        this.realword_id = realword_id;
    }

    public List<ExamplesBean> getExamples() {
        return examples;
    }

    public void setExamples(List<ExamplesBean> examples) {
        this.examples = examples;
    }

    public List<ExercisesBean> getExercises() {
        return exercises;
    }

    public void setExercises(List<ExercisesBean> exercises) {
        this.exercises = exercises;
    }

    /** An exercise of a word: type "1" follow-read, "3" say-fast, "4" choice. */
    public static class ExercisesBean {
        /**
         * Like the outer public url fields, these two have no accessors and are read and written
         * directly.
         */
        public String mediaurl;
        public String notes;

        private String id;
        private String type;
        private String question;
        /**
         * items holds all the options as one String, not as a list.
         */
        private String items;
        private String answer;
        private String media;
        /**
         * A primitive, so it is false when the JSON omits the key; its getter is named
         * getIf_submited rather than isIf_submited.
         */
        private boolean if_submited;
        private String audio_path;
        /**
         * A boxed Integer, so a missing score stays null instead of 0, and unboxing it then throws
         * NullPointerException.
         */
        private Integer score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

        public boolean getIf_submited() {
            return if_submited;
        }

        public void setIf_submited(boolean if_submited) {
            this.if_submited = if_submited;
        }

        public String getAudio_path() {
            return audio_path;
        }

        public void setAudio_path(String audio_path) {
            this.audio_path = audio_path;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }
    }

    /** An example sentence of a word. */
    public static class ExamplesBean {
        /**
         * Like the other public url fields, audiourl has no accessor and is set and read directly.
         */
        public String audiourl;

        private String en;
        private String zh;
        private String audio;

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

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }
    }
}
