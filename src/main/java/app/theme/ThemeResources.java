package app.theme;

public abstract class ThemeResources {
    public static final int transparent_dialog = com.nordetor.dmyyzrpd.R.style.transparent_dialog;
}
