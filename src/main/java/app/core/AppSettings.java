/*
 * Settings message holding an int version and a ConfigName, with one shared default instance that
 * is built and passed to lua.p when the class loads. getConfig returns ConfigName's default when
 * no config is set. newBuilder and parseFrom both start from the shared default, and t answers
 * numbered requests from the base class.
 */
package app.core;

import app.core.lua;
import app.core.sva;
import app.core.wta;

public final class AppSettings extends lua implements sva {
    private int version_;
  
    private ConfigName config_;

    private static final AppSettings DEFAULT_INSTANCE;
    
    public final ConfigName getConfig() {
        return this.config_ == null ? ConfigName.getDefaultInstance() : config_;
    }
   
    

   
    static {
        AppSettings msg = new AppSettings();
        DEFAULT_INSTANCE = msg;
        lua.p(AppSettings.class, msg);
    }
   

    public static void clearVersion(AppSettings settings) {
        settings.version_ = 0;
    }
    public final int getVersion() {
        return this.version_;
    }
    public static void setConfig(AppSettings settings, ConfigName value) {
        // Calling getClass() on null throws NullPointerException, so a null config is rejected
        // before the field changes.
        value.getClass();
        settings.config_ = value;
    }
    public static AppSettingsBuilder newBuilder() {
        return (AppSettingsBuilder)DEFAULT_INSTANCE.s();
    }
    public static AppSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static AppSettings parseFrom(ByteStringLike data,wta registry) {
        return (AppSettings) lua.m(DEFAULT_INSTANCE, data, registry);
    }
    @Override
    public final Object t(int i1, lua _null) {
        // Requests are numbered from 1: 1 gives the byte 1, 3 the message info, 4 a new instance,
        // 5 a builder and 6 the default, while 2 and any other number give null.
        switch (i1 - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new AppSettings();
            case 4:
                return new AppSettingsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
