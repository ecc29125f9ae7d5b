package wksc.com.train.teachers;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "wksc.com.train.teachers";
}
