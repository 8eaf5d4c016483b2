package resource;

public abstract class ResDrawable {
    public static final int ic_record = com.nordetor.dmyyzrpd.R.drawable.ic_record;
    public static final int ic_audio_active = com.nordetor.dmyyzrpd.R.drawable.ic_audio_active;
    public static final int ic_audio_idle = com.nordetor.dmyyzrpd.R.drawable.ic_audio_idle;
}
