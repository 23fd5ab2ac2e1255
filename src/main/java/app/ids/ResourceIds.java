package app.ids;

public final class ResourceIds {
    /**
     * A compile-time constant, so code that uses it gets this value copied in when compiled.
     */
    public static final int resourceId = 2131230878;
}
