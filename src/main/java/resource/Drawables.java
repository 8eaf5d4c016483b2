package resource;

public abstract class Drawables {
    public static final int ic_speaker_idle = com.nordetor.dmyyzrpd.R.drawable.ic_speaker_idle;
    public static final int ic_speaker_playing = com.nordetor.dmyyzrpd.R.drawable.ic_speaker_playing;
}
