/*
 * Stand-in for a channel's config class, which the SDK finds by the name in
 * StringTable.CONFIG_CLASS: each static getter names the class of one plug-in.
 */
package channel;

public final class ChannelConfig {

    private ChannelConfig() {
    }

    public static String getAdapterFactory() {
        return ChannelPlugins.class.getName();
    }

    public static String getPayExtend() {
        return ChannelPlugins.class.getName();
    }

    public static String getInitListener() {
        return ChannelPlugins.class.getName();
    }

    public static String getExpand() {
        return ChannelPlugins.class.getName();
    }
}
