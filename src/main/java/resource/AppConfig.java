package resource;

public abstract class AppConfig {
    public static final String wxAppId = app.resource.StringResources.wxAppId;
}
